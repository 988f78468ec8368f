package com.nd.cosplay.ui.social.customview;

/**
 * Tells a host that a user's follow state changed, so other views of the same user can be updated.
 */
public interface OnFollowChangeListener {

    /**
     * 当关注状态发生改变时触发此函数
     * @param userId 用户ID
     * @param isFollowing 当前状态 0-未关注 1-已关注
     */
    void onFollowChanged(long userId, int isFollowing);
}
