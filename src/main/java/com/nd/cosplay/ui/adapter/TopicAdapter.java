/*
 * Adapts TopicInfo items into rows with a checkbox, a picture, points text and a credits or cash
 * choice. A row is inflated once, its views are cached in a TopicViewHolder under
 * view_tag_id_holder, and its check and consume listeners are attached. Each bind first stamps the
 * position on the checkbox and the radio group, then binds the data. That order matters, because
 * checking a radio button during binding can fire TopicConsumeTypeListener, which reads the
 * group's position tag.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.topic.TopicPointsTextHelper;

public class TopicAdapter extends ListDataAdapter<TopicInfo> {
    static final String TAG = TopicAdapter.class.getSimpleName();
    /**
     * May be null; both row listeners check for null before notifying it.
     */
    private TopicActionListener listener = null;
    private Context cox;

    public TopicAdapter(Context context, TopicActionListener l) {
        this.cox = context;
        setListener(l);
    }

    private void bindListeners(TopicViewHolder holder) {
        // Each inflated row gets its own pair of listeners; they hold no position and read it from
        // the changed view's tag.
        holder.checkBox.setOnCheckedChangeListener(new TopicCheckListener(this));
        holder.consumeGroup.setOnCheckedChangeListener(new TopicConsumeTypeListener(this));
    }

    /**
     * The last row's divider is hidden; other rows show theirs again when a recycled view moves
     * away from the end.
     */
    private void updateDividerVisibility(TopicViewHolder holder, int position){
        if (holder.divider!=null) {
            if (position == getCount() - 1) {
                holder.divider.setAlpha(0);
                holder.divider.getLayoutParams().height = 22;
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void findViews(TopicViewHolder holder, View convertView) {
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_send);
        holder.container = (FrameLayout) convertView.findViewById(R.id.image_container);
        holder.image = (ImageView) convertView.findViewById(R.id.img);
        holder.loadingView = (ImageView) convertView.findViewById(R.id.loading_view);
        holder.failView = (TextView) convertView.findViewById(R.id.fail_view);
        holder.creditsView = (TextView) convertView.findViewById(R.id.tv_price);
        holder.consumeGroup = (RadioGroup) convertView.findViewById(R.id.group_consum_type);
        holder.creditsOption = (RadioButton) convertView.findViewById(R.id.button_credits);
        holder.cashOption = (RadioButton) convertView.findViewById(R.id.button_cash);
        holder.divider = (ImageView)convertView.findViewById(R.id.divider);
    }

    /**
     * The consume type decides which options appear. Type 2 shows only credits and selects it,
     * type 3 shows only cash and selects it, and type 4 shows both and selects neither. Any other
     * type is treated as free and leaves the options as they were. Selecting an option also writes
     * the matching current type: 1 for credits, 2 for cash.
     */
    private void bindTopicInfo(TopicViewHolder holder, TopicInfo info, int position) {
        int creditsVisibility = View.GONE;
        int cashVisibility = View.VISIBLE;
        boolean showRadioButtons = true;
        // A programmatic change, so TopicCheckListener ignores it because the box is not pressed.
        holder.checkBox.setChecked(info.isChecked());
        ImageLoaderHelper.displayImage2(ImageUrlHelper.resolveCompressedUrl(cox, info.getIconSrc()), holder.image,
                R.drawable.default_goods, null, null);
        TopicPointsTextHelper.setPointsText(cox, holder.creditsView, info.getCashCreditsNum(), info.getCreditsNum());
        holder.creditsOption.setText(
                String.format(cox.getResources().getString(R.string.topic_credits_consume_info), info.getCreditsNum()));
        holder.cashOption.setText(
                String.format(cox.getResources().getString(R.string.topic_cash_consume_info), info.getCashCreditsNum()));
        switch (info.getConsumeType()) {
        case 2:
            creditsVisibility = View.VISIBLE;
            cashVisibility = View.GONE;
            holder.consumeGroup.check(R.id.button_credits);
            info.setCurConsumeType(1);
            break;

        case 3:
            holder.consumeGroup.check(R.id.button_cash);
            info.setCurConsumeType(2);
            break;

        case 4:
            creditsVisibility = View.VISIBLE;
            break;

        default:
            showRadioButtons = false;
            Log.w(TAG, "Free Topic:"+info.getName()+" not need to buy.");
            break;
        }

        // Skipped for free topics, so their options keep whatever visibility the row last had.
        if (showRadioButtons) {
            holder.creditsOption.setVisibility(creditsVisibility);
            holder.cashOption.setVisibility(cashVisibility);
        }

        updateDividerVisibility(holder, position);

    }

    public TopicActionListener getListener() {
        return listener;
    }

    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cv = convertView;
        TopicViewHolder holder;

        if (cv == null)
        {
            cv = LayoutInflater.from(cox).inflate(R.layout.topic_grid_item, null);
            holder = new TopicViewHolder(this);

            findViews(holder, cv);

            bindListeners(holder);

            cv.setTag(R.id.view_tag_id_holder, holder);
        } else {
            holder = (TopicViewHolder) cv.getTag(R.id.view_tag_id_holder);
        }

        if (null != cv) {
            // Set on every bind so that the row's listeners read the position the row now shows.
            cv.setTag(Integer.valueOf(position));
            holder.image.setTag(Integer.valueOf(position));
            holder.consumeGroup.setTag(Integer.valueOf(position));
            holder.checkBox.setTag(Integer.valueOf(position));

            TopicInfo topicInfo = this.getItem(position);
            bindTopicInfo(holder, topicInfo, position);
        }

        return cv;
    }
}
