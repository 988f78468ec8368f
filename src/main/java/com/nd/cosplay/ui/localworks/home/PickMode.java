/*
 * How the screen behaves: share or delete, multi-select send, or single-picture pick.
 */
package com.nd.cosplay.ui.localworks.home;

public enum PickMode { SHARE, UPLOAD, SELECT_PIC };
