/*
 * Builds a vertical list and fills it from the presenter's config list in one asynchronous call.
 * The array from the success callback goes into the adapter starting at position 0; a failure goes
 * to ErrorHandler and leaves the list empty.
 */
package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.JsonArrayContract;
import com.welrazo.shiye.presenter.HomeDataPresenterImpl;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.home.RelatedIssuesAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

/**
 * Related questions, opened from the home page: a header image and the numbered questions with
 * their answers.
 */
public class RelatedIssuesActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RelatedIssuesActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_issues);
        ((TextView) findViewById(R.id.tv_title)).setText("相关问题");
        RecyclerView recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RelatedIssuesAdapter adapter = new RelatedIssuesAdapter(this);
        recyclerView.setAdapter(adapter);
        // Created with this activity and used only for the single load below.
        JsonArrayContract.JsonArrayPresenter presenter = new HomeDataPresenterImpl(this);
        // Loaded once in onCreate; there is no refresh on resume and no retry after an error.
        presenter.loadConfigList(array -> adapter.setData(0, array), ErrorHandler::handle);
    }
}
