/*
 * Backs a grid of face-topic cells. getView inflates or reuses a cell, wires its views, position
 * tags and click listeners, then loads the picture through a shared image-loading listener. The
 * helper listener, task and callback objects each receive this adapter and call back into its
 * package-private members. parseFileList stores a fetched file list in fileDataList. refreshData
 * then posts a check task to the UI thread. selectFile hands a chosen file name back, either to
 * the hosting manager activity or as the activity's result.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.SquareLayout;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.LoadingDialog;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileJsonData;
import com.nd.cosplay.update.FileDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class FaceTopicGridAdapter extends ListDataAdapter<FaceTopicData> {
	private final String tag = "FaceTopicGridAdapter";
	Activity activity;

	/**
	 * Emptied at the start of each refresh and after each selection, so its contents never carry
	 * across either.
	 */
	StringBuffer builder = new StringBuffer("");
	
	/**
	 * Caps getCount; 0 means no cap.
	 */
	private int maxCount = 0;
	
	LoadingDialog loadingDialog = null;

	int faceType = 1;
	
	List<FaceTopicFileData> fileDataList;
	
	/**
	 * Set before finishWithResult and cleared at its end, so it blocks only a nested selectFile
	 * made while a result is being delivered.
	 */
	private boolean selectionSent = false;
	
	/**
	 * The context is cast to Activity, so a non-Activity context throws ClassCastException here;
	 * gridView is not stored.
	 */
	public FaceTopicGridAdapter(Context context, GridView gridView,	int maxCount, int faceType) {
		activity = (Activity) context;
		this.maxCount = maxCount;
		loadingDialog = new LoadingDialog(activity);
		this.faceType = faceType;
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Field initializers run before the constructor body, so when these three objects are built,
	 * activity and loadingDialog are still null.
	 */
	ImageLoadingListener imageLoadingListener = new FaceTopicImageLoadingListener(this);

	FileDownloader.DownloadListener downloadListener = new FaceTopicDownloadListener(this);

	JsonResponseCallback httpCallback = new FaceTopicResponseHandler(this);

	private void finishWithResult(Intent dataIntent) {
		Log.d("FaceTopicGridAdapter", "saveToTaskToBack");
		// The callback path is taken only when the activity's class is exactly
		// FaceTopicManagerActivity (not a subclass) and it implements FaceTopicResultCallback. Any
		// other activity gets RESULT_OK with the intent and is finished.
		if (activity instanceof FaceTopicResultCallback && activity.getClass().equals(FaceTopicManagerActivity.class)) {
			FaceTopicResultCallback callback = (FaceTopicResultCallback)activity;
			callback.onResult(dataIntent);
			((FaceTopicManagerActivity)activity).setSearchBackground();
		} else {
			activity.setResult(Activity.RESULT_OK, dataIntent);
			activity.finish();
		}
		
		selectionSent = false;
	}	
	
	/**
	 * Does nothing when the view has no layout params yet, for example before it is added to a
	 * parent.
	 */
	void setViewSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.height = height;
			params.width = width;
			view.setLayoutParams(params);
		}
	}

	/**
	 * Each inflated cell gets its own listener instances; they find their cell through the
	 * position and holder tags set in getView.
	 */
	private void bindClickListeners(FaceTopicGridViewHolder holder) {
		holder.errorText.setOnClickListener(new FaceTopicImageClickListener(this));
		holder.picture.setOnClickListener(new FaceTopicItemClickListener(this));
	}	
	
	private void bindViews(FaceTopicGridViewHolder holder, View view) {
		holder.container = (SquareLayout)view.findViewById(R.id.container);
		holder.picture = (ImageView)view.findViewById(R.id.picture);
		holder.loadingView = (ImageView)view.findViewById(R.id.loading_view);
		holder.errorText = (TextView)view.findViewById(R.id.error_text);
		
		// The picture's size is only known after layout, so that work goes to a global-layout
		// listener given this holder. It is registered once per inflated cell, not on every bind.
		ViewTreeObserver vto = holder.picture.getViewTreeObserver();     
	    vto.addOnGlobalLayoutListener(new FaceTopicGridLayoutListener(this, holder));			
	}

	private void loadImage(FaceTopicGridViewHolder holder, FaceTopicData data, int position) {
		ImageLoaderHelper.displayImage2(data.getPicPath(), holder.picture, R.drawable.default_avatar_bg, imageLoadingListener, null);
	}

	void selectFile(String fileName) {
		if (!selectionSent) {
			selectionSent = true;
			Intent intent = new Intent();
			intent.putExtra("FileName", fileName);
			finishWithResult(intent);
			
			dismissLoading();
			
			builder.delete(0, builder.length());
		}
	}
	
	/**
	 * Returns true only when Gson yields a wrapper with non-null data. A null wrapper, or an
	 * exception that is logged, returns false and leaves the previous fileDataList in place.
	 */
	boolean parseFileList(JsonObject object) {
		boolean succeed = false;
		
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			FaceTopicFileListType faceTopicListType = new FaceTopicFileListType(this);
			FaceTopicFileJsonData fileDataList = gson.fromJson(object, faceTopicListType.getType());
			
			if (fileDataList != null && fileDataList.getData() != null) {
				this.fileDataList = fileDataList.getData();
				succeed = true;
			}
		} catch (Exception e) {
			Log.e("FaceTopicGridAdapter", "getFaceCategoryInfo,Exception:" + e.getMessage());
			e.printStackTrace();
			return false;
		}

		return succeed;
	}	
	
	public void setFaceType(int faceType_) {
		faceType = faceType_;
	}
	
	/**
	 * The tag argument is ignored, and nothing happens until parseFileList has stored a list.
	 * runOnUiThread runs the task at once when already on the UI thread.
	 */
	public void refreshData(Object tag) {
		if (fileDataList != null) {
			builder.delete(0, builder.length());
			
			activity.runOnUiThread(new FaceTopicDownloadCheckTask(this));
		}
	}
	
	@Override
	public int getCount() {
		// With 10 items: maxCount 6 gives 6, maxCount 12 gives 10, maxCount 0 gives 10.
		int count =  (maxCount == 0 || maxCount >= super.getCount() ? super.getCount() : maxCount);
		return count;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		FaceTopicGridViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_star_face_list_item, null);

			holder = new FaceTopicGridViewHolder(this);
			
			bindViews(holder, convertView);

			bindClickListeners(holder);
			
			// The holder is stored under the tag_viewholder key so the plain setTag(position)
			// below does not overwrite it.
			convertView.setTag(R.id.tag_viewholder, holder);
		} else {
			holder = (FaceTopicGridViewHolder) convertView.getTag(R.id.tag_viewholder);
		}

		if (convertView != null) {
			// Positions are re-tagged on every bind because a recycled cell shows a different
			// item; the click listeners read them from the tapped view.
			convertView.setTag(position);
			holder.picture.setTag(position);
			holder.picture.setTag(R.id.tag_viewholder, holder);
			holder.errorText.setTag(position);
			holder.errorText.setTag(R.id.tag_viewholder, holder);

			loadImage(holder, getItem(position), position);
		}

		return convertView;
	}
}
