package com.nd.cosplay.ui.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.https.ServerCalls;

import java.util.concurrent.Callable;

/** The shop tests' waits on the main looper, and each screen drawn to target/screens/&lt;Activity&gt;.png. */
final class Screens {

    static void waitUntil(Callable<Boolean> check) throws Exception {
        ServerCalls.await("the shop screen", check);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T waitForShown(Activity activity, int id) throws Exception {
        View[] found = new View[1];
        try {
            waitUntil(() -> (found[0] = activity.getWindow().getDecorView().findViewById(id)) != null && found[0].isShown());
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
        }
        return (T) found[0];
    }

    static void save(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // laid out again: ShadowListView.populateItems leaves a list 100 px wide
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        ServerCalls.screenshot(activity, activity.getClass().getSimpleName());
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forceLayout(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private Screens() {
    }
}
