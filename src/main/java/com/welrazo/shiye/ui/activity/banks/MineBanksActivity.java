/*
 * Shows the audit state of two rows, the one holding tvSesameFan and the one holding tvParticle,
 * and opens RealNameAutherActivity when a row can still be applied for. Each load asks
 * UserPresenter.loadSalary for the current record. It caches both states in fields, then colors
 * and labels each row through getStatusColor and a switch. onCreate loads once, and onResume loads
 * again, so the rows are refreshed after returning from the authentication screen. onClick reads
 * the cached states, so taps always act on the result of the last successful load.
 */
package com.welrazo.shiye.ui.activity.banks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity;
import com.welrazo.shiye.utils.ErrorHandler;

public class MineBanksActivity extends BaseActivity {

    /**
     * 状态  0 未认证 1认证成功, 2认证中 3认证失败
     */
    private int cardAuditState;
    /**
     * Same 0 to 3 scale as cardAuditState, but for the tvParticle row. Both fields stay 0 until a
     * load succeeds, so a tap before then is handled like "never applied".
     */
    private int bankAuditState;
    /**
     * Taken from the salary record and overwritten on every successful load.
     */
    private long cardId;
    /**
     * Created in onCreate, before the first loadAuditState call that dereferences it.
     */
    private MineContract.MinePresenter auditPresenter;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sesame_fan)
    AppCompatTextView tvSesameFan;
    @BindView(R.id.rl_sesame_fan)
    RelativeLayout rlSesameFan;
    @BindView(R.id.tv_particle)
    AppCompatTextView tvParticle;
    @BindView(R.id.rl_particle)
    RelativeLayout rlParticle;

    /**
     * Plain launch with no extras; all state comes from the server load.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineBanksActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banks);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.wage_card);
        // Must come before loadAuditState, which uses the presenter straight away.
        auditPresenter = new UserPresenter(this);

        // Because onResume runs right after onCreate, opening the screen issues two loads, and
        // whichever response arrives last sets the fields and texts.
        loadAuditState();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        loadAuditState();
    }

    private void loadAuditState() {
        // Only a successful response touches fields or views. A non-success response leaves the
        // previous states and texts as they were, with no message, while a thrown error goes to
        // ErrorHandler.
        auditPresenter.loadSalary(response -> {
            if (response.success()) {
                //0:没申请 1：通过，2:审核中 3：失败
                cardAuditState = response.getData().getCardauditState();
                //0:没申请 1：通过，2:审核中 3：失败
                bankAuditState = response.getData().getBankauditState();
                cardId = response.getData().getId();

                // The color is set for every state, but the text only for states 1 to 3. So for
                // state 0 the row keeps its existing text and gets the fallback color.
                tvSesameFan.setTextColor(getStatusColor(cardAuditState));
                tvParticle.setTextColor(getStatusColor(bankAuditState));

                // The switch reads the response again rather than the cached field; both hold the
                // same value at this point.
                switch (response.getData().getCardauditState()) {
                    case 1:
                        tvSesameFan.setText("审核成功");
                        break;
                    case 2:
                        tvSesameFan.setText("审核中");
                        break;
                    case 3:
                        tvSesameFan.setText("审核失败");
                        break;
                    default:
                        break;
                }

                switch (response.getData().getBankauditState()) {
                    case 1:
                        tvParticle.setText("审核成功");
                        break;
                    case 2:
                        tvParticle.setText("审核中");
                        break;
                    case 3:
                        tvParticle.setText("审核失败");
                        break;
                    default:
                        break;
                }
            }
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
    }

    /**
     * 获取状态颜色
     */
    public int getStatusColor(int state) {
        // Fixed mapping from state to color. Any value other than 1, 2 or 3, including 0 or a
        // negative number, falls through to "#666666"; for example, state 5 gives that same color.
        if (state == 1) {
            return Color.parseColor("#3ac939");
        } else if (state == 2) {
            return Color.parseColor("#c9a439");
        } else if (state == 3) {
            return Color.parseColor("#ff0000");
        } else {
            return Color.parseColor("#666666");
        }
    }

    /**
     * Both rows share one handler, and the view id picks which cached state and which row code
     * apply.
     */
    @OnClick({R.id.rl_sesame_fan, R.id.rl_particle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sesame_fan:

                // Only failed (3) or never applied (0) opens the screen; 1 and 2 ignore the tap.
                // The boolean is true for a retry after failure and false for a first application,
                // and the last argument, 1, identifies this row.
                if (cardAuditState == 3) {
                    tvSesameFan.setText("审核失败");
                    RealNameAutherActivity.start(this, 4, "", "", true, 1);
                } else if (cardAuditState == 0) {
                    RealNameAutherActivity.start(this, 4, "", "", false, 1);

                }
                break;
            case R.id.rl_particle:
                // Same rule as the other row, with 2 as the last argument to identify this row.
                if (bankAuditState == 3) {
                    tvParticle.setText("审核失败");
                    RealNameAutherActivity.start(this, 4, "", "", true, 2);
                } else if (bankAuditState == 0) {
                    RealNameAutherActivity.start(this, 4, "", "", false, 2);
                }
                break;
            default:
                break;
        }
    }

}
