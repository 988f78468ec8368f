/*
 * Contract that ViewportLayout uses to store, name, filter by flags and update its items.
 */
package com.nd.cosplay.common.uiviewport;

/**
 * 视图变换元素
 */
public interface ViewportElement {

    public int getFlags();

    public void applyViewport(Viewport source);

    public String getName();

    public void setLayout(ViewportLayout layout);
}
