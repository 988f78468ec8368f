/*
 * Subclasses Gson's TypeToken so that getType() gives the CategoryTopicsAttentionData type for
 * parsing, and keeps a reference to the fragment passed in.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;

class CategoryTopicsAttentionTypeToken extends TypeToken<CategoryTopicsAttentionData> {
    
    final CategoryAlbumListFragment fragment;
    
    /** 构造函数 **/
    CategoryTopicsAttentionTypeToken(CategoryAlbumListFragment fragment) {
        this.fragment = fragment;
    }
}
