/*
 * Starts downloads for every file of a creation item and turns the per-file callbacks into
 * EventCenter events. All downloads started here share one listener. It sends event 22 with the
 * item on progress, event 23 with the item on each file's success, and event 24 with the message
 * on failure. When the cosplay fragment's dialog is showing, the listener also hides the
 * fragment's toolbar, and on failure it shows a toast. Every public entry point goes through
 * downloadCreationRes. That method records the item's call-creation flag, may show a cancelable
 * loading dialog, and then creates one CreationFileDownloader per file.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.android.volley.Request;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;
import com.nd.cosplay.ui.cosplay.model.CreationFileDownloader.CreationFileDownloadListener;

import java.util.List;

public class CreationFileDownloadManager {

	/**
	 * The one listener handed to every CreationFileDownloader created by this manager, so
	 * callbacks from all items and files arrive here.
	 */
	private CreationFileDownloadListener cfDownloadListener = new CreationFileDownloadListener() {
		
		@Override
		public void success(CreationFile cf, CreationItem ci) {  //单个CreationFile下载成功
			
			Log.e("CreationFileDownloadManager: ", "download success--"+ cf.getFilePath());
			
			// The toolbar is hidden only for an item started with the call-creation flag, once all
			// its files are complete and the fragment's dialog exists. Otherwise success only
			// dispatches the event.
			if (ci.isCallCreation() 
					&& CreationFileDownloadManager.this.isAllFilesDownloaded(ci) 
					&& FragementCosplay.getInstanceOrNull() != null 
					&& FragementCosplay.getInstanceOrNull().getDialog() != null) {
				
				FragementCosplay.getInstanceOrNull().setToolbarVisible(false);
			}
			
			// This runs once per successful file, so an item with three files produces three
			// events with the same item.
			EventCenter.dispatchEvent(
					23, 
					ci);
		}
		
		@Override
		public void failure(String message) {  //单个CreationFile下载失败
			
			// The toast and toolbar change need the fragment's dialog, but event 24 is dispatched
			// in every case and carries only the message, not the item.
			if (FragementCosplay.getInstanceOrNull() != null 
					&& FragementCosplay.getInstanceOrNull().getDialog() != null) {
				
				ToastUtils.showToast(MyApplication.getAppContext(), 
						message);
				FragementCosplay.getInstanceOrNull().setToolbarVisible(false);
			}
			
			EventCenter.dispatchEvent(
					24, 
					message);
		}

		@Override
		public void onProgress(CreationItem ci) {  //CreationFile下载进度
			EventCenter.dispatchEvent(
					22, 
					ci);
		}
	};
	
	/**
	 * A null item, or one with no files, counts as complete. A file whose size is still 0 makes
	 * the answer false because its total is not known yet. Otherwise the progress values are
	 * summed and compared with the summed sizes. For example, sizes 100 and 200 with progress 100
	 * and 150 give 250 < 300, which is false.
	 */
	final boolean isAllFilesDownloaded(CreationItem ci) {
		if (ci == null || ci.getFiles() == null || ci.getFiles().isEmpty()) {
			return true;
		}
		
		long fileSize = 0;
		long downloadSize = 0;
		
		for (CreationFile cf : ci.getFiles()) {
			if (cf.getFileSize() == 0) {
				return false;
			}
			
			fileSize += cf.getFileSize();
			downloadSize += cf.getProgress();
		}
		
		return downloadSize >= fileSize;
	}
	
	private void downloadCreationRes(final Context context, CreationItem ci, 
			Request.Priority priority, boolean b_callCreation, 
			CreationFileDownloadListener listener) {
		// Items with no files are skipped without any callback or event.
		if (ci == null || ci.getFiles() == null || ci.getFiles().size() == 0) {
			return;
		}
		
		// The flag is stored on the item before any downloader starts, so the success callback
		// above can read it.
		ci.setCallCreation(b_callCreation);
		
		if (b_callCreation && FragementCosplay.getInstanceOrNull() != null 
				&& FragementCosplay.getInstanceOrNull().getActivity() != null) { 
			//创作标记为true，且FragementCosplay已附加到Activity
			
			String message = context.getString(R.string.str_creation_download);
			FragementCosplay.getInstanceOrNull().showLoadingDialog(message, true, true);
			// The cancel message carries the item as its obj and targets the fragment's handler,
			// so that handler receives which item's dialog was cancelled.
			WaitDialog waitDialog = FragementCosplay.getInstanceOrNull().getProgressDialog();

			if (waitDialog != null) {
				Message cancelMessage = new Message();
				cancelMessage.what = 1131;
				cancelMessage.obj = ci;
				cancelMessage.setTarget(FragementCosplay.getInstanceOrNull().getEventHandler());
				waitDialog.setCancelMessage(cancelMessage);
			}
		}
		
		for (CreationFile cf : ci.getFiles()){
			// The constructor starts the work itself, so the downloader object is not kept. A file
			// already pending in the registry is skipped there unless the priority is IMMEDIATE.
			new CreationFileDownloader(context, ci, cf, priority, listener);
		}
	}
	
	public void downloadCreationFile(Context context, CreationItem ci, 
			Request.Priority priority, boolean b_callCreation) {
		
		downloadCreationRes(context, ci, priority, b_callCreation, cfDownloadListener);
	}
	
	/**
	 * A batch started this way uses LOW priority with the call-creation flag off, so no loading
	 * dialog is shown. A null list is ignored.
	 */
	public void downloadCreationFiles(Context context, List<CreationItem> list) {
		if (list == null) {
			return;
		}
		
		for (CreationItem ci : list) {
			downloadCreationRes(context, ci, Request.Priority.LOW, false, cfDownloadListener);
		}
	}
	public void downloadCreationFiles(Context context, List<CreationItem> list , 
			Request.Priority priority, boolean b_callCreation) {
		if (list == null) {
			return;
		}
		
		for (CreationItem ci : list) {
			downloadCreationRes(context, ci, priority, b_callCreation, cfDownloadListener);
		}
	}
}
