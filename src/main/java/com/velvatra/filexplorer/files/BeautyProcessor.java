package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;
import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The image work of the beauty and filter screens, run off the main thread. Mode 0 returns the
 * beauty screen's image smoothed (its smooth value) and whitened (value); mode 1 returns the filter
 * screen's image with filter number value of FilterAdapter; mode 2 does what mode 0 does and writes
 * the result as a JPEG to the beauty screen's result path, returning that path.
 */
public final class BeautyProcessor implements Callable {
    /** The highest value of the beauty sliders. */
    public static final int MAX_LEVEL = 10;

    public final BaseActivity activity;
    public final int value;
    public final int mode;

    public BeautyProcessor(BaseActivity activity, int value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        switch (mode) {
            case 0: {
                Image_File_Activity_Beauty beauty = (Image_File_Activity_Beauty) activity;
                return beautify(requireSource(beauty.originalBitmap), beauty.smoomthvalue, value);
            }
            case 1: {
                Image_Filter_Activity filter = (Image_Filter_Activity) activity;
                return applyFilter(requireSource(filter.originalBitmap), value);
            }
            default: {
                Image_File_Activity_Beauty beauty = (Image_File_Activity_Beauty) activity;
                Bitmap result = beautify(requireSource(beauty.originalBitmap), beauty.smoomthvalue, value);
                File file = new File(beauty.result_path);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                return file.getAbsolutePath();
            }
        }
    }

    private static Bitmap requireSource(Bitmap source) {
        if (source == null || source.isRecycled()) {
            throw new IllegalStateException("The image is not loaded yet");
        }
        return source;
    }

    /**
     * A copy of source with filter number position of FilterAdapter: each pixel's channels go
     * through the filter's 4x5 colour matrix, clamped to 0..255, computed here pixel by pixel.
     */
    public static Bitmap applyFilter(Bitmap source, int position) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = FilterAdapter.matrixFor(position).getArray();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = p >>> 24, r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            pixels[i] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One output channel of the colour matrix m, whose row starts at row. */
    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        int value = Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4]);
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /**
     * A copy of source, smoothed and whitened by levels 0 to MAX_LEVEL. Smoothing blends each pixel
     * with the mean of its neighbourhood (a wider one and a stronger blend at higher levels);
     * whitening lifts every channel along a curve that brightens dark and middle tones most and
     * leaves white white.
     */
    public static Bitmap beautify(Bitmap source, int smoothLevel, int whiteLevel) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int smooth = Math.max(0, Math.min(MAX_LEVEL, smoothLevel));
        int white = Math.max(0, Math.min(MAX_LEVEL, whiteLevel));
        if (smooth > 0) {
            int radius = Math.max(1, Math.min(width, height) * smooth / 400);
            int[] blurred = boxBlur(pixels, width, height, radius);
            float weight = smooth / (float) MAX_LEVEL * 0.8f;
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = blend(pixels[i], blurred[i], weight);
            }
        }
        if (white > 0) {
            // beta 1 (level 1) to 10 (level 10): the higher, the brighter the lifted tones.
            double beta = white + 1;
            int[] curve = new int[256];
            for (int v = 0; v < 256; v++) {
                curve[v] = (int) Math.round(255.0 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta));
            }
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000) | (curve[(p >> 16) & 0xFF] << 16) | (curve[(p >> 8) & 0xFF] << 8) | curve[p & 0xFF];
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Each pixel replaced by the mean of the (2 radius + 1) square around it, clamped at the edges. */
    static int[] boxBlur(int[] pixels, int width, int height, int radius) {
        int[] horizontal = new int[pixels.length];
        int[] out = new int[pixels.length];
        blurPass(pixels, horizontal, width, height, radius, true);
        blurPass(horizontal, out, width, height, radius, false);
        return out;
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[index(line, clamp(k, length), width, rows)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int pos = 0; pos < length; pos++) {
                out[index(line, pos, width, rows)] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                int leaving = in[index(line, clamp(pos - radius, length), width, rows)];
                int entering = in[index(line, clamp(pos + radius + 1, length), width, rows)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int width, boolean rows) {
        return rows ? line * width + pos : pos * width + line;
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }

    private static int blend(int original, int blurred, float weight) {
        int a = original >>> 24;
        int r = Math.round(((original >> 16) & 0xFF) * (1 - weight) + ((blurred >> 16) & 0xFF) * weight);
        int g = Math.round(((original >> 8) & 0xFF) * (1 - weight) + ((blurred >> 8) & 0xFF) * weight);
        int b = Math.round((original & 0xFF) * (1 - weight) + (blurred & 0xFF) * weight);
        return a << 24 | r << 16 | g << 8 | b;
    }
}
