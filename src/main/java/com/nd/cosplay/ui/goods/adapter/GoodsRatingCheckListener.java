/*
 * On a rating change, stores the new level in the row's feedback record and applies the current
 * comment text again, so an empty comment's default label follows the rating. Example: with an
 * empty box, checking the bad button sets status 3 and content 差评.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.RadioGroup;

import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;

/**
 * 评分变化
 */
class GoodsRatingCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GoodsEvaluationAdapter owner;
    final int position;
    final GoodsEvaluationViewHolder holder;

    GoodsRatingCheckListener(GoodsEvaluationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        this.holder = owner.holder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // 更新评分及评论内容
        for (int i = 0; i < owner.evaluations.size(); i++) {
            if (i != position) {
                continue;
            }

            OrderGoodsFeedback feedback = owner.evaluations.get(i);
            if (feedback != null) {
                feedback.setStatus(owner.ratingToLevel(checkId));
            }

            //更新评论内容
            String content = holder.commentInput.getText().toString();
            // The text comes from the holder captured at construction, the one for this row's
            // bind.
            boolean result = owner.applyComment(feedback, content, checkId);
            if (!result) {
            }

            break;
        }
    }
}
