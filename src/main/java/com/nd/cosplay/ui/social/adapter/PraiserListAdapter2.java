/*
 * List adapter for users who praised something. Each row shows an avatar, a nickname, a counter
 * text with clickable picture and fans counts, and a follow button that is hidden on the viewer's
 * own row. It creates the listeners that do the rest: PraiserItemClickListener2 for row taps,
 * AttentionClickListener for taps on a row's parts, and AttentionResponseListener2 for the follow
 * reply, which updates rows through the handler. The holder field is shared between helpers, so
 * getView must set it for the current row before bindItem runs.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

//-----------------------------------------------------------------------------------------------------
public class PraiserListAdapter2 extends ListDataAdapter<PraiserInfo> {

    protected static Gson gson = new GsonBuilder().create();

    /**
     * Bound to the thread that constructs the adapter; AttentionResponseListener2 posts row
     * updates through it.
     */
    Handler handler = new Handler();

    /**
     * Set to this in the constructor; the listener classes use it to read and replace items.
     */
    protected PraiserListAdapter2 self = null;

    ListView listView;
    Context context;

    private AdapterView.OnItemClickListener itemClickListener = new PraiserItemClickListener2(this);
    private View.OnClickListener clickListener = new AttentionClickListener(this);
    JsonResponseCallback responseListener = new AttentionResponseListener2(this);

    // ------------------------------------------------------------------------------------------------
    public PraiserListAdapter2(Context context, ListView listView) {
        this.self = this;
        this.context = context;
        this.listView = listView;
        // The listener field initializers have already run at this point, so the list gets a
        // non-null item listener.
        this.listView.setOnItemClickListener(itemClickListener);
    }

    // ------------------------------------------------------------------------------------------------

    private String formatName(String nickname, long uin) {
        // Returns the nickname unchanged; uin does not affect the result.
        return nickname;
    }

    // ------------------------------------------------------------------------------------------------
    private PraiserViewHolder2 holder;

    /**
     * One shared listener serves all four views; it tells them apart by view id and finds the row
     * from the tag.
     */
    private void bindClickListeners() {
        holder.avatar.setOnClickListener(clickListener);
        holder.nickName.setOnClickListener(clickListener);
        holder.fansText.setOnClickListener(clickListener);
        holder.attentionButton.setOnClickListener(clickListener);
    }

    // ------------------------------------------------------------------------------------------------
    private void bindViews(View convertView) {
        holder = new PraiserViewHolder2(this);
        holder.avatar = (CircleImageView) convertView.findViewById(R.id.fans_avatar);
        holder.nickName = (TextView) convertView.findViewById(R.id.fans_nickname);
        holder.fansText = (TextView) convertView.findViewById(R.id.fans_fans_counter);
        holder.attentionButton = (TextView) convertView.findViewById(R.id.fans_action);
    }

    // ------------------------------------------------------------------------------------------------
    private void bindItem(PraiserInfo item, int position) {
        // avatar
        ImageLoaderHelper.displayImage3(item.getIconPath(), holder.avatar, R.drawable.default_avatar);

        // nick name
        holder.nickName.setText(formatName(item.getNickName(), item.getUin()));

        // counter text
        String text = String.format(context.getResources().getString(R.string.activity_user_fans_counter_text),
                item.getPicNum(), item.getFansNum());
        SpannableString spannableString = new SpannableString(text);
        // The picture-count span covers one character per digit from the start of the text, so the
        // formatted string must begin with that count; 12 pictures gives a span from 0 to 2.
        int offset = String.valueOf(item.getPicNum()).length();
        spannableString.setSpan(new PicCountSpan(this, item), 0, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The fans-count span ends where 粉丝 begins and reaches back one character per digit, so
        // the count must sit right before that word; 345 fans with 粉丝 at index 10 gives a span
        // from 7 to 10.
        int index = text.indexOf("粉丝");
        offset = String.valueOf(item.getFansNum()).length();
        spannableString.setSpan(new FansCountSpan(this, item), index - offset, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.fansText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans in this text would not receive taps.
        holder.fansText.setMovementMethod(LinkMovementMethod.getInstance());

        // attention button
        if (isSelf(item.getUin())) {
            holder.attentionButton.setVisibility(View.GONE);
        } else {
            holder.attentionButton.setVisibility(View.VISIBLE);
            if (item.getIsFollow() != 0) {
                holder.attentionButton.setBackgroundResource(R.drawable.user_statistics_action_attention_selector);
                holder.attentionButton.setText(context.getResources().getString(R.string.activity_user_statistics_canceling_attention));
            } else {
                holder.attentionButton.setBackgroundResource(R.drawable.user_statistics_action_not_attention_selector);
                holder.attentionButton.setText(context.getResources().getString(R.string.activity_user_statistics_attention));
            }
        }

        // AttentionClickListener parses these tags back into the row position.
        holder.avatar.setTag(position);
        holder.nickName.setTag(position);
        holder.fansText.setTag(position);
        holder.attentionButton.setTag(position);
    }

    private boolean isSelf(long uid) {
        return UserSession.getInstance().userInfo.uin == uid;
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_user_fans_listitem, null);

            bindViews(convertView);
            bindClickListeners();

            // The holder is stored under a key because the plain tag is set to the position just
            // below.
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (PraiserViewHolder2) convertView.getTag(R.id.tag_holder);
        }

        if (convertView != null) {
            convertView.setTag(position);

            PraiserInfo item = getItem(position);
            bindItem(item, position);
        }

        return convertView;
    }
    // ------------------------------------------------------------------------------------------------
}
