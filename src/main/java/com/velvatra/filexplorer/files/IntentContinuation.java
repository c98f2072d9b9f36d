/*
 * Task continuation whose role depends on the constructor used. Built from a TaskSource and a
 * CacheRecord, its success continuation returns a completed task holding that record and, when the
 * retry flag is set, also stores such a task as the source's pendingTask. Built from a Context and
 * an Intent, its task continuation checks the integer result on Android O or later and, for the
 * value 402, redelivers the intent through NotificationIntentHandler; otherwise it returns the
 * incoming task unchanged.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public final class IntentContinuation implements Continuation, SuccessContinuation {
    public final Object context;
    public final Object intent;
    public final boolean retryOnFailure;

    public IntentContinuation(Context context, Intent intent, boolean retryOnFailure){
        this.context = context;
        this.intent = intent;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final Task then(Object o) {
        TaskSource taskSource = (TaskSource) context;
        boolean isRetryable = retryOnFailure;
        CacheRecord result = (CacheRecord) intent;
        HashMap unused = TaskSource.cache;
        if (isRetryable) {
            synchronized (taskSource) {
                taskSource.pendingTask = Tasks.forResult(result);
            }
        }
        return Tasks.forResult(result);
    }

    public IntentContinuation(TaskSource taskSource, CacheRecord record) {
        this.context = taskSource;
        // This constructor always sets the flag, so then(Object) on such an instance always stores
        // the pending task.
        this.retryOnFailure = true;
        this.intent = record;
    }

    @Override
    public final Object then(Task task) {
        if(PlatformVersion.isAtLeastO()){
            // getResult is read from the incoming task, so that task must have succeeded with an
            // Integer result or this call throws.
            int resultCode = ((Integer)task.getResult()).intValue();
            if(resultCode == 402){
                return NotificationIntentHandler.deliverIntent((Context) context, (Intent) intent, retryOnFailure)
                        .continueWith(new TaskExecutor(8), new SwitchDispatcher(23));
            }
        }
        return task;
    }

}
