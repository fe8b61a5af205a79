package com.ib.nia.control;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.handler.MessageHandler;
import com.ib.nia.control.message.QueueMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A queue of control messages worked off by one thread. Each turn takes all waiting messages and
 * hands the run of consecutive messages of one class, as one batch, to every handler whose message
 * class they belong to; a message that is single goes alone. Each message handled is written to
 * the record stream, when one is set.
 */
abstract class ControlQueue {
	private final String name;
	/**
	 * Guarded by this object's lock; the worker takes everything in it at once.
	 */
	private final List<QueueMessage> queue = new ArrayList<QueueMessage>();
	/**
	 * Copy on write lets the worker iterate without the lock; adding or removing a handler shows
	 * from the next run.
	 */
	private final List<MessageHandler> handlers = new CopyOnWriteArrayList<MessageHandler>();
	private Thread worker = null;
	private boolean stopped = false;
	/**
	 * Set while a batch that was already taken off the queue is handled, when the queue itself is
	 * empty.
	 */
	private boolean busy = false;
	private OutputStream record = null;

	ControlQueue(String name) {
		this.name = name;
	}

	public void addHandler(MessageHandler handler) {
		handlers.add(handler);
	}

	public void removeHandler(MessageHandler handler) {
		handlers.remove(handler);
	}

	/** Queues the message; the worker thread starts with the first one. Dropped once stopped. */
	public synchronized void post(QueueMessage message) {
		if (message == null || stopped)
			return;
		queue.add(message);
		if (worker == null) {
			worker = new Thread(new Runnable() {
				public void run() {
					work();
				}
			}, name);
			// A daemon, so a queue that is never stopped does not keep the JVM alive.
			worker.setDaemon(true);
			worker.start();
		}
		// Wakes the worker; awaitShutdown callers wake too and check again.
		notifyAll();
	}

	/** Every message handled from now on is written to the stream (null: none). */
	public synchronized void setRecordStream(OutputStream out) {
		this.record = out;
	}

	/** Waits until every queued message is handled, or the queue is stopped. */
	public synchronized void awaitShutdown() throws InterruptedException {
		// Returns at once if nothing was ever posted.
		while (!stopped && (busy || !queue.isEmpty()))
			wait();
	}

	/** Stops the worker; messages still queued are dropped. */
	public synchronized void stop() {
		stopped = true;
		// A batch the worker already took is still handled to its end; only waiting messages are
		// lost.
		queue.clear();
		notifyAll();
		if (record != null) {
			try {
				record.close();
			} catch (IOException e) {
				LogWriter.Warn(this, e);
			}
			record = null;
		}
	}

	public synchronized boolean isStopped() {
		return stopped;
	}

	private void work() {
		while (true) {
			List<QueueMessage> batch;
			synchronized (this) {
				while (!stopped && queue.isEmpty()) {
					// Idle: tells awaitShutdown callers the last batch is done before the worker
					// sleeps.
					busy = false;
					notifyAll();
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				if (stopped)
					return;
				// Copy and clear under the lock, then handle outside it, so post never waits on a
				// handler.
				batch = new ArrayList<QueueMessage>(queue);
				queue.clear();
				busy = true;
			}
			handleAll(batch);
		}
	}

	/**
	 * Example: A, A, B, A(single), A gives the runs [A, A], [B], [A], [A].
	 */
	private void handleAll(List<QueueMessage> messages) {
		int i = 0;
		while (i < messages.size()) {
			QueueMessage first = messages.get(i);
			int j = i + 1;
			if (!first.isSingle()) {
				// Exact class only: a subclass message starts a new run.
				while (j < messages.size() && messages.get(j).getClass() == first.getClass() && !messages.get(j).isSingle())
					j++;
			}
			QueueMessage[] run = messages.subList(i, j).toArray(new QueueMessage[j - i]);
			// Recorded before the handlers run, so a message is written even if a handler fails.
			for (QueueMessage m : run)
				record(m);
			for (MessageHandler h : handlers) {
				Class c = h.getMessageClass();
				// isInstance, so a handler of a superclass also gets runs of its subclasses; a
				// null class takes nothing.
				if (c != null && c.isInstance(first)) {
					try {
						h.handleMessages(run);
					} catch (RuntimeException e) {
						LogWriter.Error(this, "Handler failed", h, e);
					}
				}
			}
			i = j;
		}
	}

	private void record(QueueMessage m) {
		OutputStream out;
		// Read under the lock because setRecordStream and stop change it from other threads.
		synchronized (this) {
			out = record;
		}
		// A message with no source is never recorded.
		if (out == null || m.getSource() == null)
			return;
		try {
			out.write(QueueMessage.serialize2(m).getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (IOException e) {
			LogWriter.Warn(this, e);
		}
	}
}
