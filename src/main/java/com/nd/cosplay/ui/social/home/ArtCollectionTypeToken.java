/*
 * Captures UserCollectionJsonData<UserCollectionArtStruct> with its generic argument intact, which
 * a class literal cannot express, so Gson can type each collected art item.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionArtStruct;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionJsonData;

class ArtCollectionTypeToken extends TypeToken<UserCollectionJsonData<UserCollectionArtStruct>> {
    final UserCollectionArtFragment fragment;

    ArtCollectionTypeToken(UserCollectionArtFragment fragment) {
        this.fragment = fragment;
    }

}
