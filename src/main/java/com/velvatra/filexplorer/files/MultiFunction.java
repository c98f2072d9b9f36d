/*
 * One-argument function whose behaviour is chosen by kind and applied to the captured receiver;
 * kinds 0 to 4 have their own cases, and any other value uses the path handler case.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class MultiFunction extends ArityFunction implements UnaryFunction {
    public final int kind;
    public final Object receiver;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Preconditions2.checkNotNull(entry, "entry");
                WeakHashMap viewStates = ViewCompatRegistry.viewMap;
                return CollectionsUtil.concat((Iterable) ((Collection) this.receiver), ViewCompatScore.sequenceOf((View) entry.getValue()));
            case 1:
                // Printing a collection that contains itself as "(this Collection)" keeps an
                // element-by-element toString from recursing forever.
                return obj == ((Collection) this.receiver) ? "(this Collection)" : String.valueOf(obj);
            case 2:
                return ((IndexedLookup) this.receiver).lookup(((Number) obj).intValue());
            case 3:
                String str = (String) obj;
                Preconditions2.checkNotNull(str, "line");
                StringBuilder sb = new StringBuilder();
                // Prefixes the receiver string to the line, so receiver "> " and line "abc" give
                // "> abc".
                sb.append((String) this.receiver);
                sb.append(str);
                return sb.toString();
            case 4:
                IndexRange it = (IndexRange) obj;
                Preconditions2.checkNotNull(it, "it");
                return StringHelpers.slice((CharSequence) this.receiver, it);
            default:
                FilePath file = (FilePath) obj;
                Preconditions2.checkNotNull(file, "it");
                // Passes the file to the handler tagged "listRecursively"; a null file fails
                // checkNotNull first.
                return ((PathResultHandler) this.receiver).onPathResult(file, "listRecursively");
        }
    }

    public MultiFunction(Object obj, int i) {
        super(1);
        this.kind = i;
        this.receiver = obj;
    }
}
