// Replacement of the Tencent COS upload SDK (com.tencent.upload): an upload, sent by HTTP POST to the replacement server at <cosplay.server>/cos/<bucket>/<file id>.
package com.tencent.upload.task;

import com.nd.cosplay.app.AppConfig;
import com.tencent.upload.task.data.FileInfo;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public abstract class ITask {

    public enum TaskState {
        SENDING, SUCCEED, FAILED
    }

    private final String filePath;
    private final byte[] data;
    private final IUploadTaskListener listener;
    protected String bucket;
    protected String fileId;
    private String auth;

    protected ITask(String filePath, byte[] data, IUploadTaskListener listener) {
        this.filePath = filePath;
        this.data = data;
        this.listener = listener;
    }

    /** The signature the upload is sent with. */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    /** Sends the file and tells the listener how it went. */
    public void send() {
        String id = fileId;
        if (id == null || id.isEmpty()) {
            // no id given: the upload makes one, keeping the file's extension
            String name = filePath == null ? "" : new File(filePath).getName();
            id = UUID.randomUUID().toString().replace("-", "")
                    + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(AppConfig.getWebHost() + "/cos/" + URLEncoder.encode(bucket, "UTF-8") + "/" + URLEncoder.encode(id, "UTF-8"));
            long total = data != null ? data.length : new File(filePath).length();
            InputStream in = data != null ? new ByteArrayInputStream(data) : new FileInputStream(filePath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            if (auth != null) {
                connection.setRequestProperty("Authorization", auth);
            }
            listener.onUploadStateChange(TaskState.SENDING);
            OutputStream out = connection.getOutputStream();
            byte[] buffer = new byte[16 * 1024];
            long sent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sent += n;
                listener.onUploadProgress(total, sent);
            }
            in.close();
            out.close();
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            for (int n; body != null && (n = body.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            JSONObject answer = new JSONObject(reply.toString("UTF-8"));
            int code = answer.optInt("code", -1);
            if (code != 0) {
                listener.onUploadStateChange(TaskState.FAILED);
                listener.onUploadFailed(code, answer.optString("message", "upload refused"));
                return;
            }
            FileInfo info = new FileInfo();
            info.url = answer.getString("url");
            info.fileId = id;
            listener.onUploadStateChange(TaskState.SUCCEED);
            listener.onUploadSucceed(info);
        } catch (Exception e) {
            listener.onUploadStateChange(TaskState.FAILED);
            listener.onUploadFailed(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
