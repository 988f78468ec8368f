package com.nd.cosplay.ui.social.common;

/**
 * 显示能力
 */
public interface Displayable {
	
	/**
	 * @return true表示显示文本 false表示不显示文本
	 */
	public boolean isDisplayable();
	/**
	 * @return 显示的文本
	 */
	public String getDisplayText();
}
