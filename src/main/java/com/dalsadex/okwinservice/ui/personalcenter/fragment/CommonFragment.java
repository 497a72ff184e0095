/*
 * Lists common questions and opens a detail screen for a tapped entry. initData sets up an
 * AdapterProblem with this fragment as listener, then observes the view model's getAccountProblem
 * result, bound to this fragment's lifecycle. Any non-empty aaData is passed to the adapter with
 * the content state shown. A null or empty aaData switches to the empty state with the "暂无数据"
 * text.
 */
package com.dalsadex.okwinservice.ui.personalcenter.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmFragment;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterProblem;
import com.dalsadex.okwinservice.ui.personalcenter.other.ProblemDetaiActivity;
import com.dalsadex.okwinservice.view.EasyStateView;

import java.util.List;

/**
 * 常见问题
 */
public class CommonFragment extends BaseVmFragment<PersonalCenterViewModel> implements AdapterItemClickListener<ProblemBean> {
    @BindView(R.id.commom_problem_rv)
    RecyclerView problemRV;
    @BindView(R.id.commom_problem_empty)
    EasyStateView mEmpty;
    private AdapterProblem mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem;
    }

    @Override
    protected void initData() {
        // Passing this makes itemClickListener below the receiver of row taps the adapter reports.
        mAdapter = new AdapterProblem(R.layout.adapter_problem, this);
        problemRV.setAdapter(mAdapter);
        problemRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The query is fixed at "1", "1" and false. AccountFragment differs only by sending "11"
        // as the second argument.
        mViewModel.getAccountProblem("1", "1", false)
                .observe(this, new Observer<BaseResultList<List<ProblemBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<ProblemBean>> list) {
                        // Both checks are needed: a null aaData and a list of size 0 both end in
                        // the empty branch, and neither reaches the adapter.
                        if (list.aaData != null && list.aaData.size() > 0) {
                            mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                            mAdapter.addDatas(list.aaData);
                        } else {
                            mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                            mEmpty.setEmptyText("", "暂无数据");
                        }
                    }
                });
    }

    @Override
    public void itemClickListener(ProblemBean bean, int pos) {
        Intent intent = new Intent(getActivity(), ProblemDetaiActivity.class);
        // The content field of the tapped question travels under the key "url". The position
        // argument is ignored.
        intent.putExtra("url", bean.content);
        startActivity(intent);
    }
}
