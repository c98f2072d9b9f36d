/*
 * Wraps an emoji text-view delegate so every call becomes a no-op or pass-through while
 * EmojiManager.instance is null. Filters and transformation methods are returned unchanged in that
 * state, setEnabled is dropped, and setEnabledSafe stores the flag straight on the delegate so
 * isEnabled still reports it.
 */
package com.velvatra.filexplorer.files;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewDelegate extends DeleteHandler {
    public final EmojiTextViewDelegateImpl delegate;

    public EmojiTextViewDelegate(TextView textView) {
        super(14);
        this.delegate = new EmojiTextViewDelegateImpl(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!(EmojiManager.instance != null)) {
            return filters;
        }
        return this.delegate.getFilters(filters);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (!(EmojiManager.instance != null)) {
            return;
        }
        this.delegate.setEnabled(z);
    }

    @Override
    public final void setEnabledSafe(boolean isEnabled) {
        if (!(EmojiManager.instance != null)) {
            // Without the emoji manager the flag is stored directly, so a later isEnabled reflects
            // it even though nothing else changed.
            this.delegate.enabled = isEnabled;
        } else {
            this.delegate.setEnabledSafe(isEnabled);
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.enabled;
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        if (!(EmojiManager.instance != null)) {
            return transformationMethod;
        }
        return this.delegate.wrapTransformation(transformationMethod);
    }
}
