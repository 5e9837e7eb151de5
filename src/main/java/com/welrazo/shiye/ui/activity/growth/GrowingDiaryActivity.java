/*
 * Shows the growth diary screen: a fixed three-tab strip above a ViewPager whose pages come from
 * GrowthPagerAdapter, and a title bar whose back icon closes the screen and whose menu icon opens
 * GrowthAddActivity. onCreate binds the views before setting the title and building the tabs,
 * because those steps use the bound fields. initTabs then builds the tab list and setupTabs wires
 * the strip to the pager.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.home.GirdObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.growth.GrowthPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrowingDiaryActivity extends BaseActivity {

    @BindView(R.id.vp_grow_diary)
    ViewPager mVp_grow_diary;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_table)
    TabLayout mTl_table;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Starts the screen with no extras, since onCreate reads nothing from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GrowingDiaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growing_diary);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mine_growth_diary);
        // The menu icon is shown explicitly, and a click on it is routed to onClick, which opens
        // the add screen.
        ivMenu.setVisibility(View.VISIBLE);

        initTabs();
    }

    /**
     * Both icons share this handler, and any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                GrowthAddActivity.start(getContext());
                break;
        }
    }

    private void initTabs(){
        // The three entries get ids "0", "1" and "2" in the order they are added, which is the
        // order handed to the adapter.
        List<GirdObj> list=new ArrayList<>();
        GirdObj myGrowthTab=new GirdObj();
        myGrowthTab.setId("0");
        myGrowthTab.setName("我的");
        list.add(myGrowthTab);
        GirdObj collectionTab=new GirdObj();
        collectionTab.setId("1");
        collectionTab.setName("收藏");
        list.add(collectionTab);
        GirdObj attentionTab=new GirdObj();
        attentionTab.setId("2");
        attentionTab.setName("关注");
        list.add(attentionTab);
        setupTabs(list);
    }
    private void setupTabs(List<GirdObj> list) {
        // 选中和未选中的文字颜色
        mTl_table.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff0000"));
        // GRAVITY_FILL with MODE_FIXED spreads the three tabs across the full width with no
        // scrolling.
        mTl_table.setTabGravity(TabLayout.GRAVITY_FILL);
        mTl_table.setTabMode(TabLayout.MODE_FIXED);
        //设置tab下划线颜色
        mTl_table.setSelectedTabIndicatorColor(Color.parseColor("#e5462b"));
        GrowthPagerAdapter adapter=new GrowthPagerAdapter(getSupportFragmentManager(),list);
        mVp_grow_diary.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step, so the adapter is set on the pager first.
        mTl_table.setupWithViewPager(mVp_grow_diary);
    }

}
