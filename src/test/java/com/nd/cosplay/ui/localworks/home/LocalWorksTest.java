/*
 * Tests the local works screen over a media-store provider that lists the files in the works
 * folder. Before each test ten JPEGs are written there, the screen is built and its grid is polled
 * until it holds all ten. preview opens the image preview from the first grid item, presses the
 * select button on a number of pages, then goes back and delivers the preview's result to the
 * works screen, which is how the fragment receives the choice. The tests check the nine-picture
 * cap and a share through the popup's platform grid.
 */
package com.nd.cosplay.ui.localworks.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.localworks.cos.ImagePreviewActivity;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The works saved by the editor listed on the local works screen, chosen in the
 * preview (at most nine) and shared from there through a share platform.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalWorksTest {

    /** The device's media store, reduced to the pictures in the works folder. */
    public static class MediaStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready; it keeps no state of its own.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Only DATA and DATE_ADDED are returned, whatever projection, selection or sort order
            // the caller asks for.
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            File[] works = new File(AppConfig2.storageRoot + "/NDCosplay/COSPLAYMEDIA").listFiles();
            // listFiles returns null when the folder is missing; the guard then yields an empty
            // cursor.
            for (int i = 0; works != null && i < works.length; i++) {
                // Each row's DATE_ADDED is one more than the previous row's, so the values are
                // distinct and follow listFiles' order.
                rows.addRow(new Object[] {works[i].getPath(), 1420070400L + i});
            }
            return rows;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // The path to delete is the first selection argument; the URI and where clause are
            // ignored, and 1 is returned only if the file was removed.
            return new File(args[0]).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // Insert and update change nothing: insert returns null and update reports 0 rows.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private LocalCosWorksActivity works;
    private LocalCosWorksFragment list;

    @Before
    public void tenSavedWorks() throws Exception {
        // Registered under MediaStore.AUTHORITY, so the screen's media-store queries reach
        // MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        File dir = new File(AppConfig2.storageRoot + "/NDCosplay/COSPLAYMEDIA");
        // The folder is the same path query lists, so the ten files written below are exactly what
        // the screen sees.
        dir.mkdirs();
        for (int i = 0; i < 10; i++) {
            Bitmap bmp = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            // i * 0x151515 gives each work its own grey, for example 0xBDBDBD at i = 9, which
            // stays under 0xFFFFFF, so OR-ing in 0xFF000000 keeps every colour opaque.
            bmp.eraseColor(0xFF000000 | (i * 0x151515));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "work" + i + ".jpg"))) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        works = Robolectric.buildActivity(LocalCosWorksActivity.class).setup().get();
        list = (LocalCosWorksFragment) works.getSupportFragmentManager().findFragmentById(R.id.anchor);
        AbsListView grid = works.findViewById(R.id.stickyGridView);
        // The works load asynchronously; the wait also needs laid-out children, since preview
        // clicks grid.getChildAt(0).
        ServerCalls.await("the ten works in the grid",
                () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 10 && grid.getChildCount() > 0);
        ServerCalls.screenshot(works, "LocalCosWorksActivity");
    }

    /** Opens the preview on a work, chooses works page by page; returns the preview. */
    private ImagePreviewActivity preview(int pages) throws Exception {
        AdapterView<?> grid = works.findViewById(R.id.stickyGridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(works).getNextStartedActivityForResult();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open.intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.vp);
        for (int i = 0; i < pages; i++) {
            // Paging without animation and then idling lets the shown page settle before its
            // select button is pressed, so each press applies to page i.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            preview.getActionBar().getCustomView().findViewById(R.id.btn_album_select).performClick();
        }
        ServerCalls.screenshot(preview, "ImagePreviewActivity");
        preview.getActionBar().getCustomView().findViewById(R.id.btn_title_left).performClick();
        ShadowActivity back = shadowOf(preview);
        // The back button sets the preview's result; receiveResult passes it to the works screen
        // the way onActivityResult would receive it.
        shadowOf(works).receiveResult(open.intent, back.getResultCode(), back.getResultIntent());
        return preview;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void previewChoosesAtMostNineWorks() throws Exception {
        // Selecting on all ten pages makes the tenth press go past the nine-picture limit, which
        // the toast reports.
        ImagePreviewActivity preview = preview(10);
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        ArrayList<PictureItem> chosen = (ArrayList<PictureItem>) shadowOf(preview).getResultIntent().getExtras()
                .getSerializable("select_pictures_array_list_data");
        int selected = 0;
        for (PictureItem item : chosen) {
            selected += item.isSelected() ? 1 : 0;
        }
        assertEquals(9, selected);
        // Index 9 is the tenth work, the one whose selection was refused.
        assertFalse(chosen.get(9).isSelected());
        // The fragment's count of 9 shows the result reached the works screen and not only the
        // preview.
        assertEquals(9, list.getSelectedCount());
    }

    @Test
    public void chosenWorkIsSharedToAPlatform() throws Exception {
        // One chosen work gives the share button something to share.
        preview(1);
        works.findViewById(R.id.add_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AdapterView<?> platforms = popup.getContentView().findViewById(R.id.gv_share_menu);
        // Idling lets the popup's platform grid lay out its items before getChildAt(3) is read.
        shadowOf(Looper.getMainLooper()).idle();
        platforms.performItemClick(platforms.getChildAt(3), 3, 3);
        // The share completes asynchronously, so the toast is polled until it shows the
        // share_completed string.
        ServerCalls.await("the share completed", () -> works.getString(R.string.share_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup.isShowing());
    }
}
