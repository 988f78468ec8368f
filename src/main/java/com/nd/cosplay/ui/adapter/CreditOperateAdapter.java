/*
 * Lists credit changes, one row per CreditOperateInfo, each with an icon, a name, a relative time
 * and a signed amount. getView either inflates a row and builds a new holder, or takes the holder
 * back from the recycled view's tag. bindItem then fills that holder. The amount's sign decides
 * both its text prefix and its colour.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditOperateInfo;

public class CreditOperateAdapter extends ListDataAdapter<CreditOperateInfo> {

    private Context context;

    /**
     * Holds only the holder of the row being bound. getView must set it before calling bindItem,
     * which reads this field instead of taking a parameter.
     */
    private CreditOperateViewHolder holder;

    public CreditOperateAdapter(Context context) {
        this.context = context;
    }

    private void initialize() {

    }

    private void bindViews(View v) {
        holder = new CreditOperateViewHolder(this);
        holder.image = (ImageView) v.findViewById(R.id.OperateImage);
        holder.title = (TextView) v.findViewById(R.id.ItemTitle);
        holder.subtitle = (TextView) v.findViewById(R.id.OperateSubtitle);
        holder.value = (TextView) v.findViewById(R.id.OperateValue);
    }


    private void bindItem(CreditOperateInfo item, int position) {
        // anonymous_user_icon is passed as the default drawable for the row picture.
        ImageLoaderHelper.displayImage3(item.getPicPath(), holder.image,
                R.drawable.anonymous_user_icon);
        holder.title.setText(item.getName());
        holder.subtitle.setText(SocialUiUtils.formatRelativeTime(item.getTime()));
        holder.value.setText(formatAmount(item.getNum()));
        holder.value.setTextColor(getAmountColor(item.getNum()));
    }

    private boolean isNegative(int amount) {
        return amount < 0;
    }

    /**
     * Negative amounts use the color_amount_positive resource; zero and positive amounts use
     * color_amount_negative.
     */
    private int getAmountColor(int amount) {
        if (isNegative(amount)) {
            return context.getResources().getColor(R.color.color_amount_positive);
        } else {
            return context.getResources().getColor(R.color.color_amount_negative);
        }
    }

    /**
     * Uses the absolute value after an explicit sign and a space. For example, -30 gives "- 30",
     * 30 gives "+ 30" and 0 gives "+ 0".
     */
    private String formatAmount(int amount) {
        String valueString = String.valueOf(Math.abs(amount));
        if (isNegative(amount)) {
            return "- " + valueString;
        } else {
            return "+ " + valueString;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.se_mall_operate_item, null);
            bindViews(v);
            initialize();
            // Storing the holder on the row lets a recycled row restore the shared holder field
            // before binding.
            v.setTag(R.id.TagViewHolder, holder);
        } else {
            v = convertView;
            holder = (CreditOperateViewHolder) v.getTag(R.id.TagViewHolder);
        }
        if (null != v) {
            v.setTag(Integer.valueOf(position));
            CreditOperateInfo item = getItem(position);
            bindItem(item, position);
        }
        return v;
    }
}
