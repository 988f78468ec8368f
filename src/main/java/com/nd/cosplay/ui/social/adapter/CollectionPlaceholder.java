package com.nd.cosplay.ui.social.adapter;

//-----------------------------------------------------------------------------------------------------
class CollectionPlaceholder {
}
