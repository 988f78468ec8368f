/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.nd.cosplay.common.widget;

class WidgetStubTwo {
}
