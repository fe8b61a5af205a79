package feature.mt.shared;

/**
 * A query sent to the news servlet together with the credentials that sign it.
 */
public class DataRequest {

	private final Credentials credentials;
	private final String query;

	/**
	 * The credentials are fixed when the request is built, so a later authentication does not
	 * change this request.
	 */
	public DataRequest(Credentials credentials, String query) {
		this.credentials = credentials;
		this.query = query;
	}

	public Credentials getCredentials() {
		return credentials;
	}

	public String getQuery() {
		return query;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + query + "]";
	}
}
