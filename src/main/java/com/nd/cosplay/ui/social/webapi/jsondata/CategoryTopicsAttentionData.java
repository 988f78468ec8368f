/*
 * Binds the JSON parsing base to a CategoryTopicsAttenttionResult payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CategoryTopicsAttentionData extends BaseParseFromJson<CategoryTopicsAttenttionResult> {
    private static final long serialVersionUID = -5580084810510513791L;

}
