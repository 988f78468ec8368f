/*
 * Response parser type for lists of AlbumPicInfo wrapped in PicsJsonData.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.common.ResponseParser;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public interface AlbumPicsCallback extends ResponseParser<PicsJsonData<AlbumPicInfo>> {
}
