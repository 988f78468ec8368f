/*
 * Fixes the generic parse base's payload type to UserNoticeListData.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * 用户通知列表解析
 *
 */
public class UserNoticeListJsonData extends BaseParseFromJson<UserNoticeListData> {

	private static final long serialVersionUID = 8660228812209373827L;

 }
