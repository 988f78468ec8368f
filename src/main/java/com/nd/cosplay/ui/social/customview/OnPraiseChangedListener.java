/*
 * Callback receiving an item id, an integer flag and a caller-supplied tag.
 */
package com.nd.cosplay.ui.social.customview;

/**
 * 当点赞状态改变的时候调用该方法<br>
 * 注意：更新的时候请先判断相应的id是否对应
 */
public interface OnPraiseChangedListener {
    public void onPraiseChanged(int id, int isPraise, Object tag);
}
