/*
 * Grid adapter that shows one tile per image folder, each with a name label and a cover image
 * loaded asynchronously by Universal Image Loader. The activity's files and names arrays are
 * parallel: position i uses files[i] as the image URI and names[i] as the label, so names must be
 * at least as long as files. Rows are reused through a holder kept in the view's tag. Each bind
 * creates new loading and progress listeners tied to that row's holder, and these drive its
 * progress bar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FolderGridAdapter extends BaseAdapter {
    final ImageFolderGridActivity activity;

    public FolderGridAdapter(ImageFolderGridActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.files.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is offered, so callers go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if(convertView == null) {
            // Passing parent with false takes layout params from the grid without attaching the
            // view, which the adapter returns itself.
            convertView = this.activity.getLayoutInflater().inflate(2130903087, parent, false);
            holder = new FolderViewHolder(this);
            // This check only runs when assertions are enabled.
            assert convertView != null;

            holder.imageView = (ImageView)convertView.findViewById(R.id.folder_image);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.folder_progress);
            holder.textView = (TextView)convertView.findViewById(R.id.folder_txtflodername);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder)convertView.getTag();
        }

        holder.textView.setText(this.activity.names[position]);
        String uri = this.activity.files[position];
        ImageLoader loader = this.activity.imageLoader;
        ImageView imageView = holder.imageView;
        DisplayImageOptions options = this.activity.displayOptions;
        FolderImageLoadingListener loadingListener = new FolderImageLoadingListener(this, holder);
        FolderImageProgressListener progressListener = new FolderImageProgressListener(this, holder);
        loader.displayImage(uri, imageView, options, loadingListener, progressListener);
        return convertView;
    }
}
