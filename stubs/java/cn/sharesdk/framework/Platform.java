// Stand-in for ShareSDK (cn.sharesdk): a share or sign-in platform; a share or an authorisation succeeds and is reported to the listener at once.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }
    }

    private final Context context;
    private final String clientPackage;
    private PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    public abstract String getName();

    protected Context getContext() {
        return context;
    }

    public boolean isValid() {
        return true;
    }

    /** Whether the platform's own app is installed on the device. */
    public boolean isClientValid() {
        if (clientPackage == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return getDb().isValid();
    }

    public PlatformDb getDb() {
        if (db == null) {
            db = new PlatformDb(context, getName());
        }
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (checkAuthorize(ACTION_AUTHORIZING, null)) {
            doAuthorize(null);
        } else if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException(getName() + " is not available"));
        }
    }

    public void share(ShareParams params) {
        if (checkAuthorize(ACTION_SHARE, params)) {
            doShare(params);
        } else if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " is not available"));
        }
    }

    protected boolean checkAuthorize(int action, Object data) {
        return isValid();
    }

    /**
     * Signs in at once, with the stored account or a new local one, and reports success before
     * returning. ShareSDK instead goes through the platform's own app or web page and answers
     * later.
     */
    protected void doAuthorize(String[] permissions) {
        PlatformDb platformDb = getDb();
        platformDb.authorize();
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", platformDb.getUserId());
            res.put("nickname", platformDb.getUserName());
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }

    /**
     * Nothing is sent: the listener gets a copy of the share values as if the share had worked,
     * where ShareSDK posts them to the platform.
     */
    protected void doShare(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
        }
    }
}
