/*
 * Holds one preview item's views: the image, loading and fail views, a retry button and a tag
 * view, plus the owning activity. The loading listener reads it from the tag_object tag.
 */
package com.nd.cosplay.ui.topic;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.ui.common.CustomTagView;

class TopicPreviewItemHolder {
    public ImageView image;
    public Button retryButton;
    public ImageView loadingView;
    public TopicPreviewItemHolder(TopicPreviewActivity activity) {
        this.activity = activity;
    }

    final TopicPreviewActivity activity;
    public CustomTagView tagView;
    public TextView failView;
}
