package com.ib.nia.histdb;

/**
 * The configuration of the history database: whether it is enabled. It is read from the system
 * property "nia.histdb.enabled" (off by default) and read again on refresh().
 */
public class HistDbConfig {
	public static final String ENABLED_PROPERTY = "nia.histdb.enabled";

	/**
	 * Made lazily under the class lock, so the property is first read when the config is first
	 * asked for.
	 */
	private static HistDbConfig instance = null;

	private volatile boolean enabled;

	public static synchronized HistDbConfig getInstance() {
		if (instance == null) {
			instance = new HistDbConfig();
		}
		return instance;
	}

	private HistDbConfig() {
		refresh();
	}

	/** Reads the configuration again. */
	public void refresh() {
		// Boolean.getBoolean is true only for the text "true" in any case. An unset property or
		// any other text means off.
		enabled = Boolean.getBoolean(ENABLED_PROPERTY);
	}

	public boolean isEnabled() {
		return enabled;
	}
}
