/*
 * Shows comments in a list, with a total-count header on the first row and a placeholder when the
 * list's only item is an empty comment. Avatar and nickname taps open the poster's home page, a
 * tap on the @name prefix of a reply opens the replied-to user, and row taps go through
 * CommentItemClickListener to the handler given at construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

public class CommentListAdapter extends ListDataAdapter<CommentInfo> {
    /**
     * Total shown in the header; set separately from the list data, so it can exceed the number of
     * loaded comments.
     */
    private int totalCount2 = 0;
    Context context = null;
    ListView listView;
    Handler handler;

    private AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(this);
    private View.OnClickListener avatarClickListener = new CommentUserClickListener(this);

    /**
     * Returns the nickname unchanged; the id is not used.
     */
    private String getDisplayName(String nickName,long uin) {
        return nickName;
    }

    public void setTotalCount2(int total) {
        this.totalCount2 = total;
    }

    /**
     * The list view is kept so the item listener can subtract header views from tap positions.
     */
    public CommentListAdapter(Context context, Handler handler, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.handler = handler;
        this.listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.ablum_comment_item, null);
            holder = new CommentViewHolder();
            holder.headerView = view.findViewById(R.id.header_comment);
            holder.headerText = (TextView) view.findViewById(R.id.comment_count);
            holder.emptyView = view.findViewById(R.id.empty_comment_view);
            holder.contentLayout= (RelativeLayout) view.findViewById(R.id.main_views);
            holder.avatar = (CircleImageView) view.findViewById(R.id.comment_user_avatar);
            holder.nickName = (TextView) view.findViewById(R.id.comment_nickname);
            holder.content = (TextView) view.findViewById(R.id.comment_content);
            holder.time = (TextView) view.findViewById(R.id.comment_send_time);
            // Both views share one listener, which reads the user id from each view's tag set
            // during binding.
            holder.avatar.setOnClickListener(avatarClickListener);
            holder.nickName.setOnClickListener(avatarClickListener);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        if (holder != null) {
            CommentInfo comment = getItem(position);
            // The placeholder is a single item whose nickname is null and whose id, parent id and
            // replied-to id are all zero; with any other item in the list, rows are shown
            // normally.
            if((comment.getAccountNickName()==null) && (comment.getAutoId()==0) && (comment.getParentId()==0) && (comment.getCommentedUin()==0) && getCount()==1) {
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
            }else {
                holder.emptyView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
            }
            // Only the first row carries the header, so its count appears once at the top of the
            // list.
            if(position==0) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerText.setText(String.format(context.getResources().getString(R.string.total_comment_text),totalCount2));
            }else
                holder.headerView.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage3(comment.getIconPath(), holder.avatar, R.drawable.user_def_2);
            holder.avatar.setTag(comment.getUin());
            String accountName = getDisplayName(comment.getAccountNickName(),comment.getUin());
            if (accountName != null) {
                holder.nickName.setText(accountName);
                holder.nickName.setTag(comment.getUin());
            }
            if (comment.getContent() != null) {
                // A reply gets an @name prefix when its parent id is not -1 and the replied-to
                // nickname exists; otherwise the plain text is shown.
                if(comment.getParentId()!=-1L && comment.getCommentedNickName()!=null) {
                    String commentedUser = comment.getCommentedNickName();
                    String displayName =  getDisplayName(commentedUser,comment.getCommentedUin());
                    String text = "@" + displayName + " " +comment.getContent();
                    SpannableString span = new SpannableString(text);
                    // The span covers the @ and the name: for name Ann the text is "@Ann hello"
                    // and the span runs from 0 to 4.
                    int spanEnd = displayName.length()+1;           //for "@"
                    span.setSpan(new CommentUserSpan(this,comment), 0, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.content.setText(span);
                    // LinkMovementMethod is what lets a ClickableSpan receive taps inside a
                    // TextView.
                    holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                }else
                    holder.content.setText(comment.getContent());
            }
            if (comment.getCreatTime() != null) {
                holder.time.setText(SocialUiUtils.formatRelativeTime(comment.getCreatTime()));
            }
        }
        return view;
    }
}
