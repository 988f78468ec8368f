/*
 * Shared JSON response callback. On a zero result for request id 11, it parses the body into an
 * ActivityInfo with Gson and opens that activity's detail screen. On a nonzero result, it shows
 * the body's "Result" string as a toast when that field is present. A null body or any other
 * request id is ignored.
 */
package com.nd.cosplay.ui.main;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

import java.lang.reflect.Type;

final class ActivityInfoResponseHandler implements JsonResponseCallback {
	@Override
	public void onResponse(short requestId, int result, JsonObject json, Object extToken) {
		if (json == null) {
			return;
		}
		
		if (result != 0) {
            if (json.get("Result") != null) {
                String message =json.get("Result").getAsString();
                ToastUtils.showText(MyApplication.getAppContext(), message);
            }
		}
		else {
			switch (requestId) {
    		case 11: {
    			try {
    				// The TypeToken subclass fixes ActivityInfo as the target type for Gson, and a
    				// failed parse or launch is only printed.
    				Type type = new ActivityInfoTypeToken(this).getType();
		        	ActivityInfo activityInfo = new GsonBuilder().create().fromJson(json, type);
		        	ActivityUtil.startActivityDetail(MyApplication.getAppContext(), activityInfo.getData());
    			}
    			catch(Exception e) {
    				e.printStackTrace();
    			}
    			} break;
    			
    		default: {
    			} break;
    		}
		}
	}	
}
