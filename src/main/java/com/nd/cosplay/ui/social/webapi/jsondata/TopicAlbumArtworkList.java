/*
 * Carries one response payload with two lists, artwork entries from ArtWork and album pictures
 * from Pics, plus the counts ArtDataCount and PicDataCount that Gson reads beside them. The counts
 * are taken as sent and are never computed from list sizes. The setters replace only the lists, so
 * the counts keep their parsed values.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *
 * <b>描 述</b>:
 * 专题图片和类cos约拍
 *
 * <b>功 能</b>:
 * TopicAlbumArtworkList
 *
 * <b>用 法</b>:
 * public class TopicAlbumArtworkList
 */
public class TopicAlbumArtworkList implements Serializable {
	private static	final long			serialVersionUID	= -3934532417166501464L;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("ArtWork")
	private List<ArtworkInfo>	mArtworkList;
	@SerializedName ("Pics")
	private List<AlbumPicInfo>	mAlbumPicInfoList;
	/**
	 * Only deserialization sets the two counts, since no setter exists for them; after
	 * setArtworkData or setAlbumData the count can differ from the list's size().
	 */
	@SerializedName ("ArtDataCount")
	private int					mArtworkCount;
	@SerializedName ("PicDataCount")
	private int					mAlbumPicInfoCount;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicAlbumArtworkList () {
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final List<AlbumPicInfo> getAlbumData()						{ return this.mAlbumPicInfoList; }
	/**
	 * Returns the PicDataCount value from the JSON, not getAlbumData().size(); it is 0 when the
	 * key was absent.
	 */
	public int	    getAlbumDataCount()										{ return this.mAlbumPicInfoCount; }
	public final List<ArtworkInfo> getArtworkData ()					{ return this.mArtworkList; }
	public int		getArtworkDataCount ()						    { return this.mArtworkCount; }
	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getAlbumData.
	 */
	public void		setAlbumData	(List<AlbumPicInfo> pDataList)		{ this.mAlbumPicInfoList = pDataList; }
	public void		setArtworkData	(List<ArtworkInfo> pData)		{ this.mArtworkList = pData; }
}
