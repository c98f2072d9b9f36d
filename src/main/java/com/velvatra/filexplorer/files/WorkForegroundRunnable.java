/*
 * Completes future at once unless the work spec is expedited and BuildVersionChecker reports an
 * older SDK. In that case it runs a ForegroundRunnable with mode 0 and a fresh pending future on
 * the task executor's executor. It also registers a second ForegroundRunnable, mode 1, to run on
 * that executor when the pending future completes.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.concurrent.Executor;

public final class WorkForegroundRunnable implements Runnable {
	public static final int DEFAULT_VALUE;
	static {
		DEFAULT_VALUE = 0;
		Logger2.tag("WorkForegroundRunnable");
	}

	public final ResultFuture future;
	public final Context context;
	public final WorkSpec workSpec;
	public final ListenableWorker worker;
	public final WorkUpdater workUpdater;
	public final TaskExecutor taskExecutor;

	public WorkForegroundRunnable(Context context, WorkSpec spec, ListenableWorker worker, WorkUpdater updater, TaskExecutor executor) {
		future = new ResultFuture();
		this.context = context;
		workSpec = spec;
		this.worker = worker;
		workUpdater = updater;
		taskExecutor = executor;
	}

	@Override// java.lang.Runnable
	public final void run() {
		if(workSpec.expedited && !BuildVersionChecker.isRecentSdk()) {
			ResultFuture pending = new ResultFuture();
			((Executor)((EventCallback)taskExecutor).executor).execute(new ForegroundRunnable(this, pending, 0));
			pending.addListener(new ForegroundRunnable(this, pending, 1), ((Executor)((EventCallback)taskExecutor).executor));
			return;
		}
		// Any other case completes the result with null right away.
		future.set(null);
	}
}
