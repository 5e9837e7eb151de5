/*
 * Sets up a ViewPager with one RecommendFragment per entry of TYPES and ties a TabLayout to it.
 * Each tab shows the title at the same index of TITLES.
 */
package com.welrazo.shiye.ui.activity.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.fragments.recommends.RecommendFragment;

/**
 * 我的推荐: one RecommendFragment per tab, for the people recommended directly (type 1) and indirectly (type 2), and the
 * referral income (type 4).
 */
public class RecommendActivity extends BaseActivity {

    /**
     * TYPES and TITLES are read at the same position, so they must stay the same length. The page
     * count comes from TYPES alone, so a shorter TITLES would throw in getPageTitle.
     */
    private static final int[] TYPES = {1, 2, 4};
    private static final int[] TITLES = {R.string.recommend_direct_pump, R.string.recommend_indirect_pump, R.string.income};

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_recommend);
        ViewPager content = findViewById(R.id.content);
        content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position yet. For example, position 1 gives a fragment for type 2.
                return RecommendFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tl_type)).setupWithViewPager(content);
    }
}
