package com.velvatra.filexplorer.files;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Small index and list helpers. It is also the base of the work operation states
 * ({@link SuccessResult}, {@link AlternateResult}, {@link FailureResult}), which only name
 * themselves through toString.
 */
public abstract class IndexUtil {

    /** An immutable list holding just element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** Index of the last element of list, -1 when it is empty. */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * Slot of a window-insets type: each type is a single bit (1, 2, 4, ... 256), and its slot
     * is the bit's position.
     */
    public static int indexOf(int type) {
        if (type <= 0 || Integer.bitCount(type) != 1 || type > 256) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }

    /** True for content:// uris of the media store. */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * An animated float property read from animation JSON; with isDp its values are in dp and are
     * scaled to pixels by the screen density.
     */
    public static StyleSetB parseAnimatable(com.airbnb.lottie.parser.moshi.JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws java.io.IOException {
        Evaluator floatValue = new Evaluator() {
            @Override
            public Object parse(com.airbnb.lottie.parser.moshi.JsonReader jsonReader, float scale) throws java.io.IOException {
                return ColorParser.readNumber(jsonReader) * scale;
            }
        };
        return new StyleSetB(PropertyParser.parseList(reader, composition, isDp ? PathUtils2.getScreenDensity() : 1f, floatValue));
    }

    /**
     * The file path behind a uri handed to the app (the image viewer's VIEW data): see
     * IntCompare.getPathFromUri.
     */
    public static String getRealPathFromURI(android.content.Context context, Uri uri) {
        return IntCompare.getPathFromUri(context, uri);
    }
}
