/*
 * A Gson TypeToken subclass whose type argument is VersionInfo, so Gson can read that type. It
 * keeps the given UpdateVersionInfo.
 */
package com.nd.cosplay.update;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.VersionInfo;

class VersionInfoTypeToken extends TypeToken<VersionInfo>
{

	VersionInfoTypeToken(UpdateVersionInfo aspupdateversioninfo)
	{
		this.info = aspupdateversioninfo;	
	}
	
	final UpdateVersionInfo info;
}
