/*
 * Shows a list of help questions and opens a detail screen for the one tapped. initData attaches
 * an AdapterProblem to the RecyclerView, with this fragment as its click listener. It then
 * observes the view model's getAccountProblem LiveData for this fragment's lifecycle. Non-empty
 * aaData goes to the adapter under the content state; null or empty data shows the empty state.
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
 * 账户管理
 */
public class AccountFragment extends BaseVmFragment<PersonalCenterViewModel> implements AdapterItemClickListener<ProblemBean> {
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
        // The fragment is passed as the adapter's click listener, so row taps the adapter reports
        // arrive in itemClickListener below.
        mAdapter = new AdapterProblem(R.layout.adapter_problem, this);
        problemRV.setAdapter(mAdapter);
        problemRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The query is fixed at "1", "11" and false. CommonFragment is the same except that it
        // sends "1" as the second argument, so that argument alone separates the two lists.
        mViewModel.getAccountProblem("1", "11", false)
                .observe(this, new Observer<BaseResultList<List<ProblemBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<ProblemBean>> list) {
                        // Null and empty aaData both take the else branch. For example, a response
                        // whose aaData has size 0 shows the empty state and leaves the adapter
                        // unchanged.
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
        // The question's content field goes under the extra key "url". pos is not used.
        intent.putExtra("url", bean.content);
        startActivity(intent);
    }
}
