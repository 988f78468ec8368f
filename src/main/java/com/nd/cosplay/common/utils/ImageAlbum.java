/*
 * Holds one album: folder path, display name, cover path, date text and the list of image paths.
 * Scanners fill that list directly through the public images field.
 */
package com.nd.cosplay.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbum {

    /**
     * Both builders keep this newest first: buildFolder appends from newest to oldest, and
     * MediaScanTask inserts later rows at index 0.
     */
    public List<String> images;

    private String coverPath;
    final AlbumLoader owner;
    private String name;
    private String date;
    private boolean checked;
    private String folderPath;

    public ImageAlbum(AlbumLoader loader) {
        owner = loader;
        images = new ArrayList<String>();
    }

    public void setCoverPath(String path) {
        this.coverPath = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Counts the list itself, so it includes every path added directly to images.
     */
    public int getImageCount() {
        return images.size();
    }

    public void setFolderPath(String path) {
        folderPath = path;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setDate(String date){this.date = date;}
}
