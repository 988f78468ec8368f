/*
 * Orders files by last-modified time, ascending, so a sort puts the oldest first. As a raw
 * Comparator, compare casts both arguments to File.
 */
package com.nd.cosplay.common.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件更新时间比较
 */
final class FileModifiedComparator implements Comparator{
    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByModified((File) arg0, (File) arg1);
    }

    /**
     * 按修改时间正向比较，结果为－1,0,1
     */
    public int compareByModified(File file0, File file1) {
        // Comparing instead of subtracting the long times means large gaps cannot overflow an int
        // result.
        if (file0.lastModified() > file1.lastModified()) {
            return 1;
        } else if (file0.lastModified() == file1.lastModified()) {
            return 0;
        } else {
            return -1;
        }
    }
}
