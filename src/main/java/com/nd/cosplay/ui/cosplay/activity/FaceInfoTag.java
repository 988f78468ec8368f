/*
 * Holds an index, a title and a subtitle for a face entry; they are set through setters, and only
 * the index has a getter.
 */
package com.nd.cosplay.ui.cosplay.activity;

public class FaceInfoTag {

    public FaceInfoTag(int index, String title, String subtitle) {
    }
    private  int index = 0;
    private String title = "";
    private String subtitle = "";

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }



    public void setTitle(String title) {
        this.title = title;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
