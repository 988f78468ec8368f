/*
 * Renders audit items as list rows showing a thumbnail, a download count, a cosplay count and an
 * audit status label. getView inflates or recycles a row, puts that row's holder into the shared
 * holder field and only then calls bindItem, which reads the field rather than taking the holder
 * as a parameter. Because of this, either initHolder or the tag lookup must run before bindItem on
 * every call.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.audit.AuditDisplayListener;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditInfo;

public class ArtworkAuditAdapter extends ListDataAdapter<AuditInfo> {
    protected Context context;
    protected AuditDisplayListener auditListener = null;
    protected int columnCount = 10;
    /**
     * Points at the holder of the row currently being bound; getView reassigns it on every call
     * before bindItem reads it.
     */
    private AuditViewHolder holder;
    protected ArtworkAuditAdapter self;

    public ArtworkAuditAdapter(Context context, int columnCount, AuditDisplayListener listener) {
        this.context = context;
        this.columnCount = columnCount;
        this.auditListener = listener;
        self = this;

    }

    private void initHolder(View view) {
        holder = new AuditViewHolder(this);
        holder.thumbView = (RetryImageView) view.findViewById(R.id.iv_artwork_thumbnail);
        holder.downloadText = (TextView) view.findViewById(R.id.list_audit_download_num_text);

        holder.cosplayText = (TextView) view.findViewById(R.id.list_audit_cosplay_text);
        holder.statusText = (TextView) view.findViewById(R.id.list_audit_state_text);
        holder.maskView = (ImageView) view.findViewById(R.id.list_artwork_info);
    }


    /**
     * Only the row at the final position gets its mask made fully transparent and a layout height
     * of 40 pixels; rows at other positions are left as they are.
     */
    private void styleLastItem(AuditViewHolder holder, int position) {
        boolean isLastPos = (position == self.getCount() - 1);
        if (isLastPos) {
            holder.maskView.setAlpha(0);
            ViewGroup.LayoutParams layoutParams = holder.maskView.getLayoutParams();
            layoutParams.height = 40;
        }
    }

    private void bindItem(AuditInfo auditInfo, int position) {
        holder.thumbView.setPosition(position);
        // Each bound view carries the whole row's holder as its tag, so code reacting to one of
        // these views can reach the rest of the row.
        holder.thumbView.setTag(holder);
        holder.thumbView.setmIsNeedThumbPic(true);
        holder.thumbView.setData(auditInfo.getIconSrc());
        holder.downloadText.setTag(holder);
        String downloadNumStr = context.getResources().getString(R.string.audit_download_num);
        // The localized label is followed directly by the count, with no separator added here.
        holder.downloadText.setText(downloadNumStr + auditInfo.getDownloadNum());

        holder.cosplayText.setTag(holder);
        String cosplayNumStr = context.getResources().getString(R.string.audit_cosplay_num);
        holder.cosplayText.setText(cosplayNumStr + auditInfo.getCosplayNum());

        holder.statusText.setTag(holder);

        // Status 0, 3 and 4 each choose their own label; any other value keeps the default string
        // set on this line.
        int statusStrId = R.string.social_user_homepage_auditwaitpass;
        switch (auditInfo.getStatus()) {
            case 0:
                statusStrId = R.string.audit_state_unaudited;
                break;
            case 3:
                statusStrId = R.string.audit_state_denied;
                break;
            case 4:
                statusStrId = R.string.audit_state_passed;
                break;
            default:
                break;
        }
        holder.statusText.setText(statusStrId);
        styleLastItem(holder, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("ArtworkListAdapter", "get position:" + position);

        // the holder is kept under its own tag key, the plain tag holds the position
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_list_item, null);
            initHolder(convertView);
            convertView.setTag(R.id.tagkey, holder);
        } else {
            holder = (AuditViewHolder) convertView.getTag(R.id.tagkey);
        }

        if (convertView != null) {
            convertView.setTag(position);
            AuditInfo auditInfo = self.getItem(position);
            bindItem(auditInfo, position);
        }
        return convertView;
    }
}
