/*
 * Holds the avatar view of one supporter item so a recycled view can be rebound.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.widget.CircleImageView;

//-----------------------------------------------------------------------------------------------------
class SupportViewHolder {
    public CircleImageView avatar;
}
