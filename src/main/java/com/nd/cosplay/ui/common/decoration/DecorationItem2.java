/*
 * A mutable record of one placed decoration. Text entries use color, size, style, font file and
 * text. Picture entries use resName and the two ids. Both kinds share bounds, rotation, scale,
 * matrix, centre, flip and visibility. Several accessors are second names for a single field, so
 * code using either name sees the same value. Nothing checks the fields against type, so both
 * groups can hold values at once.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A placed decoration as the editor's history keeps it: type 0 a text (color, size, style,
 * typeface file, text), type 1 a picture (resource, decoration and item id), with its bounds,
 * rotation and scale on the photo.
 */
public class DecorationItem2 {
    /**
     * 0 for a text and 1 for a picture. Other values are stored unchecked.
     */
    private int type;
    /**
     * getColor and getFontColor both read this field.
     */
    private int color;
    /**
     * Written by setTextSize and read only through getFontSize.
     */
    private float textSize;
    private String text;
    private int fontStyle;
    /**
     * Written by setTypefaceFileName and read through getFontStylePath.
     */
    private String typefaceFileName;
    /**
     * For a picture, this is the image file's path. CreationConfigLoader.loadItem checks that it
     * exists before restoring the picture.
     */
    private String resName;
    /**
     * Restored as DecorationItem's id.
     */
    private long decorationId;
    /**
     * Restored as DecorationItem's kindId.
     */
    private long itemId;
    /**
     * Written by both setRect and setBounds. The Rect is kept by reference, so a caller that later
     * changes its Rect changes this entry too.
     */
    private Rect rect;
    private float rotation;
    /**
     * Defaults to 1, the identity factor, while the other numeric fields default to 0.
     */
    private float scale = 1f;
    private String imagePath;
    /**
     * Kept by reference like rect and center, so edits to the caller's Matrix show here.
     */
    private Matrix matrix;
    private Bitmap bitmap;
    private boolean flipped;
    /**
     * Starts true, so a new entry counts as shown until setVisible(false) is called.
     */
    private boolean visible = true;
    /**
     * Null until set; only setCenter writes it.
     */
    private PointF center;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The text's color, as the editor restores it. */
    public int getFontColor() {
        return color;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** The text's size in sp, as the editor restores it. */
    public float getFontSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The text, as the editor restores it. */
    public String getContent() {
        return text;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setTypefaceFileName(String typefaceFileName) {
        this.typefaceFileName = typefaceFileName;
    }

    /** The text's font file, as the editor restores it. */
    public String getFontStylePath() {
        return typefaceFileName;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public long getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(long decorationId) {
        this.decorationId = decorationId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /** The decoration's bounds on the photo when it was saved. */
    public void setBounds(Rect bounds) {
        this.rect = bounds;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean getFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public PointF getCenter() {
        return center;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }
}
