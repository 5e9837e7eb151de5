/*
 * Shows sample photos for a verification flow in a vertical list. The flow number comes from the
 * same "intent_extra_type" extra used by the caller, defaulting to 1, and it chooses both the
 * title and what `UserPresenter.loadTags` fetches. Loaded items go into `SampleImageAdapter`.
 * Tapping an item opens `BigImageActivity` with that item and the tapped view.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.mvp.contract.UserContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.BigImageActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.personal.SampleImageAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

public class SamplePhotoActivity extends BaseActivity implements OnItemClickListener {

	@BindView(R.id.iv_back)
	AppCompatImageView ivBack;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.rv_content)
	RecyclerView rvContent;

	private int type = 1;
	private SampleImageAdapter sampleAdapter;
	private UserContract.Presenter userPresenter;

	/**
	 * Started without a request code, so no result returns to the caller.
	 */
	public static void start(Context context, int type) {
		Intent starter = new Intent(context, SamplePhotoActivity.class);
		starter.putExtra("intent_extra_type", type);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_photo);
		ButterKnife.bind(this);
		type = getIntent().getIntExtra("intent_extra_type", 1);
		ivBack.setOnClickListener(view -> finish());
		tv_title.setText(titleRes());
		sampleAdapter = new SampleImageAdapter(this);
		rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rvContent.setAdapter(sampleAdapter);
		// Every item gets a top offset of `size_5` and left and right offsets of `size_10`, with
		// no bottom offset.
		rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				outRect.top = (int) getContext().getResources().getDimension(R.dimen.size_5);
				outRect.left = (int) getContext().getResources().getDimension(R.dimen.size_10);
				outRect.right = (int) getContext().getResources().getDimension(R.dimen.size_10);
			}
		});
		userPresenter = new UserPresenter(this);
		// Items arrive asynchronously through the success callback; failures go to `ErrorHandler`.
		userPresenter.loadTags(type, onSuccess -> sampleAdapter.loadItems(0, onSuccess, true),
				onError -> ErrorHandler.handle(onError));
		sampleAdapter.setClickListener(this);
	}

	/**
	 * Types 1 to 7 and 9 have their own titles. Any other value, 8 included, falls back to
	 * `sample_photo`.
	 */
	private int titleRes() {
		switch (type) {
			case 1:
				return R.string.sample_title_real_name;
			case 2:
				return R.string.sample_title_marry_card;
			case 3:
				return R.string.sample_title_social_security;
			case 4:
				return R.string.sample_title_wage_card;
			case 5:
				return R.string.sample_title_house_info;
			case 6:
				return R.string.sample_title_vehicle_info;
			case 7:
				return R.string.sample_title_credit_investigation;
			case 9:
				return R.string.sample_title_management_work;
		}
		return R.string.sample_photo;
	}

	@Override
	public void onItemClick2(int position, View view) {
		// Passes the adapter item at the tapped position and the tapped view to
		// `BigImageActivity`.
		BigImageActivity.start(SamplePhotoActivity.this, sampleAdapter.getItem(position), view);
	}

}
