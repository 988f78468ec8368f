/*
 * Binds BaseParseFromJson straight to a List of FaceTopicFileData, with no BaseListInfo wrapper
 * around the array.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import java.util.List;

/**
 * <b>描述</b>：FaceStar文件Json数据类型<br>
 */
public class FaceTopicFileJsonData extends BaseParseFromJson<List<FaceTopicFileData>> {

    private static final long serialVersionUID = 8352946725389086681L;

}
