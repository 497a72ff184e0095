/*
 * Builds and shows the app's pop-up dialogs. Each show method inflates a layout, looks up its
 * views, fills in text or a list adapter, wires the buttons to the caller's callback interface,
 * then builds a MyDialog through its Builder and stores it in a per-dialog field. Some buttons
 * dismiss their dialog directly, while others only fire the callback and leave the caller to close
 * it through the matching public field or getter. Each field is overwritten on every call and
 * stays null until its first call, so a getter returns only the most recent dialog of that kind.
 */
package com.dalsadex.okwinservice.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hkwl.pickerview.adapter.ArrayWheelAdapter;
import com.hkwl.wheelview.listener.OnItemSelectedListener;
import com.hkwl.wheelview.view.WheelView;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.AddressBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.callback.DialogDoubleListener;
import com.dalsadex.okwinservice.callback.DialogListener;
import com.dalsadex.okwinservice.callback.DialogServiceListener;
import com.dalsadex.okwinservice.callback.DialogThreeListener;
import com.dalsadex.okwinservice.callback.DialogUpVoucherListener;
import com.dalsadex.okwinservice.callback.SendFileListner;
import com.dalsadex.okwinservice.callback.ShareListener;
import com.dalsadex.okwinservice.ui.adapter.DialogSuppilerAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterIMDialog;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.AdapterDialogMoveFile;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.DialogPermissionAdapter;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗管理类
 */

public class DialogManager {
    /**
     * Each field holds the dialog most recently built by its show method and is null before that
     * method first runs; a later call replaces the reference without dismissing the earlier
     * dialog.
     */
    private MyDialog loadingDialog;
    private Context mContext;
    private MyDialog headDialog;
    private MyDialog serviceDialog;
    private MyDialog delFileDialog;
    private MyDialog moveFileDialog;
    private MyDialog removeFileDialog;
    public MyDialog sendFileDialog;
    private MyDialog paymentDialog;
    private MyDialog imDialog;
    private MyDialog sofaDialog;
    public MyDialog permissionDialog;
    public MyDialog shareDialog;
    public MyDialog updateDialog;
    public MyDialog addPermissionDialog;
    public MyDialog switchDialog;
    private MyDialog countryDialog;
    private MyDialog suppilerDialog;


    /**
     * Every show method uses this context to inflate layouts, build the MyDialog and read string
     * resources.
     */
    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * 加载框
     */
    public void showLoadingDialog() {
        // Inflated with a null root, so the layout's top-level layout_ attributes are not applied.
        // This dialog has no buttons, so code that wants to close it must reach it through
        // getLoadingDialog().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_laoding, null);
        loadingDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .show();
    }

