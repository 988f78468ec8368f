/*
 * Runs the in-app update flow. checkUpdate stores the mode and the installed version, then asks
 * UpdateVersionInfo to check it, and VersionInfoListener receives the result. That listener posts
 * what codes through the shared handler, which shows a plain, forced or error dialog, and the
 * dialog buttons call back into this class. A confirmed plain update starts UpdateServices to
 * download in the background, while a confirmed forced update downloads in the foreground through
 * VersionDownload and installs the file on success. The listeners read mode and versionListener
 * after the check, so both must be set before checkVersion is called.
 */
package com.nd.cosplay.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;

import java.io.File;

public class AppUpdater
{
    public AppUpdater(Context context)
    {
        // Only the two-argument checkUpdate sets this, so callers of the one-argument form get no
        // result callbacks.
        versionListener = null;
        // One Message instance is created here, and VersionInfoListener reuses it for every post,
        // changing only its what code.
        message = new Message();
        handler = new UpdateMessageHandler(this);
        versionInfoListener = new VersionInfoListener(this);
        downloadListener = new DownloadFinishListener(this);
        apkDownloadListener = new UpdateDownloadCallback(this);
        versionInfo = new UpdateVersionInfo(context);
        this.context = context;
    }

    final void showErrorDialog()
    {
        final SingleButtonDialog errorDialog;

        errorDialog = new SingleButtonDialog(context);
        errorDialog.setConfirmListener(new DismissClickListener(this, errorDialog));
        errorDialog.show();
    }
    
    void installApk(String savePath)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(savePath).toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    final void showUpdateDialog() 
    {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage("\u53D1\u73B0\u65B0\u7248\u672C, \u662F\u5426\u8FDB\u884C\u66F4\u65B0?");
        dialog.setConfirmListener(new ConfirmUpdateClickListener(this, dialog));
        dialog.setCancelListener(new CancelUpdateClickListener(this, dialog));
        dialog.show();
    }

    final void showForceUpdateDialog()
    {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage("\u53D1\u73B0\u5F3A\u5236\u66F4\u65B0\u7248\u672C, \u662F\u5426\u8FDB\u884C\u66F4\u65B0?");
        dialog.setConfirmListener(new ForceUpdateClickListener(this, dialog));
        dialog.setCancelListener(new ForceCancelClickListener(this, dialog));
        dialog.show();
    }

    final void startDownloadService()
    {
        String url = versionInfo.getDownloadUrl();
        // A null or empty URL skips the download without any message, so confirming the dialog
        // then has no visible effect.
        if(url != null && !url.equals(""))
        {
            // The target is rootPath/NDCosplay/cosplay.apk, the same path downloadApk writes to.
            String savePath = (new StringBuilder(String.valueOf(AppConfig2.rootPath))).append(AppConfig.separator).append("NDCosplay").append(AppConfig.separator).append("cosplay.apk").toString();
            Intent intent = new Intent(context, UpdateServices.class);
            intent.putExtra("url", url);
            intent.putExtra("savepath", savePath);
            intent.putExtra("title", "cosplay.apk");
            // The notification id passed to the service is always 1.
            intent.putExtra("notifyid", 1);
            intent.putExtra("description", (new StringBuilder(String.valueOf(context.getResources().getString(R.string.safe_app_name)))).append("\u66F4\u65B0\u5305\u4E0B\u8F7D").toString());
            context.startService(intent);
        }
    }
    
    final void downloadApk() 
	{
        String url = versionInfo.getDownloadUrl();
        String savePath = (new StringBuilder(String.valueOf(AppConfig2.rootPath))).append(AppConfig.separator).append("NDCosplay").append(AppConfig.separator).append("cosplay.apk").toString();
        
        // An earlier file at the path is removed before downloading. Any exception while deleting
        // is swallowed and the download still starts.
        try
        {
            File file = new File(savePath);
            if(file.exists())
            {
            	file.delete();
            }
        }
        catch(Exception exception) { }
        // The object is built only for its side effect. Its result comes back through
        // apkDownloadListener, which installs the file on success.
        new VersionDownload(context, url, savePath, apkDownloadListener);
    }
    
    /**
     * The one-argument form keeps any versionListener left by an earlier two-argument call.
     */
    public void checkUpdate(int mode)
    {
        this.mode = mode;
        versionCode = versionInfo.getVersionCode();
        versionName = versionInfo.getVersionName();
        versionInfo.checkVersion(versionCode, versionInfoListener);
    }

    public void checkUpdate(int mode, UpdateVersionInfo.VersionUpdateListener listener)
    {
        this.mode = mode;
        versionCode = versionInfo.getVersionCode();
        versionName = versionInfo.getVersionName();
        versionListener = listener;
        versionInfo.checkVersion(versionCode, versionInfoListener);
    }
    
    private String versionCode;
    private String versionName;
    private UpdateVersionInfo versionInfo;
    /**
     * Package-private so the click listeners and download callbacks can report outcomes to the
     * caller.
     */
    UpdateVersionInfo.VersionUpdateListener versionListener;
    Message message;
    Handler handler;
    private UpdateVersionInfo.VersionUpdateListener versionInfoListener;
    private UpdateVersionDownload.VersionDownloadListener downloadListener;
    private VersionDownload.VersionDownloadListener apkDownloadListener;
    Context context;
    /**
     * VersionInfoListener and UpdateDownloadCallback test this for 0, 1 and 2. In mode 2 the
     * results go to versionListener instead of toasts or dialogs.
     */
    int mode;
}
