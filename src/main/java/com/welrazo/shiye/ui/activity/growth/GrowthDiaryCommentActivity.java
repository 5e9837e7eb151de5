/*
 * Lets the user post a comment on one diary entry, showing the entry's cover and title as context.
 * The caller passes the diary id, cover URL and title as extras and waits for a result, and
 * onCreate reads them before showDiaryInfo uses them. A non-empty comment is URI-encoded and sent
 * with the diary id. A successful reply sets RESULT_OK and closes the screen, so the caller can
 * react.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.presenter.GrowthPresenterImpl;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class GrowthDiaryCommentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_comment)
    AppCompatEditText etComment;
    @BindView(R.id.sure)
    AppCompatTextView sure;
    @BindView(R.id.iv_headicon)
    AppCompatImageView ivHeadicon;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    private GrowthContract.GrowthPresenter presenter = null;

    /**
     * Filled from the intent extras by readIntentExtras, and all three stay null when the "aid"
     * extra is absent.
     */
    private String diaryId, headIconUrl, diaryTitle;


    /**
     * Opens with request code 1, so the calling activity receives the outcome in its
     * onActivityResult.
     */
    public static void start(BaseActivity context, String aid, String headedicon, String title) {
        Intent intent = new Intent(context, GrowthDiaryCommentActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("headedicon", headedicon);
        intent.putExtra("title", title);
        context.startActivityForResult(intent, 1);

    }

    /**
     * Nothing is read without the diary id; the cover and title may be null.
     */
    private void readIntentExtras() {
        if (getIntent().getStringExtra("aid") == null) {
            return;
        }
        diaryId = getIntent().getStringExtra("aid");
        headIconUrl = getIntent().getStringExtra("headedicon");
        diaryTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthdiarydetail_comment);
        ButterKnife.bind(this);
        presenter = new GrowthPresenterImpl(this);
        readIntentExtras();
        tvTitle.setText(R.string.mine_growth_diary);

        // The back icon finishes without setting a result, so only a successful comment reports
        // RESULT_OK.
        ivBack.setOnClickListener(view -> finish());
        sure.setOnClickListener(this);

        showDiaryInfo();
    }

    private void showDiaryInfo() {
        ImageLoader.loadUrlContext(getContext(), headIconUrl, R.drawable.image_default, ivHeadicon);
        tvText.setText(diaryTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure:
                String comment = etComment.getText().toString();
                // An empty comment shows a tip and sends nothing. TextUtils.isEmpty does not trim,
                // so a comment of spaces alone is still sent.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.show4(this,getString(R.string.review_null_tip));
                    return;
                }
                showLoading(null);
                // Uri.encode percent-encodes the text before it is sent, so a space becomes "%20",
                // for example.
                addDisposable(netClient.commentDiary(Uri.encode(comment), diaryId)
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(()->{dismissLoading();})
                        .subscribe(response->{
                            if(response.success()){
                                // An empty Intent with RESULT_OK is the only result this screen
                                // sets.
                                setResult(RESULT_OK,new Intent());
                                finish();
                            }else {
                                ToastUtils.show4(this,response.getMessage());
                            }
                        },error->{
                            ErrorHandler.handle("GrowthDiaryCommentActivity", error);
                        }));
                break;
        }
    }
}
