/*
 * Service that downloads files requested by start intents and posts an ongoing notification for
 * each. onStartCommand reads the url, savepath, notifyid and description extras and refuses a URL
 * already in downloadTasks. It then records a DownloadTask and runs an UpdateTask on a new thread.
 * The static downloadFile streams a URL to the save path and reports only through Handler
 * messages: what 1 is progress (percent in arg1, total in arg2), what 2 is success with the File
 * in the task's tag, and what 3 is an error with a code in arg1.
 */
package com.nd.cosplay.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.main.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class UpdateServices extends Service{
	
	/**
	 * 下载进度后面添加一个百分比符号
	 */
	public static String formatProgress(int num, int cur) {
		// Integer division truncates, so num 200 with cur 50 gives "25%" and cur 199 gives "99%";
		// a zero or negative total returns an empty string instead of dividing.
		if (num <= 0) {
			return "";
		}
		
		return (cur * 100 / num) + "%";		
	}
	
	/**
	 * Does nothing when the file is missing. FLAG_ACTIVITY_NEW_TASK is required when the context
	 * is not an activity, and the package-archive MIME type routes the intent to the package
	 * installer.
	 */
	public static void installApk(Context context, File file) {
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}		
	}
	
	/**
	 * Exceptions during the transfer become an error message with code 5; only an IOException
	 * thrown while closing in finally leaves the method.
	 */
	public static void downloadFile(DownloadTask task, Handler handler) throws IOException {
		int cur = 0;
		int num = 0;
		HttpURLConnection con = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(task.getUrl());
			con = (HttpURLConnection) url.openConnection();
			// Both timeouts are in milliseconds, about 16.7 minutes each.
			con.setConnectTimeout(1000000);
			con.setReadTimeout(1000000);
			num = con.getContentLength();//获取文件大小
			if (num <= 0) {
                //下载文件大小无效
                handler.obtainMessage(3,2,0,task).sendToTarget();
			}
			if (con.getResponseCode() == 404){
                //找不到文件
                handler.obtainMessage(3,3,0,task).sendToTarget();
			}
			is = con.getInputStream();// 获得服务器响应的流
			// Any existing file is deleted and recreated, so writing always starts from an empty
			// file.
			File apkFile = new File(task.getSavePath());
            if (apkFile.exists()) {
				apkFile.delete();
			}
            apkFile.createNewFile();
			fos = new FileOutputStream(apkFile);// 存储
			BufferedInputStream in = new BufferedInputStream(is);
			byte[] buf = new byte[1024];// byte数组用于存储从流中读取的文件数据
			int len = 0;
			int remainder = 0;

			// 读写缓存
			while ((len = in.read(buf)) != -1) {
				fos.write(buf, 0, len);
				cur += len;
				// remainder counts progress messages. The first chunk always sends one; later a
				// message goes out when the whole percent exceeds remainder + 1, and remainder
				// rises by one per message. For a 1,024,000-byte file read in 1024-byte chunks,
				// the first report is 0%, the next is 3%, then one per further percent.
				int value = (int) (cur * 100.0 / num);
				if (remainder == 0 
						|| (int)(cur * 100.0 / num) - 1 > remainder) {
					++remainder;
					//每下载完成百分之一的文件时，发一个消息，提示当前下载进度
					handler.obtainMessage(1, value, num, task).sendToTarget();
				} 
			}
			
			// Success requires the bytes on disk to equal Content-Length; otherwise error code 4
			// is sent and the tag stays unset.
			if (num <= 0 || (apkFile == null || num != (int)apkFile.length())) {
                //文件长度不符
                handler.obtainMessage(3, 4, 0, task).sendToTarget();				
                return;
			}
			
			task.setTag(apkFile);
            handler.obtainMessage(2, task).sendToTarget();
		}catch (ClientProtocolException e) {
            //其它错误
            handler.obtainMessage(3, 5, 0, task).sendToTarget();
		}catch (IOException e) {
            //其它错误
            handler.obtainMessage(3, 5, 0, task).sendToTarget();
		}catch (Exception e) {
            //其它错误
            handler.obtainMessage(3, 5, 0, task).sendToTarget();
		}finally {
			if (con != null) {
				con.disconnect();
			}
			
			if (is != null) {
				is.close();
			}
			
			if (fos != null) {
				fos.close();
			}
		}
	}
	
	/**
	 * Keyed by URL, so a second start for the same URL is refused with a toast.
	 */
	protected Map<String,DownloadTask> downloadTasks;
	protected NotificationManager notificationManager;
	Context context;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onCreate() {
        super.onCreate();
		notificationManager = (NotificationManager) this.getSystemService(
				Context.NOTIFICATION_SERVICE);
		downloadTasks = new HashMap<String, DownloadTask>();
		context = this;
	}
	
	public void onDestroy() {
		super.onDestroy();
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		/** 
		 * 启动创建一个新的DownloadTask来进行文件的下载 
		 */
		if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("url")) {
			// Intents without a url extra, or with an empty one, start nothing.
			return super.onStartCommand(intent, flags, startId);	
		}
		
		String url = intent.getExtras().getString("url");
		if (url == null || url.equals("")) {
			return super.onStartCommand(intent, flags, startId);	
		}
		
		/**
		 * 保存文件信息
		 */
		String savePath = intent.getExtras().getString("savepath");
		int id = intent.getExtras().getInt("notifyid");
		String title = intent.getExtras().getString("title");
		String descr = intent.getExtras().getString("description");
		if (downloadTasks.containsKey(url)) {
			//已经存在下载任务
			Toast.makeText(context, "已存在此下载任务", Toast.LENGTH_SHORT).show();			
			return super.onStartCommand(intent, flags, startId);
		}

        //设置notification
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.layout_download_item);
		contentView.setTextViewText(R.id.download_item_title, descr);  
        contentView.setImageViewResource(R.id.download_item_icon, android.R.drawable.stat_sys_download);  
        // Maximum 100 with indeterminate true, so the bar shows an indeterminate state until it is
        // updated.
        contentView.setProgressBar(R.id.downloadItem_progress, 100, 0, true);  
        contentView.setTextViewText(R.id.downloadItem_progressText, "0%");  
		
        //Notification将要执行的intent
        Intent toLauncherMain = new Intent(context, MainActivity.class);
        toLauncherMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens MainActivity, reusing it if it is already on top.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, 
        		toLauncherMain ,PendingIntent.FLAG_UPDATE_CURRENT);  
		
        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        // The ongoing flag keeps the notification from being swiped away while the download runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.contentView = contentView;//设置显示的View
        notification.contentIntent = pIntent;
        
        //创建新任务
        DownloadTask task = new DownloadTask();
        task.setUrl(url);
        task.setSavePath(savePath);
        task.setNotifyId(id);
        task.setNotification(notification);
        // Registering before the thread starts is what lets a repeated start for the same URL hit
        // the duplicate check.
        downloadTasks.put(url, task);
        notificationManager.notify(id, notification);
        
		/**
		 * 启动下载线程
		 */
		UpdateTask ut = new UpdateTask(this,task);
		new Thread(ut).start();
		
		return super.onStartCommand(intent, flags, startId);
	}	
}
