package feature.mt.shared;

/**
 * The url key and fingerprint that sign a request to the news servlet; the latest pair granted by
 * an authentication reply is kept for the requests that follow.
 */
public class Credentials {

	/**
	 * Volatile, so a pair set on one thread is seen by requests built on another.
	 */
	private static volatile Credentials current = new Credentials("", "");

	private final String urlKey;
	private final String fingerprint;

	public Credentials(String urlKey, String fingerprint) {
		this.urlKey = urlKey;
		this.fingerprint = fingerprint;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public static Credentials current() {
		return current;
	}

	public static void setCurrent(Credentials credentials) {
		current = credentials;
	}

	@Override
	public String toString() {
		// Only the url key is written; the fingerprint is left out of the text.
		return "Credentials[" + urlKey + "]";
	}
}
