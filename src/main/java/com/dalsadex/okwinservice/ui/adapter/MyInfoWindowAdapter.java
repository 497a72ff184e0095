/*
 * Supplies the map marker's info window for one order, choosing a layout from its order status.
 * Statuses 1–8 and 21–24 get their own layouts or fixed texts. Statuses 3, 4 and 5/6 also wire
 * buttons that pass the order back through InfowindowListener's placeOrder, seeProgress or
 * seeDeliver. Any other status returns a hidden view.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.callback.InfowindowListener;
import com.dalsadex.okwinservice.view.ProgressView;

public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter{
  private Context mContext;
  /**
   * Fixed at construction; getInfoWindow ignores its Marker argument, so every marker using this
   * adapter shows this same order.
   */
  private OrderDetailBean detailBean;
  private InfowindowListener<OrderDetailBean> itemClickListener;

  public MyInfoWindowAdapter(Context mContext, InfowindowListener<OrderDetailBean> itemClickListener, OrderDetailBean detailBean) {
    this.mContext = mContext;
    this.itemClickListener = itemClickListener;
    this.detailBean = detailBean;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // Statuses 1 and 2 inflate the offer layout unchanged, so both show its default content.
    if (detailBean.getOrderStatus() == 1) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 2) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 3) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_place, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      TextView textBt = infoWindow.findViewById(R.id.adapter_infowindow_bt);
      View view=infoWindow.findViewById(R.id.adapter_infowindow_view);
      // Receive state "1" or "2" shows the button and its separator with home_marker_text. State
      // "3" hides both and shows a fixed waiting text. Any other state keeps the layout's
      // defaults.
      if(detailBean.getReceiveState().equals("1")||detailBean.getReceiveState().equals("2")){
        text.setText(R.string.home_marker_text);
        textBt.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
      }else if(detailBean.getReceiveState().equals("3")){
        textBt.setVisibility(View.GONE);
        text.setText("你已接单，请等待生产工厂接单");
        view.setVisibility(View.GONE);
      }

      // Attached in every receive state, including "3", where the button is hidden.
      textBt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.placeOrder(detailBean);
        }
      });
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 4) {
      // Status 4 uses the test layout; its button calls seeProgress whether or not a progress
      // value was shown.
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_test, null);
      ProgressView progressView = infoWindow.findViewById(R.id.adapter_infowindow_progress);
      TextView progressText = infoWindow.findViewById(R.id.adapter_infowindow_progress_text);
      TextView textBt = infoWindow.findViewById(R.id.adapter_infowindow_bt);
      RelativeLayout layout = infoWindow.findViewById(R.id.adapter_infowindow_rl);
      LinearLayout trackLayout= infoWindow.findViewById(R.id.container_track);
      // A null progress leaves the bar, the text and the layouts as inflated.
      if (detailBean.getProgress() != null) {
        // The string must parse as an int, and the bar fraction comes from the same string read as
        // a float: "45" gives setIndex(0.45f) and the text 45%.
        int progress = Integer.valueOf(detailBean.getProgress());
        if (progress > 0) {
          progressView.setIndex(Float.valueOf(detailBean.getProgress()) / 100);
          progressText.setText(progress + "%");
        }else{
          // A zero or negative progress hides the progress block and the track container instead
          // of showing an empty bar.
          layout.setVisibility(View.GONE);
          trackLayout.setVisibility(View.GONE);
        }
      }
      textBt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.seeProgress(detailBean);
        }
      });
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 5 || detailBean.getOrderStatus() == 6) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_deliver, null);
      ProgressView progressView = infoWindow.findViewById(R.id.adapter_infowindow_progress);
      TextView progressText = infoWindow.findViewById(R.id.adapter_infowindow_progress_text);
      TextView textBt = infoWindow.findViewById(R.id.adapter_infowindow_bt);
      TextView his = infoWindow.findViewById(R.id.adapter_infowindow_his);
      // Same parsing as status 4, but a zero or negative progress hides nothing here.
      if (detailBean.getProgress() != null) {
        int progress = Integer.valueOf(detailBean.getProgress());
        if (progress > 0) {
          progressView.setIndex(Float.valueOf(detailBean.getProgress()) / 100);
          progressText.setText(progress + "%");
        }
      }
      textBt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.seeProgress(detailBean);
        }
      });
      // The history view calls seeDeliver while the button calls seeProgress, both with this
      // order.
      his.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.seeDeliver(detailBean);
        }
      });
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 7) {
      // Statuses 7, 8, 21, 22, 23 and 24 all reuse the offer layout and only replace its text.
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText("订单待结单");
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 8) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText("订单已完成");
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 21) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText(R.string.home_marker_six);
      return infoWindow;
    } else if (detailBean.getOrderStatus() == 24) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText(R.string.home_marker_seven);
      return infoWindow;
    }else if (detailBean.getOrderStatus() == 23) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText(R.string.home_marker_ten);
      return infoWindow;
    }else if (detailBean.getOrderStatus() == 22) {
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      TextView text = infoWindow.findViewById(R.id.adapter_infowindow_text);
      text.setText("订单已退单");
      return infoWindow;
    }else {
      // Unknown statuses still return a view, inflated and set to GONE, rather than null.
      View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.home_marker_infowindow_offer, null);
      infoWindow.setVisibility(View.GONE);
      return infoWindow;
    }


  }

  @Override
  public View getInfoContents(Marker marker) {
    // Returns null; every branch of getInfoWindow returns a view, and that view carries the whole
    // window.
    return null;
  }
}
