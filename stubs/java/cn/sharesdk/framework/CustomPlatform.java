// Stand-in for ShareSDK (cn.sharesdk): base of a platform the app defines itself.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {

    public CustomPlatform(Context context) {
        super(context, null);
    }
}
