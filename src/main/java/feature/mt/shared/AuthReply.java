package feature.mt.shared;

/**
 * The answer to a news authentication: a non-empty result is success and carries the url key;
 * the message tells why it failed otherwise.
 */
public class AuthReply {

	private final String result;
	private final String message;
	private final Credentials credentials;

	public AuthReply(String result, String message, String fingerprint) {
		this.result = result;
		this.message = message;
		// Nulls become empty strings, so the credentials never hold null, even for a failed reply.
		this.credentials = new Credentials(result == null ? "" : result, fingerprint == null ? "" : fingerprint);
		// A granted key signs the requests that follow.
		if (result != null && result.length() > 0) {
			// Only a non-empty result gets here; a failed reply leaves the previous credentials in
			// force.
			Credentials.setCurrent(credentials);
		}
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public Credentials getCredentials() {
		return credentials;
	}
}
