/*
 * Only declares a listener for a finished file path or a failure reason.
 */
package com.nd.cosplay.update;

public class UpdateVersionDownload {
	public interface VersionDownloadListener {
	    public void success(String filePath);
	    public void failure(String reason);
	}
}
