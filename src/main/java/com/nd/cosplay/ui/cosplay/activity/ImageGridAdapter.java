/*
 * Grid adapter that shows one thumbnail per entry in the activity's files array, loaded
 * asynchronously by Universal Image Loader with the activity's display options. Rows are reused
 * through a view holder kept in the view's tag. Each bind creates new listeners that capture that
 * holder and position. The loading listener writes the load outcome into the activity's selected
 * array, which must therefore be at least as long as files.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridAdapter extends BaseAdapter {
    final ImageGridActivity activity;

    public ImageGridAdapter(ImageGridActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.files.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is given, so position is the only key.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        if(convertView == null) {
            // The view is inflated against parent but not attached, because the adapter returns
            // it.
            convertView = this.activity.getLayoutInflater().inflate(2130903086, parent, false);
            holder = new ImageGridViewHolder(this);
            assert convertView != null;

            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progress);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder)convertView.getTag();
        }

        String uri = this.activity.files[position];
        ImageLoader loader = this.activity.imageLoader;
        ImageView imageView = holder.imageView;
        DisplayImageOptions options = this.activity.displayOptions;
        // The position is captured so the load result marks the matching selected entry.
        ImageGridLoadingListener loadingListener = new ImageGridLoadingListener(this, holder, position);
        ImageGridProgressListener progressListener = new ImageGridProgressListener(this, holder);
        loader.displayImage(uri, imageView, options, loadingListener, progressListener);
        return convertView;
    }
}
