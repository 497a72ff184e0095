/*
 * Shows the help centre as two swipeable pages under a tab strip. initData sets the title and back
 * button, fills mFragments in the same order as mTitles, and hands both to a FragmentPagerAdapter,
 * so page i shows mFragments.get(i) under the label mTitles[i]. setupWithViewPager then builds the
 * tabs from that adapter, so the adapter has to be set first.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.fragment.AccountFragment;
import com.dalsadex.okwinservice.ui.personalcenter.fragment.CommonFragment;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: two tabs, 常见问题 (CommonFragment) and 账户管理 (AccountFragment). mTitles is
 * index-aligned with mFragments.
 */
public class HelpCenterActivity extends BaseVmActivity<PersonalCenterViewModel> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.help_center_tab)
    TabLayout mTab;
    @BindView(R.id.help_center_vp)
    ViewPager mViewPager;

    /**
     * Tab labels, read by getPageTitle with the same position that getItem uses, so entry i must
     * match the fragment added i-th in initData.
     */
    private String[] mTitles = {"常见问题", "账户管理"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_help_center;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.help_center_title);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragments.add(new CommonFragment());
        mFragments.add(new AccountFragment());
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks on the
        // fragments, rather than holding off-screen pages at STARTED and resuming only the current
        // one.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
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
        });
        // Runs after setAdapter because the tabs are created from the adapter's count and page
        // titles, and from then on tab taps and swipes move together.
        mTab.setupWithViewPager(mViewPager);
    }
}
