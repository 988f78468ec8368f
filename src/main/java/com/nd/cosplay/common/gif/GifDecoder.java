/*
 * Decodes a whole gif up front into one full-canvas ARGB pixel array per frame, then plays it back
 * through a single reused bitmap. nInitByBytes parses the header, colour tables, graphic-control
 * extensions and image blocks. It LZW-decodes each image with decodeLzw, draws it onto a running
 * canvas after applying the previous frame's disposal, and files the snapshots and delays in the
 * static stores under a fresh handle. An instance keeps that handle: showFrame copies a stored
 * frame into currentFrame's bitmap through nGetFrameBitmap, and release frees the stored frames
 * through nDestory. The n* methods are static synchronized because all decoders share the stores
 * and the handle counter.
 */
package com.nd.cosplay.common.gif;

import android.graphics.Bitmap;

import com.nd.cosplay.common.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * gif解码器 (the n* calls, native in the missing decoder library, decode in Java here)
 */
public class GifDecoder {

    /** Decoded gifs by handle: full-canvas ARGB pixels and the delay of each frame. */
    private static final HashMap<Integer, int[][]> frameStore = new HashMap<Integer, int[][]>();
    /**
     * Delays in milliseconds per handle, in the same order as the frames in frameStore; both are
     * filled and removed together.
     */
    private static final HashMap<Integer, int[]> delayStore = new HashMap<Integer, int[]>();
    /**
     * Only grows, so every successful decode gets a new handle starting at 1, and 0 can stand for
     * no handle in release.
     */
    private static int lastHandle = 0;

    private int frameCount;
    private int width;
    private int height;
    private int nativeHandle;
    /**
     * The one GifFrame handed to callers; its index, delay and bitmap pixels change in place on
     * every showFrame.
     */
    private GifFrame currentFrame;

    public GifDecoder(String imagePath) {
        this(readFile(imagePath));
    }

    public GifDecoder(byte[] gifData) {
        // attr: frame count, width, height, native handle
        int[] attr = new int[4];
        // A non-zero result means the bytes are not a gif or hold no image, and construction
        // fails.
        if (nInitByBytes(gifData, attr) != 0) {
            throw new RuntimeException("Gif file decode error");
        }
        frameCount = attr[0];
        width = attr[1];
        height = attr[2];
        nativeHandle = attr[3];

        // One frame object whose bitmap is redrawn in place, so a view showing it follows the
        // animation after each nextFrame.
        currentFrame = new GifFrame(this);
        currentFrame.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Loads frame 0 so getCurrentFrame has pixels and a delay right away.
        showFrame(0);
    }

    public static Bitmap decodeFrameBitmap(String imagePath, int index) {
        GifDecoder decoder = new GifDecoder(imagePath);
        if (index != 0) {
            decoder.showFrame(index);
        }
        // Only the stored frames are dropped; the pixels were already copied into
        // currentFrame.bitmap, which stays usable.
        decoder.release();
        return decoder.currentFrame.bitmap;
    }

    private static byte[] readFile(String path) {
        try {
            return FileUtils.readFileBytes(path);
        } catch (IOException e) {
            throw new RuntimeException("Gif file read error: " + path, e);
        }
    }

    /**
     * Needs a live handle: after release the handle is 0 and both store lookups find nothing.
     */
    private void showFrame(int index) {
        nGetFrameBitmap(index, currentFrame.bitmap, nativeHandle);
        currentFrame.index = index;
        currentFrame.delay = delayStore.get(nativeHandle)[index];
    }

    public GifFrame getCurrentFrame() {
        return currentFrame;
    }

