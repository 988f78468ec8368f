/*
 * Fixes the generic parse base's payload type to UnreadNoticeData.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class UnreadNoticeJsonData extends BaseParseFromJson<UnreadNoticeData> {

	private static final long serialVersionUID = 5278535602157437472L;

 }
