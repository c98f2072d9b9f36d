package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * Frame state of an animated image: the decoder state in gifState, the frame shown now (bitmap)
 * and the requests loading the current, next and pending frames.
 */
public final class ImageState {
    public final Object gifState;
    public final RequestManager requestManager;
    public final BitmapPool recycler;
    public final List pendingList = new ArrayList();
    /** Bytes held besides the decoder's buffers, such as the first frame. */
    public int extraSize;
    public Bitmap bitmap;
    public boolean ready;
    public boolean released;
    public Target currentRef;
    public Target nextRef;
    public Target pendingRef;

    public ImageState(Object gifState, RequestManager requestManager, BitmapPool recycler, Bitmap firstFrame) {
        this.gifState = gifState;
        this.requestManager = requestManager;
        this.recycler = recycler;
        this.bitmap = firstFrame;
        if (firstFrame != null) {
            this.extraSize = firstFrame.getAllocationByteCount();
        }
    }
}
