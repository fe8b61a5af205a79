package com.ib.nia.env;

import com.ib.nia.control.ControlContext;

/**
 * The reset of the environment: a new session starts, so later requests carry a new session id.
 */
class ResetCallback implements Runnable {
	final EnvSettings settings;

	ResetCallback(EnvSettings settings) {
		this.settings = settings;
	}

	/**
	 * Only re-initialises the shared control context; the settings are not read.
	 */
	public void run() {
		ControlContext.getInstance().init();
	}
}
