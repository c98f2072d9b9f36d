/*
 * Forwards error, success and completion signals to the observers held by a second SubjectConfig.
 * Errors and completion go out only while subject.enabled is true; each is wrapped as a
 * notification and dispatched with subject.errorHandler. Success values go to every observer of
 * the FailureAction that the subject holds at that moment.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public final class ErrorDispatchSubscriber extends AbstractBaseView {
    public static final int NO_INDEX = 0;
    public final SubjectConfig subject;

    public ErrorDispatchSubscriber(
            SubjectConfig subjectConfig, SubjectConfig subjectConfig2) {
        super(subjectConfig);
        this.subject = subjectConfig2;
    }

    @Override
    public final void onError(Throwable th) {
        SubjectConfig subject = this.subject;
        if (subject.enabled) {
            NotificationError notification = new NotificationError(th);
            Observer[] observers = subject.getObservers(notification);
            ArrayList list = null;
            // Every observer gets the error even if an earlier one throws; list stays null when
            // none of them fail.
            for (Observer scoped : observers) {
                try {
                    scoped.dispatch(notification, subject.errorHandler);
                } catch (Throwable th2) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th2);
                }
            }
            // Failures of individual observers are collected and rethrown together
            PreferenceHelper.rethrowAll(list);
        }
    }

    @Override
    public final void onSuccess(Object newRequest) {
        // subject.get() must hold a FailureAction, or the cast throws ClassCastException.
        Observer[] items = ((FailureAction) this.subject.get()).items;
        for (Observer subscribe : items) {
            subscribe.onNext(newRequest);
        }
    }

    @Override
    public final void onComplete() {
        SubjectConfig subject = this.subject;
        if (subject.enabled) {
            ScopeImpl complete = BitmapTarget.COMPLETE;
            Observer[] observers = subject.getObservers(complete);
            // Unlike onError, an observer that throws here stops delivery to the observers after
            // it, and the exception propagates to the caller.
            for (Observer scoped : observers) {
                scoped.dispatch(complete, subject.errorHandler);
            }
        }
    }
}
