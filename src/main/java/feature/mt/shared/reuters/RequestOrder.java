package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * The parameters of one request to the middle tier. The request client adds the command (and the
 * direct-mode keys) to the same properties, so an order is good for one request.
 */
public abstract class RequestOrder {

	private final Properties properties = new Properties();

	public RequestOrder set(String key, String value) {
		// Properties cannot hold a null value, so null removes the key instead.
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
		return this;
	}

	public String get(String key) {
		return properties.getProperty(key);
	}

	/** The order's own properties, not a copy. */
	public Properties toProperties() {
		return properties;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + properties;
	}
}
