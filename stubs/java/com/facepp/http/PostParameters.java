// Replacement of the Face++ SDK (com.facepp): the picture and the named values of one request.
package com.facepp.http;

import java.util.HashMap;
import java.util.Map;

public class PostParameters {

    private byte[] img;
    private final Map<String, String> values = new HashMap<String, String>();

    public void setImg(byte[] img) {
        this.img = img;
    }

    /** The face attributes asked for, such as "glass,pose,gender". */
    public void setAttribute(String attribute) {
        values.put("attribute", attribute);
    }

    public void addAttribute(String name, String value) {
        values.put(name, value);
    }

    byte[] getImg() {
        return img;
    }

    String get(String name) {
        return values.get(name);
    }
}
