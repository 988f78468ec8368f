/*
 * List adapter that shows search-history keywords as buttons, each of which opens a topic search
 * for its keyword. getView reuses rows through a holder kept under R.id.tagkey. On every bind it
 * stores the position as the plain tag of both row and button, so the one click listener built per
 * holder reads the current position.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public class SearchHistoryAdapter extends ListDataAdapter<String> {
    protected final Context context;
    protected final LayoutInflater inflater;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    protected void initListeners(SearchHistoryViewHolder holder) {
        holder.button.setOnClickListener(new SearchHistoryClickListener(this));
    }

    protected void findViews(SearchHistoryViewHolder holder, View view) {
        holder.button = (Button)view.findViewById(R.id.btn_tag);
    }

    protected void bindItem(SearchHistoryViewHolder holder, String item, int position) {
        holder.button.setText(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if(convertView == null) {
            // No parent is passed, so the root's layout params from the XML are not applied.
            convertView = this.inflater.inflate(2130903391, null);
            holder = new SearchHistoryViewHolder(this);
            this.findViews(holder, convertView);
            // The listener is attached only when a row is first built; reused rows keep theirs.
            this.initListeners(holder);
        } else {
            holder = (SearchHistoryViewHolder)convertView.getTag(R.id.tagkey);
        }

        if(convertView != null) {
            // setTag(Object) and setTag(int, Object) fill separate slots, so the position and the
            // holder coexist on one view.
            convertView.setTag(Integer.valueOf(position));
            convertView.setTag(R.id.tagkey, holder);
            holder.button.setTag(Integer.valueOf(position));
            holder.button.setTag(R.id.tagkey, holder);
            this.bindItem(holder, this.getItem(position), position);
        }

        return convertView;
    }
}
