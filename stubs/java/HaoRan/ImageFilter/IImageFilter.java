// Replacement of the HaoRan ImageFilter library: one image filter, computed on a picture's pixels.
package HaoRan.ImageFilter;

public interface IImageFilter {

    /** Filters the ARGB pixels of a width x height picture in place. */
    void process(int[] pixels, int width, int height);
}
