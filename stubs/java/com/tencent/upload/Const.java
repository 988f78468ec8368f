// Replacement of the Tencent COS upload SDK (com.tencent.upload): the kinds of file an upload manager takes.
package com.tencent.upload;

public class Const {

    public enum FileType {
        Photo, File
    }
}
