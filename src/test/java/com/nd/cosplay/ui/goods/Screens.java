/*
 * Shared steps for the shop tests: opening the shop the way a user reaches it, picking the next
 * started screen of a given class, polling conditions through ServerCalls.await, and saving
 * screenshots after a full fresh layout. A wait ends when its Callable returns true or a non-null
 * Intent, and a failed wait surfaces as an AssertionError, which waitForShown rewrites to name the
 * missing view's resource entry.
 */
package com.nd.cosplay.ui.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * The shop tests' steps: the shop opened as the user opens it, waits on the main looper, and each
 * screen drawn to target/screens/&lt;Activity&gt;.png.
 */
final class Screens {

    /** The app started (EditorScreens.startApp), the main screen's own page (logged out), its shop button. */
    static GoodsMyShopingActivity openShopFromOwnPage() throws Exception {
        // EditorScreens.startApp supplies the launch intent; main_tab_4 opens the own page, whose
        // header shop button starts the shop.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, EditorScreens.startApp()).setup().get();
        main.findViewById(R.id.main_tab_4).performClick();
        waitForShown(main, R.id.img_header_shop).performClick();
        return Robolectric.buildActivity(GoodsMyShopingActivity.class, StartScreens.next(main)).setup().get();
    }

    /** The screen of that class the activity starts next (the screens it started before are passed over). */
    static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
        // getNextStartedActivity consumes each Intent it returns, so screens of other classes are
        // passed over on each poll; returning null keeps await waiting, and the class's simple
        // name labels the wait.
        return ServerCalls.await(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** The goods row the mall shows with that name. */
    static View goodsRow(Activity shop, String name) throws Exception {
        // The one-element array lets the lambda hand the found row back out of the wait.
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowNamed(shop.getWindow().getDecorView(), name)) != null);
        return row[0];
    }

    private static View rowNamed(View v, String name) {
        // A row matches only if it is a list_item_root, is shown, and its tv_name text equals the
        // name; the search is depth-first, so the first match in child order wins.
        if (v.getId() == R.id.list_item_root && v.isShown()
                && name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
            return v;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = rowNamed(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    static void waitUntil(Callable<Boolean> check) throws Exception {
        ServerCalls.await("the shop screen", check);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T waitForShown(Activity activity, int id) throws Exception {
        View[] found = new View[1];
        try {
            // Each poll searches the whole decor view again, so views added after the screen was
            // built are found once they appear.
            waitUntil(() -> (found[0] = TopicScreens.find(activity.getWindow().getDecorView(), id)) != null);
        } catch (AssertionError e) {
            // The message names the view's resource entry instead of the polling label, so a
            // failure shows which view never appeared.
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
        }
        return (T) found[0];
    }

    static void save(Activity activity) throws Exception {
        // Idling runs pending main-looper work first, so the screenshot shows the loaded content.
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

    /**
     * Only static helpers; no instances are made.
     */
    private Screens() {
    }
}
