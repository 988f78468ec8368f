/*
 * Writes a row's comment text into that row's feedback record whenever the text box changes. Each
 * watcher is tied to one row index and to the holder the adapter held when the watcher was made.
 * It hands the text and that row's checked rating to the adapter's applyComment.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;

/**
 * 内容框变化监听器
 */
class GoodsCommentTextWatcher implements TextWatcher {

    final GoodsEvaluationAdapter owner;

    /**
     * Row index into owner.evaluations, fixed at construction, so a recycled view needs a new
     * watcher for its new row.
     */
    final int position;

    final GoodsEvaluationViewHolder holder;

    GoodsCommentTextWatcher(GoodsEvaluationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        this.holder = owner.holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The loop acts only at i == position, so a position outside the list does nothing.
        for (int i = 0; i < owner.evaluations.size(); i++) {
            if (i != position) {
                continue;
            }

            OrderGoodsFeedback feedback = owner.evaluations.get(i);
            if (feedback != null) {
                String content = s.toString();
                // Reads the rating from this row's holder, taken when the watcher was attached.
                int ratingId = holder.ratingGroup.getCheckedRadioButtonId();

                // A false result means the text was over 250 characters: the record is flagged and
                // keeps its earlier content.
                boolean result = owner.applyComment(feedback, content, ratingId);
                if (!result) {
                }
            }
            break;
        }
    }
}
