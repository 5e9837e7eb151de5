/*
 * Shows one message's title and content taken from the starting Intent, then asks the presenter
 * for that message's details by id. start packs the id, title and content as extras. onCreate uses
 * them only when both title and content are present; otherwise the default title, empty content
 * and an id of 0 remain. The detail response never changes the displayed text, and a refused
 * response only shows a toast.
 */
package com.welrazo.shiye.ui.activity.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;

    private MineContract.MinePresenter presenter;
    private long messageId;
    /**
     * Default title used when the Intent lacks a title or content extra.
     */
    private String title = "消息详情";
    private String content;

    public static void start(Context context, long cid, String title, String content) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        ivBack.setOnClickListener(v -> finish());

        // All three extras are read together, so a title without content keeps all the defaults,
        // including messageId 0.
        if (getIntent().getStringExtra("title") != null
                && getIntent().getStringExtra("content") != null) {
            title = getIntent().getStringExtra("title");
            // A cid of -1 is used only when title and content are present but no cid was passed.
            messageId = getIntent().getLongExtra("cid", -1);
            content = getIntent().getStringExtra("content");
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        loadDetail();
    }

    private void loadDetail() {
        presenter.loadJsonDetail(messageId, response -> {
            if (!response.success()) {
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, ErrorHandler::handle);
    }
}
