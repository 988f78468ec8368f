/*
 * Shows credit rules by hosting a new CreditRuleFragment in the base fragment activity, with a
 * fixed title. start adds NEW_TASK so any context can launch it.
 */
package com.nd.cosplay.ui.credit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.ui.base.BaseFragmentActivity;

/**
 * 积分规则Activity
 */
public class CreditRuleActivity extends BaseFragmentActivity {
    public CreditRuleActivity(){
        this.title = "积分规则";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreditRuleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return CreditRuleFragment.newInstance();
    }
}
