package com.nd.cosplay.https;

import android.text.TextUtils;

import com.android.volley.ae;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.s;
import com.android.volley.toolbox.y;
import com.android.volley.w;
import com.android.volley.z;
import com.nd.cosplay.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadRequest extends q<String> implements y {
	private s priority = s.LOW;
	private final String filePath;
	private boolean resumable = false;
	private final z<String> listener;
	private y progressListener;
	
	public FileDownloadRequest(String url, String filePath, z<String> listener, 
		com.android.volley.y errorListener) {
        super(0, url, errorListener);
        this.filePath = filePath;
        this.listener = listener;
        a(new com.android.volley.f(5 * 60 * 1000, 1, 2.0f));
    }
	
	@Override
    protected w<String> a(n response) {
		String parsed = null;
		try {
			parsed = "";
			byte[] rawData = response.b;
			String dir = FileUtils.getParentDir(filePath);
			File lacalFileDir = new File(dir);
            if (!lacalFileDir.exists()) {
            	lacalFileDir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(filePath);
	        fos.write(rawData);
	        fos.close();
            parsed = filePath;
            return w.a(TextUtils.isEmpty(parsed) ? "" : parsed, com.android.volley.toolbox.i.a(response));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.b);
			return w.a(new ae(e));
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
            return w.a(new ae(e));	//文件创建失败
        } catch (IOException e) {
        	e.printStackTrace();
            return w.a(new ae(e));	//文件写出失败
        } finally {
        	if(TextUtils.isEmpty(parsed)) {
        		
        	}
        }
	}
	
	@Override
	protected void a(String result) {
	    deliverResult(result);
	}
	  
	protected void deliverResult(String result) {
	   	if(listener !=	null) {
	   		listener.onResponse(result);
	   	}
	}
	
	public void setPriority(s priority) {
		this.priority = priority;
	}
	
	/**
	 * 设置监听客户端下行流量的监听器
	 */
	public void setProgressListener(y listener) {
		this.progressListener = listener;
	}
	
	@Override
	public s r() {
		return this.priority;
	}

	@Override
	public void onProgress(long transferredBytes, long totalSize) {
		if(progressListener != null) {
			progressListener.onProgress(transferredBytes, totalSize);
		}
	}

	@Override
    public Map<String, String> h() {
		if(resumable) {
			long offset = new File(filePath).length();
			if(offset > 0) {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Range", "bytes=" + offset + "-");
				return headers;
			}
		}
		return super.h();
	}
}
