package com.ib.nia.control;

import com.ib.nia.control.handler.ControlStopHandler;
import com.ib.nia.control.handler.OrderEventHandler;
import com.ib.nia.control.handler.PriceUpdateEventHandler;
import com.ib.nia.control.handler.ServiceNotifyHandler;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.control.message.DbMsg;
import com.ib.nia.control.message.QueueMessage;

/**
 * The outgoing queue of the model navigator: replies and results (prices, DB replies, service
 * notifications) go out through it to their handlers, in turn.
 */
public class MessageDispatcher extends ControlQueue {
	/**
	 * Created when the class loads, with its handlers in place before the first dispatch.
	 */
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

	/**
	 * Queues the message, like post. A history-DB reply goes out as the kind its listeners hear
	 * (OrderEventHandler): the record read (READ) as LOOKUP, the list of ids (LIST) as PICK.
	 */
	public void dispatch(QueueMessage message) {
		// The type is changed on the message itself, so the sender sees LOOKUP or PICK afterwards.
		if (message instanceof DbMsg && ((DbMsg) message).getType() == DbMessageType.READ) {
			((DbMsg) message).setType(DbMessageType.LOOKUP);
		} else if (message instanceof DbMsg && ((DbMsg) message).getType() == DbMessageType.LIST) {
			((DbMsg) message).setType(DbMessageType.PICK);
		}
		// Every other message goes out unchanged.
		post(message);
	}
}
