/*
 * Base reply holding the request id and error text. It also holds the static sanityChecksEnabled
 * flag, shared process-wide, which switches Query and QueryError between alternate code paths.
 */
package solleza.xml;

import mivalia.DontObfuscate;

public class QueryResponse implements DontObfuscate {
	private String m_id;
	private String m_errorText;
	public static boolean sanityChecksEnabled;
	/** Guard flag read by the query strategies. */
	public static boolean flowGuard;

	public String getId() {
		return m_id;
	}

	public String getErrorText() {
		return m_errorText;
	}

	public void setId(String id) {
		this.m_id = id;
	}

	public QueryResponse() {
		super();
	}

	protected QueryResponse(String id, String errorText) {
		super();
		this.m_id = id;
		this.m_errorText = errorText;
	}
	
	protected void copyFrom(QueryResponse src) {
		m_id = src.m_id;
		m_errorText = src.m_errorText;
	}
}
