// Replacement of the HaoRan ImageFilter library: the list of filters the editor offers, by index (0 keeps the picture as it is).
package HaoRan.ImageFilter;

import android.content.Context;
import android.graphics.ColorMatrix;

public class FilterAdapter {

    private final IImageFilter[] filters;

    public FilterAdapter(FilterManager manager, Context context) {
        filters = new IImageFilter[] {
                matrix(new ColorMatrix()),                                  // 0 original
                matrix(scale(1.2f, 1.2f, 1.2f, -5)),                        // 1 brighter, more contrast
                matrix(scale(1.1f, 1.05f, 0.9f, 15)),                       // 2 warm light
                matrix(saturation(1.6f)),                                   // 3 vivid
                matrix(concat(saturation(0.5f), scale(0.9f, 0.9f, 0.9f, 38))), // 4 soft and pale
                matrix(concat(saturation(0.8f), scale(1.1f, 0.95f, 1.05f, 15))), // 5 pink
                matrix(concat(saturation(0.7f), scale(1.0f, 1.0f, 1.1f, 35))),  // 6 dreamy
                matrix(scale(1.2f, 0.8f, 0.85f, 10)),                       // 7 wine red
                matrix(concat(saturation(0.8f), scale(0.95f, 1.05f, 1.15f, 10))), // 8 calm
                matrix(concat(saturation(0.6f), scale(0.7f, 0.7f, 0.8f, 15))),    // 9 night
                matrix(new ColorMatrix(new float[] {                        // 10 sepia
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0 })),
                matrix(saturation(0)),                                      // 11 black and white
                new OilPaintFilter(),                                       // 12 oil paint
                new VignetteFilter(),                                       // 13 halo
                new RainbowFilter(),                                        // 14 rainbow
                new HueFilter(230), new HueFilter(205), new HueFilter(185), // 15-17 deep blue, azure, cyan
                new HueFilter(165), new HueFilter(145), new HueFilter(95),  // 18-20 teal, emerald, grass green
                new HueFilter(30), new HueFilter(8), new HueFilter(280),    // 21-23 brown, vermilion, purple
                new IllusionFilter(),                                       // 24 illusion
        };
    }

    public IImageFilter getItem(int position) {
        return filters[position];
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(value);
        return m;
    }

    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[] {
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0 });
    }

    private static ColorMatrix concat(ColorMatrix first, ColorMatrix then) {
        ColorMatrix m = new ColorMatrix();
        m.setConcat(then, first);
        return m;
    }

    private static IImageFilter matrix(final ColorMatrix matrix) {
        final float[] m = matrix.getArray();
        return new IImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int c = pixels[i];
                    int a = c >>> 24;
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    pixels[i] = (a << 24)
                            | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                            | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                            | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
                }
            }
        };
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    static int luminance(int c) {
        return (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
    }

    /** Red, green and blue (0 to 1) of a hue in degrees, at full saturation and value. */
    static float[] hueColor(float hue) {
        float[] rgb = new float[3];
        for (int i = 0; i < 3; i++) {
            float k = (5 - 2 * i + hue / 60) % 6;
            rgb[i] = 1 - Math.max(0, Math.min(Math.min(k, 4 - k), 1));
        }
        return rgb;
    }

    /** Keeps each pixel's lightness and gives it the colour of one hue. */
    static class HueFilter implements IImageFilter {
        private final float[] tint;

        HueFilter(float hue) {
            tint = hueColor(hue);
        }

        @Override
        public void process(int[] pixels, int width, int height) {
            for (int i = 0; i < pixels.length; i++) {
                int l = luminance(pixels[i]);
                pixels[i] = (pixels[i] & 0xff000000) | clamp(l * (0.4f + 0.9f * tint[0])) << 16
                        | clamp(l * (0.4f + 0.9f * tint[1])) << 8 | clamp(l * (0.4f + 0.9f * tint[2]));
            }
        }
    }

    /** Each pixel takes the mean colour of the most frequent lightness level around it. */
    static class OilPaintFilter implements IImageFilter {
        private static final int RADIUS = 2;
        private static final int LEVELS = 16;

        @Override
        public void process(int[] pixels, int width, int height) {
            int[] src = pixels.clone();
            int[] count = new int[LEVELS];
            int[][] sum = new int[LEVELS][3];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    java.util.Arrays.fill(count, 0);
                    for (int[] s : sum) {
                        java.util.Arrays.fill(s, 0);
                    }
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int sx = Math.max(0, Math.min(width - 1, x + dx));
                            int sy = Math.max(0, Math.min(height - 1, y + dy));
                            int c = src[sy * width + sx];
                            int level = luminance(c) * (LEVELS - 1) / 255;
                            count[level]++;
                            sum[level][0] += (c >> 16) & 0xff;
                            sum[level][1] += (c >> 8) & 0xff;
                            sum[level][2] += c & 0xff;
                        }
                    }
                    int best = 0;
                    for (int l = 1; l < LEVELS; l++) {
                        if (count[l] > count[best]) {
                            best = l;
                        }
                    }
                    int i = y * width + x;
                    pixels[i] = (src[i] & 0xff000000) | (sum[best][0] / count[best]) << 16
                            | (sum[best][1] / count[best]) << 8 | (sum[best][2] / count[best]);
                }
            }
        }
    }

    /** Warms the picture and darkens it towards the corners. */
    static class VignetteFilter implements IImageFilter {
        @Override
        public void process(int[] pixels, int width, int height) {
            float cx = width / 2f;
            float cy = height / 2f;
            float max = cx * cx + cy * cy;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    int c = pixels[i];
                    float f = 1 - 0.7f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                    pixels[i] = (c & 0xff000000) | clamp((((c >> 16) & 0xff) + 15) * f) << 16
                            | clamp(((c >> 8) & 0xff) * f) << 8 | clamp(((c & 0xff) - 10) * f);
                }
            }
        }
    }

    /** Lays a band of the rainbow's colours across the picture, from left to right. */
    static class RainbowFilter implements IImageFilter {
        @Override
        public void process(int[] pixels, int width, int height) {
            for (int x = 0; x < width; x++) {
                float[] tint = hueColor(300f * x / Math.max(1, width - 1));
                for (int y = 0; y < height; y++) {
                    int i = y * width + x;
                    int c = pixels[i];
                    pixels[i] = (c & 0xff000000) | clamp(((c >> 16) & 0xff) * 0.7f + 76 * tint[0]) << 16
                            | clamp(((c >> 8) & 0xff) * 0.7f + 76 * tint[1]) << 8
                            | clamp((c & 0xff) * 0.7f + 76 * tint[2]);
                }
            }
        }
    }

    /** Blends the picture with a copy of itself moved sideways, as a double image. */
    static class IllusionFilter implements IImageFilter {
        @Override
        public void process(int[] pixels, int width, int height) {
            int[] src = pixels.clone();
            int shift = Math.max(1, width / 20);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    int c = src[i];
                    int d = src[y * width + Math.min(width - 1, x + shift)];
                    pixels[i] = (c & 0xff000000)
                            | ((((c >> 16) & 0xff) + ((d >> 16) & 0xff)) / 2) << 16
                            | ((((c >> 8) & 0xff) + ((d >> 8) & 0xff)) / 2) << 8
                            | ((c & 0xff) + (d & 0xff)) / 2;
                }
            }
        }
    }
}
