/*
 * Caches the views of one topic row. TopicAdapter.findViews fills them once, and the holder is
 * kept on the row under view_tag_id_holder so a recycled row skips the lookups.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

class TopicViewHolder {
    final TopicAdapter adapter;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    public CheckBox checkBox;
    public FrameLayout container;
    public ImageView image;
    public ImageView loadingView;
    public TextView failView;
    public TextView creditsView;
    public RadioGroup consumeGroup;
    public RadioButton creditsOption;
    public RadioButton cashOption;
    public ImageView divider;
}
