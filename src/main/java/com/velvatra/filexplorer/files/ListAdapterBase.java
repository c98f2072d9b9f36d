package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * Base of two kinds of holders. An animatable value holds its keyframes in items and makes the
 * animation that plays them; a frame scheduler holds in items the consumer its frames go to.
 * createAnimation asks createItemSource, which by default asks createDelegate; a holder with no
 * animation to make overrides neither, and asking it throws.
 */
public abstract class ListAdapterBase implements Transformer2 {
    public final Object items;
    public final int kind;

    protected ListAdapterBase() {
        this(null, 0);
    }

    protected ListAdapterBase(Object items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    public BaseKeyframeAnimation createItemSource() {
        return createDelegate();
    }

    public BaseKeyframeAnimation createDelegate() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " makes no animation");
    }

    public final BaseKeyframeAnimation createAnimation() {
        return createItemSource();
    }

    /** The keyframes an animatable value holds in items. */
    public List getKeyframes() {
        return (List) items;
    }

    /** True only for exactly one keyframe that is itself static. */
    public boolean isStatic() {
        List keyframes = getKeyframes();
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
}
