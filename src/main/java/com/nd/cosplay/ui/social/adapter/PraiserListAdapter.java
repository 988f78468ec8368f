/*
 * Binds the list of users who praised an item. Each row shows an avatar, a nickname, a counts text
 * with clickable picture and fans numbers, and a follow button. All rows share one click listener
 * and read their position from view tags. A follow goes from PraiserActionListener through
 * ApiClient to FollowResponseListener, which posts a FollowUpdateTask to the handler. The holder
 * field is the row most recently set up by getView, so initViews, bindClickListeners and bindItem
 * work only after getView has set it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

/**
 * 点赞用户列表数据适配器
 *
 */
public class PraiserListAdapter extends ListDataAdapter<PraiserInfo> {
    /**
     * Reassigned on every getView call and not tied to any one row.
     */
    private PraiserViewHolder holder;

    private AdapterView.OnItemClickListener itemClickListener = new PraiserItemClickListener(
            this);
    private View.OnClickListener clickListener = new PraiserActionListener(
            this);
    /**
     * Package-visible so that PraiserActionListener can pass it with each follow request.
     */
    JsonResponseCallback followCallback = new FollowResponseListener(this);

    /**
     * Created on the thread that constructs the adapter, so posted tasks run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    protected PraiserListAdapter self = null;

    // 上下文
    Context context;

    protected static Gson gson = new GsonBuilder().create();

    // 列表控件
    ListView listView;

    public PraiserListAdapter(Context context, ListView listView) {
        super();

        self = this;
        this.context = context;
        this.listView = listView;
        // Header rows shift positions; PraiserItemClickListener corrects for them using this
        // ListView.
        this.listView.setOnItemClickListener(itemClickListener);
    }

    private String displayName(String nickName, long uin) {
        return nickName;
    }

    private void bindClickListeners() {
        holder.avatar.setOnClickListener(clickListener);
        holder.nickname.setOnClickListener(clickListener);
        holder.countText.setOnClickListener(clickListener);
        holder.followButton.setOnClickListener(clickListener);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Each inflated row gets a new holder, and getView stores it on the row so that recycled
        // rows reuse it.
        holder = new PraiserViewHolder(this);
        holder.avatar = (CircleImageView) view
                .findViewById(R.id.comment_image_view);
        holder.nickname = (TextView) view
                .findViewById(R.id.comment_nickname_view);
        holder.countText = (TextView) view
                .findViewById(R.id.item_praise_count);

        holder.followButton = (TextView) view.findViewById(R.id.focus_button);
    }

    private void bindItem(PraiserInfo item, int p) {
        ImageLoaderHelper.displayImage3(item.getIconPath(), holder.avatar,
                R.drawable.ic_head_default);

        String name = displayName(item.getNickName(), item.getUin());
        holder.nickname.setText(name);

        String strFormat = context.getResources().getString(
                R.string.social_search_user_info_fmt);
        String picnum = String.format(strFormat, item.getPicNum(), item.getFansNum());
        SpannableString mSpanString = new SpannableString(picnum);

        // The picture span covers the leading digits, so the format must start with the picture
        // count; e.g. picNum 128 gives a span over characters 0 to 3.
        int picIndex = String.valueOf(item.getPicNum()).length();
        ClickableSpan clickableSpan1 = new PicNumSpan(this, item);
        mSpanString.setSpan(clickableSpan1, 0, picIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The fans span ends at the first fans label and starts as many characters earlier as the
        // count has digits; e.g. fansNum 25 with the label at index 10 spans 8 to 10. The format
        // must put the count directly before the label.
        int index = picnum.indexOf("粉丝");
        int fansIndex = index - String.valueOf(item.getFansNum()).length();

        ClickableSpan clickableSpan2 = new FansNumSpan(this, item);
        mSpanString.setSpan(clickableSpan2, fansIndex, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.countText.setText(mSpanString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        holder.countText.setMovementMethod(LinkMovementMethod.getInstance());

        // The follow button is hidden on the signed-in user's own row and on admin rows (isAdmin
        // == 1).
        if ((isSelf(item.getUin()))
                || (item.getIsAdmin() == 1)) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);

            // Any non-zero isFollow shows the unfollow text on the purple button.
            if (item.getIsFollow() != 0) {
                holder.followButton.setBackgroundResource(R.drawable.btn_purple);
                holder.followButton.setText(context
                        .getResources()
                        .getString(
                                R.string.social_works_unfollow_text));
            } else {
                holder.followButton.setBackgroundResource(R.drawable.btn_orange);
                holder.followButton.setText(context
                        .getResources()
                        .getString(
                                R.string.social_works_follow_text));
            }
        }

        // These position tags are how PraiserActionListener finds the row's item.
        holder.avatar.setTag(p);
        holder.nickname.setTag(p);
        holder.countText.setTag(p);
        holder.followButton.setTag(p);
    }

    /**
     * 是否当前用户点赞数据
     */
    private boolean isSelf(long userId) {
        return (UserSession.getInstance().userInfo.uin == userId);
    }

    @Override
    public View getView(int p, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(2130903348,
                    null);

            initViews(v);
            // Listeners are attached only on inflation; recycled rows keep them because they are
            // shared.
            bindClickListeners();

            // The holder is stored under the tag_first key, which leaves the plain tag free for
            // the position set below.
            v.setTag(R.id.tag_first, holder);
        } else {
            holder = (PraiserViewHolder) v.getTag(R.id.tag_first);
        }

        if (v != null) {
            v.setTag(p);

            PraiserInfo item = getItem(p);
            bindItem(item, p);
        }

        return v;
    }
}
