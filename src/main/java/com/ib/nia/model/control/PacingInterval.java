package com.ib.nia.model.control;

import com.ib.nia.service.ServicePacingControlIf.PacingType;

/**
 * A new pacing interval (ms) for a kind of update.
 */
public class PacingInterval {
	private final PacingType type;
	private final long interval;

	public PacingInterval(PacingType type, long interval) {
		this.type = type;
		// The interval is in milliseconds and taken as given; zero or negative values are not
		// rejected here.
		this.interval = interval;
	}

	public PacingType getType() {
		return type;
	}

	public long getInterval() {
		return interval;
	}
}
