/*
 * Mutable name and value string pair with plain getters and setters; both fields are null until
 * set.
 */
package com.nd.cosplay.ui.goods.adapter;

public class NameValuePair {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
