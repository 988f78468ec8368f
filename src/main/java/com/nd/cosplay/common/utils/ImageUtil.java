/*
 * Static helpers that decode bitmaps from files, assets, raw resources and byte arrays, transform
 * them (rotate, scale, crop, mask, clip to paths, add a footer strip), save them to disk and do a
 * little point geometry. Decoding is usually done in two passes: a bounds-only decode reads the
 * size, then a sample size is chosen for the real decode. Several methods create intermediate
 * bitmaps and release them through recycleBitmap, which also requests a garbage collection. Any
 * method that recycles a bitmap passed to it leaves the caller holding an unusable object.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.bither.util.NativeUtil;

public class ImageUtil
{
    /**
     * Euclidean distance between the two points, using the same units as their coordinates.
     */
    public static double distance(PointF point1, PointF point2)
    {
        return Math.sqrt(Math.abs(point2.y - point1.y)
                * Math.abs(point2.y - point1.y) + Math.abs(point2.x - point1.x)
                * Math.abs(point2.x - point1.x));
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle in degrees: 90, 180 or 270, and 0 in
     * every other case.
     */
    public static int readExifRotation(String filePath)
    {
        int nRetCode = 0;
        try
        {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Normal, missing, mirrored and transposed orientations all fall through to default,
            // so they report 0.
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    nRetCode = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    nRetCode = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    nRetCode = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e)
        {
            // An unreadable file is logged and reported as 0, which callers cannot tell apart from
            // an unrotated image.
            e.printStackTrace();
        }
        return nRetCode;

    }

    public static Bitmap decodeResource(Context ctx, int resId)
    {
        return BitmapFactory.decodeResource(ctx.getResources(), resId);
    }

    /**
     * Returns a new bitmap with the footer stretched to the image width and stacked below it, or
     * null if the footer cannot be decoded; the input image is not modified or recycled.
     */
    public static Bitmap appendFooter(Context ctx, Bitmap image, int resId)
    {
        Bitmap footer = decodeRawResource(ctx, resId);
        Bitmap mask = null;
        if (footer != null)
        {
            // Keeps the footer's aspect ratio at the image's width: a 1080-wide image with a
            // 540x100 footer gets a footer 200 pixels high.
            int footerHeight = (int) ((float) image.getWidth() / (float) footer.getWidth() * footer.getHeight());
            mask = Bitmap.createBitmap(image.getWidth(), image.getHeight() + footerHeight, image.getConfig());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Canvas canvas = new Canvas(mask);
            canvas.drawBitmap(image, 0, 0, paint);
            Rect destRect = new Rect(0, image.getHeight(), image.getWidth(), image.getHeight() + footerHeight);
            // A null source rect draws the whole footer scaled into the strip below the image.
            canvas.drawBitmap(footer, null, destRect, paint);
        }
        return mask;
    }

    /**
     * Decodes an asset at full resolution; returns null if the asset cannot be opened.
     */
    public static Bitmap decodeAsset(Context ctx, String fileName)
    {
        Bitmap original = null;
        AssetManager am = ctx.getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            original = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return original;
    }

    /**
     * Same as decodeAsset, but joins the folder and name with the file separator and passes the
     * caller's options through to the decoder.
     */
    public static Bitmap decodeAssetInFolder(Context ctx, String dirName, String fileName, BitmapFactory.Options opts)
    {
        Bitmap original = null;
        AssetManager am = ctx.getResources().getAssets();
        try
        {
            InputStream is = am.open(dirName + File.separator + fileName);
            original = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return original;
    }

    /**
     * The output is the bounding box of the rotated image, so any angle that is not a multiple of
     * 90 makes it larger, with transparent corners.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float rotation)
    {
        Matrix drawMaxtrix = new Matrix();
        drawMaxtrix.postRotate(rotation);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), drawMaxtrix, true);
    }

    /**
     * The matrix applies the rotation first and then the uniform scale, which gives the same
     * result as the other order because both axes are scaled equally.
     */
    public static Bitmap scaleAndRotate(Bitmap bmp, float scale, float rotation)
    {
        Matrix drawMaxtrix = new Matrix();
        drawMaxtrix.postScale(scale, scale);
        drawMaxtrix.preRotate(rotation);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), drawMaxtrix, true);
    }

    /**
     * Scales along the original axes first and then rotates; with unequal scaleX and scaleY this
     * order decides which edges get stretched.
     */
    public static Bitmap transformBitmap(Bitmap bmp, float scaleX, float scaleY, float rotation)
    {
        if (null == bmp)
            return null;
        // Returns the input itself instead of a copy.
        if (bmp.getWidth() <= 0 || bmp.getHeight() <= 0)
            return bmp;

        Matrix drawMaxtrix = new Matrix();
        drawMaxtrix.postScale(scaleX, scaleY);
        // postRotate places the rotation after the scale, so the rotation is applied to the
        // already-stretched image.
        drawMaxtrix.postRotate(rotation);

        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), drawMaxtrix, true);
    }

    /**
     * Shrinks the bitmap so its longer side equals maxSize while keeping the aspect ratio,
     * recycling the input when a new bitmap is made. Returns null on null input or when scaling
     * throws.
     */
    public static Bitmap limitBitmapSize(Bitmap mask, int maxSize)
    {
        if (null == mask)
            return null;

        // Here w holds the height and h holds the width; the createScaledBitmap call below passes
        // the values in swapped order to match. For example, a 2000x1000 bitmap with maxSize 1000
        // gives h=2000 and w=1000, newWidth=500 and newHeight=1000, so the scaled result is 1000
        // wide and 500 high.
        int w = mask.getHeight() ;
        int h = mask.getWidth() ;

        try{
            if(Math.max(h, w)>maxSize){
                int newWidth ;
                int newHeight ;
                if(h>w){
                    newWidth = Math.round((float)w*(float)maxSize/(float)h) ;
                    newHeight = maxSize ;
                }else{
                    newWidth = maxSize ;
                    newHeight = Math.round((float)h*(float)maxSize/(float)w) ;
                }

                // createScaledBitmap may hand back the same object, which is why the input is
                // recycled only when a different bitmap comes back.
                Bitmap newMask = Bitmap.createScaledBitmap(mask, newHeight, newWidth, true) ;
                if(mask != newMask)
                    recycleBitmap(mask) ;
                mask = newMask ;
            }
        }catch (Exception e){
            // Any failure in scaling discards the result, so the caller gets null rather than the
            // original.
            mask = null ;
        }

        return mask ;
    }

    /**
     * Stretches to exactly width by height with independent x and y factors, so the aspect ratio
     * is not preserved.
     */
    public static Bitmap scaleToSize(Bitmap bmp, int width, int height)
    {
        Matrix drawMaxtrix = new Matrix();
        drawMaxtrix.postScale(width*1.0f / bmp.getWidth(), height*1.0f / bmp.getHeight());
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), drawMaxtrix, true);
    }

    /**
     * Produces a bitmap the size of the original times scale, with the original scaled from the
     * top-left corner and the unscaled mask centred over it, composited using mode. A null or
     * recycled mask returns the original itself, unscaled.
     */
    public static Bitmap maskWithScale(Bitmap original, Bitmap mask, PorterDuff.Mode mode, float scale)
    {
        if (null == original || original.isRecycled())
            return null;

        if (null == mask || mask.isRecycled())
            return original;

        Bitmap clip = mask;
        float bw = (float) original.getWidth() * scale;
        float bh = (float) original.getHeight() * scale;

        Matrix clipMatrix = new Matrix();
        // Centres the mask on the scaled canvas: with original 200x100, scale 2 and a 300x300
        // mask, the canvas is 400x200 and the offset is (50, -50), so the mask's top and bottom
        // are cut off.
        clipMatrix.setTranslate((float) (bw - clip.getWidth()) / 2.0f, (float) (bh - clip.getHeight()) / 2.0f);

        Matrix srcMatrix = new Matrix();
        srcMatrix.setScale(scale, scale);

        // The mask is first copied onto a transparent layer the size of the output, so the blend
        // covers the whole output and transparent areas outside the mask also take part in the
        // mode.
        Bitmap clipBitmap = Bitmap.createBitmap((int) bw, (int) bh, Config.ARGB_8888);
        Canvas canvasClip = new Canvas(clipBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        canvasClip.drawBitmap(clip, clipMatrix, paint);

        Bitmap srcBitmap = Bitmap.createBitmap((int) bw, (int) bh, Config.ARGB_8888);
        Canvas canvasSrc = new Canvas(srcBitmap);

        // The original must be drawn before the xfermode is set; otherwise it would be blended
        // with the empty destination instead of drawn plainly.
        canvasSrc.drawBitmap(original, srcMatrix, paint);
        paint.setXfermode(new PorterDuffXfermode(mode));

        // With the xfermode set, this draw blends the mask layer (source) into the scaled original
        // (destination).
        canvasSrc.drawBitmap(clipBitmap, 0, 0, paint);

        return srcBitmap;
    }

    /**
     * Scales the mask to fit inside the original, centres it, and blends it over an unscaled copy
     * of the original using mode; the result has the original's size.
     */
    public static Bitmap maskCenterCrop(Bitmap original, Bitmap mask, PorterDuff.Mode mode, boolean isAntiAlias)
    {
        if (null == original || original.isRecycled())
            return null;

        if (null == mask || mask.isRecycled())
            return original;

        float clipWidth = mask.getWidth();
        float clipHeight = mask.getHeight();
        float originalWidth = original.getWidth();
        float originalHeight = original.getHeight();
        // Despite their names, clipRatio is the width ratio and originalRatio is the height ratio
        // between the original and the mask.
        float clipRatio = originalWidth / clipWidth;
        float originalRatio = originalHeight / clipHeight;
        float centerX = 0;
        float centerY = 0;

        // Taking the smaller ratio makes the whole mask fit inside the original. For example, a
        // 400x200 original and a 100x100 mask give ratios 4 and 2, so the mask is scaled by 2 to
        // 200x200.
        float maskScale = Math.min(clipRatio, originalRatio);
        Matrix originalMatrix = new Matrix();
        Matrix maskMatrix = new Matrix();

        int resultWidth = original.getWidth();
        int resultHeight = original.getHeight();

        // Centres the scaled mask along the axis with spare room. In the example above the width
        // ratio is larger, so centerX=(4-2)*100/2=100 and the mask covers x from 100 to 300. When
        // the ratios are equal, no offset is needed.
        if (clipRatio > originalRatio)
        {
            centerX = (clipRatio - originalRatio) * clipWidth / 2.0f;
            centerY = 0;
        }
        else if (clipRatio < originalRatio)
        {
            centerX = 0;
            centerY = (originalRatio - clipRatio) * clipHeight / 2.0f;
        }

        // Scale first, then translate, so the offset is applied in output pixels rather than in
        // mask pixels.
        maskMatrix.setScale(maskScale, maskScale);
        maskMatrix.postTranslate(centerX, centerY);
        originalMatrix.setScale(1, 1);

        Bitmap clipBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Config.ARGB_8888);
        Paint paint = new Paint();

        // Without this flag the paint does no filtering, so scaled mask edges stay hard.
        if (isAntiAlias)
        {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
        }

        Canvas canvas = new Canvas(clipBitmap);
        canvas.drawBitmap(original, originalMatrix, paint);
        paint.setXfermode(new PorterDuffXfermode(mode));
        // The mask is the source and the original is the destination of the blend; which pixels
        // survive depends on mode.
        canvas.drawBitmap(mask, maskMatrix, paint);
        return clipBitmap;
    }

    /**
     * Only the original's size is used: the result is opaque white inside the path and transparent
     * outside it, at the original's dimensions.
     */
    public static Bitmap clipToPath(Bitmap original, Path path)
    {
        Bitmap maskBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);
        Bitmap whiteBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);

        int bw = original.getWidth();
        int bh = original.getHeight();

        Canvas whiteCanvas = new Canvas(whiteBitmap);
        // This is a solid white layer the size of the original; the clip below cuts it down to the
        // path's shape.
        whiteCanvas.drawColor(Color.WHITE);

        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint();

        // Clipping before the draw limits the white fill to the path, so the area outside the path
        // keeps the new bitmap's transparent pixels.
        canvas.clipPath(path);
        canvas.drawBitmap(whiteBitmap, 0, 0, paint);
        Bitmap rbitmap = Bitmap.createBitmap(maskBitmap, 0, 0, bw, bh);

        recycleBitmap(whiteBitmap);
        recycleBitmap(maskBitmap);

        return rbitmap;
    }

    /**
     * Like clipToPath, but returns only the part of the white path mask inside rc. rc is clamped
     * in place, so the caller's rect is changed.
     */
    public static Bitmap clipToPathRect(Bitmap original, Path path, Rect rc)
    {
        Bitmap maskBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);
        Bitmap whiteBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);

        int bw = original.getWidth();
        int bh = original.getHeight();

        // Clamps rc to the bitmap bounds so the crop below never reads outside it.
        rc.left = rc.left < 0 ? 0 : rc.left;
        rc.top = rc.top < 0 ? 0 : rc.top;
        rc.right = rc.right > bw ? bw : rc.right;
        rc.bottom = rc.bottom > bh ? bh : rc.bottom;

        Canvas whiteCanvas = new Canvas(whiteBitmap);
        whiteCanvas.drawColor(Color.WHITE);

        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint();

        canvas.clipPath(path);
        canvas.drawBitmap(whiteBitmap, 0, 0, paint);
        // Cropping happens before the temporary bitmaps are recycled, which keeps the returned
        // bitmap independent of them.
        Bitmap rbitmap = Bitmap.createBitmap(maskBitmap, rc.left, rc.top, rc.width(), rc.height());

        recycleBitmap(whiteBitmap);
        recycleBitmap(maskBitmap);

        return rbitmap;
    }

    /**
     * Draws the original inside the path after it has been mapped through matrix, on a white
     * background, and returns the top-left area with rc's size. rc's position is ignored.
     */
    public static Bitmap clipToTransformedPath(Bitmap original, Path path, Rect rc, Matrix matrix)
    {
        int bw = original.getWidth();
        int bh = original.getHeight();

        // Only rc's width and height are used; the result always starts at the origin, capped at
        // the bitmap's size.
        Rect rcClip = new Rect(0, 0, rc.width(), rc.height());
        rcClip.left = rcClip.left < 0 ? 0 : rcClip.left;
        rcClip.top = rcClip.top < 0 ? 0 : rcClip.top;
        rcClip.right = rcClip.right > bw ? bw : rcClip.right;
        rcClip.bottom = rcClip.bottom > bh ? bh : rcClip.bottom;


        Path tpath = new Path();
        // The transformed copy goes into tpath, so the caller's path is left unchanged.
        path.transform(matrix, tpath);
        Bitmap maskBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        // The white fill is drawn before the clip is set, so it covers the whole bitmap and stays
        // visible outside the path.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        canvas.clipPath(tpath);
        canvas.drawBitmap(original, 0, 0, paint);
        // For example, a 500x500 original with rc 100x100 to 400x300 gives a 300x200 result taken
        // from (0,0).
        Bitmap rbitmap = Bitmap.createBitmap(maskBitmap, rcClip.left, rcClip.top, rcClip.width(), rcClip.height());

        recycleBitmap(maskBitmap);

        return rbitmap;
    }

    /**
     * Crops to rc after clamping it to the bitmap bounds; rc itself is modified.
     */
    public static Bitmap cropToRect(Bitmap original, Rect rc)
    {
        int bw = original.getWidth();
        int bh = original.getHeight();

        // Clamping only bounds the edges to the bitmap. A rect that still ends up empty or
        // inverted gives a width or height the crop cannot accept.
        rc.left = rc.left < 0 ? 0 : rc.left;
        rc.top = rc.top < 0 ? 0 : rc.top;
        rc.right = rc.right > bw ? bw : rc.right;
        rc.bottom = rc.bottom > bh ? bh : rc.bottom;

        return Bitmap.createBitmap(original, rc.left, rc.top, rc.width(), rc.height());
    }

    /**
     * Decodes an image so its longer side is at most maxSize. First it decodes with a power-free
     * sample size, then scales exactly. Returns null if the bounds cannot be read or decoding
     * fails.
     */
    public static Bitmap decodeFileSampled(String filePath, int maxSize)
    {
        Options opt = new Options();
        opt.inJustDecodeBounds = true;

        Bitmap bmp = BitmapFactory.decodeFile(filePath, opt);

        // A bounds-only decode leaves outWidth and outHeight at -1 when the file cannot be read as
        // an image.
        if (opt.outHeight == -1 || opt.mCancel || opt.outWidth == -1)
        {
            return null;
        }

        recycleBitmap(bmp);

        int srcHeight = opt.outHeight;
        int srcWidth = opt.outWidth;

        // Per-axis downsampling factors rounded up: a 4000x3000 image with maxSize 1000 gives
        // sampleWidth 4 and sampleHeight 3.
        int sampleHeight = (int) Math.ceil((float) srcHeight / (float) maxSize);
        int sampleWidth = (int) Math.ceil((float) srcWidth / (float) maxSize);

        if (srcHeight != 0 && srcHeight != 0)
        {
            // Uses the smaller factor so the decoded image stays at least as large as the target;
            // in the example above the factor is 3. The decoder may round the sample size to a
            // power of two.
            if (sampleHeight > sampleWidth)
                opt.inSampleSize = sampleWidth;
            else
                opt.inSampleSize = sampleHeight;
        }

        // The same options object is reused for the real decode, so it keeps the sample size
        // chosen above.
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap outBmp = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opt);
            // As in limitBitmapSize, w is the height and h the width, and the createScaledBitmap
            // arguments are swapped to match, so the longer side ends at maxSize.
            int w = bitmap.getHeight() ;
            int h = bitmap.getWidth() ;

            if(Math.max(h, w)>maxSize){
                int newWidth ;
                int newHeight ;
                if(h>w){
                    newWidth = Math.round((float)w*(float)maxSize/(float)h) ;
                    newHeight = maxSize ;
                }else{
                    newWidth = maxSize ;
                    newHeight = Math.round((float)h*(float)maxSize/(float)w) ;
                }

                // The sampled bitmap is recycled once the scaled copy exists; if it is already
                // small enough, it is returned as is.
                outBmp = Bitmap.createScaledBitmap(bitmap, newHeight, newWidth, true) ;
                recycleBitmap(bitmap) ;
            }else{
                outBmp = bitmap ;
            }
        }catch(Exception e){
            // A null decode result throws on getHeight and ends up here as null.
            outBmp = null ;
        }

        return outBmp ;
    }

    /**
     * Decodes with an integer sample size so the shorter dimension is brought down to about 1024,
     * optionally as a mutable bitmap. Returns null when the file is missing or its size cannot be
     * read.
     */
    public static Bitmap decodeFileScaled(String filePath, boolean isMutable)
    {
        if (!FileUtils.fileExists(filePath))
            return null;

        Bitmap mask;
        Point size = ImageUtil.getImageSize(filePath);
        if (size.x > 0 && size.y > 0)
        {
            float sampleWidth = 1024;
            float sampleHeight = 1024;
            float wScale = (float) size.x / sampleWidth;
            float hScale = (float) size.y / sampleHeight;

            // The scale is the smaller of the two ratios to 1024, but never below 1. For example,
            // 3000x2000 gives 2.93 and 1.95, so the scale is 1.95.
            float scale = Math.max(1, Math.min(wScale, hScale));

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A scale between 1 and 2 is raised to 2, and anything else is truncated: 1.95 becomes
            // sample 2 (1500x1000), and 3.9 becomes 3.
            opt.inSampleSize = (int) ((scale > 1 && scale < 2) ? 2 : scale);
            opt.inMutable = isMutable;
            mask = BitmapFactory.decodeFile(filePath, opt);

            return mask;
        }

        return null;
    }

    /**
     * An empty array returns null without calling the decoder; a null array is not checked for.
     */
    public static Bitmap decodeByteArray(byte[] byteArray)
    {
        if (byteArray.length == 0)
        {
            return null;
        }
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Caps the longer side at 200, or at 400 when isLandScape is set, and keeps the ratio with
     * integer division: 800x600 with the cap at 200 gives 200x150. Equal sides use the height
     * branch.
     */
    public static Point fitSize(int width, int height, boolean isLandScape)
    {
        int maxSize = 200;
        if (isLandScape)
        {
            maxSize = 400;
        }
        Point outSize = new Point(width, height);
        // Square input goes to the else branch, which gives the same result for a square.
        if (width > height)
        {
            if (width > maxSize)
            {
                outSize.x = maxSize;
                outSize.y = maxSize * height / width;
            }
        }
        else
        {
            if (height > maxSize)
            {
                outSize.x = width * maxSize / height;
                outSize.y = maxSize;
            }
        }

        return outSize;
    }

    /**
     * Maps a point in an sw x sh image to where it lands after the image is scaled by s and
     * rotated clockwise on screen by angle degrees about its centre, then recentred in a dw x dh
     * image.
     */
    public static PointF rotatePointAround(int sw, int sh, int dw, int dh, PointF p, float s, float angle)
    {
        // The negated angle cancels against the sign layout below, so the net mapping is x' = x s
        // cos a - y s sin a and y' = x s sin a + y s cos a, which turns clockwise when y points
        // down.
        double anglePi = -1 * angle * Math.PI / 180;
        double scaleCos = s * Math.cos(anglePi);
        double scaleSin = s * Math.sin(anglePi);
        PointF newP = new PointF(0, 0);
        PointF portCP = new PointF(sw / 2.f, sh / 2.f);
        float x = p.x - portCP.x;
        float y = p.y - portCP.y;

        // For example, with a 100x100 image, point (100,50), angle 90 and s 1, the offsets are
        // (50,0) and the point maps to (50,100): the right-middle point moves to the
        // bottom-middle.
        newP.x = (float) (x * scaleCos + y * scaleSin + portCP.x);
        newP.y = (float) (x * (-scaleSin) + y * scaleCos + portCP.y);

        // Shifts the point by half the size change so that both centres line up, as they do when a
        // rotated bitmap grows to its bounding box.
        newP.x += (dw - sw) / 2.f;
        newP.y += (dh - sh) / 2.f;

        return newP;
    }

    /**
     * Moves p by offset along a direction angle degrees from the x axis; with y pointing down, 90
     * moves it down, so (0,0), 90 and 10 give (0,10).
     */
    public static PointF offsetPoint(PointF p, float angle, float offset)
    {
        PointF newPoint = new PointF(0, 0);
        newPoint.x = (float) (p.x + offset * Math.cos(angle * Math.PI / 180));
        newPoint.y = (float) (p.y + offset * Math.sin(angle * Math.PI / 180));
        return newPoint;
    }

    /**
     * Returns saveFilePath if the image with footer was written as JPEG at quality 100, or null if
     * the footer failed to load or saving failed; the input bitmap is not recycled.
     */
    public static String saveWithFooter(Context context, Bitmap bitmap, String saveFilePath, int footerResId)
    {
        boolean isSaved;

        // footer drawable resource
        Bitmap saveImage = appendFooter(context, bitmap, footerResId);
        // A null footer result makes saveBitmap return false, which leads to the null result.
        isSaved = saveBitmap(saveImage, CompressFormat.JPEG, saveFilePath ,false);

        recycleBitmap(saveImage);

        return isSaved ? saveFilePath : null;
    }

    /**
     * Decodes the source file, appends the footer and writes it as JPEG. Returns the saved path on
     * success and falls back to sourceFilePath on any failure.
     */
    public static String saveFileWithFooter(Context context, String sourceFilePath, String saveFilePath, int footerResId)
    {
        boolean isSaved = false;

        Bitmap sourceMask = decodeFileMutable(sourceFilePath, false);

        // footer drawable resource
        Bitmap saveImage = sourceMask == null ? null : appendFooter(context, sourceMask, footerResId);
        // The source can be recycled here because appendFooter has already drawn it into a new
        // bitmap.
        recycleBitmap(sourceMask);

        isSaved = saveBitmap(saveImage, CompressFormat.JPEG, saveFilePath,false);

        recycleBitmap(saveImage);

        final String outFile = isSaved ? saveFilePath : null;
        // The isEmpty check also makes an empty saveFilePath fall back to the source path.
        return (outFile == null || outFile.isEmpty()) ? sourceFilePath : outFile;
    }

    /**
     * Accepts null. Each recycle also requests a full garbage collection, so calling it in loops
     * costs time.
     */
    public static void recycleBitmap(Bitmap bmp)
    {
        if (null != bmp)
        {
            bmp.recycle();
            System.gc();
        }
    }

    /**
     * Creates the parent directories, then writes with bitmap.compress at quality 100, or with the
     * native compressor when isUseNativePng is set. Returns false for a null bitmap or a caught
     * exception.
     */
    public static final boolean saveBitmap(Bitmap bitmap, CompressFormat format,
                                           String filePath,boolean isUseNativePng)
    {
        if (bitmap == null)
        {
            return false;
        }
        try
        {
            String dirPath = FileUtils.getParentDir(filePath);
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                // The mkdirs result is not checked; if the directory still doesn't exist, opening
                // the stream fails and the method returns false.
                dir.mkdirs();
            }
            // The native branch reports true as soon as the call returns without throwing, and
            // format is not used on that path.
            if(isUseNativePng){
                NativeUtil.compressBitmap(bitmap,filePath,true);
                return  true;
            }else{
                File f = null;
                FileOutputStream fOut = null;
                try
                {
                    f = new File(filePath);
                    if (!f.exists())
                    {
                        f.createNewFile();
                    }
                    fOut = new FileOutputStream(filePath);
                    // Quality 100 only matters for lossy formats such as JPEG; PNG ignores it.
                    bitmap.compress(format, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    return false;
                } catch (IOException e)
                {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } catch (Exception e)
        {
            // Anything thrown outside the inner try, including by getParentDir or the native call,
            // is logged here and reported as false.
            Log.e("ImageUtil", "Failed to saveBitmapToSD(). Exception thrown: " + e);
        }
        return false;
    }


    /**
     * Same as saveBitmap but with a caller-chosen quality, which applies only when isUseNativePng
     * is false.
     */
    public static final boolean saveBitmapWithQuality(Bitmap bitmap, CompressFormat format,
                                           String filePath,boolean isUseNativePng,int quality)
    {
        if (bitmap == null)
        {
            return false;
        }
        try
        {
            String dirPath = FileUtils.getParentDir(filePath);
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            // The native path ignores both format and quality.
            if(isUseNativePng){
                NativeUtil.compressBitmap(bitmap,filePath,true);
                return  true;
            }else{
                File f = null;
                FileOutputStream fOut = null;
                try
                {
                    f = new File(filePath);
                    if (! f.exists())
                    {
                        f.createNewFile();
                    }
                    fOut = new FileOutputStream(filePath);
                    // compress accepts quality from 0 to 100; lossless formats ignore it.
                    bitmap.compress(format, quality, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    return false;
                } catch (IOException e)
                {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } catch (Exception e)
        {
            Log.e("ImageUtil", "Failed to saveBitmapToSD(). Exception thrown: " + e);
        }
        return false;
    }
    /**
     * Writes a lossless PNG named name inside path, creating the directory if needed; any
     * IOException is swallowed and reported as false.
     */
    public static boolean saveAsPng(Bitmap bmp, String path, String name)
    {
        try
        {
            File dir = new File(path);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            File f = new File(path, name);
            if (!f.exists())
            {
                // The file is created only when missing; an existing file is overwritten by the
                // stream below.
                f.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(f);
            bmp.compress(CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e)
        {

        }
        return false;
    }

    /**
     * Reads the stream to its end and returns all the bytes; an empty stream gives a zero-length
     * array. The stream is not closed here.
     */
    public static byte[] readStream(InputStream inStream) throws IOException
    {
        // at least one byte so that read() can reach end of stream
        byte[] data = new byte[Math.max(inStream.available(), 1)];
        int len;
        byte[] buffer = new byte[0];
        // read returns -1 only at end of stream, and it can return fewer bytes than the buffer
        // holds, so each pass keeps just len bytes.
        while (-1 != (len = inStream.read(data)))
        {
            byte[] newData = new byte[len];
            System.arraycopy(data, 0, newData, 0, len);
            // Each pass copies everything gathered so far into a new array, so many small reads
            // add up to repeated copying.
            buffer = ImageUtil.concatBytes(buffer, newData);
        }

        return buffer;
    }

    /**
     * Joins the arrays in order into one new array whose length is the sum of theirs, so [1,2] and
     * [3] give [1,2,3]. A null element is not allowed.
     */
    public static byte[] concatBytes(byte[]... lines)
    {
        int size = 0;
        for (int i = 0; i < lines.length; i++)
            size += lines[i].length;

        byte[] retval = new byte[size];

        int pos = 0;
        for (int i = 0; i < lines.length; i++)
        {
            int len = lines[i].length;
            // Zero-length pieces add nothing, so skipping them leaves pos unchanged.
            if (len == 0)
                continue;

            System.arraycopy(lines[i], 0, retval, pos, len);
            pos += len;
        }

        return retval;
    }

    /**
     * Decodes a raw resource as RGB_565, so any transparency is lost, using two bytes per pixel;
     * returns null if opening or decoding fails.
     */
    public static Bitmap decodeRawResource(Context mContext, int resID)
    {
        Bitmap bm = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = null;
        try
        {
            is = mContext.getResources().openRawResource(resID);
            bm = BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (is != null)
                try
                {
                    is.close();
                } catch (Exception ex)
                {
                }
        }
        return bm;
    }

    /**
     * Returns a new ARGB bitmap that is black wherever the original is opaque and keeps the
     * original's alpha, with colour dropped.
     */
    public static Bitmap toAlphaMask(Bitmap original)
    {
        int bw = original.getWidth();
        int bh = original.getHeight();

        Bitmap mask = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // extractAlpha gives an alpha-only bitmap; drawing it uses the paint's colour, which is
        // black by default, so that colour fills the shape.
        Bitmap alphaMask = original.extractAlpha();
        canvas.drawBitmap(alphaMask, 0, 0, paint);
        return mask;
    }

    /**
     * Scales both axes by ratio with filtering; the output is the original size times ratio,
     * rounded by the platform.
     */
    public static Bitmap scaleBitmap(Bitmap original, float ratio)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Same as clipToTransformedPath: the original inside the transformed path, opaque white
     * outside, cropped at the origin to rc's size.
     */
    public static Bitmap clipToTransformedPathWhite(Bitmap original, Path path, Rect rc, Matrix matrix)
    {
        int bw = original.getWidth();
        int bh = original.getHeight();

        Rect rcClip = new Rect(0, 0, rc.width(), rc.height());
        rcClip.left = rcClip.left < 0 ? 0 : rcClip.left;
        rcClip.top = rcClip.top < 0 ? 0 : rcClip.top;
        rcClip.right = rcClip.right > bw ? bw : rcClip.right;
        rcClip.bottom = rcClip.bottom > bh ? bh : rcClip.bottom;


        Path tpath = new Path();
        path.transform(matrix, tpath);
        Bitmap maskBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        // Filled before the clip is set, so the white covers the whole bitmap and stays visible
        // outside the path.
        canvas.drawARGB(0xff, 0xff, 0xff, 0xff);
        Paint paint = new Paint();
        canvas.clipPath(tpath);
        canvas.drawBitmap(original, 0, 0, paint);
        Bitmap rbitmap = Bitmap.createBitmap(maskBitmap, rcClip.left, rcClip.top, rcClip.width(), rcClip.height());

        recycleBitmap(maskBitmap);

        return rbitmap;
    }

    /**
     * Same sampling rule as decodeFileScaled (the shorter side brought down to about 1024), with
     * default mutability.
     */
    public static Bitmap decodeFileLimited(String filePath)
    {
        if (!FileUtils.fileExists(filePath))
            return null;

        Bitmap mask;
        Point size = ImageUtil.getImageSize(filePath);
        if (size.x > 0 && size.y > 0)
        {
            float sampleWidth = 1024;
            float sampleHeight = 1024;
            float wScale = (float) size.x / sampleWidth;
            float hScale = (float) size.y / sampleHeight;
            float scale = Math.max(1, Math.min(wScale, hScale));

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = (int) ((scale > 1 && scale < 2) ? 2 : scale);
            mask = BitmapFactory.decodeFile(filePath, opt);

            return mask;
        }

        return null;
    }

    /**
     * Decodes at full resolution with no sampling, so large files produce large bitmaps; returns
     * null when the file is missing or cannot be decoded.
     */
    public static Bitmap decodeFileMutable(String filePath, boolean isMutable)
    {
        if (!FileUtils.fileExists(filePath))
            return null;

        Bitmap sourceMask;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = isMutable;
        sourceMask = BitmapFactory.decodeFile(filePath, opt);

        return sourceMask;
    }

    /**
     * Reports the size an image would have after the sample size from BitmapDecoder for maxSize,
     * with no pixels decoded. Returns null for a missing file and -1 dimensions for unreadable
     * data.
     */
    public static Point getSampledImageSize(String filePath, int maxSize)
    {
        Point bitmapSize = null;
        File file = new File(filePath);
        if (file.exists())
        {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            int OutW = 0;
            int OutH = 0;

            Bitmap bmp = BitmapFactory.decodeFile(filePath, opt);
            OutW = opt.outWidth;
            OutH = opt.outHeight;

            recycleBitmap(bmp);

            if (maxSize > 0)
            {
                // A maxSize of zero or less skips this step and reports the full size.
                int inSampleSize = BitmapDecoder.calculateInSampleSize(OutW, OutH, maxSize);
                opt.inSampleSize = inSampleSize;
                // inJustDecodeBounds is still true, so this second pass only recomputes outWidth
                // and outHeight with the sample size applied.
                bmp = BitmapFactory.decodeFile(filePath, opt);

                OutW = opt.outWidth;
                OutH = opt.outHeight;

                recycleBitmap(bmp);
            }

            bitmapSize = new Point(OutW, OutH);
        }

        return bitmapSize;
    }

    /**
     * Returns a new point halfway between the two; neither input is modified.
     */
    public static PointF midpoint(PointF p1, PointF p2)
    {
        PointF midPoint = new PointF(0, 0);
        midPoint.x = p1.x + (p2.x - p1.x) / 2.0f;
        midPoint.y = p1.y + (p2.y - p1.y) / 2.0f;

        return midPoint;
    }

    /**
     * Flattens transparency onto opaque white, at the original's size; the original is drawn
     * unscaled at the origin.
     */
    public static Bitmap withWhiteBackground(Bitmap original)
    {
        Bitmap whiteBackground = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);

        Canvas canvas = new Canvas(whiteBackground);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        canvas.drawBitmap(original, 0, 0, paint);

        return whiteBackground;
    }

    /**
     * Returns the whole file as bytes, or null if the file is missing or reading throws.
     */
    public static byte[] readFileBytes(String filePath)
    {
        byte[] data = null;
        InputStream inStream;
        File f = new File(filePath);
        if (f.exists())
        {
            try
            {
                inStream = new FileInputStream(f);
                data = new byte[inStream.available()];
                // readStream reads until end of stream, so the result does not depend on what
                // available() reported.
                data = readStream(inStream);
                inStream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Scales a bitmap in memory by the same rule used for file decoding, but with an exact factor
     * instead of an integer sample size; returns null for null or empty input.
     */
    public static Bitmap scaleDownBitmap(Bitmap original)
    {
        if (null == original)
            return null;

        Point size = new Point(original.getWidth(), original.getHeight());
        if (size.x > 0 && size.y > 0)
        {
            float sampleWidth = 1024;
            float sampleHeight = 1024;
            float wScale = (float) size.x / sampleWidth;
            float hScale = (float) size.y / sampleHeight;
            float scale = Math.max(1, Math.min(wScale, hScale));
            // As for decoding, a scale between 1 and 2 becomes 2: 3000x2000 gives 2 and 1500x1000,
            // while 2048x4096 gives min(2,4)=2 and 1024x2048.
            scale = (scale > 1 && scale < 2) ? 2 : scale;
            // A scale of 1 still produces a new bitmap, because scaleAndRotate always creates one.
            return scaleAndRotate(original, 1.0f / scale, 0);
        }

        return null;
    }

    /**
     * Reads only the image header to get its width and height. Returns null if the file is missing
     * and (-1,-1) if it cannot be decoded, which is why callers check for positive sizes.
     */
    public static Point getImageSize(String filePath)
    {
        Point bitmapSize = null;
        File file = new File(filePath);
        if (file.exists())
        {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            int OutW = 0;
            int OutH = 0;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opt);

            // With inJustDecodeBounds set, the decoder fills outWidth and outHeight without
            // allocating pixels, so the bitmap returned above is null in normal use.
            OutW = opt.outWidth;
            OutH = opt.outHeight;

            if (null != bitmap)
            {
                recycleBitmap(bitmap);
            }

            bitmapSize = new Point(OutW, OutH);
        }

        return bitmapSize;
    }
}
