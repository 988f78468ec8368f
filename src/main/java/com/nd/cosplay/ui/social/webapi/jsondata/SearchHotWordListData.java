package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描 述</b>:Json类<br>
 * <b>功 能</b>:SearchHotWordListData<br>
 * <b>用 法</b>:SearchHotWordListData public class JSONClass<br>
 */
public class SearchHotWordListData extends
        BaseParseFromJson<SearchHotWordListInfo> {
	/**
	 * This wrapper binds the generic payload to SearchHotWordListInfo so that Gson can resolve the
	 * type.
	 */
	private static final long serialVersionUID = -8814549641785452495L;
}
