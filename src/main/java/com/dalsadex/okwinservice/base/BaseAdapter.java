/*
 * Generic RecyclerView adapter base. It owns the item list and inflates one fixed layout per
 * holder, while subclasses bind each position in logicHandle using BaseHolder's cached view
 * lookups.
 */
package com.dalsadex.okwinservice.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 Adapter基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

   public  List<T> mDatas;

   private int mLayoutId;

   /**
    * Holds the root of the most recently inflated item, so getView returns that view, not the view
    * for a given position.
    */
   private View view;

   public BaseAdapter(int layoutId) {

      mLayoutId = layoutId;
      mDatas = new ArrayList<>();
   }

   @Override
   public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, null);
      return new BaseHolder(view);
   }

   @Override
   public void onBindViewHolder(BaseHolder holder, int position) {
      logicHandle(holder, position);
   }

   /**
    1.处理逻辑
    */
   protected abstract void logicHandle(BaseHolder holder, int position);

   /**
    1.设置数据
    */
   public void addDatas(List<T> list) {
      // Null or empty input is ignored; otherwise the items are appended and the whole list is
      // redrawn.
      if (list == null||list.size()<=0) return;
      mDatas.addAll(list);
      notifyDataSetChanged();
   }

   public void clearDatas() {
      mDatas.clear();
   }

   @Override
   public int getItemCount() {

      if (mDatas != null && mDatas.size() > 0) {

         return mDatas.size();
      }

      return 0;
   }

   /**
    1.获取item的View
    */
   public View getView() {
      return view;
   }
}
