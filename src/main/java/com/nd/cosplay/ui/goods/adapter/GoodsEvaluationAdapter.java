/*
 * Shows the goods of an order as rows where the buyer picks a rating and types a comment, and
 * collects the answers as OrderGoodsFeedback records. setItems builds one record for each goods
 * item, at the same index. getView binds a row and attaches a text watcher and a rating listener,
 * which write into the record at that index through applyComment, ratingToLevel and
 * defaultComment. The holder field is shared state: getView sets it to the current row's holder
 * before the listeners are made, because their constructors read it.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.widget.GoodsOrderInfoView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论适配器
 */
public class GoodsEvaluationAdapter extends ListDataAdapter<ShopGoods> {

    /**
     * 上下文
     **/
    private Context context;
    /**
     * ViewHolder
     **/
    GoodsEvaluationViewHolder holder;
    private int selectedRating;
    private boolean editable = true;
    private boolean clickable = false;
    /**
     * Feedback records kept parallel to the items list, index for index; package-visible so the
     * listeners can reach their row's record.
     */
    List<OrderGoodsFeedback> evaluations = new ArrayList<OrderGoodsFeedback>();

    private AdapterView.OnItemClickListener itemClickListener = new GoodsEvaluationItemClickListener(this);

    private ListView listView;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param listView     列表视图
     * @param clickable    是否可点击
     */
    public GoodsEvaluationAdapter(Context context, ListView listView,
                                  boolean clickable) {
        this.setContext(context);
        this.listView = listView;
        this.clickable = clickable;
        // Row clicks open the goods detail only when clickable is true; otherwise no item click
        // listener is set here.
        if (this.clickable) {
            this.listView.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 初始化ViewHolder
     *
     * @param index 索引
     * @param view  视图
     */
    private void initHolder(int index, View view) {
        // Replaces the shared holder field; called only for newly inflated rows.
        holder = new GoodsEvaluationViewHolder();
        holder.infoView = (GoodsOrderInfoView) view
                .findViewById(R.id.list_item_feedback_info);
        holder.commentInput = (EditText) view
                .findViewById(R.id.list_item_feedback_content);
        holder.ratingGroup = (RadioGroup) view
                .findViewById(R.id.list_item_feedback_ratings);
        holder.goodRadio = (RadioButton) view
                .findViewById(R.id.list_item_feedback_rating_good);
        holder.mediumRadio = (RadioButton) view
                .findViewById(R.id.list_item_feedback_rating_medium);
        holder.badRadio = (RadioButton) view
                .findViewById(R.id.list_item_feedback_rating_bad);
        holder.photoView = (ImageView) view
                .findViewById(R.id.list_item_goods_photo);
    }

    /**
     * 绑定ShopGoods
     *
     * @param index 索引
     * @param goods 商品数据
     */
    private void bindItem(int index, ShopGoods goods) {
        holder.infoView.setData(goods);
    }

    /**
     * 更新评论内容，内容超过250个字符时标记并返回false
     *
     * @param evaluation 评论数据
     * @param comment    评论内容
     * @param rating     评分选项框ID
     */
    final boolean applyComment(OrderGoodsFeedback evaluation, String comment, int rating) {
        // Empty text falls back to the rating's label, so with the medium button checked the
        // content becomes 中评. Text longer than 250 characters flags the record as selected and
        // returns false without changing its content: 251 characters fail and 250 pass.
        if (comment.isEmpty()) {
            comment = defaultComment(rating);
        } else {
            if (comment.length() > 250) {
                if (!evaluation.isSelected()) {
                    evaluation.setSelected(true);
                }
                return false;
            }
        }

        // Any accepted text clears the over-length flag left by an earlier call.
        if (evaluation.isSelected()) {
            evaluation.setSelected(false);
        }
        evaluation.setContent(comment);
        return true;
    }

    /**
     * 添加事件监听器
     *
     * @param index 索引
     */
    private void attachListeners(int index) {
        // Listeners are attached on every bind so they follow the row the view currently shows;
        // the previous text watcher of a recycled view is removed first.
        Object oldWatcher = holder.commentInput.getTag(R.id.tag_view_holder);
        if (oldWatcher instanceof TextWatcher) {
            holder.commentInput.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new GoodsCommentTextWatcher(this, index);
        holder.commentInput.addTextChangedListener(watcher);
        // The watcher is stored under the tag_view_holder key on the input box, a slot separate
        // from the plain index tag, so the next bind can find it and remove it.
        holder.commentInput.setTag(R.id.tag_view_holder, watcher);
        // The check and click setters replace the previous listener, so only the text watcher
        // needs explicit removal.
        holder.ratingGroup.setOnCheckedChangeListener(new GoodsRatingCheckListener(this, index));
        holder.infoView.setOnClickListener(new GoodsEvaluationClickListener(this, index));
    }

    private void setViewTags(int index) {
        // Each bind rewrites the index tags, so recycled views report the row they now show.
        holder.commentInput.setTag(Integer.valueOf(index));
        holder.ratingGroup.setTag(Integer.valueOf(index));
        holder.infoView.setTag(Integer.valueOf(index));
    }

    /**
     * 评分选项框ID转换为评分等级
     *
     * @param ratingId 评分选项框ID
     */
    final int ratingToLevel(int ratingId) {
        // Any id other than the medium or bad button maps to 1. This includes -1, which RadioGroup
        // returns when nothing is checked. Medium gives 2 and bad gives 3.
        int rating = 1;
        if (ratingId == R.id.list_item_feedback_rating_medium) {
            rating = 2;
        } else if (ratingId == R.id.list_item_feedback_rating_bad) {
            rating = 3;
        }
        return rating;
    }

    /**
     * 评分选项框对应的默认评论内容
     *
     * @param ratingId 评分选项框ID
     */
    private String defaultComment(int ratingId) {
        // Same mapping as ratingToLevel: an unknown id or -1 gives 好评.
        String comment = "好评";
        if (ratingId == R.id.list_item_feedback_rating_medium) {
            comment = "中评";
        } else if (ratingId == R.id.list_item_feedback_rating_bad) {
            comment = "差评";
        }
        return comment;
    }

    public Context getContext() {
        return context;
    }

    public void setSelectedRating(int selectedRating) {
        this.selectedRating = selectedRating;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置列表数据
     *
     * @param items 数据列表
     */
    @Override
    public void setItems(List<ShopGoods> items) {
        super.setItems(items);

        // Earlier feedback is discarded. Each item gets a fresh record keyed by its auto id, with
        // content 好评 and status 1, the level that ratingToLevel gives the good button.
        evaluations.clear();
        for (int i = 0; i < items.size(); i++) {
            OrderGoodsFeedback evaluation = new OrderGoodsFeedback();
            evaluation.setOrderGoodsId(items.get(i).getAutoId());
            //默认为好评
            evaluation.setContent("好评");
            evaluation.setStatus(1);
            evaluations.add(i, evaluation);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the live list rather than a copy; a later setItems call clears it in place.
     */
    public List<OrderGoodsFeedback> getEvaluations() {
        return evaluations;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_item_feedback_info, null);
            // Tags and listeners are set on every bind, so recycled views use the current index.
            initHolder(index, view);
            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (GoodsEvaluationViewHolder) view
                    .getTag(R.id.tag_view_holder);
        }
        // Runs after holder is set, on both the new-view and recycled-view paths, since both
        // methods act on the holder field.
        setViewTags(index);
        attachListeners(index);

        if (view != null) {
            //设置标签
            view.setTag(Integer.valueOf(index));

            ShopGoods item = getItem(index);
            bindItem(index, item);
        }

        return view;
    }
}
