/*
 * Handler that, on message 1, opens the folder grid activity for the albums AlbumLoader has
 * collected, or shows a timed no-photo dialog when there are none. Other codes are ignored. The
 * context must be an Activity, because it is cast to start the screen and set its transition.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.ImageAlbum;

import java.util.ArrayList;
import java.util.Iterator;

final class OpenFolderGridHandler extends Handler {
    final Context context;

    OpenFolderGridHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            if(AlbumLoader.folders == null || AlbumLoader.folders.size() == 0) {
                // The dialog is shown for 2000 ms, and no activity is started.
                AlbumLoader.showTimedDialog(this.context, R.string.select_photo_no_photo, 2000L);
                return;
            }

            Intent intent = new Intent(this.context, ImageFolderGridActivity.class);
            Iterator iterator = AlbumLoader.folders.iterator();
            ArrayList names = new ArrayList();
            ArrayList files = new ArrayList();

            while(iterator.hasNext()) {
                ImageAlbum album = (ImageAlbum)iterator.next();
                StringBuilder builder = (new StringBuilder()).append(album.getName()).append(" (");
                String text = String.valueOf(album.getImageCount());
                builder = builder.append(text).append(")");
                names.add(builder.toString());
                text = "file://" + album.getCoverPath();
                files.add(text);
            }

            intent.putStringArrayListExtra("names", names);
            intent.putStringArrayListExtra("files", files);
            intent.putExtra("STATE", "SELECT_PIC");
            intent.putExtra("Model", "SelectMode");
            ((Activity)this.context).startActivityForResult(intent, 0);
            ((Activity)this.context).overridePendingTransition(2130968604, 2130968605);
        }

    }
}
