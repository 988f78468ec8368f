/*
 * Sets up process-wide state once when the app starts: screen width and package info, storage
 * paths, editor models, image loader, push handlers, upload dispatcher and share targets. The
 * instance is kept in a static field so other code reaches it and the application context through
 * static getters. The camera and cosplay screens also hand bitmaps to each other through its
 * static fields.
 */
package com.nd.cosplay.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.nd.cosplay.R;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.ui.cosplay.model.ModelManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The application: sets up the storage paths, the image loader, the push handlers and the share
 * items, and keeps the screen width and package info.
 */
public class MyApplication extends Application {
    /** RSA public key modulus (hex, exponent 65537) sent as PubKey with the device login. */
    private static final String SECRET_KEY = "C9A178D1E001CFFF8431EF655297BA8F85390369376BEF0E97385523BF2F8EC14669CA9F578FBCA77324A021C0928DBC299C1AF9F4EFF98AD8D6BAE4A500E7B734F7E0814FB49D8B2BB2D5A9CFD0FDE35B9C9CFA05F3A0826E307E817D102B4BA0160BDECADBEE35D438CBE016954022A140F70CEB18ED8900541D508A03F970";

    /**
     * Set in onCreate; before that getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    private static MyApplication instance;
    /**
     * Width in pixels as of start; nothing updates it when the screen rotates later.
     */
    private static int screenWidth;

    /** Set once the start screen has run; push clicks then open their screen directly. */
    public static boolean debugOn = false;
    /** Hand-over buffers between the camera and the cosplay screens. */
    public static Bitmap placeholderBitmap;
    public static Bitmap tempBmp;

    private PackageInfo packageInfo;
    private final List<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo keeps getAppPackageInfo non-null, but its version fields are
            // then null or zero.
            packageInfo = new PackageInfo();
        }
        // Runs before the setup below, so the path fields in AppConfig and AppConfig2 are filled
        // before the models, uploader and push handlers are created.
        AppConfig2.init(this);
        // The editor's models (settings, themes, creations, histories) are read once per process.
        new ModelManager(this);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        PushAgent pushAgent = PushAgent.getInstance(this);
        // Push messages and notification clicks go to this app's handlers, each given the
        // application as its context.
        pushAgent.setMessageHandler(new PushMessageHandler(this));
        pushAgent.setNotificationClickHandler(new NotificationClickHandler(this));

        UploadDispatcher.getInstance().init(this);

        // Share items keep the order they are added in; each platform object is built once here
        // and stored in its item.
        addShareItem(R.string.cosplay_share_wchat, R.drawable.logo_wechat, new Wechat(this));
        addShareItem(R.string.cosplay_share_wchat_pyq, R.drawable.logo_wechatmoments, new WechatMoments(this));
        addShareItem(R.string.cosplay_share_qzone, R.drawable.logo_qzone, new QZone(this));
        addShareItem(R.string.cosplay_share_qq, R.drawable.logo_qq, new QQ(this));
        addShareItem(R.string.cosplay_share_sina, R.drawable.logo_sinaweibo, new SinaWeibo(this));
    }

    private void addShareItem(int nameResId, int iconResId, Platform platform) {
        Map<String, Object> item = new HashMap<String, Object>();
        // name is the resolved string, icon the drawable id boxed as an Integer, object the
        // platform itself.
        item.put("name", getString(nameResId));
        item.put("icon", iconResId);
        item.put("object", platform);
        shareItems.add(item);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String getSecretKey() {
        return SECRET_KEY;
    }

    /** Analytics are reported only by a release (not debuggable) build. */
    public boolean isRelease() {
        // The debuggable bit of the manifest flags decides: a debuggable build has it set, so the
        // AND is nonzero and the result is false.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public PackageInfo getAppPackageInfo() {
        return packageInfo;
    }

    /** Share targets of the share popup: maps with "name", "icon" and the platform "object". */
    public List<Map<String, Object>> getShareItems() {
        // The list itself is returned, so every caller sees and can change the same items.
        return shareItems;
    }
}