    /** Advances to the next frame, back to the first after the last. */
    public GifFrame nextFrame() {
        // Wraps with modulo: with 3 frames, index 2 goes to (2 + 1) % 3 = 0.
        showFrame((currentFrame.index + 1) % frameCount);
        return currentFrame;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getNativeHandle() {
        return nativeHandle;
    }

    public void release() {
        // Guarded so a second release does nothing instead of asking nDestory to free handle 0.
        if (nativeHandle != 0) {
            nDestory(nativeHandle);
            nativeHandle = 0;
        }
    }

    /**
     * Decodes every frame of gifData. attr receives frame count, width, height and handle.
     * Returns 0, or -1 when the data is not a gif.
     */
    public static synchronized int nInitByBytes(byte[] gifData, int[] attr) {
        // 13 bytes is the 6-byte signature plus the 7-byte logical screen descriptor; only the GIF
        // prefix is checked, not the version.
        if (gifData == null || gifData.length < 13 || gifData[0] != 'G' || gifData[1] != 'I' || gifData[2] != 'F') {
            return -1;
        }
        GifStream in = new GifStream(gifData);
        in.pos = 6;
        int width = in.readShort();
        int height = in.readShort();
        int packed = in.readByte();
        in.pos += 2; // background index, aspect ratio
        // The low 3 bits give the table size as 2 << n, so n = 7 means 256 entries of 3 bytes
        // each.
        int[] globalTable = (packed & 0x80) != 0 ? in.readColorTable(2 << (packed & 7)) : null;

        java.util.ArrayList<int[]> frames = new java.util.ArrayList<int[]>();
        java.util.ArrayList<Integer> delays = new java.util.ArrayList<Integer>();
        // One canvas carries over between frames, so a frame that covers only part of the screen
        // keeps the pixels drawn before it.
        int[] canvas = new int[width * height];
        int[] saved = null;
        // disposal, delay and transparent come from the latest graphic-control extension and apply
        // only to the next image; they are reset after it.
        int disposal = 0, delay = 0, transparent = -1;
        // The previous image's rectangle and disposal are kept because a disposal takes effect
        // just before the following image is drawn.
        int lastX = 0, lastY = 0, lastW = 0, lastH = 0, lastDisposal = 0;

        while (in.pos < gifData.length) {
            int block = in.readByte();
            if (block == 0x21) { // extension
                int label = in.readByte();
                if (label == 0xF9) { // graphic control
                    in.readByte();
                    int flags = in.readByte();
                    disposal = (flags >> 2) & 7;
                    // The gif stores hundredths of a second, so 5 becomes 50 ms.
                    delay = in.readShort() * 10;
                    int index = in.readByte();
                    // Without the transparency flag, -1 matches no index from 0 to 255, so every
                    // pixel is drawn.
                    transparent = (flags & 1) != 0 ? index : -1;
                }
                // Consumes the remaining sub-blocks of any extension; after the graphic-control
                // fields this reads just its zero terminator.
                in.skipBlocks();
            } else if (block == 0x2C) { // image
                int x = in.readShort(), y = in.readShort(), w = in.readShort(), h = in.readShort();
                int flags = in.readByte();
                // A flagged local table replaces the global one for this image only.
                int[] table = (flags & 0x80) != 0 ? in.readColorTable(2 << (flags & 7)) : globalTable;
                int minCodeSize = in.readByte();
                byte[] indexes = decodeLzw(in.readBlocks(), minCodeSize, w * h);

                // What the previous frame asked for is done before this one is drawn.
                if (lastDisposal == 2) {
                    // Disposal 2 clears the previous image's rectangle to transparent 0 before
                    // this image is drawn.
                    fillRect(canvas, width, height, lastX, lastY, lastW, lastH);
                } else if (lastDisposal == 3 && saved != null) {
                    System.arraycopy(saved, 0, canvas, 0, canvas.length);
                }
                if (disposal == 3) {
                    // Saved before drawing, so a later restore undoes this image.
                    saved = canvas.clone();
                }

                // Bit 0x40 marks interlacing; rows then start with step 8 and the pass logic below
                // walks them in gif order, otherwise row simply counts up.
                int pass = 0, row = 0, step = (flags & 0x40) != 0 ? 8 : 1;
                for (int i = 0; i < h; i++) {
                    int cy = y + row;
                    for (int j = 0; j < w && cy < height; j++) {
                        int c = indexes[i * w + j] & 0xFF;
                        // Transparent indexes leave the canvas pixel as it is; pixels past the
                        // right edge and indexes beyond the table are dropped.
                        if (c != transparent && x + j < width && table != null && c < table.length) {
                            canvas[cy * width + x + j] = table[c];
                        }
                    }
                    // Interlaced rows come in four passes: every 8th from 0, every 8th from 4,
                    // every 4th from 2, every 2nd from 1.
                    row += step;
                    // Example, h = 10: pass 0 writes rows 0 and 8, pass 1 row 4, pass 2 rows 2 and
                    // 6, pass 3 rows 1, 3, 5, 7 and 9. It loops in case a pass's start row is
                    // already past h.
                    while (step != 1 && row >= h && pass < 3) {
                        pass++;
                        row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                        step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
                    }
                }
                // Stored as a copy, because the canvas keeps changing with later frames.
                frames.add(canvas.clone());
                // A missing or zero delay becomes 100 ms.
                delays.add(delay > 0 ? delay : 100);
                lastX = x; lastY = y; lastW = w; lastH = h; lastDisposal = disposal;
                disposal = 0; delay = 0; transparent = -1;
            } else { // trailer, or anything unknown ends the stream
                // The trailer and any unknown block stop parsing; frames read so far are kept.
                break;
            }
        }
        // A valid header with no image counts as a failure, just like non-gif data.
        if (frames.isEmpty()) {
            return -1;
        }

        int handle = ++lastHandle;
        frameStore.put(handle, frames.toArray(new int[frames.size()][]));
        int[] delayArray = new int[delays.size()];
        for (int i = 0; i < delayArray.length; i++) {
            delayArray[i] = delays.get(i);
        }
        delayStore.put(handle, delayArray);

        // Same order the constructor reads: frame count, width, height, handle.
        attr[0] = frames.size();
        attr[1] = width;
        attr[2] = height;
        attr[3] = handle;
        return 0;
    }

    /** Copies frame idx of the gif behind handle into bitmap, which has the gif's size. */
    public static synchronized void nGetFrameBitmap(int idx, Bitmap bitmap, int handle) {
        int[] pixels = frameStore.get(handle)[idx];
        int width = bitmap.getWidth();
        // The stored array spans the whole canvas, so its row count is its length divided by the
        // bitmap width; the bitmap must be as wide as the gif for the rows to line up.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
    }

    /** Frees the frames of handle; returns 0, or 1 for an unknown handle. */
    public static synchronized int nDestory(int handle) {
        delayStore.remove(handle);
        return frameStore.remove(handle) != null ? 0 : 1;
    }

    /**
     * Clipped to the canvas so a rectangle past the screen edge stays in bounds; 0 is fully
     * transparent ARGB.
     */
    private static void fillRect(int[] canvas, int width, int height, int x, int y, int w, int h) {
        for (int i = y; i < y + h && i < height; i++) {
            for (int j = x; j < x + w && j < width; j++) {
                canvas[i * width + j] = 0;
            }
        }
    }

    /** Variable-length LZW as gif uses it: codes from minCodeSize + 1 up to 12 bits. */
    private static byte[] decodeLzw(byte[] data, int minCodeSize, int pixelCount) {
        // out has exactly pixelCount entries; decoding stops once it is full, and a short stream
        // leaves the tail at 0.
        byte[] out = new byte[pixelCount];
        // Code n stands for the string of code prefix[n] followed by byte suffix[n]; codes below
        // clear are single indexes, and 4096 is the 12-bit limit.
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        // Strings are built last byte first, so they are pushed onto the stack and popped in
        // order.
        byte[] stack = new byte[4097];
        // With minCodeSize 8, clear is 256, end is 257 and the first new code is 258, read at 9
        // bits.
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int nextCode = end + 1;
        int old = -1;
        byte first = 0;
        int op = 0;
        int bits = 0, bitCount = 0, dp = 0;

        while (op < pixelCount) {
            // Bits come least significant first, and each new byte is placed above the bits still
            // pending.
            while (bitCount < codeSize && dp < data.length) {
                bits |= (data[dp++] & 0xFF) << bitCount;
                bitCount += 8;
            }
            // The data ran out in the middle of a code, so decoding stops with what it has.
            if (bitCount < codeSize) {
                break;
            }
            int code = bits & ((1 << codeSize) - 1);
            bits >>>= codeSize;
            bitCount -= codeSize;

            if (code == clear) {
                codeSize = minCodeSize + 1;
                nextCode = end + 1;
                old = -1;
                continue;
            }
            if (code == end) {
                break;
            }
            // The first code after a clear is a single index and adds no table entry.
            if (old == -1) {
                first = suffix[code];
                out[op++] = first;
                old = code;
                continue;
            }
            int in = code;
            int sp = 0;
            // A code not yet in the table stands for the previous string plus that string's own
            // first byte.
            if (code >= nextCode) {
                stack[sp++] = first;
                code = old;
            }
            while (code >= clear) {
                stack[sp++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code];
            stack[sp++] = first;
            while (sp > 0 && op < pixelCount) {
                out[op++] = stack[--sp];
            }
            // Once all 4096 entries exist the table stays frozen until the next clear.
            if (nextCode < 4096) {
                prefix[nextCode] = old;
                suffix[nextCode] = first;
                nextCode++;
                // The width grows when the next code no longer fits: at 9 bits, reaching code 512
                // switches to 10 bits, up to 12.
                if (nextCode == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            // Keeps the code as it was read, not the value rewritten above.
            old = in;
        }
        return out;
    }

    /** Little-endian reader over the gif bytes. */
    private static class GifStream {
        final byte[] data;
        int pos;

        GifStream(byte[] data) {
            this.data = data;
        }

        int readByte() {
            // Reading past the end returns 0 rather than failing, so truncated data reads as zeros
            // and ends the block loops.
            return pos < data.length ? data[pos++] & 0xFF : 0;
        }

        int readShort() {
            // Low byte first: 0x10 then 0x01 gives 0x0110, which is 272.
            return readByte() | (readByte() << 8);
        }

        int[] readColorTable(int size) {
            int[] table = new int[size];
            for (int i = 0; i < size; i++) {
                // Opaque alpha, then red, green and blue bytes in that order.
                table[i] = 0xFF000000 | (readByte() << 16) | (readByte() << 8) | readByte();
            }
            return table;
        }

        /** Joins the data sub-blocks up to the zero-length one. */
        byte[] readBlocks() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size;
            while ((size = readByte()) > 0) {
                // A sub-block that claims more bytes than remain copies only what is there.
                out.write(data, pos, Math.min(size, data.length - pos));
                pos += size;
            }
            return out.toByteArray();
        }

        void skipBlocks() {
            int size;
            while ((size = readByte()) > 0) {
                pos += size;
            }
        }
    }
}
