package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

/**
 * A parsed shape model that builds the content which draws it, for one drawable, composition and
 * layer.
 */
public interface Factory {
    Content create(LottieDrawable drawable, LottieComposition composition, Continuation3 layer);
}
