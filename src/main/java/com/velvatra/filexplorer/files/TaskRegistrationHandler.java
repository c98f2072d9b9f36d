/*
 * Completes a task with the registration token once registration reaches a final state.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRegistrationHandler implements RegistrationHandler {
    public final TaskCompletionSource taskSource;

    public TaskRegistrationHandler(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean onException(Exception exc) {
        return false;
    }

    /**
     * UNREGISTERED, REGISTERED and REGISTER_ERROR complete the task with the token and return
     * true, and other states return false. trySetResult leaves an already-completed task
     * unchanged.
     */
    @Override
    public final boolean onStateReached(RegistrationStatus registrationStatus) {
        RegistrationState state = registrationStatus.registrationStatus;
        if (state != RegistrationState.UNREGISTERED && state != RegistrationState.REGISTERED && state != RegistrationState.REGISTER_ERROR) {
            return false;
        }
        this.taskSource.trySetResult(registrationStatus.token);
        return true;
    }
}
