/*
 * register collects InsetsValue objects by single-bit type, and dispatch passes them to the
 * subclass hooks. dispatch combines types 1 and 2, filling a missing one from the StateFactory,
 * and hands the result to onActive. It then calls onStart, onPause and onStop for types 16, 32 and
 * 64, but only for types that have a stored value. Until the first register call, dispatch does
 * nothing.
 */
package com.velvatra.filexplorer.files;

public abstract class StateMachineBase {
    /**
     * Nine slots, one for each bit from 1 to 256 that register tests; the array is allocated on
     * the first register call.
     */
    public InsetsValue[] insetsByType;
    public final StateFactory factory;

    public abstract void onActive(InsetsValue context);

    public abstract void onEnter(InsetsValue context);

    public void onPause(InsetsValue context) {
    }

    public void onStart(InsetsValue context) {
    }

    public void onStop(InsetsValue context) {
    }

    public abstract StateFactory createFactory();

    public void register(int cycles, InsetsValue context) {
        if (this.insetsByType == null) {
            this.insetsByType = new InsetsValue[9];
        }

        // Stores the value under every single-bit type contained in the mask.
        for(int type = 1; type <= 256; type <<= 1) {
            // A mask of 17 stores the value under types 1 and 16, and a later register call for
            // the same type overwrites that slot.
            if ((cycles & type) != 0) {
                this.insetsByType[IndexUtil.indexOf(type)] = context;
            }
        }

    }

    public StateMachineBase(StateFactory factory) {
        this.factory = factory;
    }

    public StateMachineBase() {
        this(new StateFactory());
    }

    public final void dispatch() {
        if (this.insetsByType != null) {
            InsetsValue insets = this.insetsByType[IndexUtil.indexOf(1)];
            InsetsValue other = this.insetsByType[IndexUtil.indexOf(2)];
            StateFactory factory = this.factory;
            if (other == null) {
                other = factory.getInsets(2);
            }

            if (insets == null) {
                insets = factory.getInsets(1);
            }

            this.onActive(InsetsValue.combine(insets, other));
            insets = this.insetsByType[IndexUtil.indexOf(16)];
            if (insets != null) {
                this.onStart(insets);
            }

            insets = this.insetsByType[IndexUtil.indexOf(32)];
            if (insets != null) {
                this.onPause(insets);
            }

            insets = this.insetsByType[IndexUtil.indexOf(64)];
            if (insets != null) {
                this.onStop(insets);
            }
        }

    }

}
