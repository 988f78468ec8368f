/*
 * Feeds a GridView with FaceStarTopicData rows, each showing a name, a "more" button and a
 * horizontal strip of face topics. getView inflates a row only when no recycled view is given. It
 * then fills a FaceStarTopicViewHolder and stores it on the row under the
 * R.id.imv_paster_thumbnail tag key, and recycled rows get their holder back from that key. Every
 * call then tags the row and its more button with the plain position, which
 * FaceStarTopicClickListener reads to find the item.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.customview.FaceTopicHorizontalView;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceStarTopicData;

public class FaceStarTopicAdapter extends ListDataAdapter<FaceStarTopicData> {

    public int spanCount;
    protected Activity activity;

    protected GridView gridView;
    /**
     * Holder of the row being bound right now. getView sets it on every call, either through
     * initHolder or from the row tag, and bindClickListeners and bindItem act on whichever holder
     * it holds at that moment.
     */
    protected FaceStarTopicViewHolder holder;

    /**
     * 1 显示昵称，其他显示用户名
     */
    int faceType = 1;

    public FaceStarTopicAdapter(Activity activity, GridView grid, int spanCount, int faceType) {
        this.spanCount = 0;
        this.activity = activity;
        gridView = grid;
        this.spanCount = spanCount;
        this.faceType = faceType;
    }

    protected void initHolder(View view) {
        holder = new FaceStarTopicViewHolder(this);
        holder.container = (LinearLayout) view.findViewById(R.id.box);
        holder.nameText = (TextView) view.findViewById(R.id.txt_title);
        holder.moreButton = (TextView) view.findViewById(R.id.btn_more);
        holder.faceView = (FaceTopicHorizontalView)view.findViewById(R.id.recycler);
        holder.arrowView = (ImageView)view.findViewById(R.id.imv_icon_forward);
    }

    private void bindClickListeners() {
        // One listener is created per inflated row. It stores no position and reads the button's
        // tag at click time, so a recycled row keeps working after it is rebound to another item.
        holder.moreButton.setOnClickListener(new FaceStarTopicClickListener(this));
    }

    private void bindItem(final FaceStarTopicData item, final int position) {
        holder.nameText.setText((faceType == 1) ? item.getNickName() : item.getUserName());
        holder.faceView.setFaceType(faceType);
        holder.faceView.setTopicData(item.getUin(), item.getDataList());
    }

    @Override
    public View getView(final int itemPosition, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.cosplay_face_star_topic_list_row, null);
            initHolder(convertView);
            bindClickListeners();
            convertView.setTag(R.id.imv_paster_thumbnail, holder);
        } else {
            holder = (FaceStarTopicViewHolder)convertView.getTag(R.id.imv_paster_thumbnail);
        }

        if (convertView == null) {
            return convertView;
        } else {
            convertView.setTag(itemPosition);
            // The click listener casts this tag to Integer, so it must stay a boxed int position
            // and not some other object.
            holder.moreButton.setTag(itemPosition);
            bindItem(getItem(itemPosition), itemPosition);
            return convertView;
        }
    }
}
