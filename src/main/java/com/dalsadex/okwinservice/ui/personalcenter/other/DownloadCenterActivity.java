/*
 * Lists files from FileUtil.getPath(), grouped under their last-modified time string, once both
 * storage permissions are granted. Tapping a row's delete control removes that file on disk. A
 * File posted through EventBus opens in TbsReadActivity when FormatUtil.isLook accepts its path;
 * otherwise a toast is shown. fileBeans holds the groups shown by the adapter, and times holds the
 * same keys for lookup.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.DownLoadFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.DownFileAdapter;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.FormatUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.view.EasyStateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCenterActivity extends BaseVmActivity<PersonalCenterViewModel> {

    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.down_file_rv)
    RecyclerView mRV;
    @BindView(R.id.down_file_empty)
    EasyStateView mEmpty;
    private DownFileAdapter mAdapter;
    private List<DownLoadFileBean> fileBeans = new ArrayList<>();
    /**
     * Grows in step with fileBeans, one entry per group, so contains() tells whether a time string
     * already has a group.
     */
    private List<String> times = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_download_center;
    }

    @Override
    protected void initData() {
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText(R.string.personal_center_down);
        mAdapter = new DownFileAdapter(this, R.layout.adapter_down_file, new AdapterItemClickListener<File>() {
            @Override
            public void itemClickListener(File data, int position) {
                // File.delete returns false instead of throwing when the file cannot be removed;
                // this handler changes nothing in fileBeans or the adapter.
                data.delete();//删除文件
            }
        });
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        // getFiles runs only when every requested permission is granted; on denial neither
        // callback does anything.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            getFiles();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    public void getFiles() {

        try {
            // Any exception from listing the directory or reading a file time lands in the catch
            // below and shows the empty view.
            List<File> files = FileUtil.getAllFile(FileUtil.getPath());
            Log.e("TAG","1暂无文件------》");

            if (files != null && files.size() > 0) {
                mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                // 按最后修改时间分组
                for (int i = 0; i < files.size(); i++) {
                    String fileLastModifiedTime = FileUtil.getFileLastModifiedTime(files.get(i));

                    // The first file always opens a group; each later file joins the group with an
                    // equal time string or opens a new one, e.g. times t1, t2, t1 give two groups,
                    // the first holding two files.
                    if (fileBeans.size() == 0) {
                        DownLoadFileBean fileBean = new DownLoadFileBean();
                        fileBean.time = fileLastModifiedTime;
                        fileBean.files.add(files.get(i));
                        fileBeans.add(fileBean);
                        times.add(fileLastModifiedTime);
                    } else {
                        if (times.contains(fileLastModifiedTime)) {
                            // All groups with a matching time are scanned, but times keeps keys
                            // unique, so exactly one group receives the file.
                            for (DownLoadFileBean downLoadFileBean : fileBeans) {
                                if (downLoadFileBean.time.equals(fileLastModifiedTime)) {
                                    downLoadFileBean.files.add(files.get(i));
                                }
                            }
                        } else {
                            DownLoadFileBean fileBean = new DownLoadFileBean();
                            fileBean.time = fileLastModifiedTime;
                            fileBean.files.add(files.get(i));
                            fileBeans.add(fileBean);
                            times.add(fileLastModifiedTime);
                        }
                    }
                }
                // Groups reach the adapter in the order their time string first appeared in the
                // file list.
                mAdapter.addDatas(fileBeans);
            } else {
                Log.e("TAG","2暂无文件------》");
                mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                mEmpty.setEmptyText("", getResources().getString(R.string.empty_no_data));
            }
        } catch (Exception e) {
            Log.e("TAG","3暂无文件------》");
            mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
            mEmpty.setEmptyText("", getResources().getString(R.string.empty_no_data));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFile(File file) {
        if (FormatUtil.isLook(file.getPath())){
            Intent intent = new Intent(this, TbsReadActivity.class);
            intent.putExtra("path", file.getPath());
            startActivity(intent);
        }else {
            ToastUtil.showShort(getResources().getString(R.string.no_chichi));
        }
    }

}
