package com.ib.nia.control;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The context of the model navigator: the id of the current session, the clock, and the model
 * dates that scenarios have registered.
 */
public class ControlContext {
	/**
	 * This is the eager single instance, and the private constructor keeps it the only one.
	 */
	private static final ControlContext instance = new ControlContext();

	private long sessionId;
	private final List<GregorianCalendar> modelDates = new ArrayList<>();

	public static ControlContext getInstance() {
		return instance;
	}

	private ControlContext() {
	}

	/** Starts a new session; its id is the start time. */
	public synchronized void init() {
		sessionId = System.currentTimeMillis();
		// A new session forgets the dates registered in the previous one.
		modelDates.clear();
	}

	public synchronized long getSessionId() {
		return sessionId;
	}

	/** The current time in milliseconds. */
	public long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public GregorianCalendar currentCalendar() {
		GregorianCalendar now = new GregorianCalendar();
		now.setTimeInMillis(getCurrentTime());
		return now;
	}

	public synchronized void registerModelDate(GregorianCalendar date) {
		modelDates.add(date);
	}

	public synchronized void unregisterModelDate(GregorianCalendar date) {
		// Only one equal entry is removed, so a date registered twice must be unregistered twice.
		modelDates.remove(date);
	}

	/** The model dates registered by the scenarios that run now. */
	public synchronized List<GregorianCalendar> getModelDates() {
		// A copy is returned, so callers can iterate it without holding the lock.
		return new ArrayList<>(modelDates);
	}
}
