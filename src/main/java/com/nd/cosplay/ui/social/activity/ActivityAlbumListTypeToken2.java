/*
 * Subclassing TypeToken records ActivityAlbumListInfo as a runtime generic type that Gson can
 * parse JSON into. The constructor also keeps the owning CategoryAlbumListFragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;

class ActivityAlbumListTypeToken2 extends TypeToken<ActivityAlbumListInfo> {
    final CategoryAlbumListFragment fragment;
    ActivityAlbumListTypeToken2(CategoryAlbumListFragment categoryalbumlistfragment) {
        this.fragment = categoryalbumlistfragment;
    }
}
