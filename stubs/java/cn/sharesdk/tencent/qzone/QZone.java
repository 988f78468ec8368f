// Stand-in for ShareSDK (cn.sharesdk): the QQ Zone platform.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = QZone.class.getSimpleName();

    public QZone(Context context) {
        super(context, "com.qzone");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
