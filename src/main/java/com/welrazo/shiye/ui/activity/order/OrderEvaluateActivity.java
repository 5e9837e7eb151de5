/*
 * Shows an order's four star ratings and either collects them for submission or, for an already
 * evaluated order, fetches and displays them read-only. Callers launch it through start, and its
 * three extras are read back in onCreate before the rating bars are set up, because
 * setupRatingBars depends on the evaluated flag. onRatingChanged copies rating bar changes into
 * fields, and the submit click sends those fields to the network client. A successful submit posts
 * an order event and shows a dialog whose button finishes the activity through onClick.
 */
package com.welrazo.shiye.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.support.event.OrderEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener,RatingBar.OnRatingBarChangeListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_evaluation)
    AppCompatRatingBar rbEvaluation;
    @BindView(R.id.tv_evaluation_content)
    AppCompatTextView tvEvaluationContent;
    @BindView(R.id.rb_speed)
    AppCompatRatingBar rbSpeed;
    @BindView(R.id.rb_attitude)
    AppCompatRatingBar rbAttitude;
    @BindView(R.id.rb_satisfaction)
    AppCompatRatingBar rbSatisfaction;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Overall score sent on submit. It starts at 5, so submitting without touching the overall bar
     * sends 5, and onRatingChanged never stores a value below 1.
     */
    private float evaluationScore = 5;
    private String orderId;
    /**
     * Sent to the server as a string on submit and on load. After a successful submit, 1 posts a
     * success event for the order and any other value posts a failure event.
     */
    private int type  = 1;
    /**
     * When true the screen is read-only: submit is hidden and the stored evaluation is fetched
     * instead.
     */
    private boolean evaluated = false;
    /**
     * These sub-scores start at 0 and change only when the listener fires for their bar, so bars
     * the user never touches are submitted as 0.
     */
    private float speedRating,satisfactionRating,attitudeRating;

    public static void start(Context context,String oid,int type,boolean evaluate){
        Intent intent = new Intent(context,OrderEvaluateActivity.class);
        intent.putExtra("oid",oid);
        intent.putExtra("type",type);
        intent.putExtra("isEvaluate",evaluate);
        context.startActivity(intent);
    }

    private void loadIntentData(){
        orderId = getIntent().getStringExtra("oid");
        // The current field values act as defaults, so a missing extra leaves type at 1 and
        // evaluated false.
        type = getIntent().getIntExtra("type",type);
        evaluated = getIntent().getBooleanExtra("isEvaluate",evaluated);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_evaluation);
        // Must run before setupRatingBars, which reads evaluated.
        loadIntentData();
        setupRatingBars();
    }

    private void setupRatingBars(){
        rbEvaluation.setOnRatingBarChangeListener(this);
        rbSpeed.setOnRatingBarChangeListener(this);
        rbAttitude.setOnRatingBarChangeListener(this);
        rbSatisfaction.setOnRatingBarChangeListener(this);
        if(evaluated){
            tvSubmit.setVisibility(View.GONE);
            // Indicator mode makes the bars display-only, so the loaded values cannot be edited.
            rbEvaluation.setIsIndicator(evaluated);
            rbSpeed.setIsIndicator(evaluated);
            rbAttitude.setIsIndicator(evaluated);
            rbSatisfaction.setIsIndicator(evaluated);
            loadEvaluation();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submits all four scores. The result is handled on the main thread through
                // ioToMain, and the subscription is tracked with addDisposable.
                addDisposable(netClient.submitRating(orderId,
                            String.valueOf(type),evaluationScore,speedRating,attitudeRating,satisfactionRating)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(response -> {
                                if(response.success()){
                                    if(type == 1){
                                        OrderEvent.postSuccess(orderId);
                                    }else{
                                        OrderEvent.postFailure(orderId);
                                    }
                                    SuccessDialog dialog = SuccessDialog.create(this,response.getMessage());
                                    // The dialog's button calls onClick, which finishes this
                                    // activity.
                                    dialog.setSubmitListener(this);
                                    dialog.show();
                                }else{
                                    ToastUtils.show4(this,response.getMessage());
                                }
                            },e ->ErrorHandler.handle(e))
                );
                break;
        }
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_evaluation:
                // The overall score has a floor of 1: a rating of 0 is reset to 1, and nothing is
                // stored or labelled on this pass.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    break;
                }
                evaluationScore = rating;
                showRatingText(rating,tvEvaluationContent);
                break;
            case R.id.rb_speed:
                speedRating = rating;
                break;
            case R.id.rb_attitude:
                attitudeRating = rating;
                break;
            case R.id.rb_satisfaction:
                satisfactionRating = rating;
                break;
        }
    }

    /**
     * Maps a score to a label. A score of at most 1 gets the bad text, a score above 1 and below 5
     * (for example 3.5) gets the middle text, and exactly 5 gets the good text. Any other value
     * leaves the text unchanged.
     */
    private void showRatingText(float rating ,AppCompatTextView textView){
        if (rating <= 1) {
            textView.setText(R.string.bad_review);
        }
        if (1 < rating && rating < 5) {
            textView.setText(R.string.middle_review);
        }
        if (rating == 5) {
            textView.setText(R.string.good_review);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void loadEvaluation(){
        // Fetches the saved evaluation for this order, passing a fixed third argument of "0".
        addDisposable(netClient.getOrderEvaluate(String.valueOf(type),orderId,String.valueOf(0))
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    // The server's rate, attitude, efficiency and lendingRate strings are
                    // converted with StringUtils.toFloat and go to the overall, attitude,
                    // satisfaction and speed bars. A failed or empty response leaves the bars as
                    // they are.
                    if(response.success() && response.getData() != null){
                        rbEvaluation.setRating(StringUtils.toFloat(response.getData().getRate()));
                        showRatingText(StringUtils.toFloat(response.getData().getRate()),tvEvaluationContent);
                        rbAttitude.setRating(StringUtils.toFloat(response.getData().getAttitude()));
                        rbSatisfaction.setRating(StringUtils.toFloat(response.getData().getEfficiency()));
                        rbSpeed.setRating(StringUtils.toFloat(response.getData().getLendingRate()));
                    }
                },e->ErrorHandler.handle(e)));
    }
}
