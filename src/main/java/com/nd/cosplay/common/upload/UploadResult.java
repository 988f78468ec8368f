/*
 * Success payload: the SDK listeners fill url, fileId, type and extendInfo, while the HTTP
 * callbacks fill only data.
 */
package com.nd.cosplay.common.upload;

import java.util.HashMap;
import java.util.Map;

public class UploadResult {

	public String url = "";
	public String fileId = "";
	public FileType fileType;
	public Map<String, String> extendInfo = new HashMap<String, String>();
	public Object data = null;

}
