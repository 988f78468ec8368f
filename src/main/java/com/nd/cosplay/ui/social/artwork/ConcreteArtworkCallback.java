/*
 * Narrows OnDataLoadListener to ArtworkInfo, so all artwork loaders share one listener type.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.common.OnDataLoadListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

public interface ConcreteArtworkCallback extends OnDataLoadListener<ArtworkInfo> {
}
