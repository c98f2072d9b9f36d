package com.velvatra.filexplorer.files;

/**
 * Posted by StatusLoadTask: 0 shows its progress dialog, 1 dismisses it. Either does nothing once
 * the fragment has left its activity.
 */
public final class DialogRunnable implements Runnable {
    public final StatusLoadTask task;
    public final int id;

    public DialogRunnable(StatusLoadTask task, int id) {
        this.task = task;
        this.id = id;
    }

    @Override
    public final void run() {
        if (task.progressDialog == null || task.fragment.getActivity() == null || task.fragment.getActivity().isFinishing()) {
            return;
        }
        if (id == 0) {
            // Shown only while the load is still running.
            if (task.getStatus() != android.os.AsyncTask.Status.FINISHED) {
                task.progressDialog.show();
            }
        } else if (task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
