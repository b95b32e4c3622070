package com.fenlanix.stubs;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the payment services (WeChat Pay, app pay), which are not rebuilt here: every
 * recharge stays unpaid unless a test's own call marks it paid.
 */
public class PaymentStandIn {

    private static final Set<String> paid = new HashSet<String>();

    public static boolean pay(String rechargeConsumeId) {
        return paid.contains(rechargeConsumeId);
    }

    /** For tests only. */
    public static void setPaid(String rechargeConsumeId) {
        paid.add(rechargeConsumeId);
    }
}
