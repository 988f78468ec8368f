/*
 * Mutable holder for one brush's settings. BrushXmlParser fills every field from the attributes of
 * one Brush element. SolidStrokeBrush reads opacityMax and radiusMax, and TextureStrokeBrush reads
 * name. Numeric fields stay 0 and flags stay false until a setter runs.
 */
package com.nd.cosplay.ui.common.brush;

public class BrushParams {
    /**
     * Taken unchanged from the "displayname" attribute, so it is null when that attribute is
     * absent.
     */
    private String displayName;
    private String icon;
    private float jitter;
    private int profile;
    private boolean marker;
    /**
     * TextureStrokeBrush passes this to BrushAssetLoader.loadBrushBitmap to find the texture
     * bitmap, so it must match a loadable asset for a texture to apply.
     */
    private String name;
    private float noise;
    /**
     * SolidStrokeBrush multiplies this by 255 and truncates it to get paint alpha, so a range of 0
     * to 1 is expected; for example, 0.4 gives alpha 102.
     */
    private float opacityMax;
    private float opacityMin;
    private float opacityRangeMax;
    private float opacityRangeMin;
    /**
     * SolidStrokeBrush uses this directly as the paint stroke width, not as half of it.
     */
    private float radiusMax;
    private float radiusMin;
    private float radiusRangeMax;
    private float radiusRangeMin;
    private boolean rotateToStroke;
    private float rotation;
    private boolean smear;
    private float space;
    private float squish;
    private String textureId;
    private String textureName;
    private int textureType;

    public String getIcon() {
        return icon;
    }
    public void setJitter(float jitter) {
        this.jitter = jitter;
    }
    public void setProfile(int profile) {
        this.profile = profile;
    }
    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public void setMarker(boolean marker) {
        this.marker = marker;
    }
    public String getName() {
        return name;
    }
    public void setOpacityMax(float opacityMax) {
        this.opacityMax = opacityMax;
    }
    public void setTextureType(int textureType) {
        this.textureType = textureType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setRotateToStroke(boolean rotateToStroke) {
        this.rotateToStroke = rotateToStroke;
    }
    /**
     * SolidStrokeBrush.applyBrushParams calls this without checking its range, so values above 1
     * give an alpha above 255.
     */
    public float getOpacityMax() {
        return opacityMax;
    }
    public void setNoise(float noise) {
        this.noise = noise;
    }
    public void setSmear(boolean smear) {
        this.smear = smear;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpacityMin(float opacityMin) {
        this.opacityMin = opacityMin;
    }

    public float getRadiusMax() {
        return radiusMax;
    }

    public void setTextureId(String textureId) {
        this.textureId = textureId;
    }

    public boolean isRotateToStroke() {
        return rotateToStroke;
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public void setOpacityRangeMax(float opacityRangeMax) {
        this.opacityRangeMax = opacityRangeMax;
    }

    public float getRotation() {
        return rotation;
    }

    public void setOpacityRangeMin(float opacityRangeMin) {
        this.opacityRangeMin = opacityRangeMin;
    }

    public float getSpace() {
        return space;
    }

    public void setRadiusMax(float radiusMax) {
        this.radiusMax = radiusMax;
    }

    public int getTextureType() {
        return textureType;
    }

    public void setRadiusMin(float radiusMin) {
        this.radiusMin = radiusMin;
    }

    public void setRadiusRangeMax(float radiusRangeMax) {
        this.radiusRangeMax = radiusRangeMax;
    }

    public void setRadiusRangeMin(float radiusRangeMin) {
        this.radiusRangeMin = radiusRangeMin;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setSquish(float squish) {
        this.squish = squish;
    }
}
