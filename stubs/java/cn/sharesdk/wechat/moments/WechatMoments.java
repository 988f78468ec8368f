// Stand-in for ShareSDK (cn.sharesdk): the WeChat Moments platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = WechatMoments.class.getSimpleName();

    public WechatMoments(Context context) {
        super(context, "com.tencent.mm");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
