/*
 * Binds each attention-feed entry to a row with an avatar, a rich-text caption, a time label and
 * up to four grids. Those grids hold pictures, target users, artwork thumbnails and topics, and
 * each is hidden when its list is empty. The caption is built per operate code as a
 * SpannableString, with clickable spans placed by character offsets over the actor's name and the
 * target. Spans and the avatar listener find their item by reading the row position from the view
 * tags that getView sets. displayType 2 switches captions to second-person wording, and only in
 * that mode can the more icon appear.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.common.widget.NoScrollbarGridView;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicToOpers;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInformation;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AttentionDynamicAdapter extends ListDataAdapter<AttentionDynamicOperate> {
    public AttentionDynamicAdapter(final Context context, int type) {
        this.context = context;
        this.displayType = type;
    }

    /**
     * Page size handed to each AlbumPicAdapter; in getView a local of the same name holds the
     * artwork count instead.
     */
    private int thumbCount = 10;
    /**
     * When 2, captions say "your" and the more icon and divider rules apply; any other value uses
     * the plain wording.
     */
    private int displayType = 1;
    /**
     * The more icon stays hidden while this is empty.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    JsonResponseCallback responseListener= new AttentionResponseListener(this);
    Context context;

    /**
     * Shared with the spans and listeners so they can read items by position.
     */
    protected AttentionDynamicAdapter self = this;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_social_item, null);

            itemHolder = new DynamicItemHolder(this);
            itemHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView);
            itemHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            itemHolder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            itemHolder.firstGrid = (NoScrollbarGridView) convertView.findViewById(R.id.firstGrid);
            itemHolder.secondGrid = (NoScrollbarGridView) convertView.findViewById(R.id.secondGrid);
            itemHolder.thirdGrid = (NoScrollbarGridView) convertView.findViewById(R.id.thirdGrid);
            itemHolder.fourthGrid = (NoScrollbarGridView) convertView.findViewById(R.id.fourthGrid);
            itemHolder.dividerView = convertView.findViewById(R.id.dividerView);

            itemHolder.moreIcon = (ImageView) convertView.findViewById(R.id.more_icon);

            convertView.setTag(itemHolder);
            // One avatar listener per inflated row; only the position tag changes when the row is
            // recycled.
            itemHolder.avatarView.setOnClickListener(new OperateAccountClickListener(this));
        } else {
            itemHolder = (DynamicItemHolder) convertView.getTag();
        }
        // The icon shows only in mode 2, with a non-empty keyword, when SocialUiUtils.isBefore
        // holds for this item's operate time and the keyword. Otherwise it is INVISIBLE, so it
        // still keeps its layout space.
        if (displayType == 2 && !keyword.equals("") && SocialUiUtils.isBefore(getItem(position).getOperateTime(), keyword) ){
            itemHolder.moreIcon.setVisibility(View.VISIBLE);
        }else{
            itemHolder.moreIcon.setVisibility(View.INVISIBLE);
        }
        // ActorNameSpan, OperateAccountSpan and the avatar listener read the position from these
        // tags.
        itemHolder.nameText.setTag(Integer.valueOf(position));
        itemHolder.avatarView.setTag(Integer.valueOf(position));

        itemHolder.timeText.setText(SocialUiUtils.formatDateLabel(self.getItem(position).getOperateTime()));

        final int photoCount = self.getItem(position).getPics().size();
        final int operaCount = self.getItem(position).getToOpersList().size();
        final int thumbCount = self.getItem(position).getArtWorkList().size();
        final int topicCount = self.getItem(position).getTopicsList().size();

        // Each empty section hides its grid and also the divider. A fresh child adapter is built
        // on every bind.
        if(photoCount > 0) {
            // this.thumbCount is the field (10), not the local artwork count.
            AlbumPicAdapter adapter = new AlbumPicAdapter(context, this.thumbCount, null, null);
            adapter.setItems(self.getItem(position).getPics());
            itemHolder.secondGrid.setAdapter(adapter);

            itemHolder.secondGrid.setVisibility(View.VISIBLE);
        }else{
            itemHolder.secondGrid.setVisibility(View.GONE);
            itemHolder.dividerView.setVisibility(View.GONE);
        }

        if(operaCount > 0) {
            OperatorAdapter adapter = new OperatorAdapter(context);
            adapter.setItems(self.getItem(position).getToOpersList());
            itemHolder.firstGrid.setAdapter(adapter);

            itemHolder.firstGrid.setVisibility(View.VISIBLE);
        }else{
            itemHolder.firstGrid.setVisibility(View.GONE);
            itemHolder.dividerView.setVisibility(View.GONE);
        }

        if(thumbCount > 0) {
            ArtworkThumbAdapter adapter = new ArtworkThumbAdapter(context);
            adapter.setItems(self.getItem(position).getArtWorkList());
            itemHolder.thirdGrid.setAdapter(adapter);

            itemHolder.thirdGrid.setVisibility(View.VISIBLE);
        }else{
            itemHolder.thirdGrid.setVisibility(View.GONE);
            itemHolder.dividerView.setVisibility(View.GONE);
        }

        if(topicCount > 0 ) {
            TopicAdapter adapter = new TopicAdapter(context, self.getItem(position).getOperateCode());
            adapter.setItems(self.getItem(position).getTopicsList());
            itemHolder.fourthGrid.setAdapter(adapter);

            itemHolder.fourthGrid.setVisibility(View.VISIBLE);
        }else{
            itemHolder.fourthGrid.setVisibility(View.GONE);
            itemHolder.dividerView.setVisibility(View.GONE);
        }
        // Runs after the four checks, so in mode 2 an entry with no content turns the divider from
        // GONE to INVISIBLE and keeps its space.
        if(photoCount==0 && operaCount==0 && thumbCount==0 && topicCount==0 &&
                displayType == 2){
            itemHolder.dividerView.setVisibility(View.INVISIBLE);
        }

        ImageLoader.getInstance().displayImage( self.getItem(position).getOperateIcon(),
                itemHolder.avatarView, ImageLoaderHelper.defaultOptions(R.drawable.ic_default_avatar));

        // Codes not cased below leave nameText unchanged.
        int type = self.getItem(position).getOperateCode();

        switch (type) {
            case 2:
            case 4:
            case 5:
            case 6:
            {
                String userName = self.getItem(position).getOperateNickName();
                String tip1 = self.getItem(position).getOperateName();
                SpannableString builer;
                // The suffix depends on whether pictures exist and on mode. With photos and
                // displayType 2, the text is name + operate name + "了你的作品".
                if(photoCount > 0) {
                    builer = new SpannableString(userName + tip1 + (displayType == 2 ? "了你的作品" : "作品" ));
                }else {
                    builer = new SpannableString(userName + tip1 + (displayType == 2 ? "了你的靓照" : "靓照" ));
                }

                // Only the name range [0, userName.length()) is clickable.
                builer.setSpan(new ActorNameSpan(this), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemHolder.nameText.setText(builer);
                // Without LinkMovementMethod the TextView would not pass taps to its
                // ClickableSpans.
                itemHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }
            case 3://关注人
            {
                String userName = self.getItem(position).getOperateNickName();
                String tip1 = self.getItem(position).getOperateName();
                String toUserName = "";

                SpannableString builer;
                // No targets gives "name关注了你". One target appends its nickname. With more, the
                // first nickname is followed by "等N人", for example "等3人" for three.
                if (operaCount == 0) {
                    builer = new SpannableString(userName + "关注了你");
                } else if (operaCount == 1) {
                    toUserName = ((AttentionDynamicToOpers) (self.getItem(position)).getToOpersList().get(0)).getNickname();
                    builer = new SpannableString(userName + tip1 + toUserName);
                } else {
                    toUserName = ((AttentionDynamicToOpers) (self.getItem(position)).getToOpersList().get(0)).getNickname();
                    builer = new SpannableString(userName + tip1 + toUserName + "等" + operaCount + "人");
                }

                builer.setSpan(new OperateAccountSpan(this), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The target span starts after the name and the operate name. With lengths 3, 2
                // and 4 it covers [5, 9), and the "等N人" tail stays unclickable.
                builer.setSpan(new ToOperUinSpan(this), userName.length() + tip1.length()
                        , userName.length() + tip1.length() + toUserName.length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemHolder.nameText.setText(builer);
                itemHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }
            case 8://参与活动
            {
                String userName = self.getItem(position).getOperateNickName();
                String tip1 = self.getItem(position).getOperateName();
                // Relies on the item carrying at least one picture, since the activity name comes
                // from the first one.
                String activityName = "#" + self.getItem(position).getPics().get(0).getActivityName();
                SpannableString spanString = new SpannableString( userName + "参与" + activityName + tip1 );

                spanString.setSpan(new ActivityActorNameSpan(this), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The link covers the "#" and the activity name. With a 3-character name, "参与" (2)
                // and a 5-character activityName, the range is [5, 10), and tip1 follows unlinked.
                spanString.setSpan(new ActivityLinkSpan(this)
                        ,userName.length() + "参与".length()
                        ,userName.length() + "参与".length() + activityName.length()
                        ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemHolder.nameText.setText(spanString);
                itemHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case 10://关注素材
            case 12://关注美妆
            case 13://关注创作
            {
                String userName = self.getItem(position).getOperateNickName();
                String tip1 = self.getItem(position).getOperateName();
                String category;
                if (type == 10) {
                    category = "素材";
                } else if (type == 12) {
                    category = "美妆";
                } else if (type == 13) {
                    category = "创作";
                } else {
                    category = null;
                }

                SpannableString builder;
                // The first topic's name is used, so the topics list must not be empty.
                String toUserName = ((TopicInformation)(self.getItem(position)).getTopicsList().get(0)).getTopicName();
                if (topicCount <= 1) {
                    builder = new SpannableString(userName + "关注" + toUserName + category);
                } else {
                    // With topicCount 3 the text becomes name + "关注" + topic + "等3个" + category,
                    // and the span still covers only the topic name.
                    String number = String.format("等%d个", topicCount);
                    builder = new SpannableString(userName + "关注" + toUserName + number + category);
                }
                builder.setSpan(new TopicActorNameSpan(this), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan span;
                // Only code 10 gets a working topic link. Codes 12 and 13 get InertSpan, which
                // looks the same but does nothing on tap.
                if (type == 10) {
                    span = new TopicNameSpan(this, position);
                } else {
                    span = new InertSpan(this);
                }
                // Starts after the name and the two-character "关注"; with a 3-character name and a
                // 4-character topic it covers [5, 9).
                builder.setSpan(span, userName.length() + "关注".length(),
                        userName.length() + "关注".length() + toUserName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.nameText.setText(builder);
                itemHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }

        }

        return convertView;
    }
}
