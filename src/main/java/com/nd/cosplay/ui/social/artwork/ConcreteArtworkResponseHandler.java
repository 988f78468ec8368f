/*
 * Receives the artwork detail reply for ConcreteArtworkFragment. A null response is logged and
 * dropped. For action code 39 with status 0, the JSON is mapped to ArtworkJsonData using the
 * fragment's shared Gson, and its data is passed to onArtworkLoaded. When the fragment is visible
 * to the user, a status dialog is also shown for the fragment's artwork info. Other action codes
 * and non-zero statuses are only logged.
 */
package com.nd.cosplay.ui.social.artwork;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkJsonData;

import java.lang.reflect.Type;

class ConcreteArtworkResponseHandler implements JsonResponseCallback {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkResponseHandler(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionCode, int statusCode, JsonObject response, Object obj) {
        if (response == null) {
            Log.d("ConcreteArtworkFragment", "actionId : " + actionCode + " statusCode:" + statusCode + " JsonObject is null.");
            return;
        }
        Log.d("ConcreteArtworkFragment", "actionId : " + actionCode + " statusCode:" + statusCode + response.toString());
        switch (actionCode) {
            case 39:
                if (statusCode == 0) {
                    try {
                        Type type = new ConcreteArtworkTypeToken(this).getType();
                        ArtworkJsonData jsonData = ConcreteArtworkFragment.gson.fromJson(response, type);
                        // If Gson returns null or throws, the catch logs the error, and neither
                        // the load nor the dialog takes place.
                        fragment.onArtworkLoaded(jsonData.getData());
                        if (fragment.userVisible) {
                            fragment.showStatusDialog(fragment.getArtworkInfo());
                        }
                    } catch (Exception e) {
                        Log.e("ConcreteArtworkFragment", "ParseFromJson, Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
