/*
 * Shows up to three ranked users in a grid. Each cell has a round avatar, a nickname, and a points
 * value whose colour and unit label depend on the rank type. When getView inflates a cell, it
 * binds the views, attaches one shared click listener, and tags the avatar, nickname and cell with
 * the position and holder. Every call then loads the avatar and fills the texts.
 * RankOperateLayoutListener computes the static avatar and grid sizes on the first layout, and
 * cells created after that are sized immediately.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;

public class CreditRankOperateAdapter extends ListDataAdapter<CreditRankOperateInfo> {

    Context context;

    GridView gridView;

    /**
     * Zero disables the cap; otherwise getCount returns at most this many.
     */
    private static int maxCount = 3;

    /**
     * These fields are static, so all instances share them. RankOperateLayoutListener derives the
     * avatar size from the screen width and sets them once.
     */
    static boolean imageSizeReady = false;
    static int imageSize = 0;
    static int itemWidth = 0;
    static int itemHeight = 0;

    /**
     * A value of 1 selects the credit colour and credit_amount_unit label. Any other value selects
     * color_level_even and the experience unit.
     */
    private int rankType = 1;

    public CreditRankOperateAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    void setViewSize(View v, int width, int height) {
        ViewGroup.LayoutParams layout = v.getLayoutParams();
        if (null != layout) {
            layout.height = height;
            layout.width = width;
            v.setLayoutParams(layout);
        }
    }

    private void bindListeners(RankOperateViewHolder holder) {
        // One listener instance serves every avatar and nickname; RankOperateClickListener tells
        // them apart by view id.
        holder.avatar.setOnClickListener(itemClickListener);
        holder.nickname.setOnClickListener(itemClickListener);
    }

    private void bindViews(RankOperateViewHolder holder, View v) {
        holder.avatar = (CircleImageView) v.findViewById(R.id.ItemImage);
        holder.nickname = (TextView) v.findViewById(R.id.RankNickname);
        holder.pointsLayout = (LinearLayout) v.findViewById(R.id.ItemFooter);
        holder.points = (TextView) v.findViewById(R.id.ItemPoints);
        holder.rankLabel = (TextView) v.findViewById(R.id.RankLabel);

        // Once a size is known, a new cell's avatar is sized right away.
        if (imageSizeReady) {
            setViewSize(holder.avatar, imageSize, imageSize);
            holder.avatar.invalidate();
        }

        // RankOperateLayoutListener removes itself after its first callback and sizes this avatar.
        holder.avatar.getViewTreeObserver().addOnGlobalLayoutListener(
                new RankOperateLayoutListener(this, holder)
        );

    }


    private void bindItem(RankOperateViewHolder holder, CreditRankOperateInfo item, int position) {
        ImageLoaderHelper.displayImage2(item.getAccountIcon(), holder.avatar,
                R.drawable.se_image_loading_default, null, null);
        holder.nickname.setText(item.getAccountNickName());
        holder.points.setText(String.valueOf(item.getPoint()));
        if (getRankType() == 1) {
            holder.points.setTextColor(context.getResources()
                    .getColor(R.color.color_amount_negative));
            holder.rankLabel.setText(context.getResources()
                    .getString(R.string.credit_amount_unit));
        } else {
            holder.points.setTextColor(context.getResources()
                    .getColor(R.color.color_level_even));
            holder.rankLabel.setText(context.getResources()
                    .getString(R.string.credit_amount_exp_unit));
        }

    }

    /**
     * Instance initialisers run before the constructor body, so this is set by the time
     * bindListeners uses it.
     */
    private View.OnClickListener itemClickListener = new RankOperateClickListener(this);

    @Override
    public int getCount() {
        // Example: with maxCount 3, five users give 3 and one user gives 1.
        if ((maxCount != 0) && (maxCount < super.getCount())) {
            return maxCount;
        } else {
            return super.getCount();
        }
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RankOperateViewHolder holder;

        // The holder, listeners and tags are attached only on first inflation; a recycled cell
        // keeps them and only rebinds content.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.se_mall_rankoperate, null);
            holder = new RankOperateViewHolder(this);
            bindViews(holder, v);
            bindListeners(holder);
            // 头像图像
            holder.avatar.setTag(Integer.valueOf(position));
            // RankOperateClickListener unboxes the position tag to pick the user whose home page
            // to open.
            holder.avatar.setTag(R.id.TagViewHolder, holder);
            // 昵称
            holder.nickname.setTag(Integer.valueOf(position));
            holder.nickname.setTag(R.id.TagViewHolder, holder);

            v.setTag(Integer.valueOf(position));
            v.setTag(R.id.TagViewHolder, holder);
        } else {
            v = convertView;
            holder = (RankOperateViewHolder) v.getTag(R.id.TagViewHolder);
        }

        if (null != v) {
            CreditRankOperateInfo item = getItem(position);
            bindItem(holder, item, position);
        }

        return v;
    }
}
