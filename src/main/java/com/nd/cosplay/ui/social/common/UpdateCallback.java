package com.nd.cosplay.ui.social.common;

/**
 * 根据服务端返回的数据获取是否需要更新。
 * 当服务端返回大分类是否需要更新的时候，通过这里的回调通知外部。
 */
public interface UpdateCallback {
	/**
	 * 是否需要更新的通知函数
	 *
	 * @param needUpdate true需要更新，否则不需要更新
	 */
	public void onCheckResult(boolean needUpdate);
}
