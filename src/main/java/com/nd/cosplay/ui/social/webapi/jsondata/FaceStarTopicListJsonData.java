/*
 * Fixes BaseParseFromJson's type argument to FaceStarTopicList, which keeps that argument in this
 * class's generic superclass signature.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描述</b>：FaceStar专辑列表Json数据类型<br>
 */
public class FaceStarTopicListJsonData extends
        BaseParseFromJson<FaceStarTopicList> {

    private static final long serialVersionUID = -649862579123238848L;

}
