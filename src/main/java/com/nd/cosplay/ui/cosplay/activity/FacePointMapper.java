/*
 * Maps a face of the current cosplay theme from image coordinates to on-screen coordinates.
 * getFacePoint finds the current theme in ModelCosplay and collects the face indexes that match
 * from CosplayDataManager's second face list. It then asks CosplayDataManager for the face
 * rectangles, and mapFaceCoords turns the first non-null rectangle into integers through mapRect.
 * Each step that fails returns null: no theme, no matching face, a failed rectangle calculation,
 * or no usable rectangle.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

import java.util.ArrayList;

public class FacePointMapper {

    public static Point getFacePoint(int index, int imgW, int imgH, int curW, int curH) {
        String cosplayCode = ModelCosplay.getInstance().getCurItemCode();
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(cosplayCode, themeCode);
        if (theme == null) {
            return null;
        }
        // Each face entry whose index equals the requested one adds that same index, so the list
        // can hold repeats of a single value.
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        for (int fidx = 0; (fidx < CosplayDataManager.getInstance().getFaceNum2()); fidx++) {
            ModelCosplay.FaceData info = (ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(fidx);
            if (info.index != index) {
                continue;
            }
            indexes.add(info.index);
        }
        if (indexes.size() <= 0) {
            return null;
        }

        RectF[] rects = new RectF[indexes.size()];

        if (!CosplayDataManager.getInstance().calcFaceRects(theme, indexes, rects)) {
            return null;
        }
        int[] faceRect = mapFaceCoords(theme, imgW, imgH, curW, curH, rects, indexes);
        if (faceRect == null || faceRect.length < 4) {
            return null;
        }

        // The point is built from the mapped width and height (elements 2 and 3), not from its
        // left and top.
        return new Point(faceRect[2], faceRect[3]);
    }


    public static int[] mapRect(int idx, RectF rect, PointF imgSize, PointF curSize) {
        int[] targets = new int[4];

        // The mapped rectangle is truncated to integers in the order left, top, width, height.
        RectF mapped = CosplayDataManager.getInstance().calcFaceRect(idx, rect, imgSize, curSize);

        targets[0] = (int) mapped.left;
        targets[1] = (int) mapped.top;
        targets[2] = (int) mapped.width();
        targets[3] = (int) mapped.height();

        return targets;
    }

    private static int[] mapFaceCoords(Model_BGTheme theme, int imgW, int imgH, int curW, int curH, RectF[] rects, ArrayList<Integer> indexes) {
        int[] faceRect = null;

        PointF mapsize = new PointF(imgW, imgH);
        PointF cursize = new PointF(curW, curH);

        // Only the first non-null rectangle is used; if every rectangle is null, the result is
        // null.
        for (int i = 0; i < indexes.size(); i++) {
            int idx = indexes.get(i);
            if (rects[i] == null) {
                continue;
            }
            faceRect = mapRect(idx, rects[i], mapsize, cursize);

            break;
        }

        return faceRect;
    }
}
