// Replacement of the Tencent COS upload SDK (com.tencent.upload): where an uploaded file now is.
package com.tencent.upload.task.data;

import java.util.HashMap;
import java.util.Map;

public class FileInfo {

    public String url;
    public String fileId;
    public Map<String, String> extendInfo = new HashMap<String, String>();
}
