package com.ib.nia.control;

import com.ib.nia.control.handler.ControlStopHandler;
import com.ib.nia.control.handler.OrderEventHandler;
import com.ib.nia.control.handler.PriceUpdateEventHandler;
import com.ib.nia.control.handler.ServiceNotifyHandler;
import com.ib.nia.control.message.QueueMessage;

/**
 * The outgoing queue of the model navigator: replies and results (prices, DB replies, service
 * notifications) go out through it to their handlers, in turn.
 */
public class MessageDispatcher extends ControlQueue {
	private static final MessageDispatcher instance = new MessageDispatcher();

	public static MessageDispatcher getInstance() {
		return instance;
	}

	private MessageDispatcher() {
		super("NiaDispatch");
		addHandler(new OrderEventHandler());
		addHandler(new PriceUpdateEventHandler());
		addHandler(new ServiceNotifyHandler());
		addHandler(new ControlStopHandler());
	}

	/** Queues the message, like post. */
	public void dispatch(QueueMessage message) {
		post(message);
	}
}
