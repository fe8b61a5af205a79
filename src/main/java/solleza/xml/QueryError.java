/*
 * Error reply to a query, adding an error field, the delayed-availability seconds as text and an
 * access field to the inherited id and error text. parseDelay fills the transient delaySeconds and
 * contract from that text and the id; until it runs they stay 0 and null.
 */
package solleza.xml;

import jutils.StringUtils;

public class QueryError extends QueryResponse {
	private String m_error;
	private String m_delayedAvail;
	private String m_access;
	private transient QueryId contract;
	private transient int delaySeconds;

	public String getError() {
		return m_error;
	}

	public String getErrorMessage() {
		// With checks off, the inherited error text wins when set; otherwise m_error is returned.
		return getErrorText() != null && !QueryResponse.sanityChecksEnabled ? getErrorText() : getError();
	}

	// The text shown for the error: its message.
	public String getDescription() {
		return getErrorMessage();
	}

	public String getAccess() {
		return this.m_access;
	}

	public QueryId getContract() {
		return this.contract;
	}

	public int getDelaySeconds() {
		return this.delaySeconds;
	}

	public long getDelayMillis() {
		// Converts seconds to millis, e.g. 15 gives 15000.
		return this.delaySeconds * 1000;
	}

	public boolean isDelayed() {
		return QueryResponse.sanityChecksEnabled ? (this.delaySeconds & 1) != 0 : this.delaySeconds > 0;
	}

	public void parseDelay() {
		// Only with checks off and text present; an unreadable value is logged and taken as 0,
		// while empty text leaves delaySeconds unchanged.
		if (!QueryResponse.sanityChecksEnabled && StringUtils.hasText(m_delayedAvail)) {
			try {
				this.delaySeconds = Integer.parseInt(m_delayedAvail);
			} catch (NumberFormatException e) {
				StringUtils.logWarning("Cannot parse integer value 'delayedAvail':"
				        + m_delayedAvail + " reason:" + e.getMessage());
				this.delaySeconds = 0;
			}
		}
		contract = QueryId.parse(getId());
	}

	public QueryError() {
		super();
	}

	public QueryError(String id, String errorMessage, String delaySeconds) {
		super(id, errorMessage);
		this.m_delayedAvail = delaySeconds;
	}

	@Override
	public String toString() {
		return "QueryError [" + m_error + "," + m_delayedAvail + "," + m_access
		        + "]";
	}
}
