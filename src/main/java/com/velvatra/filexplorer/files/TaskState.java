package com.velvatra.filexplorer.files;

/**
 * Possible states of a task.
 */
public enum TaskState {

	/**
	 * Neither queued nor running; no work is scheduled.
	 */
	IDLE,

	QUEUING,

	QUEUED,

	/**
	 * The task is currently running.
	 */
	RUNNING
}
