/*
 * GET request that writes the whole response body to filePath and reports that path to the
 * listener. When resumable, getHeaders asks only for the bytes after what is already on disk, and
 * parseNetworkResponse appends only if the server answers 206. Cancel, progress and priority are
 * passed through to optional listeners that are set before the request is queued.
 */
package com.nd.cosplay.https;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestCancelListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DownloadProgressListener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nd.cosplay.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadRequest extends Request<String> implements DownloadProgressListener {
	private Priority priority = Priority.LOW;
	private final String filePath;
	private boolean resumable = false;
	private final Response.Listener<String> listener;
	private DownloadProgressListener progressListener;
	private RequestCancelListener cancelListener;
	
	public FileDownloadRequest(String url, String filePath, Response.Listener<String> listener, 
		Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        this.filePath = filePath;
        this.listener = listener;
        // Timeout of 300000 ms, one retry, backoff multiplier 2.
        setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, 1, 2.0f));
    }
	
	@Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = null;
		try {
			parsed = "";
			byte[] rawData = response.data;
			// Parent directories are created first; otherwise opening the stream fails with
			// FileNotFoundException and the download is reported as an error.
			String dir = FileUtils.getParentDir(filePath);
			File lacalFileDir = new File(dir);
            if (!lacalFileDir.exists()) {
            	lacalFileDir.mkdirs();
            }
            // Appends only when resuming and the server answered the Range header with 206; a 200
            // reply overwrites the file, so a server that ignores Range still leaves a complete
            // file.
            FileOutputStream fos = new FileOutputStream(filePath, resumable && response.statusCode == 206);
	        fos.write(rawData);
	        fos.close();
            // The listener receives the file path, not the content.
            parsed = filePath;
            return Response.success(TextUtils.isEmpty(parsed) ? "" : parsed, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
			return Response.error(new VolleyError(e));
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
            return Response.error(new VolleyError(e));	//文件创建失败
        } catch (IOException e) {
        	e.printStackTrace();
            return Response.error(new VolleyError(e));	//文件写出失败
        } finally {
        	if(TextUtils.isEmpty(parsed)) {
        		
        	}
        }
	}
	
	@Override
	protected void deliverResponse(String result) {
	    deliverResult(result);
	}
	  
	protected void deliverResult(String result) {
	   	if(listener !=	null) {
	   		listener.onResponse(result);
	   	}
	}
	
	public void setPriority(Priority priority) {
		this.priority = priority;
	}
	
	/**
	 * 设置监听客户端下行流量的监听器
	 */
	public void setProgressListener(DownloadProgressListener listener) {
		this.progressListener = listener;
	}
	
	/**
	 * 是否从已下载的部分续传
	 */
	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	/**
	 * 设置请求被取消时的监听器
	 */
	public void setCancelListener(RequestCancelListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public void cancel() {
		// Volley's cancel runs before the listener is told, so isCanceled() is already true inside
		// onCancel.
		super.cancel();
		if(cancelListener != null) {
			cancelListener.onCancel();
		}
	}

	/**
	 * A file that arrives for a cancelled request is not kept.
	 */
	public boolean shouldDeleteFile() {
		// Only reads the cancel flag; this method deletes nothing itself.
		return isCanceled();
	}

	@Override
	public Priority getPriority() {
		return this.priority;
	}

	@Override
	public void onProgress(long transferredBytes, long totalSize) {
		if(progressListener != null) {
			progressListener.onProgress(transferredBytes, totalSize);
		}
	}

	@Override
    public Map<String, String> getHeaders() throws AuthFailureError {
		if(resumable) {
			// The offset is the current file size, e.g. 1024 bytes on disk gives Range:
			// bytes=1024-; an empty or missing file (length 0) falls back to the default headers
			// and a full download.
			long offset = new File(filePath).length();
			if(offset > 0) {
				// This map replaces the inherited headers instead of adding to them.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Range", "bytes=" + offset + "-");
				return headers;
			}
		}
		return super.getHeaders();
	}
}
