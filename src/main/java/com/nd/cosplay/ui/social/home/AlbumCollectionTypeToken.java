/*
 * Captures the full generic type UserCollectionJsonData<UserCollectionAlbumStruct> for Gson; a
 * plain class literal would lose the struct argument to erasure, leaving items untyped.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionAlbumStruct;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionJsonData;

class AlbumCollectionTypeToken extends TypeToken<UserCollectionJsonData<UserCollectionAlbumStruct>> {
    final UserCollectionFragment fragment;
    AlbumCollectionTypeToken(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }
}
