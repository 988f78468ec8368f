/*
 * Caches the four views of one recommended app cell. The adapter rebinds their tags and listeners
 * on every getView call.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendAppViewHolder {
    final RecommendAppAdapter adapter;
    View rootView;
    ImageView iconView;
    TextView nameView;
    Button actionButton;

    RecommendAppViewHolder(RecommendAppAdapter adapter) {
        this.adapter = adapter;
    }
}
