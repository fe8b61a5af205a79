package com.ib.nia.control.handler;

import com.ib.nia.control.message.QueueMessage;

/**
 * Handles the batches of one message class taken from the control queue. Handlers implement
 * either handle or handleMessages; each form hands the batch to the other.
 */
public interface MessageHandler {

	/** The class of the messages this handler takes. */
	Class getMessageClass();

	/**
	 * Hands the batch to handleMessages, the form the queue calls.
	 */
	default void handle(QueueMessage[] messages) {
		handleMessages(messages);
	}

	default void handleMessages(QueueMessage[] messages) {
		handle(messages);
	}
}
