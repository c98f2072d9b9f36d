package com.velvatra.filexplorer.files;

/**
 * Base of two kinds of holders. An animatable value holds its keyframes in items and makes the
 * animation that plays them; a frame scheduler holds in items the consumer its frames go to.
 * createAnimation asks createItemSource, which by default asks createDelegate; a holder with no
 * animation to make overrides neither, and asking it throws.
 */
public abstract class ListAdapterBase {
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
}
