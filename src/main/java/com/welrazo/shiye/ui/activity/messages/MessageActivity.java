/*
 * Shows the message types for a logged-in user and opens the message list for a tapped type.
 * onCreate binds the views, creates a UserPresenter and the adapter, and starts loading the types
 * through the presenter. onResume loads them again each time the screen comes to the foreground,
 * including right after onCreate. A UserEvent of type 5 closes the screen.
 */
package com.welrazo.shiye.ui.activity.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.message.MessageTypeAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements
		OnItemClickListener,SupportContract {
	@BindView(R.id.iv_back)
	AppCompatImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.recycle_list)
	RecyclerView recycleList;
	private MineContract.MinePresenter presenter;
	private MessageTypeAdapter adapter;

	/**
	 * 启动该activity的方法，未登录时跳转到登录页
	 * @param context
	 */
	public static void start(Context context) {
		if (!AccountObj.isLogin()) {
			LoginActivity.start(context, 1);
		} else {
			Intent intent = new Intent(context, MessageActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//用于设置activity的布局id
		setContentView(R.layout.activity_message_record);
		//必须调用ButterKnife.bind(this);，否则所有控件都为null。并且这个方法必须在setContentView()方法后调用，否则找不到view
		ButterKnife.bind(this);
		tvTitle.setText("消息记录");
		presenter = new UserPresenter(this);
		adapter = new MessageTypeAdapter(this);

		// The load is asynchronous, so the adapter is attached to the list below before its data
		// can arrive.
		loadMessageTypes();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recycleList.setLayoutManager(linearLayoutManager);
		recycleList.setAdapter(adapter);
		adapter.setClickListener(this);
	}

	/**
	 * 加载消息类型列表
	 */
	private void loadMessageTypes() {
		// On success the response data is passed to adapter.setTypes with 0; a refused response
		// shows its message as a toast and leaves the adapter untouched.
		presenter.loadMessageTypes(response -> {
			if (response.success()) {
				adapter.setTypes(0, response.getData());
			} else {
				ToastUtils.show4(getContext(), response.getMessage());
			}
		}, ErrorHandler::handle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//用于在该activity返回的时候刷新数据
		loadMessageTypes();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(User.UserEvent event) {
		// Only event type 5 closes this screen; all other UserEvent types are ignored.
		if (event.getType() == 5) {
			getActivity2().finish();
		}
	}

	/**
	 * 列表的点击事件触发方法
	 * @param position
	 * @param view
	 */
	@Override
	public void onItemClick2(int position, View view) {
		// Only items whose baseType is 6001 are treated as MessageType; the list is opened with
		// position + 1, so the first row passes 1, together with the type's name.
		BaseItem item = (BaseItem) adapter.getItem(position);
		if(item.baseType() == 6001){
			MessageType type=(MessageType)item;
			MessageListActivity.start(getContext(),position+1,type.getTypeName());
		}
	}
}
