/*
 * Opens one ranking list chosen by credit type, revenue type and time type, titled with a rank
 * name. start packs these four values into intent extras. initViews reads them back with defaults
 * that match the field initializers, builds a CreditRankConcreteFragment from them, places it in
 * the content area and shows the title through ActionBarTitleHelper.
 */
package com.nd.cosplay.ui.credit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.ActionBarTitleHelper;
import com.nd.cosplay.ui.base.BaseActivity;

/**
 * 排行榜 的 具体 Activity
 */
public class CreditRankConcreteActivity extends BaseActivity {
    private static final String TAG = CreditRankConcreteActivity.class.getSimpleName();

    //排行对象的类型
    private int creditType = 1;

    private int revenueType = 0;

    // 查看的时间类型
    private int timeType = 2;

    private CreditRankConcreteFragment contentFragment;

    private ActionBarTitleHelper actionBarHelper;
    //标题
    private String rankName;

    @SuppressLint("DefaultLocale")
    public static void start(Context context, int creditType, int revenueType
            , int type, String rankName) {

        Intent intent = new Intent(context, CreditRankConcreteActivity.class);
        // NEW_TASK allows starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CreditType", creditType);
        intent.putExtra("RevenueType", revenueType);
        intent.putExtra("TimeType", type);
        intent.putExtra("RankName", rankName);

        String logMessage = String.format("startNewActivity: RankName%s, CreditType:%d, RevenueType:%d, TimeType:%d",rankName
                        ,creditType
                        ,revenueType
                        ,type);

        Log.d(TAG, logMessage);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout() {
        // Reuses the mall layout, whose R.id.content container receives the fragment below.
        setContentView(R.layout.activity_credit_mall);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Missing extras fall back to 1, 0 and 2. An intent with no extras therefore gives the
        // same fragment as the field defaults.
        creditType = intent.getIntExtra("CreditType", 1);
        revenueType = intent.getIntExtra("RevenueType", 0);
        timeType = intent.getIntExtra("TimeType", 2);
        // The name was stored as a String, which is a CharSequence, so reading it this way and
        // casting back holds. It is null if the extra is absent.
        rankName = (String)(intent.getCharSequenceExtra("RankName"));

        contentFragment = new CreditRankConcreteFragment(creditType, revenueType, timeType);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, contentFragment).commit();
        //设置标题
        actionBarHelper = new ActionBarTitleHelper(this, getActionBar(), rankName);

        if (actionBarHelper != null) {
            actionBarHelper.show();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
    }

}
