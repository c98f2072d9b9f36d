package com.velvatra.filexplorer.files;

/** Runs its action once the chain is over, whatever the outcome (see ProcessTask). */
public class HookSingle extends ProcessTask {
    public HookSingle(SingleSource source, Task3 action, int mode) {
        super(source, action, mode);
    }
}
