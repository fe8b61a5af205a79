package feature.mt.shared;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The figures of a statistics reply, by name; the echoed command and error fields are left out.
 */
public class Statistics {

	/**
	 * Keeps insertion order, which follows stringPropertyNames and so has no fixed sequence.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public static Statistics fromProperties(Properties properties) {
		Statistics statistics = new Statistics();
		// stringPropertyNames also returns the names of defaults and skips entries that are not
		// strings.
		for (String name : properties.stringPropertyNames()) {
			if (!"cmd".equals(name) && !"error_code".equals(name)) {
				statistics.values.put(name, properties.getProperty(name));
			}
		}
		return statistics;
	}

	public String getValue(String name) {
		return values.get(name);
	}

	/**
	 * The live map, not a copy, so changes made through it show in getValue.
	 */
	public Map<String, String> getValues() {
		return values;
	}

	@Override
	public String toString() {
		return "Statistics" + values;
	}
}
