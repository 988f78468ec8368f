/*
 * Gives Gson the ActivityInfo type through a TypeToken subclass, keeping a reference to the
 * listener that builds it.
 */
package com.nd.cosplay.ui.social.adapter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

class ActivityInfoTypeToken3 extends TypeToken<ActivityInfo> {
    final ActivityInfoResponseListener outer;

    ActivityInfoTypeToken3(ActivityInfoResponseListener activityInfoResponseListener) {
        outer = activityInfoResponseListener;
    }
}
