/*
 * Three picture kinds a home page can list: cos, art and audit.
 */
package com.nd.cosplay.app;

/**
 * Kind of pictures a user home page lists.
 */
public enum PicType {
    PIC_TYPE_COS,
    PIC_TYPE_ART,
    PIC_TYPE_AUDIT
}
