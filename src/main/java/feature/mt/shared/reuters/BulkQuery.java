package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * Reads the fields of a "details" reply: every key but the echoed command and error code.
 */
public class BulkQuery {

	/**
	 * Builds a new Properties and leaves the reply unchanged. The reply's defaults are copied in
	 * as ordinary keys.
	 */
	public static Properties parse(Properties reply) {
		Properties details = new Properties();
		for (String name : reply.stringPropertyNames()) {
			if (!"cmd".equals(name) && !"error_code".equals(name)) {
				details.setProperty(name, reply.getProperty(name));
			}
		}
		return details;
	}
}
