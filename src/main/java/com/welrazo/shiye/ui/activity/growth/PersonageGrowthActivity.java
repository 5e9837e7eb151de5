/*
 * Shows a person's growth page: a header with avatar, name and attention count taken from the
 * launching intent, and a list of that person's growth records from the presenter. onCreate reads
 * the extras, fills the header and makes a single request for the first page of 20. Tapping a list
 * item whose baseType is 1033 opens GrowthDiaryDetailActivity for that record. The attention box
 * sends a follow request for the person.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.presenter.GrowthPresenterImpl;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.growthdiary.HomePersonageGrowthAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class PersonageGrowthActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_headicon)
    AppCompatImageView ivHeadicon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_attentiontext)
    AppCompatTextView tvAttentiontext;
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;
    @BindView(R.id.btn_attention)
    AppCompatCheckBox btnAttention;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;

    private GrowthContract.GrowthPresenter presenter;

    private HomePersonageGrowthAdapter adapter;

    /**
     * Set only by readIntentExtras, which keeps them only when id and title are present. Otherwise
     * they stay null, and personId goes to the presenter as null.
     */
    private String personId, headIcon, personName;
    private int page = 0;
    private int pageSize = 20;
    /**
     * Stays 0 if readIntentExtras skips its body, and bindHeader then prints 0.
     */
    private int attentionCount;

    /**
     * Writes the extras that readIntentExtras reads; without "attentionnumber" the count stays unset.
     */
    public static void start(Context context, String id, String headedicon, String title) {
        Intent intent = new Intent(context, PersonageGrowthActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("headedicon", headedicon);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        if (getIntent().getStringExtra("id") != null && getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title") != null) {
            personId = getIntent().getStringExtra("id");
            headIcon = getIntent().getStringExtra("headedicon");
            personName = getIntent().getStringExtra("title");
            attentionCount = getIntent().getIntExtra("attentionnumber", -1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthdiary_next);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.home_personagegrowth_title);
        readIntentExtras();
        presenter = new GrowthPresenterImpl(this);
        adapter = new HomePersonageGrowthAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleList.setLayoutManager(linearLayoutManager);
        recycleList.setAdapter(adapter);
        adapter.setClickListener(this);
        btnAttention.setOnClickListener(this);
        bindHeader();
        loadGrowthList();
    }

    private void bindHeader() {
        // R.drawable.image_default is passed as the default image alongside a headIcon that may be
        // null.
        ImageLoader.loadUrlContext(getContext(), headIcon, R.drawable.image_default, ivHeadicon);
        tvName.setText(personName);
        // -1 means no attention count was passed in
        if (attentionCount != -1)
            tvAttention.setText(String.valueOf(attentionCount));
    }

    private void loadGrowthList() {
        // On success the records go to the adapter and page advances by one. A failed response
        // only shows its message, and a thrown error goes to ErrorHandler.
        presenter.fetchGrowthRecords(personId, page, pageSize, (response) -> {
            if (response.success()) {
                if (pageSize <= 20) {
                    adapter.loadItems(0, response.getData(), true);
                } else {
                    adapter.appendItems(response.getData());
                }
                page++;
            } else {
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, throwable -> ErrorHandler.handle(throwable));
    }


    @Override
    public void onItemClick2(int position, View view) {
        // Only records whose baseType is 1033 are cast to GrowthObj and opened; other item types
        // do nothing. The record's cover image is passed where the detail screen takes its head
        // icon.
        BaseItem content = adapter.getItem(position);
        if (content.baseType() == 1033) {
            GrowthObj news = (GrowthObj) content;
            GrowthDiaryDetailActivity.start(getContext(), news.getID(), news.getCoverImage(), news.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_attention) {
            // "3": follow
            presenter.submitGrowth(personId, "3", (response) -> {
                if (response.success()) {
                    ToastUtils.show4(getContext(), response.getMessage());
                } else {
                    ToastUtils.show4(getContext(), response.getMessage());
                }
            }, throwable -> ErrorHandler.handle(throwable));
        }
    }

}
