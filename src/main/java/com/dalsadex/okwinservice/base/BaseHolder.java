/*
 * View holder that caches findViewById results per view ID, so repeated lookups during binding
 * skip the tree search.
 */
package com.dalsadex.okwinservice.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

   private SparseArray<View> mViews;

   private View mItemView;

   public BaseHolder(View itemView) {
      super(itemView);
      mItemView = itemView;
      mViews = new SparseArray<>();
   }

   /**
    * The cast is unchecked, and an ID missing from the item gives null and is searched again on
    * each call.
    */
   public <V extends View> V getView(int id) {

      View view = mViews.get(id);

      if (view == null) {
         view = mItemView.findViewById(id);
         mViews.put(id, view);
      }

      return (V) mViews.get(id);
   }
}
