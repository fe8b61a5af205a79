package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.model.task.Subscriber;

/**
 * Starts a task of the model from the control queue; the body is the task name.
 */
public class TaskStartMsg extends QueueMessage {
	private final Subscriber task;

	public TaskStartMsg(long msgTime, ControlListener msgSource, Subscriber task) {
		super(msgTime, msgSource);
		this.task = task;
	}

	public Subscriber getTask() {
		return task;
	}

	@Override
	public MsgName msgName() {
		return MsgName.TaskStart;
	}

	/**
	 * Only the task's name goes into the body. A null task fails here with a NullPointerException.
	 */
	@Override
	public String serializeBody() {
		return task.getTaskName();
	}
}
