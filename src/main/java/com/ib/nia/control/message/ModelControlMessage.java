package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A control of the models for the control queue: a model state, model data or a pacing interval.
 * It stays in this process; its body is the text of the control.
 */
public class ModelControlMessage extends QueueMessage {
	private final Object control;

	public ModelControlMessage(long msgTime, ControlListener msgSource, Object control) {
		super(msgTime, msgSource);
		this.control = control;
	}

	public Object getControl() {
		return control;
	}

	@Override
	public MsgName msgName() {
		return MsgName.ModelControl;
	}

	@Override
	public String serializeBody() {
		// String.valueOf: a null control gives "null". The text comes from toString and is not
		// read back here.
		return String.valueOf(control);
	}
}
