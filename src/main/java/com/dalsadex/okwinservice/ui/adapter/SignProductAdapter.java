/*
 * Shows image URLs followed by one trailing add tile. Image tiles load through GlideFactory and
 * report deletion via twoClickListener with the URL and position, while the add tile calls
 * oneClickListener with an empty string. addDatas and removeData change the URL list, which
 * getItemCount and getItemViewType read to keep the add tile last.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.glide.GlideFactory;

import java.util.ArrayList;
import java.util.List;

public class SignProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context mContext;
  /**
   * View type codes returned by getItemViewType; onCreateViewHolder returns null for any other
   * type.
   */
  private static int IMG_VIEW = 1;
  private static int ADD_VIEW = 0;
  private List<String> mDatas;
  private AdapterItemDoubleClickListener<String> itemClickListener;

  public SignProductAdapter(Context mContext, AdapterItemDoubleClickListener<String> itemClickListener) {
    this.mContext = mContext;
    mDatas = new ArrayList<>();
    this.itemClickListener = itemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == IMG_VIEW) {
      View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sign_product, parent, false);
      return new SignProductHolder(itemView);
    }else if (viewType == ADD_VIEW){
      View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_img, parent, false);
      return new AddHolder(itemView);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof SignProductHolder) {
      GlideFactory.getInstance().getPictureUtile().loadImgUrl(mContext, mDatas.get(position),
              ((SignProductHolder) holder).img);
      ((SignProductHolder) holder).delImg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.twoClickListener(mDatas.get(position),position);
        }
      });
    }else if(holder instanceof AddHolder){
      ((AddHolder) holder).addImg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The add tile has no URL, so an empty string is passed with its position, which equals
          // the image count.
          itemClickListener.oneClickListener("",position);
        }
      });
    }
  }

  public void addDatas(String url) {
    mDatas.add(url);
    notifyDataSetChanged();
  }

  public class AddHolder extends RecyclerView.ViewHolder{
    ImageView addImg;
    public AddHolder(View itemView) {
      super(itemView);
      addImg=itemView.findViewById(R.id.adapter_add_img);
    }
  }

  @Override
  public int getItemCount() {
    // Both branches give size + 1: no images yields 1 (only the add tile), and three images yield
    // 4.
    if (mDatas.size()>0){
      return mDatas.size() + 1;
    }

    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Positions below the list size are images and the one equal to it is the add tile; with three
    // images, position 3 is the add tile.
    if (mDatas.size()>position) {
      return IMG_VIEW;
    }else{
      return ADD_VIEW;
    }
  }

  public class SignProductHolder extends RecyclerView.ViewHolder {
    ImageView img;
    ImageView delImg;
    public SignProductHolder(View itemView) {
      super(itemView);
      img = itemView.findViewById(R.id.adapter_sign_product_img);
      delImg=itemView.findViewById(R.id.adapter_sign_del_img);
    }
  }

  /**
   * notifyDataSetChanged after notifyItemRemoved rebinds every tile, so delete listeners capture
   * their new positions; an out-of-range index throws from List.remove.
   */
  public void removeData(int position){
    Log.e("TAG", "---->size" + mDatas.size());
    mDatas.remove(position);
    notifyItemRemoved(position);
    notifyDataSetChanged();
  }
}
