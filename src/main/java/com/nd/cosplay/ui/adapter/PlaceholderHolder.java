/*
 * Declares an empty package-private class with no members.
 */
package com.nd.cosplay.ui.adapter;

class PlaceholderHolder {
}
