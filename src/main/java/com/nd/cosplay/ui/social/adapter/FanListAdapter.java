/*
 * Shows a list of fan users, each with an avatar, nickname, counts and a follow button. getView
 * creates or reuses a FanViewHolder, and bindFanItem fills it and tags every clickable view with
 * the row position for FanClickListener. A follow tap sends a request whose answer reaches
 * FanPostCallback, which posts a FanFollowUpdater to this adapter's Handler. That updater changes
 * the Fan, refreshes the list and reports the change to followCountListener. FanPostCallback casts
 * the context to Activity, so the context must be an Activity.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.home.PositionCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;

/**
 * @Description 粉丝用户Adapter
*/
public class FanListAdapter extends ListDataAdapter<Fan> {
    /**
     * The Handler is bound to the thread that constructs the adapter, and FanFollowUpdater runs
     * there.
     */
    Handler handler = new Handler();
    Context context;
    /**
     * May be null; FanFollowUpdater checks for null before reporting.
     */
    PositionCallback followCountListener;
    /**
     * Account whose fan list this is. The follow button shows only when this account is the
     * logged-in user.
     */
    private long currentUserId;

    public FanListAdapter(Context context, ListView listView, long accountID, PositionCallback followCountListener ){
       this.context = context;
       this.currentUserId = accountID;
       this.followCountListener = followCountListener;
    }

    /**
     * Points at the holder of the row being bound, and the helper methods read it. So
     * initHolderViews and bindClickListeners must run only after getView assigns it.
     */
    private FanViewHolder viewHolder;

    private View.OnClickListener itemClickListener = new FanClickListener(this);
    JsonResponseCallback requestCallback = new FanPostCallback(this);

    private void bindClickListeners() {
        viewHolder.followButton.setOnClickListener(itemClickListener);
        viewHolder.fansCount.setOnClickListener(itemClickListener);
        viewHolder.statLabel.setOnClickListener(itemClickListener);

        viewHolder.picCount.setOnClickListener(itemClickListener);
        viewHolder.followingCount.setOnClickListener(itemClickListener);
        viewHolder.nickname.setOnClickListener(itemClickListener);
        viewHolder.avatar.setOnClickListener(itemClickListener);
    }

    private void initHolderViews(View view) {
        viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
        viewHolder.nickname = (TextView) view.findViewById(R.id.nickname);
        viewHolder.followButton = (TextView) view.findViewById(R.id.follow_button);

        viewHolder.fansCount = (TextView) view.findViewById(R.id.fans_count);
        viewHolder.statLabel = (TextView) view.findViewById(R.id.stat_label);
        viewHolder.picCount = (TextView) view.findViewById(R.id.pic_count);

        viewHolder.followingCount = (TextView) view.findViewById(R.id.following_count);
    }

    private void bindFanItem(Fan fan, int position) {
        viewHolder.picCount.setText(String.valueOf(fan.getPicNum()));
        viewHolder.fansCount.setText(String.valueOf(fan.getFansNum()));
        viewHolder.nickname.setText(fan.getNickname());
        // For example, when the logged-in user views their own fan list, each non-admin fan other
        // than themselves gets a visible button. On another user's list every button is hidden.
        int followVisible = currentUserId == UserSession.getInstance().userInfo.uin &&
                fan.getID() != currentUserId && fan.getIsAdmin() == 0 ? View.VISIBLE : View.GONE;
        viewHolder.followButton.setVisibility(followVisible);
        // The button's background and text follow isFollow: 1 shows the followed state, and any
        // other value shows the follow prompt.
        viewHolder.followButton.setBackgroundResource(fan.getIsFollow() == 1 ? R.drawable.followbtn_selected : R.drawable.followbtn);
        viewHolder.followButton.setText(fan.getIsFollow() == 1 ? context.getResources().getText(R.string.isFollow) : context.getResources().getText(R.string.follow));
        // Positions are set again on every bind because a recycled row moves to a new position.
        viewHolder.picCount.setTag(Integer.valueOf(position));
        viewHolder.followingCount.setTag(Integer.valueOf(position));
        viewHolder.fansCount.setTag(Integer.valueOf(position));
        viewHolder.statLabel.setTag(Integer.valueOf(position));
        viewHolder.nickname.setTag(Integer.valueOf(position));
        viewHolder.followButton.setTag(Integer.valueOf(position));
        viewHolder.avatar.setTag(Integer.valueOf(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fans_user_list_item, null);
            viewHolder = new FanViewHolder(this);
            initHolderViews(convertView);
            bindClickListeners();
            // The holder goes under its own key, and the plain tag is set to the position below.
            convertView.setTag(R.id.view_holder, viewHolder);
        } else {
            viewHolder = (FanViewHolder) convertView.getTag(R.id.view_holder);
        }

        if (convertView == null) {
            return convertView;
        }
        convertView.setTag(Integer.valueOf(position));
        Fan fan = this.getItem(position);
        // The avatar falls back to the default head icon.
        ImageLoaderHelper.displayImage3(fan.getIcon(), viewHolder.avatar, R.drawable.social_default_head_icon);
        bindFanItem(fan, position);

        return convertView;
    }
}
