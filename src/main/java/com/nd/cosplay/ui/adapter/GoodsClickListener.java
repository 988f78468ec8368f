/*
 * Routes clicks from grid row views by view id: the picture opens the goods detail screen, the
 * failure text retries the image load, and the badge needs a logged-in session first. Each clicked
 * view carries its list position as its default tag and its GoodsViewHolder under
 * view_tag_id_holder; GoodsGridAdapter.getView sets both on every bind.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsClickListener implements View.OnClickListener {
    final GoodsGridAdapter adapter;

    GoodsClickListener(GoodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    final void handleItemClick(View v) {
    }

    @Override
    public void onClick(View v) {
        GoodsViewHolder holder;
        int position;

        switch (v.getId()) {
            case R.id.img:
                position = (Integer) v.getTag();
                GoodsInfo goodsInfo = adapter.getItem(position);
                GoodsConcreteMainActivity.launch(adapter.context, goodsInfo.getId(), goodsInfo.getStatus());
                break;
            case R.id.fail_view:
                // The holder supplies the picture view to reload into, because the click comes
                // from the failure text and not from the picture.
                holder = (GoodsViewHolder) v.getTag(R.id.view_tag_id_holder);
                position = (Integer) v.getTag();
                goodsInfo = adapter.getItem(position);
                adapter.loadImage(holder.image, goodsInfo.getIconSrc());
                break;
            case R.id.badge_view:
                if (UserSession.getInstance().isLoggedIn())
                    handleItemClick(v);
                else {
                    ActivityUtil.startLoginActivity(adapter.getContext());
                    // Registered after starting login so that LoginResultHandler can replay this
                    // badge click once the user has logged in.
                    UserLoginActivity.setResultHandler(new LoginResultHandler(this, v));
                }
                break;
        }

    }
}
