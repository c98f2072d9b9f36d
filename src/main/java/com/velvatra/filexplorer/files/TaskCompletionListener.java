package com.velvatra.filexplorer.files;

/**
 * A source of crash-report breadcrumbs: it is handed the handler that later breadcrumbs go to.
 * onEvent and setCallback are two names for that one call; an implementation overrides one of
 * them and the other follows it.
 */
public interface TaskCompletionListener {
    default void onEvent(ReportEvent handler) {
        setCallback(handler);
    }

    default void setCallback(ReportEvent handler) {
        onEvent(handler);
    }
}
