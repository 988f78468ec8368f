/*
 * Lists ranking boards, one row per CreditRankInfo, each with a name, a horizontal list of entries
 * and a more button. getView inflates a row and wires its more button once, or restores the holder
 * from a recycled row. It then tags the button with the position and binds the board. The rank
 * type given at construction goes to every row's list, and CreditRankMoreClickListener passes it
 * with sourceType to the detail screen.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.customview.CreditRankHorizontalListView;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankInfo;

public class CreditRankAdapter extends ListDataAdapter<CreditRankInfo> {

    public CreditRankAdapter(Context context, int rankType, int showType) {
        this.context = context;
        this.rankType = rankType;
        // The showType argument is stored as sourceType, which setSourceType can change later.
        this.sourceType = showType;
    }

    Context context;

    private int rankType = 1;

    int sourceType = 2;

    /**
     * Shared field holding the holder for the row being bound. bindViews or the recycled row's tag
     * sets it before bindListeners and bindItem read it.
     */
    private CreditRankViewHolder holder;

    private void bindViews(View v) {
        holder = new CreditRankViewHolder(this);
        holder.rankName = (TextView) v.findViewById(R.id.ItemTitle);
        holder.moreButton = (TextView) v.findViewById(R.id.RankMoreButton);
        holder.rankList = (CreditRankHorizontalListView) v.findViewById(R.id.RankList);
    }


    private void bindItem(CreditRankInfo item, int position) {
        holder.rankName.setText(item.getRankName());
        // The list receives both the adapter-wide rank type and the board's own rank type.
        holder.rankList.setCreditRankData(getRankType(), item.getRankType(), item.getDataList());

        // 少于三条数据，不显示更多
        if (item.getDataList().size() < 3) {
            // A board with exactly three entries still shows the button.
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        holder.moreButton.setOnClickListener(new CreditRankMoreClickListener(this));
    }

    public int getRankType() {
        return rankType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.se_mall_credittopicrank, null);

            bindViews(v);
            bindListeners();
            v.setTag(R.id.TagViewHolder, holder);
        } else {
            v = convertView;
            holder = (CreditRankViewHolder) v.getTag(R.id.TagViewHolder);
        }

        if (null != v) {
            v.setTag(Integer.valueOf(position));
            // CreditRankMoreClickListener unboxes this tag to find the board, so it is refreshed
            // on every bind of a recycled row.
            holder.moreButton.setTag(Integer.valueOf(position));
            CreditRankInfo item = getItem(position);
            bindItem(item, position);
        }

        return v;
    }
}
