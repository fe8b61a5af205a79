package com.ib.nia.control;

import com.ib.nia.control.handler.ConidMessageHandler;
import com.ib.nia.control.handler.ContractDataEventHandler;
import com.ib.nia.control.handler.CurrencyRateEventHandler;
import com.ib.nia.control.handler.DbMessageHandler;
import com.ib.nia.control.handler.PositionEventHandler;
import com.ib.nia.control.handler.PriceNotifyEventHandler;
import com.ib.nia.control.handler.PriceOffsetEventHandler;
import com.ib.nia.control.handler.ServiceMessageHandler;
import com.ib.nia.control.handler.SystemLifecycleHandler;
import com.ib.nia.control.handler.TaskRunEventHandler;
import com.ib.nia.control.handler.ScenarioEventHandler;
import com.ib.nia.control.message.QueueMessage;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The control queue of the model navigator: requests from the services and the editor (contracts,
 * dividends, rates, prices, scenarios, system events) go in here and are handled in turn. It also
 * gives out message ids and the time.
 */
public class ControlManager extends ControlQueue {
	/**
	 * Created when the class loads, so the handlers below are in place before the first message
	 * can be sent.
	 */
	private static final ControlManager instance = new ControlManager();

	/** The pace (ms) the services update at unless set otherwise. */
	private static final long GLOBAL_PACING_INTERVAL = 250L;

	/**
	 * Shared by all threads; the first id given out is 1.
	 */
	private final AtomicLong ids = new AtomicLong(0L);

	public static ControlManager getInstance() {
		return instance;
	}

	/**
	 * Every handler whose class matches gets a batch, in the order they are added here.
	 */
	private ControlManager() {
		super("NiaControl");
		addHandler(new PositionEventHandler());
		addHandler(new CurrencyRateEventHandler());
		addHandler(new ContractDataEventHandler());
		addHandler(new PriceOffsetEventHandler());
		addHandler(new PriceNotifyEventHandler());
		addHandler(new ConidMessageHandler());
		addHandler(new ServiceMessageHandler());
		addHandler(new DbMessageHandler());
		addHandler(new SystemLifecycleHandler());
		addHandler(new TaskRunEventHandler());
		addHandler(new ScenarioEventHandler());
	}

	/** Queues the message, like post. */
	public void send(QueueMessage message) {
		// The message is dropped if it is null or the queue is stopped.
		post(message);
	}

	/** A new id for a message, increasing. */
	public long nextId() {
		// Atomic, so ids are unique and increasing across threads.
		return ids.incrementAndGet();
	}

	/**
	 * Draws on the same counter as nextId, so the two never return the same id.
	 */
	public long nextMessageId() {
		return nextId();
	}

	public long getCurrentTime() {
		return ControlContext.getInstance().getCurrentTime();
	}

	public long getGlobalPacingInterval() {
		// 250 ms, so at most four updates a second.
		return GLOBAL_PACING_INTERVAL;
	}
}
