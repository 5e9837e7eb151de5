package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Credit-report photos. The views are bound by CreditReportActivity_ViewBinding; `edit` is true
 * when an earlier, failed submission is to be shown again.
 */
public class CreditReportActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvRealNameAuthorAdd;
    GridLayout glRealNameAuthorAdd;
    TextView tvNotesContent;
    TextView tvSubmitForReview;
    TextView tvFailContent;
    RelativeLayout rlReason;

    private boolean edit;

    public static void start(Context context, boolean edit) {
        Intent starter = new Intent(context, CreditReportActivity.class);
        starter.putExtra("state", edit);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_report);
        ButterKnife.bind(this);
        edit = getIntent().getBooleanExtra("state", false);
    }

    public void onViewClicked(View view) {
    }
}
