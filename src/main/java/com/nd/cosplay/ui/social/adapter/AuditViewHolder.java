/*
 * Caches the five child views of one audit row so ArtworkAuditAdapter can fill them without
 * repeated lookups, and keeps a reference to the adapter that created it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.ui.social.customview.RetryImageView;

/**
 * 界面布局
 */
class AuditViewHolder {
    final ArtworkAuditAdapter adapter;
    public RetryImageView thumbView;
    public TextView downloadText;
    public TextView cosplayText;
    public TextView statusText;
    public ImageView maskView;

    AuditViewHolder(ArtworkAuditAdapter adapter) {
        this.adapter = adapter;
    }

}
