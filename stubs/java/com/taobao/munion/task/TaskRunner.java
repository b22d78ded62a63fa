package com.taobao.munion.task;

/**
 * Stand-in for the ad SDK's task runner: runs the task on a thread of its own.
 */
public class TaskRunner extends Thread {

	public TaskRunner(Runnable task, int type) {
		super(task);
	}
}
