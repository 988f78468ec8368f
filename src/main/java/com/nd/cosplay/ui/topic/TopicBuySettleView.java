/*
 * A bottom bar with a select-all checkbox, a settle button and a coloured total line. The owner
 * pushes totals through updateTotals, which stores them and calls refreshView to sync the checkbox
 * and redraw the text. Button clicks and checkbox changes go through SettleViewClickListener and
 * SettleViewCheckListener, built with this view, to the listeners registered through the setters.
 * Only the two- and three-argument constructors inflate the layout and bind the listeners.
 */
package com.nd.cosplay.ui.topic;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

public class TopicBuySettleView extends RelativeLayout {
    static final String TAG = TopicBuySettleView.class.getSimpleName();
    public CheckBox checkBox;
    public Button settleButton;
    public TextView totalTextView;

    private String settleButtonString;
    private OnSettleViewCheckBoxListener checkBoxListener = null;
    private OnSettleViewButtonListener buttonListener = null;
    private boolean enableSelectAll = true;
    /**
     * The state the checkbox should show; refreshView copies it to the checkbox only when the two
     * differ.
     */
    boolean allChecked = false;
    private int totalCreditNum = 0;
    private int totalCashNum = 0;

    private void initView(Context context) {
        // Inflates the layout with this view as its parent, so the lookups below search its
        // children.
        inflate(context, 2130903245, this);
        checkBox = (CheckBox) findViewById(R.id.checkbox_tear_off);
        settleButton = (Button) findViewById(R.id.button_settle);
        totalTextView = (TextView) findViewById(R.id.text_price);
        checkBox.setTag(true);
    }

    private void showTotalText(Context context, TextView totalText, int creditsNum, int cashNum){

        //格式化文本内容
        String msg = String.format(context.getResources().getString(R.string.topic_buy_total_fmt), creditsNum, cashNum);
        SpannableString spannableStr = new SpannableString(msg);

        //确认兑换文本的字符长度，以确认文本着色区域
        int cashNumLength = String.valueOf(cashNum).length();
        int creditsNumLength = String.valueOf(creditsNum).length();
        int indexBegin;
        int indexEnd;

        //确认占位部分实际填写的字符长度，定位填写内容着色位置
        int cashLabelTotalWordLength = msg.indexOf("\u73b0\u91d1") - cashNumLength - 1;

        //分别确定着色的颜色ID
        int cashTextColor = context.getResources().getColor(R.color.custom_cashcreditsnum);
        int creditsTextColor = context.getResources().getColor(R.color.custom_cosplay_lightpink);
        int regularTextColor = context.getResources().getColor(R.color.custom_cosplay_black);

        //对常规文本部分着色
        indexBegin = 0;
        // The regular colour covers the prefix, from 0 to the prefix's length.
        indexEnd = indexBegin + "\u6d88\u8d39\uff1a".length();
        TopicPointsTextHelper.applyColorSpan(spannableStr, indexBegin, indexEnd, regularTextColor);

        //对积分点实际兑换数文本着色
        indexBegin = "\u6d88\u8d39\uff1a".length();
        // The credits digits are assumed to follow the prefix directly. For example, a prefix of
        // length 3 and credits 120 give the span 3 to 6.
        indexEnd = indexBegin + creditsNumLength;
        TopicPointsTextHelper.applyColorSpan(spannableStr, indexBegin, indexEnd, creditsTextColor);

        //对现金点实际兑换数文本着色
        indexBegin = cashLabelTotalWordLength;
        indexEnd = cashLabelTotalWordLength + cashNumLength + 1;
        TopicPointsTextHelper.applyColorSpan(spannableStr, indexBegin, indexEnd, cashTextColor);

        totalText.setText(spannableStr);
        // Sets a LinkMovementMethod on the text view.
        totalText.setMovementMethod(LinkMovementMethod.getInstance());

        totalTextView.invalidate();
    }

