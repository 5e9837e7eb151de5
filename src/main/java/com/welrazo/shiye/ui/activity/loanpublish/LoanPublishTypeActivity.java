/*
 * Lets the user pick a loan product type from a three-column grid before moving on to the edit
 * page. onCreate binds the views, builds the presenter and adapter, and immediately fetches the
 * available types. Those types fill the adapter only when the response reports success. The next
 * button opens the edit page with whatever id the adapter holds as selected, and a ValueEvent with
 * value 2, delivered on the main thread, closes this page.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.BorrowTypeAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.ValueEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择信贷产品类型
 */
public class LoanPublishTypeActivity extends BaseActivity implements SupportContract {
    @BindView(R.id.tv_next_activity_loan_publish_type)
    TextView nextTv;
    @BindView(R.id.recycle_activity_loan_publish_type)
    RecyclerView recyclerView;
    private LoanPresenterImpl presenter;
    private BorrowTypeAdapter adapter;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_type_activity_loan_publist_type)
    TextView explainTv;

    /**
     * Takes a plain Context, so callers such as the list activity can pass themselves in directly.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoanPublishTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_publish_type);
        ButterKnife.bind(this);
        titleTv.setText("产品发布");
        explainTv.setText("请选择产品类型");
        presenter = new LoanPresenterImpl(this);
        adapter = new BorrowTypeAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        loadTypes();
    }

    private void loadTypes() {
        presenter.loadPublishProducts(new Consumer<BaseResponse<List<ProductPublishTypeObj>>>() {
            @Override
            public void accept(BaseResponse<List<ProductPublishTypeObj>> response) throws Exception {
                // An unsuccessful response leaves the grid unchanged and shows no message, and
                // only a thrown error produces the failure toast.
                if (response.isSuccess()) {
                    adapter.setData(response.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(LoanPublishTypeActivity.this, "产品类型加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.tv_next_activity_loan_publish_type, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_activity_loan_publish_type:
                openEditPage();
                break;
        }
    }

    private void openEditPage() {
        // Passes the adapter's currently selected id, together with null and 66, to the edit
        // page's start method.
        LoanPublishEditActivity.start(this, adapter.getSelectedId(), null, 66);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueEvent event) {
        // Any other value is ignored, and this page stays open.
        if (event.getValue() == 2) {
            finish();
        }
    }
}
