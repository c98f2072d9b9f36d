/*
 * Runs a contextual action mode on an ActionBarContextView. Title, subtitle and custom view calls
 * go straight to that view, while menu events go to the supplied ActionModeCallback. The
 * constructor builds the MenuModel and registers this mode as its callback. Item selections then
 * reach onActionItemClicked, and a mode change re-prepares the menu and opens the overflow. The
 * first finish call sends onDestroyActionMode, and later calls do nothing.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuModelCallback {
    public final Context context;
    public final ActionModeCallback callback;
    public final MenuModel menu;
    public final ActionBarContextView actionBarView;
    /**
     * Held weakly so that the mode does not keep the custom view alive; it is reset to null when a
     * null view is set.
     */
    public WeakReference customViewRef;
    /**
     * Set by the first finish call, so the destroy callback runs at most once.
     */
    public boolean finished;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarContextView, ActionModeCallback modeCallback) {
        this.context = context;
        this.actionBarView = actionBarContextView;
        this.callback = modeCallback;
        // The menu uses the context view's own context, not the context passed to this
        // constructor.
        MenuModel defaultShowAsAction = new MenuModel(actionBarContextView.getContext()).setDefaultShowAsAction(1);
        this.menu = defaultShowAsAction;
        defaultShowAsAction.setCallback(this);
    }

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            // Returns null once the custom view has been garbage collected.
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a new inflater bound to the context view's context.
        return new XmlMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Re-runs the callback's prepare step on the same menu; onMenuModeChange depends on this
        // before it opens the overflow.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource id is resolved with the constructor's context and then goes through the
        // CharSequence overload.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        invalidate();
        this.actionBarView.showOverflowMenu();
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // Keeps the inherited field and the view's own setting in step.
        this.titleOptional = titleOptional;
        this.actionBarView.setTitleOptional(titleOptional);
    }
}
