/*
 * Shows a vertical list of loan summaries for one loan id passed in the launching intent. start
 * puts the id into an intent extra, and onCreate binds the views, reads that id back, sets up the
 * RecyclerView with a Loandetailmoreadapter and then asks the presenter for the data once. A
 * successful response is appended to the adapter, a failed one shows its message as a toast, and
 * the error callback hands its error to ErrorHandler.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.loan.Loandetailmoreadapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

/*
借贷更多详情
 */
public class LoandetailmoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sure)
    AppCompatTextView sure;

    private Loandetailmoreadapter adapter;
    private LoanContract.LoanPresenter presenter;
    private long loanId;

    /**
     * Entry point for other screens; the extra key "id" must match the key read in onCreate.
     */
    public static void start(Context context, long loanId) {
        Intent intent = new Intent(context, LoandetailmoreActivity.class);
        intent.putExtra("id", loanId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView because it looks the annotated views up in
        // the content view; in the reverse order the required lookups throw.
        setContentView(R.layout.activity_loandetail_recycler);
        ButterKnife.bind(this);
        presenter = new LoanPresenterImpl(this);
        tvTitle.setText("贷款产品");
        // Falls back to 0 when the activity is started without the extra, and the request is still
        // sent with that id.
        loanId = getIntent().getLongExtra("id", 0);
        adapter = new Loandetailmoreadapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The list needs both a layout manager and an adapter before any rows can appear.
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapter);
        // Runs once per onCreate, so a recreated activity requests the data again.
        loadDetail();
    }

    private void loadDetail() {
        presenter.loadLoanSummaries(loanId, response -> {
            if (response.success()) {
                // Only a response whose success() is true reaches the adapter.
                adapter.appendItems(response.getData(), true);
            }else {
                // Otherwise the response's message is shown and the list keeps whatever it already
                // held.
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, error -> ErrorHandler.handle(error));
    }
}
