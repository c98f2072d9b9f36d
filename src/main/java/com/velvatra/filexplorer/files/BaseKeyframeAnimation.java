package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value. setProgress moves it along the animation (0 to 1) and tells the listeners
 * when the value may have changed; getValue gives the value at the current progress.
 */
public abstract class BaseKeyframeAnimation {
    public final List listeners = new ArrayList(1);
    public float progress;

    public final void addUpdateListener(AnimationUpdateListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public final void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationUpdateListener) listeners.get(i)).invalidate();
        }
    }

    public final float getProgress() {
        return progress;
    }

    public abstract Object getValue();
}
