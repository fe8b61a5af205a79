package feature.mt.shared.reuters;

import java.util.HashSet;

import feature.mt.shared.Credentials;
import feature.mt.shared.DataRequest;

/**
 * A request for the headlines of a feed (refresh or status); it names the tag ids it was sent for,
 * which stay pending until its reply arrives.
 */
public class HeadlineRequest extends DataRequest {

	private final String command;
	private final HashSet pendingIds;

	public HeadlineRequest(Credentials credentials, String command, String query, HashSet pendingIds) {
		super(credentials, query);
		this.command = command;
		// The given set is kept, not copied, so changes made through getPendingIds show in the
		// caller's set. Null becomes a fresh empty set.
		this.pendingIds = pendingIds == null ? new HashSet() : pendingIds;
	}

	public String getCommand() {
		return command;
	}

	public HashSet getPendingIds() {
		return pendingIds;
	}
}
