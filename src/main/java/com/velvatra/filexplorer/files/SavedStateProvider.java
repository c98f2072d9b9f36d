/*
 * Supplies a Bundle whenever the saved-state registry saves, in one of two modes set by whichever
 * constructor was used.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class SavedStateProvider implements SavedStateRegistry.SavedStateProvider {

    public final int kind;

    public final Object object;

    /**
     * Kind 0 saves an empty bundle after asking the activity for its delegate.
     */
    public SavedStateProvider(BaseActivity baseActivity) {
        this.kind = 0;
        this.object = baseActivity;
    }

    /**
     * Kind 1 starts with an empty, insertion-ordered set and registers itself under the fixed key
     * androidx.savedstate.Restarter; a second provider under that key on the same registry is
     * rejected.
     */
    public SavedStateProvider(SavedStateRegistry savedStateRegistry) {
        this.kind = 1;
        this.object = new LinkedHashSet();
        Preconditions2.checkParameterNotNull(savedStateRegistry, "registry");
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {

            case 0:
                Bundle bundle = new Bundle();
                ((BaseActivity) object).getDelegate();
                return bundle;

            default:
                Bundle bundle3 = new Bundle();
                // Copies the set into a new list, so later changes to the set do not alter the
                // saved bundle.
                bundle3.putStringArrayList("classes_to_restore", new ArrayList((Collection) object));
                return bundle3;
        }
    }
}
