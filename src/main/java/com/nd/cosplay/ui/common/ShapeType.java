/*
 * Two shape kinds a caller can choose between: circle or rectangle.
 */
package com.nd.cosplay.ui.common;

public enum ShapeType {
    Circle, Rectangle
}
