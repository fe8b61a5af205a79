package com.ib.nia.service;

/**
 * Sets and reads the pacing intervals (in ms) of the model-navigator services, by kind of update.
 */
public interface ServicePacingControlIf {

	/** The kinds of update that are paced: all updates, volatility curves and implied vols. */
	enum PacingType {
		GLOBAL,
		VOLCURVE,
		IV
	}

	/**
	 * The interval is in milliseconds and is set separately for each kind of update.
	 */
	void setPacingInterval(PacingType type, long interval);

	long getPacingInterval(PacingType type);
}
