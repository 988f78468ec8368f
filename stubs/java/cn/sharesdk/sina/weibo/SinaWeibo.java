// Stand-in for ShareSDK (cn.sharesdk): the Sina Weibo platform.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = SinaWeibo.class.getSimpleName();

    public SinaWeibo(Context context) {
        super(context, "com.sina.weibo");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
