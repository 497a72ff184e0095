/*
 * Shows the files attached to one order, split into a sent page and a received page (two fragments
 * in a pager) and into category tabs loaded from the server. initData starts three requests:
 * categories, order detail and tax-rate types. initChildTiles keeps the categories marked in
 * preferences and builds one tab each; picking a tab or page posts an EventBusMessageBean with the
 * category's dataKey and the order id on EventBus. Checking a file arrives back through
 * checkBoxChange, which shows the bottom action bar and locks the tabs through setTabEnable. The
 * download, void, move and permission actions then act on selectFile and, on success, unlock the
 * tabs and post a refresh event. selectTabPosition indexes headVisibleList, so most actions need
 * the category request to have returned first.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.FileTypeBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.callback.DialogDoubleListener;
import com.dalsadex.okwinservice.callback.FileDownListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusMessageBean;
import com.dalsadex.okwinservice.eventbus.EventBusMessageItemBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.MessageTabAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.MyCollectMessageFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.MySendMessageFragment;
import com.dalsadex.okwinservice.utils.AppendUtil;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.PahtUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.view.MyTabLayout;
import com.dalsadex.okwinservice.view.NoScrollViewPager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 收发文件
 */
public class ReceiveMessageActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {

    /**
     * Label inside the send area; a tab click switches its text between message_send, message_pay
     * and message_ticket according to the category.
     */
    @BindView(R.id.message_send_text)
    TextView sendText;
    @BindView(R.id.message_title_text)
    TextView titleText;
    @BindView(R.id.message_title_return)
    ImageView titleReturn;
    @BindView(R.id.message_my_send)
    RadioButton sendRB;
    @BindView(R.id.message_my_collect)
    RadioButton collectRB;
    /**
     * Pager over mFragments: page 0 holds the sent-files fragment and page 1 the received-files
     * fragment, switched only through the two radio buttons.
     */
    @BindView(R.id.message_framlayout)
    NoScrollViewPager viewPager;
    /**
     * Action bar for a checked file; setTabEnable(false) shows it and setTabEnable(true) hides it.
     */
    @BindView(R.id.message_bottom_ll)
    LinearLayout bottomLL;
    @BindView(R.id.message_down_file)
    TextView downFile;
    @BindView(R.id.message_move_file)
    TextView moveFile;
    @BindView(R.id.message_del_file)
    TextView delFile;
    @BindView(R.id.message_send_ll)
    LinearLayout sendMessageLL;
    @BindView(R.id.message_tab)
    MyTabLayout messageTab;
    @BindView(R.id.message_permission_file)
    TextView permissionBt;
    /**
     * Shows the label of the category a new file would go to; it is updated from the first tab and
     * on each tab click.
     */
    @BindView(R.id.message_position)
    TextView positionText;
    private MessageTabAdapter tabAdapter;
    private MySendMessageFragment sendMessageFragment;
    private MyCollectMessageFragment collectMessageFragment;
    /**
     * File reported by the latest checkBoxChange event. Download, void and move read its itemBean,
     * and each successful action sets it back to null.
     */
    private EventBusMessageItemBean selectFile;
    private String orderId;
    /**
     * Intent extra "type", 0 when absent. In initChildTiles, values 1, 2 and 4 each select one
     * starting tab by its label; any other value keeps the first tab.
     */
    private int type;
    private DialogManager dialogManager;
    private OrderDetailBean orderDetailBean;
    /**
     * Target category picked in the move dialog; it is reset to null each time the dialog opens.
     */
    private OneColumnBean moveBean;
    private List<EventBusMessageItemBean> selectFiles = new ArrayList<>();
    /**
     * Every category from the PROJECT_MANAGE_CATEGORY response, including hidden ones; the move
     * dialog lists these, and setDefaultTable clamps its index against them.
     */
    private List<OneColumnBean> tabs = new ArrayList<>();
    /**
     * Index of the current category tab, that is of its category in headVisibleList.
     */
    private int selectTabPosition = 0;
    /**
     * Categories whose "project_manage_add_N" preference is non-empty; only there are the send
     * area, delete and move shown.
     */
    public List<OneColumnBean> footVisibleList = new ArrayList<>();
    /**
     * Categories whose "project_manage_N" preference is non-empty, kept in response order; tab i
     * shows element i.
     */
    public List<OneColumnBean> headVisibleList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * dataKeys ticked in the permission dialog, joined with commas into the viewScope that is
     * sent.
     */
    private List<String> selectPermission = new ArrayList<>();
    /**
     * Same bean as selectFile when the event arrives, but the actions do not clear it; the
     * permission dialog reads its permissions and item id.
     */
    EventBusMessageItemBean eventBusMessageItemBean;
    /**
     * Joined by AppendUtil into the viewScope of a file uploaded in onActivityResult.
     */
    private List<String> selectTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Setting the status bar color is a side step of supplying the layout id.
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_receive_message;
    }

    /**
     * Reads the order and the start type from the intent, wires the listeners and the pager, then
     * starts the requests whose callbacks build the rest of the screen.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        sendMessageFragment = new MySendMessageFragment();
        collectMessageFragment = new MyCollectMessageFragment();
        mFragments.add(sendMessageFragment);
        mFragments.add(collectMessageFragment);
        dialogManager = new DialogManager(this);
        titleReturn.setOnClickListener(this);
        titleText.setText(R.string.adapter_order_bt_one);
        downFile.setOnClickListener(this);
        delFile.setOnClickListener(this);
        moveFile.setOnClickListener(this);
        sendMessageLL.setOnClickListener(this);
        permissionBt.setOnClickListener(this);

        // Recolors the label in each tab's custom view: the highlight color when the tab is
        // selected, the normal color when it is unselected; tabs without a custom view are left
        // alone.
        messageTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.adapter_message_tab_text);
                    textView.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF3385FF));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.adapter_message_tab_text);
                    textView.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF323232));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Checking "my send" moves the pager to page 0 and highlights this button; unchecking
        // restores the normal color.
        sendRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(0);
                    // Re-posting the current category makes the newly shown page load the same
                    // category. Before the category request returns, or with no category shown,
                    // headVisibleList is empty and there is none to post.
                    if (!headVisibleList.isEmpty()) {
                        EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
                    }
                    sendRB.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF3385FF));
                } else {
                    sendRB.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF323232));
                }
            }
        });

        // Counterpart of the sent-page listener for page 1.
        collectRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(1);
                    if (!headVisibleList.isEmpty()) {
                        EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
                    }
                    collectRB.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF3385FF));
                } else {
                    collectRB.setTextColor(ContextCompat.getColor(ReceiveMessageActivity.this, R.color.color_FF323232));
                }
            }
        });

        // Serves the fixed two-fragment list; both fragments are created once in initData, so
        // getItem returns the same instances each time.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        viewPager.setCurrentItem(0);

        // Dismissed either in initChildTiles or in the empty-result branch below, so exactly one
        // path closes it for this request.
        dialogManager.showLoadingDialog();
        mViewModel.getMessageTab("PROJECT_MANAGE_CATEGORY").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> result) {
                // A null or empty category list ends in a toast with the server message, and then
                // no tabs are built.
                if (result.aaData != null && result.aaData.size() > 0) {
                    tabs.clear();
                    tabs.addAll(result.aaData);
                    initChildTiles(result);
                } else {
                    dialogManager.getLoadingDialog().dismiss();
                    Toast.makeText(ReceiveMessageActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Keeps the order so that checkBoxChange can apply its status rule later; the rule is
        // applied here once as well.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> result) {
                orderDetailBean = result.aaData;
                // A failed request brings no order: its message is shown. From order status 8
                // upward, delete and move are hidden; the permission button stays visible in both
                // branches.
                if (orderDetailBean == null) {
                    Toast.makeText(ReceiveMessageActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                } else if (orderDetailBean.getOrderStatus() >= 8) {
                    delFile.setVisibility(View.GONE);
                    moveFile.setVisibility(View.GONE);
                    permissionBt.setVisibility(View.VISIBLE);
                } else {
                    delFile.setVisibility(View.VISIBLE);
                    moveFile.setVisibility(View.VISIBLE);
                    permissionBt.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only a state of 0 stores the tax-rate list application-wide through
        // MyApplication.setMessageType; failures are ignored.
        mViewModel.getMessageTab("TAX_RATE_TYPE").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> result) {
                if (result.state == 0) {
                    MyApplication.setMessageType(result.aaData);
                }
            }
        });
    }

    /**
     * Filters the categories by stored flags and builds the tabs. Preference keys are one-based:
     * the category at index 0 is checked under "project_manage_1" and "project_manage_add_1". Any
     * non-empty stored value counts as set, whatever its content.
     */
    private void initChildTiles(BaseResult<List<OneColumnBean>> result) {
        // Both lists are cleared first, so a repeated response rebuilds them instead of appending.
        headVisibleList.clear();
        footVisibleList.clear();
        for (int i = 0; i < result.aaData.size(); i++) {
            String headBoolean = PreferenceUtil.get("project_manage_" + (i + 1), "").toString();
            if (!TextUtils.isEmpty(headBoolean)) {
                headVisibleList.add(result.aaData.get(i));
            }

            String footBoolean = PreferenceUtil.get("project_manage_add_" + (i + 1), "").toString();

            if (!TextUtils.isEmpty(footBoolean)) {
                footVisibleList.add(result.aaData.get(i));
            }
        }

        // The adapter supplies one custom tab view per element of headVisibleList, in the same
        // order as the tabs.
        tabAdapter = new MessageTabAdapter(this, headVisibleList);
        // The categories have arrived: the loading dialog shown in initData closes, also when no
        // category is marked visible.
        dialogManager.getLoadingDialog().dismiss();

        // One tab per visible category. The first tab starts highlighted, its category is posted
        // so that the fragments load it, and its send/delete/move visibility is set from
        // footVisibleList.
        for (int i = 0; i < headVisibleList.size(); i++) {
            TabLayout.Tab tab = messageTab.newTab();
            messageTab.addTab(tab);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getView(i));
            }
            TextView name = tab.getCustomView().findViewById(R.id.adapter_message_tab_text);
            if (i == 0) {
                name.setTextColor(ContextCompat.getColor(this, R.color.color_FF3385FF));
                EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(0).dataKey, orderId));
                positionText.setText(name.getText());
                //判断第一个是否可以选择上传文件
                if (footVisibleList.contains(headVisibleList.get(0))) {
                    sendMessageLL.setVisibility(View.VISIBLE);
                    delFile.setVisibility(View.VISIBLE);
                    moveFile.setVisibility(View.VISIBLE);
                    permissionBt.setVisibility(View.VISIBLE);
                } else {
                    sendMessageLL.setVisibility(View.GONE);
                    delFile.setVisibility(View.GONE);
                    moveFile.setVisibility(View.GONE);
                    permissionBt.setVisibility(View.VISIBLE);
                }
            }
            //设置每个标签的点击事件
            Class<? extends TabLayout.Tab> tabClass = tab.getClass();
            try {
                Field mView = tabClass.getDeclaredField("view");
                mView.setAccessible(true);
                final View view = (View) mView.get(tab);
                if (view == null) {
                    // A null view returns from the whole method, not just this iteration. The
                    // remaining tabs and the default-tab loop further down are then skipped.
                    return;
                }
                // The tag holds the tab's index; nothing in this class reads it back.
                view.setTag(i);
                // On each click the position text and the send/delete/move visibility follow the
                // clicked category, and its category is posted unless a file is currently checked.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检验文件上传的位置
                        TextView clickText = tab.getCustomView().findViewById(R.id.adapter_message_tab_text);
                        tab.setText(tab.getText());
                        positionText.setText(clickText.getText());
                        Log.e("TAG", "----->" + tab.getText());
                        // tab.getPosition() indexes headVisibleList because tabs were added in
                        // list order.
                        if (footVisibleList.contains(headVisibleList.get(tab.getPosition()))) {
                            sendMessageLL.setVisibility(View.VISIBLE);
                            delFile.setVisibility(View.VISIBLE);
                            moveFile.setVisibility(View.VISIBLE);
                            permissionBt.setVisibility(View.VISIBLE);
                        } else {
                            sendMessageLL.setVisibility(View.GONE);
                            delFile.setVisibility(View.GONE);
                            moveFile.setVisibility(View.GONE);
                            permissionBt.setVisibility(View.VISIBLE);
                        }
                        // While a file is checked the current category is not changed;
                        // setTabEnable(false) has also disabled the tab views by then.
                        if (selectFile == null || !selectFile.checked) {
                            selectTabPosition = tab.getPosition();
                            EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(tab.getPosition()).dataKey, orderId));
                        }
                        //判断是否是付款信息
                        if (headVisibleList.get(tab.getPosition()).dataKey.equals("9")) {
                            sendText.setText(R.string.message_ticket);
                            moveFile.setVisibility(View.GONE);
                        } else if (headVisibleList.get(tab.getPosition()).dataKey.equals("10")) {
                            sendText.setText(R.string.message_pay);
                            moveFile.setVisibility(View.GONE);
                        } else {
                            sendText.setText(R.string.message_send);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Picks the starting tab from the intent type by matching the tab's label: 1 with "支付信息",
        // 2 with "发票信息", 4 with "物流信息". A match selects the tab, scrolls to it and posts its
        // category.
        for (int i = 0; i < headVisibleList.size(); i++) {
            TabLayout.Tab tabAt = messageTab.getTabAt(i);
            TextView name = tabAt.getCustomView().findViewById(R.id.adapter_message_tab_text);
            if (type == 1 && name.getText().toString().equals("支付信息")) {
                tabAt.select();
                sendText.setText(R.string.message_pay);
                selectTabPosition = tabAt.getPosition();
                // true makes setDefaultTable also scroll the strip so that the chosen tab comes
                // into view.
                setDefaultTable(tabAt.getPosition(), true);
                EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
            }
            if (type == 2 && name.getText().toString().equals("发票信息")) {
                tabAt.select();
                sendText.setText(R.string.message_ticket);
                selectTabPosition = tabAt.getPosition();
                setDefaultTable(tabAt.getPosition(), true);
                EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
            }
            if (type == 4 && name.getText().toString().equals("物流信息")) {
                tabAt.select();
                selectTabPosition = tabAt.getPosition();
                setDefaultTable(tabAt.getPosition(), true);
                EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(tabAt.getPosition()).dataKey, orderId));
            }
        }
    }

    /**
     * Dispatches the clicks of the back arrow, the bottom-bar actions, the permission button and
     * the send area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_title_return://返回
                finish();
                break;
            case R.id.message_down_file://下载按钮
                // Asks for WRITE_EXTERNAL_STORAGE through XXPermissions. Only when every requested
                // permission is granted does FileDownloader fetch selectFile's fileUrl; the true
                // flag makes FileUtil.getPath() a directory for the file.
                XXPermissions.with(ReceiveMessageActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    dialogManager.showLoadingDialog();
                                    FileDownloader.getImpl().create(selectFile.itemBean.fileUrl)
                                            .setPath(FileUtil.getPath(), true)
                                            .setListener(new FileDownListener() {
                                                @Override
                                                protected void completed(BaseDownloadTask task) {
                                                    dialogManager.getLoadingDialog().dismiss();
                                                    bottomLL.setVisibility(View.GONE);
                                                    setTabEnable(true);
                                                    selectFile = null;
                                                    EventBus.getDefault().post("i");
                                                    ToastUtil.showShort("下载成功");
                                                }

                                                // On failure only the loading dialog closes, so the
                                                // file stays selected and the bar stays shown for
                                                // another try.
                                                @Override
                                                protected void error(BaseDownloadTask task, Throwable e) {
                                                    // 下载失败回调
                                                    Log.e("TAG", "下载报错" + e.toString());
                                                    dialogManager.getLoadingDialog().dismiss();
                                                    ToastUtil.showShort("下载失败");
                                                }
                                            }).start();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                            }
                        });
                break;
            case R.id.message_del_file://删除按钮
                // The button's own text holds the file state: setTabEnable(false) writes "已作废"
                // when the item's status is "1" and "作废" otherwise; with the former only a toast
                // appears.
                if (delFile.getText().toString().equals("已作废")) {
                    ToastUtil.showShort("文件已作废");
                } else {
                    // Nothing is sent until the confirm dialog's clickListener fires; closing it
                    // only dismisses it.
                    dialogManager.showDelFileDialog(new DialogDoubleListener<String>() {
                        @Override
                        public void close() {
                            dialogManager.getDelFileDialog().dismiss();
                        }

                        @Override
                        public void clickListener(String type) {
                            dialogManager.getDelFileDialog().dismiss();
                            dialogManager.showLoadingDialog();
                            // Voids the file by its item id; success resets the selection like a
                            // finished download, failure shows the server message and keeps the
                            // selection.
                            mViewModel.delFile(selectFile.itemBean.id).observe(ReceiveMessageActivity.this, new Observer<BaseResult<String>>() {
                                @Override
                                public void onChanged(BaseResult<String> result) {
                                    dialogManager.getLoadingDialog().dismiss();
                                    if (result.state == 0) {
                                        bottomLL.setVisibility(View.GONE);
                                        setTabEnable(true);
                                        selectFile = null;
                                        EventBus.getDefault().post("i");
                                    } else {
                                        ToastUtil.showShort(result.msg);
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.message_move_file://移动文件
                moveBean = null;
                // The dialog lists all categories from tabs, including those not shown as tabs.
                dialogManager.showMoveFileDialog(tabs, new AdapterItemClickListener<OneColumnBean>() {
                    @Override
                    public void itemClickListener(OneColumnBean item, int position) {
                        moveBean = item;
                    }
                }, new DialogDoubleListener<String>() {
                    @Override
                    public void close() {
                        dialogManager.getMoveFileDialog().dismiss();
                    }

                    @Override
                    public void clickListener(String type) {
                        // moveBean is cleared each time the dialog opens, so a target must be
                        // picked in this dialog.
                        if (moveBean == null) {
                            ToastUtil.showShort("请选择移动到什么类型下");
                        } else {
                            dialogManager.getMoveFileDialog().dismiss();
                            dialogManager.showLoadingDialog();
                            // Sends the target category's dataKey with the file id.
                            mViewModel.moveFile(moveBean.dataKey, selectFile.itemBean.id).observe(ReceiveMessageActivity.this, new Observer<BaseResult<String>>() {
                                @Override
                                public void onChanged(BaseResult<String> result) {
                                    dialogManager.getLoadingDialog().dismiss();
                                    if (result.state == 0) {
                                        bottomLL.setVisibility(View.GONE);

                                        // After a move the current category is posted again
                                        // instead of the "i" event, so the visible list reloads
                                        // for that category.
                                        EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
                                        setTabEnable(true);
                                        selectFile = null;
                                    } else {
                                        ToastUtil.showShort(result.msg);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.message_permission_file://修改权限
                // The loading dialog is closed in getPermissionList's callback.
                dialogManager.showLoadingDialog();
                getPermissionList();
                break;
            // Requires categories to be loaded, since selectTabPosition indexes headVisibleList.
            case R.id.message_send_ll:
                // Both targets receive the current category's dataKey as a String extra named
                // "type".
                if (headVisibleList.get(selectTabPosition).dataKey.equals("9") || headVisibleList.get(selectTabPosition).dataKey.equals("10")) {
                    Intent intent = new Intent(ReceiveMessageActivity.this, OrderFinanceAndTicketActivity.class);
                    intent.putExtra("type", headVisibleList.get(selectTabPosition).dataKey);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ReceiveMessageActivity.this, MessageAddFileActivity.class);
                    intent.putExtra("type", headVisibleList.get(selectTabPosition).dataKey);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Fetches the MEMBER_TYPE list, drops entries whose dataKey is "2", and opens the permission
     * dialog with the file's stored permissions pre-checked. A confirmation sends the joined
     * selection as the file's new viewScope.
     */
    public void getPermissionList() {
        mViewModel.getMessageTab("MEMBER_TYPE").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> result) {
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    List<OneColumnBean> dataList = new ArrayList<>();
                    // A copy is filtered so that result.aaData itself stays untouched.
                    dataList.addAll(result.aaData);
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).dataKey.equals("2")) {
                            dataList.remove(i);
                        }
                    }
                    String[] storedPermissions = null;
                    // Stored permissions are a comma-separated string; "1,3" becomes ["1", "3"].
                    // selectPermission starts from them each time the dialog opens.
                    selectPermission.clear();
                    // Reads the bean from the latest checkBoxChange, so a file must have been
                    // reported before this button is used.
                    if (eventBusMessageItemBean.permissions != null && !TextUtils.isEmpty(eventBusMessageItemBean.permissions)) {
                        storedPermissions = eventBusMessageItemBean.permissions.split(",");
                        for (String s : storedPermissions) {
                            selectPermission.add(s);
                        }
                    } else {
                        storedPermissions = new String[0];
                    }
                    // Ticking an entry appends its dataKey; unticking removes every matching entry
                    // from selectPermission.
                    dialogManager.showPermissionDialog(dataList, storedPermissions, new AdapterItemDoubleClickListener<OneColumnBean>() {
                        @Override
                        public void oneClickListener(OneColumnBean item, int position) {
                            selectPermission.add(item.dataKey);
                        }

                        @Override
                        public void twoClickListener(OneColumnBean item, int position) {
                            if (selectPermission.size() > 0) {
                                for (int i = 0; i < selectPermission.size(); i++) {
                                    if (selectPermission.get(i).equals(item.dataKey)) {
                                        selectPermission.remove(i);
                                    }
                                }
                            }
                        }
                    }, new AdapterItemClickListener<String>() {
                        @Override
                        public void itemClickListener(String item, int position) {
                            // Joins the selection with a trailing comma, then cuts the last
                            // character: ["1", "3"] gives "1,3," and then "1,3". An empty
                            // selection sends "".
                            StringBuffer stringBuffer = new StringBuffer();
                            String viewScope;
                            if (selectPermission.size() > 0) {
                                for (String s : selectPermission) {
                                    stringBuffer.append(s + ",");
                                }
                                String joined = stringBuffer.toString();
                                viewScope = joined.substring(0, joined.length() - 1);
                            } else {
                                viewScope = "";
                            }
                            // On success the selection is reset and the current category is posted
                            // again; a failed response changes nothing and shows no message.
                            mViewModel.changePermission(viewScope, eventBusMessageItemBean.itemBean.id).observe(ReceiveMessageActivity.this, new Observer<BaseResult<String>>() {
                                @Override
                                public void onChanged(BaseResult<String> result) {
                                    if (result.state == 0) {
                                        bottomLL.setVisibility(View.GONE);
                                        setTabEnable(true);
                                        selectFile = null;
                                        EventBus.getDefault().post(new EventBusMessageBean(headVisibleList.get(selectTabPosition).dataKey, orderId));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * EventBus subscriber on the main thread, called when a file's check state changes. A checked
     * bean locks the tabs and shows the bar; an unchecked one unlocks them. The visibility rules
     * below run in order, so the last one that hides a button wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkBoxChange(EventBusMessageItemBean bean) {

        eventBusMessageItemBean = bean;
        selectFile = bean;
        if (bean.checked) {
            titleReturn.setVisibility(View.VISIBLE);
            setTabEnable(false);
        } else {
            eventInintView(bean);
        }

        // After the first block, each one only hides: delete and move stay hidden on the received
        // page, from order status 8 on and in a category without the "_add_" flag. The
        // order-status check applies once orderDetailBean has arrived.
        if (bean.type.equals("2")) {
            delFile.setVisibility(View.GONE);
            moveFile.setVisibility(View.GONE);
        } else {
            delFile.setVisibility(View.VISIBLE);
            moveFile.setVisibility(View.VISIBLE);
        }

        if (orderDetailBean != null && orderDetailBean.getOrderStatus() >= 8) {
            delFile.setVisibility(View.GONE);
            moveFile.setVisibility(View.GONE);
        }

        // On the received page all three actions are hidden; on the sent page the permission
        // button is shown.
        if (collectRB.isChecked()) {
            delFile.setVisibility(View.GONE);
            moveFile.setVisibility(View.GONE);
            permissionBt.setVisibility(View.GONE);
        } else {
            permissionBt.setVisibility(View.VISIBLE);
        }


        // Needs the category list to be loaded, because selectTabPosition indexes headVisibleList.
        if (footVisibleList.contains(headVisibleList.get(selectTabPosition))) {
            sendMessageLL.setVisibility(View.VISIBLE);
        } else {
            sendMessageLL.setVisibility(View.GONE);
            delFile.setVisibility(View.GONE);
            moveFile.setVisibility(View.GONE);
        }
    }

    /**
     * Either way it shows the back arrow and unlocks the tabs; checkBoxChange calls it only for
     * unchecked beans.
     */
    public void eventInintView(final EventBusMessageItemBean bean) {
        if (!bean.checked) {
            titleReturn.setVisibility(View.VISIBLE);
            setTabEnable(true);
        } else {
            titleReturn.setVisibility(View.VISIBLE);
            setTabEnable(true);
        }

    }

    /**
     * Locks (false) or unlocks (true) switching while a file is selected. Locking shows the action
     * bar, sets the void label from the item status, and greys and disables whichever radio button
     * is not checked. Unlocking hides the bar and restores it. The current tab keeps its color
     * either way.
     */
    public void setTabEnable(boolean isClick) {
        if (isClick) {
            bottomLL.setVisibility(View.GONE);
            if (!sendRB.isChecked()) {
                sendRB.setTextColor(ContextCompat.getColor(this, R.color.color_FF323232));
                sendRB.setEnabled(true);
            }
            if (!collectRB.isChecked()) {
                collectRB.setTextColor(ContextCompat.getColor(this, R.color.color_FF323232));
                collectRB.setEnabled(true);
            }
        } else {
            bottomLL.setVisibility(View.VISIBLE);
            // Locking needs selectFile to be set; checkBoxChange assigns it before calling here.
            if (selectFile.itemBean.status.equals("1")) {
                delFile.setText("已作废");
            } else {
                delFile.setText("作废");
            }
            if (!sendRB.isChecked()) {
                sendRB.setTextColor(ContextCompat.getColor(this, R.color.color_FF999999));
                sendRB.setEnabled(false);
            }
            if (!collectRB.isChecked()) {
                collectRB.setTextColor(ContextCompat.getColor(this, R.color.color_FF999999));
                collectRB.setEnabled(false);
            }

        }

        // The listener returns true while locked, so touch events reaching the tab strip are
        // consumed instead of handled by it.
        messageTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !isClick;
            }
        });
        // Every tab except the current one is greyed or restored, and each tab view is enabled or
        // disabled through the same reflected "view" field used in initChildTiles.
        for (int i = 0; i < messageTab.getTabCount(); i++) {
            TabLayout.Tab tab = messageTab.getTabAt(i);
            if (i != selectTabPosition) {
                TextView name = tab.getCustomView().findViewById(R.id.adapter_message_tab_text);
                if (isClick) {
                    name.setTextColor(ContextCompat.getColor(this, R.color.color_FF323232));
                } else {
                    name.setTextColor(ContextCompat.getColor(this, R.color.color_FF999999));
                }
            }
            Class<? extends TabLayout.Tab> tabClass = tab.getClass();
            try {
                Field mView = tabClass.getDeclaredField("view");
                mView.setAccessible(true);
                final View view = (View) mView.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setEnabled(isClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param index 默认选中的tab
     */
    public void setDefaultTable(int index, boolean isTranslate) {
        index = index < 0 ? 0 : index;
        int size = tabs.size();
        index = index >= size ? size - 1 : index;
        messageTab.getTabAt(index).select();
        if (messageTab.getTabAt(index).isSelected()) {
            int position = index;
            final TextView name = messageTab.getTabAt(position).getCustomView().findViewById(R.id.adapter_message_tab_text);
            name.setGravity(Gravity.CENTER);
            if (isTranslate) {
                // UNSPECIFIED specs with size 0 let the label report its natural width, without
                // any bound from the parent.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //测量宽高
                name.measure(w, h);
                //这里仅使用宽
                int width = name.getMeasuredWidth();
                recomputeTlOffset(position, width);
            }
        }
    }

    /**
     * @param position 选中的tab
     * @param width    标签文字的宽度
     */
    private void recomputeTlOffset(int position, int width) {
        if (messageTab.getTabAt(position) != null) {
            messageTab.getTabAt(position).select();
        }
        //按每个标签约1.5倍文字宽度估算滚动距离
        int left = width + width / 2;
        left = left * position;
        final int finalLeft = left;
        // Posting to the tab layout makes the scroll run in a later pass of the message queue,
        // after the selection's pending layout.
        messageTab.post(new Runnable() {
            @Override
            public void run() {
                messageTab.smoothScrollTo(finalLeft, 0);
            }
        });
    }

    /**
     * Handles any request code. On RESULT_OK the picked Uri is resolved to a path through
     * PahtUtil; the loading dialog stays open across both requests and closes only on upload
     * failure or after senFile answers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked content Uri is resolved to a file path, uploaded first, and then registered
        // against the order under the current category.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            File file = new File(PahtUtil.uriToString(ReceiveMessageActivity.this, uri));
            FileTypeBean fileTypeBean = new FileTypeBean();
            fileTypeBean.name = file.getName();
            fileTypeBean.type = file.getPath();
            dialogManager.showLoadingDialog();
            mViewModel.upFile(file.getName(), "test", "", file, "").observe(this, new Observer<BaseResult<UpFileBean>>() {
                @Override
                public void onChanged(BaseResult<UpFileBean> result) {
                    if (result.state == 0) {
                        //接口上传
                        SendFileBody sendFileBody = new SendFileBody();
                        sendFileBody.orderId = orderId;
                        // The file is registered under the category selected when the result
                        // arrives.
                        sendFileBody.type = headVisibleList.get(selectTabPosition).dataKey;
                        SendFileBody.DetailAddParamList detailAddParamList = new SendFileBody.DetailAddParamList();
                        // Uses the URL and size the upload returned, not values read from the
                        // local file.
                        detailAddParamList.fileUrl = result.aaData.url;
                        detailAddParamList.fileSize = result.aaData.fileSize;
                        detailAddParamList.fileName = file.getName();
                        detailAddParamList.viewScope = AppendUtil.appendStr(selectTypes);
                        sendFileBody.detailAddParamList.add(detailAddParamList);
                        mViewModel.senFile(sendFileBody).observe(ReceiveMessageActivity.this, new Observer<BaseResult<String>>() {
                            @Override
                            public void onChanged(BaseResult<String> result) {
                                dialogManager.getLoadingDialog().dismiss();
                                if (result.state == 0) {
                                    // After a successful registration the "i" event is posted, as
                                    // after a download or a void.
                                    EventBus.getDefault().post("i");
                                } else {
                                    ToastUtil.showShort(result.msg);
                                }
                            }
                        });
                    } else {
                        dialogManager.getLoadingDialog().dismiss();
                        ToastUtil.showShort(result.msg);
                    }
                }
            });
        }
    }

}