    /**
     * 初始化事件监听器
     */
    private void bindListeners() {
        settleButton.setOnClickListener(new SettleViewClickListener(this));
        checkBox.setOnCheckedChangeListener(new SettleViewCheckListener(this));
    }

    /**
     * constructor
     *
     * @param context
     */
    public TopicBuySettleView(Context context) {
        // This constructor neither inflates nor binds, so the view fields stay null. The view has
        // to come from an attribute constructor, for example from XML, before refreshView or
        // updateTotals is called.
        super(context);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     */
    public TopicBuySettleView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so layout-inflated views get the full setup below.
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TopicBuySettleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating must come before bindListeners, which uses the views found here.
        initView(context);
        bindListeners();
    }

    /**
     * update view
     */
    public void refreshView() {
        // enableSelectAll
        if (enableSelectAll) {
            // With select-all disabled the checkbox is GONE, and allChecked is not applied to it.
            this.checkBox.setVisibility(View.VISIBLE);
            if (checkBox.isChecked() != allChecked) {
                checkBox.setChecked(allChecked);
            }
        } else {
            this.checkBox.setVisibility(View.GONE);
        }

        // A null string keeps the button text from the layout.
        if (settleButtonString != null) {
            settleButton.setText(settleButtonString);
        }

        showTotalText(getContext(), totalTextView, getTotalCreditNum(), getTotalCashNum());
        totalTextView.invalidate();
    }

    /**
     * update total
     *
     * @param isAllChecked
     * @param totalCreditsNum
     * @param totalCashNum
     */
    public void updateTotals(boolean isAllChecked, int totalCreditsNum, int totalCashNum) {
        // The values are stored before refreshView, which reads them back through the getters.
        this.allChecked = isAllChecked;
        setTotalCreditNum(totalCreditsNum);
        setTotalCashNum(totalCashNum);
        refreshView();
    }

    /**
     * get OnSettleViewButtonListener
     *
     * @return
     */
    public OnSettleViewButtonListener getOnSettleViewButtonListener() {
        return buttonListener;
    }

    /**
     * get OnSettleViewCheckBoxListener
     *
     * @return
     */
    public OnSettleViewCheckBoxListener getOnSettleViewCheckBoxListener() {
        return checkBoxListener;
    }

    /**
     * get settleButtonString
     *
     * @return
     */
    public String getSettleButtonString() {
        return settleButtonString;
    }

    /**
     * get totalCash num
     *
     * @return
     */
    public int getTotalCashNum() {
        return totalCashNum;
    }

    /**
     * get totalCredit num
     *
     * @return
     */
    public int getTotalCreditNum() {
        return totalCreditNum;
    }

    /**
     * set whether eanbe "select all" function
     *
     * @param enableSelectAll
     */
    public void setEnableSelectAll(boolean enableSelectAll) {
        // Takes effect on the next refreshView.
        this.enableSelectAll = enableSelectAll;
    }

    /**
     * set OnSettleViewButtonListener
     *
     * @param listener
     */
    public void setOnSettleViewButtonListener(OnSettleViewButtonListener listener) {
        this.buttonListener = listener;
    }

    /**
     * set OnSettleViewCheckBoxListener
     *
     * @param listener
     */
    public void setOnSettleViewCheckBoxListener(OnSettleViewCheckBoxListener listener) {
        this.checkBoxListener = listener;
    }

    /**
     * set settleButtonString
     *
     * @param str
     */
    public void setSettleButtonString(String str) {
        // Takes effect on the next refreshView.
        this.settleButtonString = str;
    }

    /**
     * set totalCashNum
     *
     * @param num
     */
    public void setTotalCashNum(int num) {
        this.totalCashNum = num;
    }

    /**
     * set totalCreditNum
     *
     * @param num
     */
    public void setTotalCreditNum(int num) {
        this.totalCreditNum = num;
    }
}
