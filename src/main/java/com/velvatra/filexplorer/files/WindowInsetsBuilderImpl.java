/*
 * Accumulates window insets in a platform WindowInsets.Builder. The builder is seeded from the
 * insets the given factory yields, or starts empty when it yields none. Each lifecycle-named
 * override converts its Insets to the platform type and stores it through the matching
 * WindowInsetsApi setter. createFactory runs dispatch(), builds the platform insets, wraps them in
 * a new StateFactory and applies this object's handlers to the result.
 */
package com.velvatra.filexplorer.files;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends StateMachineBase {
    public final WindowInsets.Builder platformBuilder;

    public WindowInsetsBuilderImpl(StateFactory stateFactory) {
        super(stateFactory);
        WindowInsets insets = stateFactory.toWindowInsets();
        WindowInsets.Builder platformBuilder;
        if (insets != null) {
            // prepare() runs before either kind of builder is created, in both constructors.
            WindowInsetsApi.prepare();
            platformBuilder = WindowInsetsApi.createBuilderFrom(insets);
        } else {
            WindowInsetsApi.prepare();
            platformBuilder = WindowInsetsApi.createBuilder();
        }
        this.platformBuilder = platformBuilder;
    }

    public WindowInsetsBuilderImpl() {
        WindowInsetsApi.prepare();
        this.platformBuilder = WindowInsetsApi.createBuilder();
    }

    @Override
    public StateFactory createFactory() {
        dispatch();
        StateFactory result = StateFactory.wrap(null, this.platformBuilder.build());
        // handlers is inherited state. It is applied to the new result's insetsValues, not to this
        // builder.
        result.insetsValues.applyInsets(this.handlers);
        return result;
    }

    @Override
    public void onPause(Insets insets) {
        WindowInsetsApi.setPauseInsets(this.platformBuilder, insets.toPlatform());
    }

    @Override
    public void onEnter(Insets insets) {
        WindowInsetsApi.setEnterInsets(this.platformBuilder, insets.toPlatform());
    }

    @Override
    public void onStart(Insets insets) {
        WindowInsetsApi.setStartInsets(this.platformBuilder, insets.toPlatform());
    }

    @Override
    public void onActive(Insets insets) {
        WindowInsetsApi.setActiveInsets(this.platformBuilder, insets.toPlatform());
    }

    @Override
    public void onStop(Insets insets) {
        WindowInsetsApi.setStopInsets(this.platformBuilder, insets.toPlatform());
    }
}
