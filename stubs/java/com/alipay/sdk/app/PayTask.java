// Stand-in for the Alipay SDK (com.alipay.sdk): no payment is made, so every pay answers unpaid unless a test has set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's answer to a pay that the user left: status 6001, not paid. */
    private static final String UNPAID = "resultStatus={6001};memo={not paid};result={}";

    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * payInfo is ignored; Alipay's own pay shows its payment screen.
     */
    public String pay(String payInfo) {
        return answer;
    }

    /** For tests only: the answer the next pays give; null gives the unpaid answer again. */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
