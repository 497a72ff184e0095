/*
 * Hosts the order list as eight status pages, each a fragment in a ViewPager under a sliding tab
 * strip. initData reads the starting page from the "position" extra and fills mFragments. It then
 * attaches a FragmentPagerAdapter over mFragments and mTitles, and selects and bolds the starting
 * tab. mTitles and mFragments are read by the same index, so their lengths and order must match.
 * Tab selection restyles the titles, and each page change posts an EventBusRefresh carrying the
 * new index to the default EventBus.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.eventbus.EventBusRefresh;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.AllOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.AlreadyChargebackOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.AlreadyStatementOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.DeliverOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.ReceiptOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.ReceiveOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.TestingOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.WaitStatementOrderFragment;
import com.dalsadex.okwinservice.utils.BarUtil;
import com.dalsadex.okwinservice.view.NoScrollViewPager;
import com.dalsadex.tablibrary.SlidingTabLayout;
import com.dalsadex.tablibrary.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderManagerActivity extends BaseVmActivity<OrderManagerViewModel> {
    @BindView(R.id.order_manager_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.order_manager_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView mTitleText;

    /**
     * Index i titles the fragment added i-th in addFragment. For example, index 1, "待接单", pairs
     * with ReceiveOrderFragment.
     */
    private String[] mTitles = {"全部", "待接单", "待检测", "待交付", "待收付", "待结单", "已结单", "已退单"};
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private int selectPosition = 0;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this applies the title-bar drawable each time it is
        // called.
        BarUtil.setDrawable(this,R.drawable.home_title_graden);
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initData() {
        // Used as a page index for both the pager and the tab titles, so callers should pass 0 to
        // 7. Without the extra, the first page "全部" opens.
        selectPosition = getIntent().getIntExtra("position", 0);
        // Must run before the adapter is attached: getCount reads mFragments.size(), and an empty
        // list would give the pager no pages.
        addFragment();
        mTitleText.setText("订单管理");
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report page visibility through
        // setUserVisibleHint, rather than holding non-current fragments at STARTED.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mTab.setViewPager(mViewPager, mTitles);
        mViewPager.setCurrentItem(selectPosition);
        // The tab listener is registered only afterwards, so the starting tab has to be bolded
        // here by hand.
        mTab.getTitleView(selectPosition).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every title is restyled on each selection, so afterwards exactly one title, the
                // selected one, is bold.
                for (int i = 0; i < mTitles.length; i++) {
                    if (i == position) {
                        mTab.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        mTab.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Added after setCurrentItem above, so opening on the starting page posts no
        // EventBusRefresh; only later page changes post one.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                EventBus.getDefault().post(new EventBusRefresh(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void addFragment() {
        mFragments.add(new AllOrderFragment());
        mFragments.add(new ReceiveOrderFragment());
        mFragments.add(new TestingOrderFragment());
        mFragments.add(new DeliverOrderFragment());
        mFragments.add(new ReceiptOrderFragment());
        mFragments.add(new WaitStatementOrderFragment());
        mFragments.add(new AlreadyStatementOrderFragment());
        mFragments.add(new AlreadyChargebackOrderFragment());
    }

}
