/*
 * Gson type token for AlbumListJsonData, holding the TopicAlbumListFragment that created it, used
 * to parse album list responses.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumListJsonData;

/**
 * 相册类型的json解析辅助类
 */
class AlbumListTypeToken extends TypeToken<AlbumListJsonData> {
    final TopicAlbumListFragment fragment;

    AlbumListTypeToken(TopicAlbumListFragment fragment) {
        this.fragment = fragment;
    }
}
