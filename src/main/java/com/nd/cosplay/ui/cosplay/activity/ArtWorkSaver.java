/*
 * Crops a padded region around one layer of the current cosplay background theme, saves it as a
 * JPEG under ROOT_DIR/ArtWork, and reads it back as thumbnail bytes. saveThemeResult loads the
 * original background. cropThemeBitmap then picks the region from the caller's rectangle and the
 * layer angle in the theme JSON, and saveArtWork writes it. loadOriginalThumbnail rebuilds the
 * same index-plus-file-name, so the naming in saveArtWork and loadOriginalThumbnail must change
 * together.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ArtWorkSaver {
   /**
    * Returns null when the theme JSON parses to nothing. Otherwise it crops the rotated layer
    * bounds, widened by half their size on every side.
    */
   private Bitmap cropThemeBitmap(Bitmap artworkBitmap, RectF point, Model_BGTheme theme, int artworkIndex) {
      String data = CosplayDataManager.getInstance().loadJsonStr(theme.getJsonFile().getFilePath());
      CosplayLayers layers = (CosplayLayers)ModelCosplay.getInstance().getGson().fromJson(data, CosplayLayers.class);
      if(layers == null) {
         return null;
      } else {
         for(int cropPoint = 0; cropPoint < layers.getLayers().size(); ++cropPoint) {
            ;
         }

         // artworkIndex indexes both the JSON layers and the caller's tags array, so the two lists
         // must line up.
         CosplayLayer layer = (CosplayLayer)layers.getLayers().get(artworkIndex);
         RectF bounds = this.getRotatedBounds(point, layer.getRollAngree(), artworkBitmap);
         int boundsWidth = (int)(bounds.right - bounds.left);
         int boundsHeight = (int)(bounds.bottom - bounds.top);
         // Example: bounds of 100x60 at (200,150) give margins of 50 and 30, and a 200x120 crop
         // starting at (150,120).
         int pointWidth = (int)((float)boundsWidth * 0.5F);
         int pointHeight = (int)((float)boundsHeight * 0.5F);
         int width = boundsWidth + 2 * pointWidth;
         int height = boundsHeight + 2 * pointHeight;
         int x = (int)(bounds.left - (float)pointWidth);
         int y = (int)(bounds.top - (float)pointHeight);
         // Negative origins are pulled to 0. Width and height are then trimmed so the crop ends at
         // the bitmap's right and bottom edges at most.
         x = Math.max(0, x);
         y = Math.max(0, y);
         if(x + width > artworkBitmap.getWidth()) {
            width = artworkBitmap.getWidth() - x;
         }

         if(y + height > artworkBitmap.getHeight()) {
            height = artworkBitmap.getHeight() - y;
         }

         return Bitmap.createBitmap(artworkBitmap, x, y, width, height);
      }
   }

   /**
    * Scales the fractional coordinates to pixels, rotates the four corners about the center, and
    * returns their min/max box. Example: 0.25..0.75 on a 400x200 bitmap gives (100,50)-(300,150).
    * At 90 degrees the corners span x 150..250 and y 0..200, so width and height swap.
    */
   private RectF getRotatedBounds(RectF rectangle, float angle, Bitmap bitmap) {
      RectF result = new RectF();
      int left = (int)((float)bitmap.getWidth() * rectangle.left);
      int top = (int)((float)bitmap.getHeight() * rectangle.top);
      int right = (int)((float)bitmap.getWidth() * rectangle.right);
      int bottom = (int)((float)bitmap.getHeight() * rectangle.bottom);
      PointF pt = new PointF();
      PointF minPt = new PointF();
      PointF maxPt = new PointF();
      minPt.x = 99999.0F;
      minPt.y = 99999.0F;
      maxPt.x = 0.0F;
      maxPt.y = 0.0F;
      pt.x = (float)left;
      pt.y = (float)top;
      PointF centerPt = new PointF((float)left + 0.5F * (float)(right - left), (float)top + 0.5F * (float)(bottom - top));
      this.accumulateBounds(pt, centerPt, angle, minPt, maxPt);
      pt.x = (float)right;
      pt.y = (float)top;
      this.accumulateBounds(pt, centerPt, angle, minPt, maxPt);
      pt.x = (float)left;
      pt.y = (float)bottom;
      this.accumulateBounds(pt, centerPt, angle, minPt, maxPt);
      pt.x = (float)right;
      pt.y = (float)bottom;
      this.accumulateBounds(pt, centerPt, angle, minPt, maxPt);
      result.left = minPt.x;
      result.top = minPt.y;
      result.right = maxPt.x;
      result.bottom = maxPt.y;
      return result;
   }

   /**
    * Returns null when there is no current theme, no original file path, or no stored crop for
    * that index.
    */
   private Bitmap loadOriginalThumbnail(int artworkIndex) {
      Bitmap bitmap = null;
      String cosplayCode = ModelCosplay.getInstance().getCurItemCode();
      String styleCode = ModelCosplay.getInstance().getCurThemeCode();
      Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(cosplayCode, styleCode);
      if(theme == null) {
         return bitmap;
      } else {
         FileBaseBean originalFile = theme.getOriginalFile();
         if(originalFile != null && originalFile.getFilePath() != null) {
            String filePath = originalFile.getFilePath();
            int separatorIndex = this.indexOfSegment(filePath, "/", false);
            // Example: themes/a/bg.jpg with index 1 gives /1bg.jpg under the ArtWork folder. A
            // path with no slash is kept whole, because lastIndexOf returns -1.
            String artworkPath = File.separator + artworkIndex + filePath.substring(separatorIndex + 1, filePath.length());
            artworkPath = this.getArtWorkPath(artworkPath);
            File artworkFile = new File(artworkPath);
            if(artworkFile.exists()) {
               bitmap = ImageUtil.decodeFileSampled(artworkPath, 128);
            }

            return bitmap;
         } else {
            return bitmap;
         }
      }
   }

   public void saveArtWork(Bitmap copyBitmap, String path, int artworkIndex) {
      Bitmap bitmap = copyBitmap;
      int separatorIndex = this.indexOfSegment(path, "/", false);
      String filePath = artworkIndex + path.substring(separatorIndex + 1, path.length());
      filePath = this.getArtWorkPath(filePath);
      File file = new File(filePath);
      // An existing file for the same index and name is never overwritten, so the first crop saved
      // stays.
      if(!file.exists()) {
         ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, filePath, true);
      }
   }

   private void accumulateBounds(PointF pt, PointF center, float angleDegree, PointF minPt, PointF maxPt) {
      PointF rotatedPt = this.rotatePoint(pt, center, angleDegree);
      minPt.x = Math.min(minPt.x, rotatedPt.x);
      minPt.y = Math.min(minPt.y, rotatedPt.y);
      maxPt.x = Math.max(maxPt.x, rotatedPt.x);
      maxPt.y = Math.max(maxPt.y, rotatedPt.y);
   }

   private int indexOfSegment(String str, String segment, boolean forward) {
      int index;
      if(forward) {
         index = str.indexOf(segment);
      } else {
         index = str.lastIndexOf(segment);
      }

      return index;
   }

   /**
    * At 90 degrees a point 10 px right of center moves to 10 px above it, since y grows downward.
    */
   private PointF rotatePoint(PointF pt, PointF center, float angle) {
      double radian = (double)angle * 3.141592653589793D / 180.0D;
      double cosA = Math.cos(radian);
      double sinA = Math.sin(radian);
      PointF rotatedPt = new PointF(0.0F, 0.0F);
      float px = pt.x - center.x;
      float py = pt.y - center.y;
      rotatedPt.x = (float)((double)px * cosA + (double)py * sinA + (double)center.x);
      rotatedPt.y = (float)(-sinA * (double)px + cosA * (double)py + (double)center.y);
      return rotatedPt;
   }

   /**
    * Index -1 means the first artwork. The decoded crop is re-encoded as JPEG at quality 100.
    */
   public byte[] getThumbnailBytes(int artworkIndex) {
      if(artworkIndex == -1) {
         artworkIndex = 0;
      }

      Bitmap bitmap = this.loadOriginalThumbnail(artworkIndex);
      if(bitmap == null) {
         return null;
      } else {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
         byte[] imageData = baos.toByteArray();
         return imageData;
      }
   }

   /**
    * tags holds one fractional rectangle per layer, and artworkIndex picks both the rectangle and
    * the layer. If the background file is missing, bitmap is still null when saveArtWork is
    * called.
    */
   public void saveThemeResult(RectF[] tags, int artworkIndex) {
      Bitmap bitmap = null;
      String cosplayCode = ModelCosplay.getInstance().getCurItemCode();
      String styleCode = ModelCosplay.getInstance().getCurThemeCode();
      Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(cosplayCode, styleCode);
      FileBaseBean originalFile = theme.getOriginalFile();
      if(originalFile != null && originalFile.getFilePath() != null) {
         String path = AppConfig2.ROOT_DIR + File.separator + originalFile.getFilePath();
         File file = new File(path);
         String filePath = originalFile.getFilePath();
         Bitmap orgBitmap;
         if(file.exists()) {
            orgBitmap = CosplayDataManager.getInstance().loadBackgroundBitmap(filePath, -1);
         } else {
            orgBitmap = null;
         }

         if(orgBitmap != null) {
            bitmap = this.cropThemeBitmap(orgBitmap, tags[artworkIndex], theme, artworkIndex);
            // The full background is recycled once the crop exists, so it must not be touched
            // afterwards.
            ImageUtil.recycleBitmap(orgBitmap);
         }

         this.saveArtWork(bitmap, filePath, artworkIndex);
         this.loadOriginalThumbnail(artworkIndex);
      }

   }

   /**
    * mkdir makes only the ArtWork level, so ROOT_DIR must already exist.
    */
   public String getArtWorkPath(String relativePath) {
      String url = AppConfig2.ROOT_DIR + File.separator + "ArtWork";
      File file = new File(url);
      if(!file.exists()) {
         file.mkdir();
      }

      url = url + File.separator + relativePath;
      return url;
   }
}
