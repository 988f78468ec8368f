/*
 * Declares an empty package-private class; it has no fields or methods.
 */
package com.nd.cosplay.ui.adapter;

class CreditEmptyHolder {
}
