/*
 * Hosts the cart fragment without the base title bar. It builds the fragment with showBack set to
 * false, so the action bar shows the back arrow instead of the close icon. Activity results are
 * passed to the content fragment before the base handling runs, which lets the fragment receive
 * the result of the checkout screen it started.
 */
package com.nd.cosplay.ui.goods.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.ui.base.BaseFragmentActivity;

public class GoodsCartActivity extends BaseFragmentActivity {

    public GoodsCartActivity(){
        showTitle = false;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, GoodsCartActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        GoodsCartFragment fragment = new GoodsCartFragment(false);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (contentFragment != null){
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
