/*
 * Both pay methods hand the recharge id to PaymentStandIn.pay and toast 付款成功 when it returns true,
 * 付款失败 otherwise, so the two behave alike.
 */
package com.fenlanix.hahaertong.ui;

import android.content.Context;
import android.widget.Toast;

import com.fenlanix.stubs.PaymentStandIn;

/** Pays a recharge and tells the user the result. */
public class RechargeUI {

    public void weChatPay(String rechargeConsumeId, Context context) {
        tell(context, PaymentStandIn.pay(rechargeConsumeId));
    }

    public void appPay(String rechargeConsumeId, Context context) {
        tell(context, PaymentStandIn.pay(rechargeConsumeId));
    }

    private void tell(Context context, boolean paid) {
        Toast.makeText(context, paid ? "付款成功" : "付款失败", Toast.LENGTH_SHORT).show();
    }
}
