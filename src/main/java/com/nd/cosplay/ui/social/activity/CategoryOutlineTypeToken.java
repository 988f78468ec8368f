/*
 * Subclasses Gson's TypeToken so that getType() gives the CategoryOutlineJson type for parsing,
 * and keeps a reference to the fragment passed in.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutlineJson;

class CategoryOutlineTypeToken extends TypeToken<CategoryOutlineJson> {
    
    final CategoryAlbumListFragment fragment;
    
    /** 构造函数 **/
    CategoryOutlineTypeToken(CategoryAlbumListFragment fragment){
        this.fragment = fragment;
    }
}
