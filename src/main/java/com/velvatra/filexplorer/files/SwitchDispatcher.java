/*
 * Implements several unrelated callback interfaces in one class and picks behaviour from the kind
 * number given at construction. The registrar processor returns the registrar's components, and
 * the corner-size operator clamps absolute sizes. then returns 403 for kind 23 and -1 otherwise.
 * accept, handle and onComplete only cast their argument or read static fields into locals.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public final class SwitchDispatcher implements OnCompleteListener, Callback2,
        Callback, ShapeAppearanceModel.CornerSizeUnaryOperator, ComponentRegistrarProcessor,
        EventSubscriber, Continuation, Continuation2 {
    /**
     * Selects the branch taken in accept, then and onComplete; the values tested are 1, 23 and 0.
     */
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 delegates to handle, and every other kind casts directly. Both paths cast obj to
        // Throwable, so a non-Throwable argument throws ClassCastException.
        switch (this.kind) {
            case 1:
                handle(obj);
                return;
            default: {
                Throwable error = (Throwable) obj;
                int index = EditImageRotateFragment.INDEX;
                return;
            }
        }
    }

    public void handle(Object obj) {
        Throwable error = (Throwable) obj;
        int selectedIndex = Audio_Activity.defaultSort;
    }

    @Override
    public void attach(ValueProvider valueProvider) {
        //empty implementation

    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // Absolute corner sizes are clamped to the shape's bounds; relative ones are kept.
        return cornerSize instanceof AbsoluteCornerSize
                ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 23: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                int i = All_File_Storage_Activity.INITIAL_VALUE;
                return;

            default:
                MainActivity mainActivity = MainActivity.instance;
        }
    }
}
