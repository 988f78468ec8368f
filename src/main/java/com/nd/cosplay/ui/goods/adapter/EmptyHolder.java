/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.nd.cosplay.ui.goods.adapter;

class EmptyHolder {
}
