/*
 * Cancels the queued request and then the dialog; cancelling the dialog also fires its
 * OnCancelListener, so CancelListener runs as well.
 */
package com.nd.cosplay.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final VersionDownload	download;
    
    CancelClickListener(VersionDownload download){
        this.download = download;
    }
    
	public void onClick(DialogInterface dialog, int which) {
	    download.request.cancel();
		dialog.cancel();
	}
}
