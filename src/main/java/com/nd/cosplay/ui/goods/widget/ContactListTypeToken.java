/*
 * TypeToken subclass that lets Gson read the ParamListInfo type argument at runtime when parsing
 * contact data.
 */
package com.nd.cosplay.ui.goods.widget;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ParamListInfo;

class ContactListTypeToken extends TypeToken<ParamListInfo> {
    final CustomerContactResponseHandler parent;

    ContactListTypeToken(CustomerContactResponseHandler parent) {
        this.parent = parent;
    }
}