    /*
      返回头像选择dialog
     */
    public void showHeadDialog(DialogThreeListener listener) {
        // Reuses the customer-service layout and relabels its first two rows with the camera and
        // photo strings. None of the three handlers below dismisses the dialog; the callback must
        // close it through getHeadDialog().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service, null);
        headDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
        TextView one = view.findViewById(R.id.dialog_service_one);
        one.setText(R.string.dialog_camera_text);
        TextView two = view.findViewById(R.id.dialog_service_two);
        two.setText(R.string.dialog_photo_text);
        TextView cancel = view.findViewById(R.id.dialog_service_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is reported as the third choice rather than closing the dialog here.
                listener.threeClickListen();
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.oneClickListen();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.twoClickListen();
            }
        });

    }


    /*
        显示国家列表dialog
     */
    public void showCountryDialog(List<AddressBean> lists, DialogDoubleListener<AddressBean> listener) {

        // Requires a non-empty list, because the default selection below reads element 0.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_country, null);
        countryDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fullWith()
                .fromBottom(true)
                .show();
        // A one-element array lets the anonymous listeners update the selection while the local
        // reference stays effectively final. If the user never scrolls, the confirm button
        // delivers lists.get(0).
        final AddressBean[] selectBean = {lists.get(0)};
        WheelView wheelView = view.findViewById(R.id.dialog_country_wheel);
        wheelView.setAdapter(new ArrayWheelAdapter<>(lists));
        TextView cancel = view.findViewById(R.id.dialog_country_cancel);
        // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps directly onto the same position in lists; scrolling to
                // index 2 stores lists.get(2).
                selectBean[0] = lists.get(index);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the field at click time, so it dismisses whichever country
                // dialog the field holds then.
                countryDialog.dismiss();
            }
        });
        TextView yes = view.findViewById(R.id.dialog_country_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming passes the current selection but does not dismiss; the listener
                // closes the dialog through getCountryDialog().
                listener.clickListener(selectBean[0]);
            }
        });
    }

    /**
     * dialog选择服务物流渠道
     * @param lists
     * @param listener
     */
    public void showSuppilerDialog(List<SuppilerBean> lists, AdapterItemClickListener<SuppilerBean> listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_suppiler, null);
        RecyclerView rv = view.findViewById(R.id.dialog_suppiler_rv);
        // Item clicks reach the caller through the adapter's listener; nothing here dismisses the
        // dialog, so the caller closes it through getSuppilerDialog().
        DialogSuppilerAdapter adapter = new DialogSuppilerAdapter(R.layout.adapter_dialog_suppiler, listener);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The data is added after the adapter and layout manager are attached, so the list fills
        // in place.
        adapter.addDatas(lists);
        suppilerDialog = new MyDialog.Builder(mContext)
                .fromBottom(true)
                .fullWith()
                .setContentView(view)
                .show();
    }
    /*
    联系客服dialog
     */
    public void showServiceDialog(String phone, String dialog_service_two, DialogServiceListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service, null);
        TextView one = view.findViewById(R.id.dialog_service_one);
        TextView two = view.findViewById(R.id.dialog_service_two);
        TextView cancel = view.findViewById(R.id.dialog_service_cancel);
        // The first row shows the phone text passed in, and tapping it calls listener.phone().
        one.setText(phone);
        serviceDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.phone();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onlineService();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel closes the dialog here; the phone and online-service callbacks leave
                // it open for the caller to dismiss.
                serviceDialog.dismiss();
            }
        });

    }

    /**
     * 删除文件夹 弹窗
     * @param listener
     */
    public void showDelFileDialog(DialogDoubleListener<String> listener) {
        // Both buttons only forward to the listener; the caller closes the dialog through
        // getDelFileDialog().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_file, null);
        TextView del = view.findViewById(R.id.dialog_del_file);
        TextView del_cancel = view.findViewById(R.id.dialog_del_cancel);
        delFileDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string is a placeholder, since the delete action carries no data.
                listener.clickListener("");
            }
        });
        del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
            }
        });
    }

    /**
     * 弹窗移动文件夹
     * @param lists
     * @param listener
     * @param doubleListener
     */
    public void showMoveFileDialog(List<OneColumnBean> lists, AdapterItemClickListener<OneColumnBean> listener, DialogDoubleListener<String> doubleListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_move_file, null);
        // Folder-row clicks go through the adapter listener, while the confirm and close controls
        // go to doubleListener; none of them dismisses, so the caller uses getMoveFileDialog().
        AdapterDialogMoveFile adapter = new AdapterDialogMoveFile(R.layout.adapter_dialog_move_file, listener);
        TextView bt = view.findViewById(R.id.dialog_move_file_bt);
        ImageView imageView = view.findViewById(R.id.dialog_move_file_close);
        RecyclerView rv = view.findViewById(R.id.dialog_move_file_rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.addDatas(lists);
        moveFileDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fullWith()
                .fromBottom(true)
                .show();
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms the move with an empty payload; the chosen folder is known only through
                // the adapter item callback.
                doubleListener.clickListener("");
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubleListener.close();
            }
        });
    }

    /**
     * The handlers are attached before the dialog is built; this is harmless because they only
     * touch the listener, not the field.
     */
    public void showRemoveDialog(DialogDoubleListener<String> listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remove_file, null);
        TextView del = view.findViewById(R.id.dialog_del_file);
        TextView del_cancel = view.findViewById(R.id.dialog_del_cancel);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener("");
            }
        });
        del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
            }
        });
        removeFileDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
    }
    /**
     * Same layout and field as showRemoveDialog, so getRemoveFileDialog() returns whichever of the
     * two ran last.
     */
    public void removePosition(DialogDoubleListener<String> listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remove_file, null);
        TextView del = view.findViewById(R.id.dialog_del_file);
        TextView del_cancel = view.findViewById(R.id.dialog_del_cancel);
        TextView text = view.findViewById(R.id.dialog_service_one);
        // The fixed prompt replaces whatever text the layout gives the first row.
        text.setText("是否删除职位？");
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener("");
            }
        });
        del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
            }
        });
        removeFileDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
    }
    public void showIMDialog(List<IMDetailBean> lists, AdapterItemClickListener<IMDetailBean> listener) {
        // Logs the item count at error level; a null list would throw here, before any view is
        // inflated.
        Log.e("TAG", "" + lists.size());
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_im, null);
        RecyclerView rv = view.findViewById(R.id.dialog_uini_rv);
        // Unlike the other list dialogs, this adapter also receives the context along with the
        // item listener.
        AdapterIMDialog adapter = new AdapterIMDialog(R.layout.adapter_home_uinit, mContext, listener);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        TextView cancel = view.findViewById(R.id.dialog_service_cancel);
        adapter.addDatas(lists);
        imDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel button dismisses; item clicks leave closing to the caller
                // through getImDialog().
                imDialog.dismiss();
            }
        });
    }
    public void showPaymentDialog(DialogUpVoucherListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_payment_dialog, null);
        paymentDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fullWith()
                .fromBottom(true)
                .show();
        // The close icon and all three media choices only fire callbacks; the caller closes the
        // dialog through getPaymentDialog().
        ImageView imageView_close = view.findViewById(R.id.dialog_up_voucher_close);
        TextView photo = view.findViewById(R.id.dialog_up_voucher_photo);
        TextView video = view.findViewById(R.id.dialog_up_voucher_video);
        TextView file = view.findViewById(R.id.dialog_up_voucher_file);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.intentPhoto();
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.intentVideo();
            }
        });
        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.intentFile();
            }
        });
    }
    /**
     * Fills four text rows in order from the four arguments; no getter exposes this dialog, so it
     * closes only through the tap handler below.
     */
    public void showSofaDialog(String one,String two,String three,String four){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sofa, null);
        TextView one_tv = view.findViewById(R.id.dialog_one);
        TextView two_tv = view.findViewById(R.id.dialog_two);
        TextView three_tv = view.findViewById(R.id.dialog_three);
        TextView four_tv = view.findViewById(R.id.dialog_four);
        one_tv.setText(one);
        two_tv.setText(two);
        three_tv.setText(three);
        four_tv.setText(four);
        sofaDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .setOnClickListener(R.id.dialog_sofa_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sofaDialog.dismiss();
                    }
                })
                .fullWith()
                .show();
    }

    /**
     * 权限选择弹窗
     * @param list
     * @param selectKeys
     * @param listener
     * @param completeListener
     */
    public void showPermissionDialog(List<OneColumnBean> list, String[] selectKeys, AdapterItemDoubleClickListener<OneColumnBean> listener, AdapterItemClickListener<String> completeListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_permission, null);
        RecyclerView rv = view.findViewById(R.id.dialog_permission_rv);
        // selectKeys is handed to the adapter together with the per-item listener that reports row
        // clicks.
        DialogPermissionAdapter adapter = new DialogPermissionAdapter(R.layout.adapter_dialog_permission, selectKeys, listener);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.addDatas(list);
        ImageView imageView = view.findViewById(R.id.dialog_permission_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without notifying completeListener.
                permissionDialog.dismiss();
            }
        });
        TextView complete = view.findViewById(R.id.dialog_permission_complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the completion callback runs with the dialog already closed;
                // its "" and 0 arguments carry no data.
                permissionDialog.dismiss();
                completeListener.itemClickListener("", 0);
            }
        });
        // Built after the handlers are attached; they read permissionDialog only when clicked, by
        // which time this assignment has run.
        permissionDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fullWith()
                .fromBottom(true)
                .show();
    }

    public void showShareDialog(ShareListener shareListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        TextView wechat = view.findViewById(R.id.dialog_wechat);
        TextView friend = view.findViewById(R.id.dialog_friends);
        TextView links = view.findViewById(R.id.dialog_linkes);
        TextView cancel = view.findViewById(R.id.dialog_share_cancle);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share target fires its callback first and then closes the dialog, so a
                // callback that reads shareDialog still finds it showing.
                shareListener.wetchat();
                shareDialog.dismiss();
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.friends();
                shareDialog.dismiss();
            }
        });
        links.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.linkes();
                shareDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without any callback.
                shareDialog.dismiss();
            }
        });
        shareDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
    }

    /**
     * doubleListener.oneClickListener —— 切换
     * @param doubleListener
     */
    public void showSwitchDialog(AdapterItemDoubleClickListener<String> doubleListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch, null);
        TextView cancle = view.findViewById(R.id.dialog_swithc_cancle);
        TextView sub = view.findViewById(R.id.dialog_swithc_sub);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel maps to twoClickListener and confirm to oneClickListener; both pass ""
                // and 0 as placeholders and then dismiss.
                doubleListener.twoClickListener("", 0);
                switchDialog.dismiss();
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubleListener.oneClickListener("", 0);
                switchDialog.dismiss();
            }
        });
        // Built with setCancelable(false) and without fromBottom or fullWith, unlike the
        // bottom-sheet style dialogs above.
        switchDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .setCancelable(false)
                .show();
    }


    /**
     * 更新版本dialog
     * @param updateListener
     * @param isUpdate true强制更新
     */
    public void showUpdateDialog(AdapterItemClickListener<String> updateListener, boolean isUpdate) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView cancle = view.findViewById(R.id.dialog_swithc_cancle);
        TextView sub = view.findViewById(R.id.dialog_swithc_sub);
        TextView content = view.findViewById(R.id.dialog_update_content);
        // The true case is the forced update: the cancel button is hidden and the forced text and
        // button label are used. With false, cancel stays visible and the optional wording is
        // shown.
        if (isUpdate) {
            cancle.setVisibility(View.GONE);
            content.setText(mContext.getResources().getString(R.string.update_dialog_content));
            sub.setText(mContext.getResources().getString(R.string.update_bt_now));

        } else {
            cancle.setVisibility(View.VISIBLE);
            content.setText(mContext.getResources().getString(R.string.update_dialog_content_two));
            sub.setText(mContext.getResources().getString(R.string.update_bt));
        }
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's update action runs first, and then the dialog is dismissed in both
                // modes.
                updateListener.itemClickListener("", 0);
                updateDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only when isUpdate is false, because the true branch hides this
                // button.
                updateDialog.dismiss();
            }
        });
        // Built with setCancelable(false); in forced mode the submit button is the only visible
        // control wired here.
        updateDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .setCancelable(false)
                .show();

    }

    /**
     * 传文件 选择权限
     *
     * @param listner
     */
    public void showSendFileDialog(SendFileListner listner) {
        // Collects the permission codes chosen for the upload. The checkbox handlers and media
        // buttons share this list, and its contents are passed to the callback.
        List<String> selectType = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_file, null);
        CheckBox db = view.findViewById(R.id.dialog_send_file_one);
        CheckBox xz = view.findViewById(R.id.dialog_send_file_two);
        TextView photo = view.findViewById(R.id.dialog_up_voucher_photo);
        TextView video = view.findViewById(R.id.dialog_up_voucher_video);
        TextView file = view.findViewById(R.id.dialog_up_voucher_file);
        ImageView close = view.findViewById(R.id.dialog_up_voucher_close);
        // Starts with code "1", which no handler here removes, so checking or unchecking the boxes
        // only adds or drops "4" and "3".
        selectType.add("1");//默认公有

        //单独
        db.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking adds "4" and unchecking calls List.remove(Object), which drops the
                // first equal string. For example, checking both boxes gives ["1","4","3"], and
                // unchecking the first then leaves ["1","3"].
                if (isChecked) {
                    selectType.add("4");
                } else {
                    selectType.remove("4");
                }
            }
        });
        xz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectType.add("3");
                } else {
                    selectType.remove("3");
                }
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast instead of firing the callback, and the dialog stays
                // open.
                if (selectType.size() <= 0) {
                    ToastUtil.showShort(mContext.getResources().getString(R.string.select_permission));
                } else {
                    // Passes the list object itself along with type code "1" for photo; the video
                    // and file buttons below send "2" and "3".
                    listner.listner(selectType, "1");
                    // Dismisses only after a successful callback, so the toast path keeps the
                    // dialog open.
                    sendFileDialog.dismiss();
                }

            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType.size() <= 0) {
                    ToastUtil.showShort(mContext.getResources().getString(R.string.select_permission));
                } else {
                    listner.listner(selectType, "2");
                    sendFileDialog.dismiss();
                }


            }
        });
        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType.size() <= 0) {
                    ToastUtil.showShort(mContext.getResources().getString(R.string.select_permission));
                } else {
                    listner.listner(selectType, "3");
                    sendFileDialog.dismiss();
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without calling the listener, so the selection is
                // discarded.
                sendFileDialog.dismiss();
            }
        });
        // Built last; all handlers read sendFileDialog only when clicked, after this assignment.
        sendFileDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .fromBottom(true)
                .fullWith()
                .show();
    }

    public void showAddPermissionDialog(String name, DialogListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_permission, null);
        TextView content = view.findViewById(R.id.dialog_sign_content);
        // The message is the first resource string, then name, then the second string, joined with
        // no added separator. A name such as "Finance" sits directly between the two strings.
        content.setText(mContext.getResources().getString(R.string.add_file_mission) + name + mContext.getResources().getString(R.string.add_file_mission_two));
        TextView cancle = view.findViewById(R.id.dialog_sign_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPermissionDialog.dismiss();
            }
        });
        TextView sub = view.findViewById(R.id.dialog_sign_yes);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does not dismiss; the caller closes the dialog through the public
                // field or getAddPermissionDialog().
                listener.submit();
            }
        });
        // Uses the Builder's defaults, with no fromBottom or fullWith.
        addPermissionDialog = new MyDialog.Builder(mContext)
                .setContentView(view)
                .show();
    }

    /**
     * Returns null until showAddPermissionDialog has run, and afterwards the most recent instance.
     */
    public MyDialog getAddPermissionDialog() {
        return addPermissionDialog;
    }

    /**
     * Null until showSwitchDialog has run; both of its buttons already dismiss it.
     */
    public MyDialog getSwitchDialog() {
        return switchDialog;
    }

    /**
     * Needed by the payment callbacks, because none of that dialog's controls dismisses it.
     */
    public MyDialog getPaymentDialog() {
        return paymentDialog;
    }

    /**
     * Item callbacks use this to close the IM dialog, since only its cancel button dismisses it.
     */
    public MyDialog getImDialog() {
        return imDialog;
    }

    public MyDialog getServiceDialog() {
        return serviceDialog;
    }

    /**
     * Delete-dialog listeners close the dialog through this getter, since its buttons only call
     * back.
     */
    public MyDialog getDelFileDialog() {
        return delFileDialog;
    }

    /**
     * The move callbacks close the dialog through this getter, since its controls never dismiss
     * it.
     */
    public MyDialog getMoveFileDialog() {
        return moveFileDialog;
    }

    /**
     * Shared by showRemoveDialog and removePosition, so it returns the one shown last.
     */
    public MyDialog getRemoveFileDialog() {
        return removeFileDialog;
    }

    /**
     * The loading dialog has no buttons, so code that wants to close it goes through this getter.
     */
    public MyDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * The head-picker callbacks rely on this getter to close the dialog, including for cancel.
     */
    public MyDialog getHeadDialog() {
        return headDialog;
    }

    /**
     * Supplier item clicks do not dismiss the dialog, so the caller closes it through this getter.
     */
    public MyDialog getSuppilerDialog() {
        return suppilerDialog;
    }

    /**
     * The confirm callback of the country wheel closes the dialog through this getter; the wheel's
     * cancel button already dismisses it.
     */
    public MyDialog getCountryDialog() {
        return countryDialog;
    }



}
