/*
 * Builds a topic's price line from two point amounts. It picks one of four string resources by
 * which amounts are zero and colors the numbers with ColorClickableSpan. LinkMovementMethod is set
 * on the TextView in every case, because clickable spans need it to receive touches.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class TopicPointsTextHelper {

    public static void setPointsText(Context context, TextView textView, int copyPoints,
            int addPoints) {
        // The digit counts give the span lengths: copyPoints 150 and addPoints 20 give 3 and 2. A
        // negative value also counts its minus sign.
        int count1 = String.valueOf(copyPoints).length();
        int count2 = String.valueOf(addPoints).length(); 
        int colorTextView1 = context.getResources().getColor(R.color.custom_cashcreditsnum);
        int colorTextView2 = context.getResources().getColor(R.color.custom_cosplay_lightpink);
        if (copyPoints == 0 && addPoints == 0) {
            String buyTopicNoPoints = context.getResources().getString(R.string.topic_money_fmt_free);
            SpannableString span = new SpannableString(buyTopicNoPoints);
            applyColorSpan(span, 0, buyTopicNoPoints.length(),
                    context.getResources().getColor(R.color.grey));
            textView.setText(span);
        } else if (copyPoints == 0) {
            String headText = context.getResources().getString(R.string.topic_money_fmt_needCredit);
            String text = String.format(headText, addPoints);

            SpannableString span = new SpannableString(text);
            // Colors the first count2 characters, so this format must begin with the added-points
            // number.
            applyColorSpan(span, 0, count2, colorTextView2);
            textView.setText(span);

        } else if (addPoints == 0) {
            String headText = context.getResources().getString(R.string.topic_money_fmt_needCash);
            String text = String.format(headText, copyPoints);

            SpannableString span = new SpannableString(text);
            applyColorSpan(span, 0, count1, colorTextView1);
            textView.setText(span);
        } else {
            String headText = context.getResources().getString(R.string.topic_money_fmt_4);
            String text = String.format(headText, copyPoints, addPoints);

            SpannableString span = new SpannableString(text);
            applyColorSpan(span, 0, count1, colorTextView1);
            // The second span ends just before the " 积分" marker. With addPoints 20 and the marker
            // at index 12, characters 10 to 12 are colored. This needs the format to put addPoints
            // directly before the marker and copyPoints at the very start.
            int index = text.indexOf(" 积分");
            applyColorSpan(span, index - count2, index, colorTextView2);
            textView.setText(span);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Applies the color over [start, end) with exclusive bounds, so text inserted at either edge
     * is not colored.
     */
    public static final void applyColorSpan(SpannableString span, int start, int end, int textColor) {
        ClickableSpan clickableSpan = new ColorClickableSpan(textColor);
        span.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
