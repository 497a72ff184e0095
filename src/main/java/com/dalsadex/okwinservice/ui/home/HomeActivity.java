/*
 * Drives the home screen: it loads the user's profile, unread message count, newest complaint and
 * newest order, and shows them in the page and on a 2D map. In initData it registers click
 * handlers, shows a loading dialog and fetches shared lookup lists into MyApplication. It also
 * fetches version info that can lead to an APK download and install. Each onResume re-reads the
 * profile, message count, complaint and order. getNewestOrder stores the order in newestOrder,
 * clears the map and starts three asynchronous marker draws that read that field. A "refresh"
 * string posted on EventBus repeats the order and complaint queries.
 */
package com.dalsadex.okwinservice.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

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
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.bean.VersionBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.FileDownListener;
import com.dalsadex.okwinservice.callback.InfowindowListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.adapter.MyInfoWindowAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterActivity;
import com.dalsadex.okwinservice.ui.personalcenter.complaint.ComplaintDetailActivity;
import com.dalsadex.okwinservice.ui.personalcenter.complaint.ComplaintManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderProgressActivity;
import com.dalsadex.okwinservice.utils.BarUtil;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.SystemUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.dalsadex.okwinservice.view.MapContainer;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class HomeActivity extends BaseVmActivity<HomeViewModel> implements View.OnClickListener {


    /**
     * These views are injected by id, so they are usable only after binding has run; onCreate
     * touches mapView right after super.onCreate.
     */
    @BindView(R.id.home_name)
    TextView nickName;
    @BindView(R.id.home_head)
    ImageView headImg;
    @BindView(R.id.home_level)
    TextView homeLevel;
    @BindView(R.id.home_point)
    TextView homePoint;

    @BindView(R.id.home_message_rl)
    FrameLayout messageFL;
    @BindView(R.id.home_red)
    TextView homeRed;

    @BindView(R.id.home_title_layout)
    RelativeLayout headLayout;
    @BindView(R.id.home_my_order)
    TextView myOrder;
    @BindView(R.id.home_more_order)
    RelativeLayout moreRL;
    @BindView(R.id.home_wait_receive)
    TextView waitReceive;
    @BindView(R.id.home_wait_test)
    TextView waitTest;
    @BindView(R.id.home_wait_deliver)
    TextView waitDeliver;
    @BindView(R.id.home_wait_receipt)
    TextView waitReceipt;
    @BindView(R.id.home_scroll)
    ScrollView scrollView;
    @BindView(R.id.home_order_statu)
    TextView orderStatu;
    @BindView(R.id.home_order_statu_content)
    TextView orderStatuContent;
    @BindView(R.id.home_order_empty)
    EasyStateView orderEmpty;

    @BindView(R.id.home_complaint_head)
    ImageView complaintHead;
    @BindView(R.id.home_complaint_name)
    TextView complaintName;
    @BindView(R.id.home_complaint_time)
    TextView complaintTime;
    @BindView(R.id.home_complaint_content)
    TextView complaintContent;
    @BindView(R.id.home_more_complaint)
    RelativeLayout moreComplaintLayout;
    @BindView(R.id.home_complaint_handle)
    TextView complaintHandle;
    @BindView(R.id.home_soft)
    RelativeLayout softLayout;
    @BindView(R.id.home_map)
    MapView mapView;
    @BindView(R.id.homing_img)
    LinearLayout homingLayout;
    @BindView(R.id.map_container)
    MapContainer mapContainer;

    /**
     * Taken from mapView once in initData; every marker, camera move and info window below goes
     * through this single map object.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private MarkerOptions markerOptions;
    /**
     * Assigned only in getNewestOrder's observer, just before the marker draws; the draw methods
     * and the info window callbacks dereference it directly, so they run only after it is set.
     */
    private OrderDetailBean newestOrder;   //最新的订单


    private DialogManager dialogManager;
    private boolean isFirst = true;
    /**
     * Holds the first complaint from the latest getNewestComplaint result and is passed to
     * ComplaintDetailActivity on click; it stays null until a non-empty list arrives.
     */
    private ComplaintListBean complaintListBean;
    // 活动内容
    private String oneContent;
    private String twoContent;
    private String threeContent;
    private String fourContent;
    @BindView(R.id.home_complaint_empty)
    EasyStateView complaintEmpty;

    /**
     * Besides the normal creation path, this forwards creation to the map view and configures and
     * starts the X5 web core; the rest of the setup happens in initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs each activity lifecycle event forwarded; this one, plus onResume, onPause,
        // onSaveInstanceState and onDestroy below, keeps the map's own state in step with the
        // activity.
        mapView.onCreate(savedInstanceState);
        //TBS内核设置
        HashMap<String, Object> map = new HashMap<>();
        // Both flags are passed to QbSdk.initTbsSettings as a key/value map and must be set before
        // initX5Environment runs a few lines below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //允许非WiFi网络下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Initialisation is asynchronous; this callback only logs the result and does nothing when
        // the core finishes loading.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // 是X5还是Sys内核
                Log.e("TAG", "初始化x5内核---->" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Besides returning the layout, this registers the activity on the default EventBus so
     * refresh() can receive posts, and applies the title bar drawable.
     */
    @Override
    protected int getLayoutId() {
        // The isRegistered guard keeps a second call from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BarUtil.setDrawable(this, R.drawable.home_title_graden);
        return R.layout.activity_main;
    }

    /**
     * Runs the one-time setup: map configuration, click wiring, the loading dialog and the
     * lookup-list, version, activity-content and complaint requests.
     */
    @Override
    protected void initData() {
        Log.e("TAG", "------------>" + JPushInterface.getRegistrationID(this));
        dialogManager = new DialogManager(this);
        // Fetches the map only when it is still null, so a repeated call keeps the same AMap
        // instance and its markers.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Returning true consumes every marker tap, so the map's default tap handling is skipped;
        // the info window is opened in code by drawInfowindow instead.
        AMap.OnMarkerClickListener mapOnMarkerClickListener = new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }

        };
        aMap.setOnMarkerClickListener(mapOnMarkerClickListener);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        markerOptions = new MarkerOptions();
        //设置地图的默认等级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(3.5f));
        // All of these share this activity's onClick, which tells them apart by view id.
        headLayout.setOnClickListener(this);
        waitReceive.setOnClickListener(this);
        waitTest.setOnClickListener(this);
        waitDeliver.setOnClickListener(this);
        waitReceipt.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        moreRL.setOnClickListener(this);
        messageFL.setOnClickListener(this);
        moreComplaintLayout.setOnClickListener(this);
        complaintHandle.setOnClickListener(this);
        softLayout.setOnClickListener(this);
        homingLayout.setOnClickListener(this);

        mapContainer.setScrollView(scrollView);
        // This dialog is dismissed by the profile observer in onResume and by getNewestOrder's
        // observer, whichever answers first.
        dialogManager.showLoadingDialog();
        //行业分类
        mViewModel.getColumn("SCOPE_BUSINESS").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                // Business-scope values are stored only when the list is non-empty; an empty or
                // missing list leaves MyApplication unchanged and shows no message.
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0) {
                    MyApplication.setParentColumn(listBaseResult.aaData);
                }
            }
        });
        //订单服务类型
        mViewModel.getColumn("DEMAND_TYPE").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                // For this list and the next two, an empty or missing list shows the server's msg
                // as a toast instead of storing anything.
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0) {
                    MyApplication.setTypeColumn(listBaseResult.aaData);
                } else {
                    Toast.makeText(HomeActivity.this, listBaseResult.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //单位
        mViewModel.getColumn("UNIT").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0) {
                    MyApplication.setUnitColumn(listBaseResult.aaData);
                } else {
                    Toast.makeText(HomeActivity.this, listBaseResult.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //等级
        mViewModel.getColumn("MEMBER_LEVEL").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0) {
                    MyApplication.setLevelColumn(listBaseResult.aaData);
                } else {
                    Toast.makeText(HomeActivity.this, listBaseResult.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mViewModel.getColumn("COMPLAINT_TYPE").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                // Complaint types are stored whenever state is 0, even if aaData is null or empty.
                if (listBaseResult.state == 0) {
                    MyApplication.setComplaintType(listBaseResult.aaData);
                }
            }
        });
        mViewModel.getColumn("COMPLAINT_STATUS").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> listBaseResult) {
                // Complaint statuses are stored with no check at all, so a failed request can put
                // null into MyApplication.
                MyApplication.setComplaintStatu(listBaseResult.aaData);

            }
        });
        //获取app版本号
        mViewModel.getVersionCode(3).observe(this, new Observer<BaseResult<VersionBean>>() {
            @Override
            public void onChanged(BaseResult<VersionBean> versionbeanBaseResult) {
                // The version dialog can only appear when the call succeeded with state 0 and
                // carried data.
                if (versionbeanBaseResult.state == 0 && versionbeanBaseResult.aaData != null) {
                    handleVersion(versionbeanBaseResult.aaData);

                }
            }
        });
        //获取活动内容
        mViewModel.getColumn("HOME_DYNAMIC_CONF").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> oneColumnBeanBaseResult) {
                // With no data the four content fields keep whatever they held before, null on
                // first load.
                if (oneColumnBeanBaseResult.aaData == null) {
                    return;
                }
                // Keys "9" to "12" fill the four fields in order; other keys are ignored, and a
                // repeated key overwrites the earlier value because the loop keeps the last match.
                for (OneColumnBean column : oneColumnBeanBaseResult.aaData) {
                    if (column.dataKey.equals("9")) {
                        oneContent = column.dataValue;
                    }
                    if (column.dataKey.equals("10")) {
                        twoContent = column.dataValue;
                    }
                    if (column.dataKey.equals("11")) {
                        threeContent = column.dataValue;
                    }
                    if (column.dataKey.equals("12")) {
                        fourContent = column.dataValue;
                    }
                }
            }
        });
        getNewestComplaint();


    }

    //处理版本信息
    private void handleVersion(VersionBean versionBean) {
        // Compares the installed version name with versionNo part by part and offers the update
        // dialog only when the server version is strictly higher; a missing versionNo ends it
        // here.
        if (versionBean == null) {
            return;
        }
        if (versionBean.versionNo == null) {
            return;
        }
        String version = SystemUtil.getAppVersionName(this);
        String latestVersion = versionBean.versionNo;
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character and return no parts.
        String[] installedParts = version.split("\\.");
        String[] latestParts = latestVersion.split("\\.");
        int newer = 0;
        // The loop stops at the first part that differs, and a part that one side lacks counts as
        // 0. Installed "1.2.9" against latest "1.10" gives 1-1=0, then 10-2=8, so newer=8 and the
        // dialog shows; "1.2" against "1.2.0" stays 0. Each part must be numeric for
        // Integer.valueOf.
        for (int i = 0; newer == 0 && i < Math.max(installedParts.length, latestParts.length); i++) {
            newer = (i < latestParts.length ? Integer.valueOf(latestParts[i]) : 0) - (i < installedParts.length ? Integer.valueOf(installedParts[i]) : 0);
        }
        if (newer > 0) {
            // The listener ignores its arguments and starts the download from versionBean.fileUrl;
            // updatePower is passed through to the dialog unchanged.
            dialogManager.showUpdateDialog(new AdapterItemClickListener<String>() {
                @Override
                public void itemClickListener(String s, int position) {
                    //下载文件
                    downFile(versionBean.fileUrl);

                }
            }, versionBean.updatePower);
        }
    }

    //下载文件
    public void downFile(String url) {
        // Downloads url with FileDownloader; passing true to setPath makes FileUtil.getPath() a
        // directory, so the library picks the file name inside it.
        FileDownloader.getImpl().create(url)
                .setPath(FileUtil.getPath(), true)
                .setListener(new FileDownListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // On completion the file at the task's target path is handed to
                        // installApk.
                        installApk(task.getTargetFilePath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download only dismisses the loading dialog and logs the error;
                        // the user sees no message.
                        dialogManager.getLoadingDialog().dismiss();
                        Log.e("TAG", "下载报错" + e.toString());
                    }
                }).start();

    }

    //安装
    private void installApk(String path) {
        // Opens the system package installer for the downloaded APK, or shows a failure toast if
        // the file is absent.
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(HomeActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, "com.dalsadex.okwinservice.provider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        // This MIME type routes the ACTION_VIEW intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 查询最新的一条投诉信息
     */
    private void getNewestComplaint() {
        // Only the first element of the returned list is shown; the same method runs from
        // initData, onResume and refresh, each time observing a new result from the view model.
        mViewModel.getNewestComplaint(1, 20, "createDate").observe(this, new Observer<BaseResultList<List<ComplaintListBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<ComplaintListBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    complaintEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                    // The first element is cached so the handle button can open
                    // ComplaintDetailActivity with it.
                    complaintListBean = listBaseResultList.aaData.get(0);
                    complaintName.setText(complaintListBean.getCreateUserName());
                    complaintContent.setText(complaintListBean.getContent());
                    complaintTime.setText(complaintListBean.getCreateDate());
                    GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(HomeActivity.this, complaintListBean.sourceHeadPath, complaintHead);
                    // Status "2" selects home_marker_three as the button text; any other status
                    // selects handle_text.
                    if (listBaseResultList.aaData.get(0).getStatus().equals("2")) {
                        complaintHandle.setText(R.string.home_marker_three);
                    } else {
                        complaintHandle.setText(R.string.handle_text);
                    }


                } else {
                    // With no complaints the block switches to the empty state with its hint text
                    // and image; complaintListBean keeps any earlier value.
                    complaintEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                    complaintEmpty.setEmptyText(getResources().getString(R.string.home_complaint_hint), "");
                    complaintEmpty.setEmptyImg(R.mipmap.home_w_ks);
                }
            }
        });


    }

    /**
     * Fills the header with avatar, level name, nickname and points from the profile.
     */
    private void disData(UserInformationBean userInformationBean) {
        // A null or empty file path falls back to the avatar path stored under "personHeand" in
        // preferences.
        if (userInformationBean.getUser().getFilePath() == null || TextUtils.isEmpty(userInformationBean.getUser().getFilePath())) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, PreferenceUtil.get("personHeand", "").toString(), headImg);
        } else {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, userInformationBean.getUser().getFilePath(), headImg);

        }


        // The level text is resolved by matching getLevel() to the MEMBER_LEVEL list loaded in
        // initData; if that list has not arrived yet or nothing matches, homeLevel keeps its
        // previous text.
        if (MyApplication.getLevelColumn() != null) {
            for (OneColumnBean oneColumnBean : MyApplication.getLevelColumn()) {
                if (oneColumnBean.dataKey.equals(userInformationBean.getLevel())) {
                    homeLevel.setText(oneColumnBean.dataValue);
                }
            }
        }
        //设置用户基本信息
        nickName.setText(userInformationBean.getUser().getNickName());
        // Appending "" turns the value into a String, so setText shows it as text and does not
        // read an int as a string resource id.
        homePoint.setText(userInformationBean.getPoints() + "");

    }

    /**
     * Loads the newest order, shows its status pair and redraws the map markers; it runs from
     * onResume, refresh and after accepting an order.
     */
    public void getNewestOrder() {
        mViewModel.queryNewestOrder().observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
                // Dismissed before any check, so a reply with no order also closes the loading
                // dialog.
                dialogManager.getLoadingDialog().dismiss();
                if (orderDetailBeanBaseResult.aaData != null) {
                    orderEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                    newestOrder = orderDetailBeanBaseResult.aaData;
                    //状态描述说明
                    switch (orderDetailBeanBaseResult.aaData.getOrderStatus()) {
                        // Each known status sets a title and a description; statuses 1 to 7 pair
                        // with order_track_statu_seven down to one in reverse, 8 and 21 to 24
                        // reuse the title text, and any other code leaves both texts as they were.
                        case 1:
                            orderStatu.setText(R.string.order_detail_statu_offer);
                            orderStatuContent.setText(R.string.order_track_statu_seven);
                            break;
                        case 2:
                            orderStatu.setText(R.string.order_detail_statu_place);
                            orderStatuContent.setText(R.string.order_track_statu_six);
                            break;
                        case 3:
                            orderStatu.setText(R.string.order_detail_statu_recieve);
                            orderStatuContent.setText(R.string.order_track_statu_five);
                            break;
                        case 4:
                            orderStatu.setText(R.string.order_detail_statu_test);
                            orderStatuContent.setText(R.string.order_track_statu_four);
                            break;
                        case 5:
                            orderStatu.setText(R.string.order_detail_statu_delivert);
                            orderStatuContent.setText(R.string.order_track_statu_three);
                            break;
                        case 6:
                            orderStatu.setText(R.string.order_detail_statu_sf);
                            orderStatuContent.setText(R.string.order_track_statu_two);
                            break;
                        case 7:
                            orderStatu.setText(R.string.order_detail_statu_wait_statement);
                            orderStatuContent.setText(R.string.order_track_statu_one);
                            break;
                        case 8:
                            orderStatu.setText(R.string.order_detail_statu_statement);
                            orderStatuContent.setText(R.string.order_detail_statu_statement);
                            break;
                        case 21:
                            orderStatu.setText(R.string.order_detail_statu_already_cancel);
                            orderStatuContent.setText(R.string.order_detail_statu_already_cancel);
                            break;
                        case 22:
                            orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                            orderStatuContent.setText(R.string.order_detail_statu_already_chargeback);
                            break;
                        case 23:
                            orderStatu.setText(R.string.order_detail_statu_chargebacking);
                            orderStatuContent.setText(R.string.order_detail_statu_chargebacking);
                            break;
                        case 24:
                            orderStatu.setText(R.string.order_detail_statu_overtime);
                            orderStatuContent.setText(R.string.order_detail_statu_overtime);
                            break;

                    }

                    // The map is cleared before the three draws start; each draw adds its marker
                    // later, when its image finishes loading, so they appear in whatever order the
                    // loads complete.
                    clearMarkers();
                    drawFactoryMarker();
                    drawPersonMarker();
                    drawOrderMarker();
                } else {
                    // With no order only the empty state changes; newestOrder and markers already
                    // on the map stay as they were.
                    orderEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                    orderEmpty.setEmptyImg(R.mipmap.home_w_list);
                    orderEmpty.setEmptyText(getResources().getString(R.string.home_order_hint), "");
                }
            }
        });


    }

    /**
     * 画用户marker
     */
    private void drawPersonMarker() {
        // Draws the customer's marker at the order's own coordinates; null or empty coordinate
        // strings end the method early, and the strings are parsed with Double.valueOf.
        if (newestOrder.getLatitude() == null || newestOrder.getLongitude() == null) {
            Log.e("TAG", "---------------------2");
            return;
        }
        if (TextUtils.isEmpty(newestOrder.getLatitude()) || TextUtils.isEmpty(newestOrder.getLongitude())) {
            Log.e("TAG", "---------------------3");

            return;
        }
        Log.e("TAG", "---------------------4");

        //位置
        double latitude = Double.valueOf(newestOrder.getLatitude());
        double longitude = Double.valueOf(newestOrder.getLongitude());
        //图标
        View markerView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.hom_person_marker, null);
        ImageView marker = markerView.findViewById(R.id.view_home_marker_img);
        TextView textView = markerView.findViewById(R.id.adapter_infowindow_text);
        RelativeLayout markerViewLayout = markerView.findViewById(R.id.view_home_marker_layout);
        // Only this marker sets the jindu_icon_ad_kh background on the shared hom_person_marker
        // layout; the factory marker keeps the layout's default.
        markerViewLayout.setBackgroundResource(R.mipmap.jindu_icon_ad_kh);
        textView.setText(newestOrder.getCustomerVO().getName());
        // Status 8 replaces the customer name with a fixed completed label.
        if (newestOrder.getOrderStatus()==8){
            textView.setText("订单已完成 ");

        }

        LatLng latLng = new LatLng(latitude, longitude);


        // The marker is added only in onResourceReady, so if the avatar fails to load no customer
        // marker appears.
        Glide.with(this)
                .asBitmap()
                .load(newestOrder.getCustomerVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        marker.setImageBitmap(resource);

                        MarkerOptions options = new MarkerOptions();
                        options.title("");
                        options.snippet("");
                        options.anchor(0.5f, 0.5f);
                        options.position(latLng);
                        options.draggable(false);
                        // Unlike the other two markers, this icon is rendered through
                        // convertViewToBitmap and fromBitmap rather than fromView; the anchor of
                        // 0.5, 0.5 centres the icon on the position.
                        options.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(markerView)));
                        aMap.addMarker(options);
                    }
                });

    }

    /**
     * 画工厂marker
     */
    private void drawFactoryMarker() {
        // Draws the provider's marker; a missing provider or a null or empty coordinate ends the
        // method with no marker and no log.
        if (newestOrder.getProviderVO() == null) {
            return;
        }
        if (newestOrder.getProviderVO().getLatitude() == null || newestOrder.getProviderVO().getLongitude() == null) {
            return;
        }
        if (TextUtils.isEmpty(newestOrder.getProviderVO().getLatitude()) || TextUtils.isEmpty(newestOrder.getProviderVO().getLongitude())) {
            return;
        }
        //位置
        double latitude = Double.valueOf(newestOrder.getProviderVO().getLatitude());
        double longitude = Double.valueOf(newestOrder.getProviderVO().getLongitude());
        //图标
        View markerView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.hom_person_marker, null);
        // Reuses the customer marker layout without a background; the label is the provider's
        // name.
        ImageView marker = markerView.findViewById(R.id.view_home_marker_img);
        TextView textView = markerView.findViewById(R.id.adapter_infowindow_text);
        if (newestOrder.getProviderVO() != null) {
            textView.setText(newestOrder.getProviderVO().getName());
        }
        LatLng latLng = new LatLng(latitude, longitude);
        // As with the customer marker, a failed avatar load adds nothing.
        Glide.with(this)
                .asBitmap()
                .load(newestOrder.getProviderVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        marker.setImageBitmap(resource);
                        MarkerOptions options = new MarkerOptions();
                        options.title("");
                        options.snippet("");
                        options.anchor(0.5f, 0.5f);
                        options.position(latLng);
                        options.draggable(false);
                        options.icon(BitmapDescriptorFactory.fromView(markerView));
                        aMap.addMarker(options);
                    }
                });


    }

    /**
     * 画订单
     */
    private void drawOrderMarker() {
        // Draws the partner's marker on the partner_bk layout and opens its info window; unlike
        // the other two, it still adds a marker with Glide's error drawable if the avatar fails.
        if (newestOrder.getPartnerVO().getLatitude() == null || newestOrder.getPartnerVO().getLongitude() == null) {
            return;
        }
        if (TextUtils.isEmpty(newestOrder.getPartnerVO().getLatitude()) || TextUtils.isEmpty(newestOrder.getPartnerVO().getLongitude())) {
            return;
        }

        //位置
        double latitude = Double.valueOf(newestOrder.getPartnerVO().getLatitude());
        double longitude = Double.valueOf(newestOrder.getPartnerVO().getLongitude());
        //图标
        View markerView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.view_home_marker, null);

        //背景
        RelativeLayout layout = markerView.findViewById(R.id.view_home_marker_container);
        // This background is what sets the partner marker apart from the other two.
        layout.setBackgroundResource(R.mipmap.partner_bk);
        ImageView marker = markerView.findViewById(R.id.view_home_marker_img);


        LatLng latLng = new LatLng(latitude, longitude);
        // A one-element array lets the anonymous target change the flag, since captured locals
        // must be effectively final; it limits the fallback marker to one per call.
        final boolean[] isFirst = {true};

        Glide.with(this)
                .asBitmap()
                .load(newestOrder.getPartnerVO().getHeadPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        MarkerOptions options = new MarkerOptions();
                        // Here marker still means the ImageView; the Marker local declared a few
                        // lines down shadows it only from its declaration on.
                        marker.setImageBitmap(resource);
                        options.title("");
                        options.snippet("");
                        options.anchor(0.5f, 0.5f);
                        options.position(latLng);
                        // The marker is draggable when the avatar loaded, and not draggable in the
                        // fallback branch below.
                        options.draggable(true);
                        options.icon(BitmapDescriptorFactory.fromView(markerView));
                        Marker marker = aMap.addMarker(options);
                        drawInfowindow(marker);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Only the first failure builds a marker, so repeated onLoadFailed calls
                        // for this target add no duplicates.
                        if (isFirst[0]) {
                            isFirst[0] = false;
                            MarkerOptions options = new MarkerOptions();
                            marker.setImageDrawable(errorDrawable);
                            options.title("");
                            options.snippet("");
                            options.anchor(0.5f, 0.5f);
                            options.position(latLng);
                            options.draggable(false);
                            options.icon(BitmapDescriptorFactory.fromView(markerView));

                            Marker marker = aMap.addMarker(options);
                            drawInfowindow(marker);
                        }
                    }
                });

    }

    /**
     * Installs a map-wide info window adapter bound to newestOrder and opens it on the given
     * marker; each call replaces the adapter for the whole map.
     */
    public void drawInfowindow(Marker marker) {
        MyInfoWindowAdapter adapter = new MyInfoWindowAdapter(this, new InfowindowListener<OrderDetailBean>() {
            @Override
            public void placeOrder(OrderDetailBean type) {
                //接单
                dialogManager.showLoadingDialog();
                // Accepting the order shows the loading dialog, then the result dismisses it and
                // always reloads the newest order, which clears and redraws every marker.
                mViewModel.receiving(type.getId()).observe(HomeActivity.this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> stringBaseResult) {
                        dialogManager.getLoadingDialog().dismiss();
                        // The reload runs whatever the state is, so the map shows the server's
                        // current order even after a failed accept.
                        getNewestOrder();
                        if (stringBaseResult.state == 0) {
                            ToastUtil.showShort("接单成功");
                        } else {
                            ToastUtil.showShort(stringBaseResult.msg);
                        }


                    }
                });
            }

            @Override
            public void seeProgress(OrderDetailBean type) {
                //查看进度
                Intent intent = new Intent(HomeActivity.this, OrderProgressActivity.class);
                // Order id and progress come from newestOrder, not from the callback's argument.
                intent.putExtra("orderId", newestOrder.getId());
                intent.putExtra("progress", newestOrder.getProgress());
                startActivity(intent);
            }

            @Override
            public void seeDeliver(OrderDetailBean type) {
                Intent intent = new Intent(HomeActivity.this, DeliverMessageActivity.class);
                // putExtra accepts the order object only as a Serializable or Parcelable value.
                intent.putExtra("detailBean", newestOrder);
                startActivity(intent);
            }

            @Override
            public void payment(OrderDetailBean type) {

            }
        }, newestOrder);
        // Setting the adapter before showInfoWindow makes the window open with this adapter's
        // content.
        aMap.setInfoWindowAdapter(adapter);
        marker.showInfoWindow();
    }

    /**
     * Removes every overlay from the map and asks it to redraw, so each redraw of the newest order
     * starts empty.
     */
    private void clearMarkers() {
        // every marker on the map is the newest order's, on screen or not
        aMap.clear();
        aMap.invalidate();
    }

    /**
     * Each return to the screen re-reads the profile, unread count, newest complaint and newest
     * order, so changes made in other screens appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        //查询个人信息
        mViewModel.getUserInformation().observe(this, new Observer<BaseResult<UserInformationBean>>() {
            @Override
            public void onChanged(BaseResult<UserInformationBean> userInformationBeanBaseResult) {
                // A state other than 0 shows the server's msg and leaves the header as it was.
                if (userInformationBeanBaseResult.state == 0) {
                    disData(userInformationBeanBaseResult.aaData);
                } else {
                    ToastUtil.showShort(userInformationBeanBaseResult.msg);
                }
                // Closes the loading dialog opened in initData whether the request succeeded or
                // not.
                dialogManager.getLoadingDialog().dismiss();
            }
        });
        //查询消息数
        mViewModel.getMessageNum(PreferenceUtil.get("userId", "").toString()).observe(this, new Observer<BaseResult<MessageNumberBean>>() {
            @Override
            public void onChanged(BaseResult<MessageNumberBean> messageNumberBeanBaseResult) {
                // A total of 0 hides the red badge and any other count shows it; with no data the
                // badge keeps its current visibility.
                if (messageNumberBeanBaseResult.aaData != null) {
                    if (messageNumberBeanBaseResult.aaData.totalcount == 0) {
                        homeRed.setVisibility(View.GONE);
                    } else {
                        homeRed.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        //查询最新投诉
        getNewestComplaint();
        //查询最新订单
        getNewestOrder();

    }

    /**
     * Forwards the pause to the map view, which the MapView lifecycle requires.
     */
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

    /**
     * Forwards destruction to the map view so it can release its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Dispatches clicks from every view registered in initData by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_title_layout:   //个人中心
                startActivity(new Intent(HomeActivity.this, PersonalCenterActivity.class));
                break;
            case R.id.home_more_order:  //跳转我的订单
                Intent intent = new Intent(this, OrderManagerActivity.class);
                // The more-orders entry opens the order list on tab position 0, the same as the
                // my-order entry.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.home_wait_receive:  //跳转待接收
            case R.id.home_wait_test:     //跳转待确认
            case R.id.home_wait_deliver:   //跳转待收货
            case R.id.home_wait_receipt:   //跳转待对账
            case R.id.home_my_order:       //跳转我的订单
                Intent intent1 = new Intent(this, OrderManagerActivity.class);
                // Each status entry picks the tab index passed as "position": wait_receive 1,
                // wait_test 2, wait_deliver 3, wait_receipt 4, my_order 0.
                switch (v.getId()) {
                    case R.id.home_wait_receive:
                        intent1.putExtra("position", 1);
                        break;
                    case R.id.home_wait_test:
                        intent1.putExtra("position", 2);
                        break;
                    case R.id.home_wait_deliver:
                        intent1.putExtra("position", 3);
                        break;
                    case R.id.home_wait_receipt:
                        intent1.putExtra("position", 4);
                        break;
                    case R.id.home_my_order:
                        intent1.putExtra("position", 0);
                        break;
                }
                startActivity(intent1);
                break;
            case R.id.home_message_rl:  //消息中心
                startActivity(new Intent(this, MessageActivity.class));

                break;
            case R.id.home_more_complaint://跳转投诉

                startActivity(new Intent(this, ComplaintManagerActivity.class));
                break;
            case R.id.home_complaint_handle: //处理投诉
                Intent intent2 = new Intent(HomeActivity.this, ComplaintDetailActivity.class);
                // complaintListBean is passed as it stands, so it is null here if no complaint has
                // been loaded yet.
                intent2.putExtra("bean", complaintListBean);
                startActivity(intent2);
                break;
            case R.id.home_soft: //展现活动
                // The four activity texts are passed as they are, null for any key that
                // HOME_DYNAMIC_CONF has not supplied.
                dialogManager.showSofaDialog(oneContent, twoContent, threeContent, fourContent);
                break;
            case R.id.homing_img:
                // The button moves the camera to this fixed coordinate, then restores the 3.5 zoom
                // set in initData.
                LatLng latLng = new LatLng(39.90403, 116.407525);

                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(3.5f));
                break;
        }
    }

    /**
     * Renders an inflated view that is not attached to a window into a bitmap for use as a marker
     * icon.
     */
    public static Bitmap convertViewToBitmap(View view) {

        // Without a parent the view is never measured, so it is measured here with UNSPECIFIED,
        // which lets it take its own wanted size, and then laid out at the origin with that size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);

        // The returned bitmap is the view's drawing cache, built from the layout set just above.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Called on the main thread for every String posted to the default bus; only the exact value
     * "refresh" reloads the newest order and complaint, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String refresh) {
        if ("refresh".equals(refresh)) {
            getNewestOrder();
            getNewestComplaint();
            Log.e("TAG", "舒心数据");
        }
    }
}
