/*
 * Turns a repayment method id into display text from the string resources.
 */
package com.welrazo.shiye.utils;

import android.content.Context;

import com.welrazo.shiye.R;

/**
 * Repayment method id to its text: 1 bank, 2 Alipay, 3 WeChat (as BorrowMineDetailObj.repayMethod).
 */
public final class RepayMethodUtils {
    public static String getRepayMethodText(Context context, int repayMethod) {
        // Any id other than 1, 2 or 3, including 0 and negative values, gets the unknown text.
        switch (repayMethod) {
            case 1:
                return context.getString(R.string.refund_type_bank);
            case 2:
                return context.getString(R.string.refund_type_alipay);
            case 3:
                return context.getString(R.string.refund_type_wechat);
            default:
                return context.getString(R.string.refund_type_unknow);
        }
    }
}
