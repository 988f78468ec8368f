/*
 * Binds the generic PicDataJsonData base to AlbumPicInfo as its picture type, adding no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * 相册中的图片相关数据
 */
public class AlbumPicJsonData extends PicDataJsonData<AlbumPicInfo> {
    private static final long serialVersionUID = -3037844112786224605L;

}
