/*
 * Empty package-private class with no members or behavior.
 */
package com.nd.cosplay.ui.cosplay.ui;

class Placeholder{
}
