/*
 * Serializable holder for one cosplay file's name, path, filter path and thumbnail path; each
 * field starts as an empty string, so a getter returns null only after a setter was given null.
 */
package com.nd.cosplay.ui.cosplay.activity;

import java.io.Serializable;

public class CosplayFileInfo implements Serializable {
    /**
     * Fixed serialization version, so stored instances still read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private String name = "";
    private String path = "";
    private String filterPath = "";
    private String thumbPath = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
