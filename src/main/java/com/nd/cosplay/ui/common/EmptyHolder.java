/*
 * Package-private class with no fields or methods for other code to call.
 */
package com.nd.cosplay.ui.common;

class EmptyHolder {
}
