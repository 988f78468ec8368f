/*
 * Main-thread handler for the album scan started by openGallery: on message 1 it reads the folders
 * from AlbumLoader's static list, shows a two-second empty-album dialog when there are none, and
 * otherwise opens ImageFolderGridActivity with each folder's label and cover file URI. It clears
 * the owner's scanStarted flag only on the non-empty path, before starting the grid under request
 * code 0.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.ImageAlbum;

import java.util.ArrayList;
import java.util.Iterator;

    /*
     * 本地相册选择handler
     */
    class FolderHandler extends Handler
    {
		final FacePickerController owner;
		
		FolderHandler(FacePickerController owner)
		{
			this.owner = owner;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				if ((AlbumLoader.folders==null)|| AlbumLoader.folders.size() == 0)
				{
					AlbumLoader.showTimedDialog(owner.activity, R.string.album_empty,2000L);
					return;
				}
				
                Intent intent = new Intent();
            	Iterator<ImageAlbum> iter = AlbumLoader.folders.iterator();
            	ArrayList<String> names = new ArrayList<String>();
            	ArrayList<String> files = new ArrayList<String>();
            	while (iter.hasNext())
			{
		    		ImageAlbum album = (ImageAlbum)iter.next();
		    		// Labels read like "Album (12)", name plus image count, and each cover goes
		    		// into files at the same position as its label.
		    		names.add(album.getName() + " (" + String.valueOf(album.getImageCount()) + ")");
		    		files.add("file://" + album.getCoverPath());
			}
		        intent.putStringArrayListExtra("names", names);
		        intent.putStringArrayListExtra("files", files);
		        intent.putExtra("showtake", true);
		        intent.setClass(owner.activity, ImageFolderGridActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				owner.disableFragment();
				owner.scanStarted = false;
				owner.fragment.startActivityForResult(intent, 0);
				owner.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
		}
    };
