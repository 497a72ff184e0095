/*
 * Shows the tracking screen for one order: a map with customer, provider and partner markers above
 * a list of the order's operation steps. initData sets up the map, back button, step list and
 * drag-to-close gesture, and loads four texts for the sofa dialog from config keys "9" to "12".
 * Each onResume and each "refresh" string posted on EventBus calls getDetail. getDetail replaces
 * orderDetailBean, refills the list, removes the ImageView-tagged markers and draws them again.
 * Marker icons are built from inflated layouts only after Glide delivers the avatar, so markers
 * appear some time after the data. The partner marker opens an info window whose callbacks accept
 * the order or open the progress or delivery screens.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.callback.InfowindowListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.adapter.MyInfoWindowAdapter;
import com.dalsadex.okwinservice.ui.home.DeliverMessageActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.AdapterTrackOrderStatu;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderTrackActivity extends BaseVmActivity<OrderManagerViewModel> {

    /**
     * Bound by OrderTrackActivity_ViewBinding; it is forwarded every lifecycle call below (create,
     * resume, pause, save state, destroy) so the map renders and releases correctly.
     */
    @BindView(R.id.order_track_map)
    MapView mapView;

    @BindView(R.id.track_ll)
    LinearLayout orderContainerLL;

    @BindView(R.id.track_order_statu_rv)
    RecyclerView orderStatuRV;
    /**
     * Cleared and refilled on each order-detail result, so the list always shows the latest
     * operation steps only.
     */
    private AdapterTrackOrderStatu adapterTrackOrderStatu;

    @BindView(R.id.order_track_return)
    RelativeLayout titleReturn;

    @BindView(R.id.order_track_sofa)
    RelativeLayout sofaLayout;
    /**
     * Created in initData; shows the sofa dialog and the loading dialog used while accepting an
     * order.
     */
    private DialogManager dialogManager;


    /**
     * Taken once from mapView; every marker and the info window adapter are attached to this
     * instance.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Set by the touch listener during a move and never cleared afterwards, so once true any later
     * finger lift closes the screen.
     */
    private boolean isScroll = false; //onTouch滚动的标识
    private String orderId;//订单id
    /**
     * Null until the first detail result arrives; the draw methods and info window callbacks read
     * it, so they run only from inside getDetail's observer.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * The four sofa-dialog texts are filled from config keys "9" to "12" and stay null until that
     * response arrives, so an early tap passes nulls to showSofaDialog.
     */
    private String oneContent;
    private String twoContent;
    private String threeContent;
    private String fourContent;

    private int type = 0;


    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets the status bar and registers the activity with
        // EventBus so refresh receives posted strings; the isRegistered check avoids a second
        // register call, which EventBus rejects with an exception.
        StatuBarUtil.setStatusBar(this,true);
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_order_track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so mapView is already assigned when it receives the saved
        // state it needs to restore the map.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initData() {

        // Read once here; every later getDetail call requests the detail for this id.
        orderId = getIntent().getStringExtra("orderId");

        dialogManager = new DialogManager(this);

        if (aMap == null) {
            aMap = mapView.getMap();
        }


        // Returning true consumes the tap, so the map skips its default marker handling and
        // tapping a marker does nothing.
        AMap.OnMarkerClickListener listener = new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        };

        aMap.setOnMarkerClickListener(listener);

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The camera is only zoomed here and is never moved to the markers once they are drawn.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(3.8f));


        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is built with the row layout for one step; the layout manager makes the
        // steps a vertical list.
        adapterTrackOrderStatu = new AdapterTrackOrderStatu(R.layout.adapter_track_order_statu);
        orderStatuRV.setAdapter(adapterTrackOrderStatu);
        orderStatuRV.setLayoutManager(new LinearLayoutManager(this));

        // A drag of more than 300 px upward while the list has no later steps to scroll to closes
        // the screen. For example, down at y=900 and a move to y=550 gives 550-900=-350, which is
        // below -300, so lifting the finger calls intentOrderDetail. Returning false passes every
        // event on, so a longer list still scrolls to its later steps.
        orderStatuRV.setOnTouchListener(new View.OnTouchListener() {

            // Kept as fields of the listener so the y recorded on ACTION_DOWN is still there when
            // later MOVE events of the same gesture arrive.
            float oldY = 0f;
            float newY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: { //按下
                        oldY = event.getY();
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {  //移动
                        newY = event.getY();
                        // canScrollVertically(1) is false once the last step is visible, so the
                        // drag only counts after the list has been scrolled to its end.
                        if (!orderStatuRV.canScrollVertically(1)) { //如果列表无法再滚动
                            if (newY - oldY < -300) { //如果【新的y坐标】减去【原始的y坐标】小于-300，那么视为上滑
                                isScroll = true;
                            }
                        }

                        break;
                    }

                    case MotionEvent.ACTION_UP: { //抬起
                        if (isScroll) {
                            intentOrderDetail();
                        }
                        break;
                    }

                }
                return false;
            }
        });

        sofaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever the config response has set so far.
                dialogManager.showSofaDialog(oneContent, twoContent, threeContent, fourContent);
            }
        });

        // Fetches the HOME_DYNAMIC_CONF entries; only the four keys below are kept and any other
        // key is ignored.
        mViewModel.getMessageTab("HOME_DYNAMIC_CONF").observe(OrderTrackActivity.this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                // A failed request leaves the four texts null, as before it answers.
                if (listBaseResult.aaData == null) {
                    return;
                }
                // If a key appears twice the later entry wins; a key that is missing leaves its
                // text null.
                for (OneColumnBean bean : listBaseResult.aaData) {
                    if (bean.dataKey.equals("9")) {
                        oneContent = bean.dataValue;
                    }
                    if (bean.dataKey.equals("10")) {
                        twoContent = bean.dataValue;
                    }
                    if (bean.dataKey.equals("11")) {
                        threeContent = bean.dataValue;
                    }
                    if (bean.dataKey.equals("12")) {
                        fourContent = bean.dataValue;
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Refetching on every resume means returning from the progress or delivery screen shows
        // the current order state.
        getDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * 绘制客户坐标点
     */
    private void drawPersonMarker() {

        // Coordinates arrive as strings and are parsed below; without both of them no customer
        // marker is drawn.
        if (orderDetailBean.getLatitude() == null || orderDetailBean.getLongitude() == null) {
            return;
        }

        double latitude = Double.valueOf(orderDetailBean.getLatitude());
        double longitude = Double.valueOf(orderDetailBean.getLongitude());

        // Inflated with no parent so it can be measured and drawn to a bitmap on its own by
        // convertViewToBitmap.
        View view = LayoutInflater.from(this).inflate(R.layout.hom_person_marker, null);

        ImageView imageView = view.findViewById(R.id.view_home_marker_img);

        TextView textView = view.findViewById(R.id.adapter_infowindow_text);

        RelativeLayout nameLayout = view.findViewById(R.id.view_home_marker_layout);

        nameLayout.setBackgroundResource(R.mipmap.jindu_icon_ad_kh);
        // The customer's name is shown as the marker label on the customer background set above.
        textView.setText(orderDetailBean.getCustomerVO().getName());

        LatLng latLng = new LatLng(latitude, longitude);

        // The marker is added only in onResourceReady, so if the avatar fails to load no customer
        // marker appears.
        Glide.with(this).asBitmap()
                .load(orderDetailBean.getCustomerVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        imageView.setImageBitmap(resource);

                        MarkerOptions options = new MarkerOptions();
                        options.title("").snippet("");
                        options.anchor(0.5f, 0.5f);// 设置Marker自定义图标时候的偏移
                        options.position(latLng);
                        options.draggable(false);
                        // The inflated view, now holding the round avatar, is rendered into a
                        // bitmap that becomes the marker icon.
                        options.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));

                        // Attaching the ImageView marks this marker for removal by clearMarkers on
                        // the next refresh.
                        aMap.addMarker(options).setObject(imageView);

                    }
                });
    }

    /**
     * 绘制工厂坐标点
     */
    private void drawFactoryMarker() {
        // A missing provider or missing provider coordinates leave the map without a factory
        // marker.
        if (orderDetailBean.getProviderVO() == null) {
            return;
        }

        if (orderDetailBean.getProviderVO().getLatitude() == null || orderDetailBean.getProviderVO().getLongitude() == null) {
            return;
        }

        double latitude = Double.valueOf(orderDetailBean.getProviderVO().getLatitude());
        double longitude = Double.valueOf(orderDetailBean.getProviderVO().getLongitude());

        View view = LayoutInflater.from(this).inflate(R.layout.hom_person_marker, null);


        ImageView imageView = view.findViewById(R.id.view_home_marker_img);
        TextView textView = view.findViewById(R.id.adapter_infowindow_text);
        // When the provider has no name, the label keeps the text it has in the layout.
        if (orderDetailBean.getProviderVO().getName() != null) {
            textView.setText(orderDetailBean.getProviderVO().getName());
        }

        LatLng latLng = new LatLng(latitude, longitude);

        Glide.with(this).asBitmap()
                .load(orderDetailBean.getProviderVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        imageView.setImageBitmap(resource);

                        MarkerOptions options = new MarkerOptions();
                        options.title("").snippet("");
                        options.anchor(0.5f, 0.5f);// 设置Marker自定义图标时候的偏移
                        options.position(latLng);
                        options.draggable(false);
                        // fromView renders the view directly, where the customer marker goes
                        // through convertViewToBitmap first.
                        options.icon(BitmapDescriptorFactory.fromView(view));
                        aMap.addMarker(options).setObject(imageView);

                    }
                });
    }

    /**
     * 绘制合伙人坐标点并显示信息窗口
     */
    private void drawOrderMarker() {
        // The partner marker is drawn whether or not the avatar loads. Success uses the
        // circle-cropped image and failure uses the error drawable, and both paths open the info
        // window.
        // An order without a partner yet has no partner marker.
        if (orderDetailBean.getPartnerVO() == null || orderDetailBean.getPartnerVO().getLatitude() == null
                || orderDetailBean.getPartnerVO().getLongitude() == null) {
            return;
        }

        double latitude = Double.valueOf(orderDetailBean.getPartnerVO().getLatitude());
        double longitude = Double.valueOf(orderDetailBean.getPartnerVO().getLongitude());

        // Uses a different marker layout from the customer and provider, with the partner
        // background on its container.
        View view = LayoutInflater.from(this).inflate(R.layout.view_home_marker, null);

        RelativeLayout containerRL = view.findViewById(R.id.view_home_marker_container);
        containerRL.setBackgroundResource(R.mipmap.partner_bk);

        ImageView imageView = view.findViewById(R.id.view_home_marker_img);

        LatLng latLng = new LatLng(latitude, longitude);

        // A one-element array because the anonymous target can only capture effectively final
        // locals; it lets the failure path add its marker at most once per call.
        boolean[] isFirst = {true};
        Glide.with(this).asBitmap()
                .load(orderDetailBean.getPartnerVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        MarkerOptions options = new MarkerOptions();
                        imageView.setImageBitmap(resource);
                        options.title("").snippet("");
                        options.anchor(0.5f, 0.5f);// 设置Marker自定义图标时候的偏移
                        options.position(latLng);
                        options.draggable(false);
                        options.icon(BitmapDescriptorFactory.fromView(view));
                        Marker marker = aMap.addMarker(options);
                        marker.setObject(imageView);

                        // The info window is opened on this marker, so only the partner marker
                        // carries the order actions.
                        drawInfowindow(marker);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isFirst[0]) {
                            isFirst[0] = false;
                            MarkerOptions options = new MarkerOptions();
                            imageView.setImageDrawable(errorDrawable);
                            options.title("").snippet("");
                            options.anchor(0.5f, 0.5f);// 设置Marker自定义图标时候的偏移
                            options.position(latLng);
                            options.draggable(false);
                            options.icon(BitmapDescriptorFactory.fromView(view));
                            Marker marker = aMap.addMarker(options);
                            marker.setObject(imageView);

                            drawInfowindow(marker);
                        }
                    }
                });

    }

    /**
     * Builds a listener for MyInfoWindowAdapter, installs that adapter as the map's info window
     * adapter with the current orderDetailBean, and opens the window on the given marker.
     */
    public void drawInfowindow(Marker marker) {

        InfowindowListener<OrderDetailBean> infowindowListener = new InfowindowListener<OrderDetailBean>() {
            @Override
            public void placeOrder(OrderDetailBean orderDetailBean) {

                // The loading dialog is dismissed in the observer whatever the result state.
                dialogManager.showLoadingDialog();

                mViewModel.receiving(orderDetailBean.getId()).observe(OrderTrackActivity.this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> stringBaseResult) {

                        dialogManager.getLoadingDialog().dismiss();
                        // A state of 0 is treated as success; getDetail then reloads the order so
                        // the steps and markers reflect the acceptance.
                        if (stringBaseResult.state == 0) {

                            getDetail();

                            ToastUtil.showShort("接单成功");
                        } else {
                            ToastUtil.showShort(stringBaseResult.msg);
                        }
                    }
                });
            }

            @Override
            public void seeProgress(OrderDetailBean orderDetailBean) {
                Intent intent = new Intent(OrderTrackActivity.this, OrderProgressActivity.class);
                // Reads the activity's own orderDetailBean field rather than the callback
                // parameter of the same name.
                intent.putExtra("orderId", OrderTrackActivity.this.orderDetailBean.getId());
                intent.putExtra("progress", OrderTrackActivity.this.orderDetailBean.getProgress());
                startActivity(intent);

            }

            @Override
            public void seeDeliver(OrderDetailBean orderDetailBean) {
                Intent intent = new Intent(OrderTrackActivity.this, DeliverMessageActivity.class);
                // The whole detail bean is passed as an extra to the delivery message screen.
                intent.putExtra("detailBean", OrderTrackActivity.this.orderDetailBean);
                startActivity(intent);
            }

            @Override
            public void payment(OrderDetailBean orderDetailBean) {

            }
        };

        // Setting the adapter replaces any adapter set by an earlier call, so the window always
        // reflects the bean from the latest result.
        MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(this, infowindowListener, orderDetailBean);
        aMap.setInfoWindowAdapter(myInfoWindowAdapter);
        marker.showInfoWindow();

    }

    /**
     * Removes the markers from getMapScreenMarkers whose attached object is an ImageView, which
     * each draw method attaches to its marker; all others stay on the map. invalidate then redraws
     * the map.
     */
    private void clearMarkers() {
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            if (marker.getObject() instanceof ImageView) {
                marker.remove();
            }
        }
        aMap.invalidate();

    }


    // 将布局转化为bitmap
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * Called when the upward drag past the list end ends; it only closes this screen.
     */
    public void intentOrderDetail() {
        finish();
    }

    /**
     * Each call adds a new observer on what getOrderDetail returns, with this activity as
     * lifecycle owner.
     */
    public void getDetail() {
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
                // A result without data keeps the markers and steps already drawn.
                if (orderDetailBeanBaseResult.aaData == null) {
                    return;
                }
                orderDetailBean = orderDetailBeanBaseResult.aaData;
                adapterTrackOrderStatu.clearDatas();
                Log.e("TAG", "------------>" + orderDetailBeanBaseResult.aaData.getOrderStatus());
                // Statuses 22 and 23 set both adapter flags before the steps are added; this code
                // only ever sets them to true.
                if (orderDetailBeanBaseResult.aaData.getOrderStatus() == 23 || orderDetailBeanBaseResult.aaData.getOrderStatus() == 22) {
                    adapterTrackOrderStatu.setBacking(true);
                    adapterTrackOrderStatu.setHaveAbnormal(true);
                }
                adapterTrackOrderStatu.addDatas(orderDetailBeanBaseResult.aaData.getOperationVOList());

                // Old markers are removed before redrawing so repeated refreshes do not stack
                // duplicates; the new ones appear once their avatars load.
                clearMarkers();
                // The customer marker is drawn only when the order has a partner.
                if (orderDetailBean.getPartnerVO() != null) {
                    drawPersonMarker();
                }
                if (orderDetailBean.getProviderVO() != null) {
                    drawFactoryMarker();
                }
                // Called without a check here because drawOrderMarker tests the partner and its
                // coordinates itself.
                drawOrderMarker();
            }
        });
    }

    /**
     * Delivered on the main thread so getDetail can touch views; any posted string other than
     * "refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String action) {
        if ("refresh".equals(action)) {  //之前定义的Msg
            // 执行UI界面的更新
            getDetail();
            Log.e("TAG", "舒心数据");

        }
    }


}
