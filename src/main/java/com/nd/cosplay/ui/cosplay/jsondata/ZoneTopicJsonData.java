/*
 * Fixes the BaseParseFromJson type argument to a list of ZoneTopic, so the parsed payload is
 * several zones, each with its topics.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

import java.util.List;

public class ZoneTopicJsonData extends BaseParseFromJson<List<ZoneTopic>>{

    private static final long serialVersionUID = -33543362727799129L;

}
