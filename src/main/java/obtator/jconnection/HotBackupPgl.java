/*
 * Builds and searches ordered lists of PeerAddress entries for hot-backup failover.
 * buildHotBackupList starts with the primary and adds numbered copies whose host carries the "_hb"
 * marker after its first dot-separated label. buildUsableConnections interleaves entries with the
 * first two, collapses adjacent repeats and puts the first host twice on top.
 * searchConnectionIndex finds an entry by equals while walking the list circularly, and the log
 * helpers add a common prefix.
 */
package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

import obtator.jclient.login.LoginUtil;
import obtator.jutils.Log;

public class HotBackupPgl {
	private static final String HTBP_PREFIX = "HTBP ";
	private static final String HOT_BACKUP_MARKER = "_hb";

	public static List createHotBackupList(PeerAddress connection, int count) {
		return HotBackupPgl.buildHotBackupList(connection, count, true);
	}

	public static List buildHotBackupList(PeerAddress primary, int count, boolean verbose) {
		List<PeerAddress> connections = HotBackupPgl.singletonList(primary);
		try {
			String host = primary.getHost();
			// Local hosts and hosts that already carry the marker get no copies, so the list holds
			// only the primary.
			if (LoginUtil.isLocalHost(host) || HotBackupPgl.containsHotBackupMarker(host)) {
				HotBackupPgl.logInfo("Single peer PGL due to host:" + host);
			} else {
				// Example: host alpha.beta with count 2 gives prefix alpha and suffix .beta, so
				// the copies are alpha_hb1.beta and alpha_hb2.beta; a host without a dot gets an
				// empty suffix.
				String hostPrefix = host.split("\\.")[0];
				int prefixIndex = host.indexOf(hostPrefix);
				String suffixPart = host.substring(prefixIndex + hostPrefix.length());
				for (int i = 1; i <= count; ++i) {
					PeerAddress connectionCopy = primary.copy();
					String newHost = hostPrefix + HOT_BACKUP_MARKER + i + suffixPart;
					connectionCopy.setHost(newHost);
					connections.add(connectionCopy);
				}
			}
			if (verbose) {
				HotBackupPgl.logInfo("Hot Backup PGL generated:" + HotBackupPgl.describeConnections(connections));
			}
		}
		catch (Exception e) {
			HotBackupPgl.logError("Failed to HotBackup PGL!", e);
			connections = HotBackupPgl.singletonList(primary);
		}
		return connections;
	}

	public static boolean isHotBackupHost(PeerAddress connection) {
		return HotBackupPgl.containsHotBackupMarker(connection.getHost());
	}

	public static boolean containsHotBackupMarker(String host) {
		return host.indexOf(HOT_BACKUP_MARKER) > -1;
	}

	private static List singletonList(PeerAddress primary) {
		ArrayList<PeerAddress> resultList = new ArrayList<PeerAddress>();
		resultList.add(primary);
		return resultList;
	}

	public static int indexOfConnection(PeerAddress target, List connections) {
		return HotBackupPgl.indexOfConnectionFrom(target, connections, 0);
	}

	public static int indexOfConnectionFrom(PeerAddress target, List connections, int startIndex) {
		return HotBackupPgl.searchConnectionIndex(target, connections, startIndex, true);
	}

	// Walks the list circularly from startIndex until the target is found or the start is reached again after wrapping.
	public static int searchConnectionIndex(PeerAddress target, List connections, int startIndex, boolean forward) {
		int flag = Connection.flag;
		// With Connection.flag at zero, a null or empty list yields -1 before any indexing.
		if (flag == 0 && connections == null) {
			return -1;
		}
		int total = connections.size();
		if (flag == 0 && total == 0) {
			return -1;
		}
		int step = forward ? 1 : 0;
		// With Connection.flag at zero the step is +1 forward and -1 backward; wrapping at either
		// end sets visited, and a second wrap or a return to startIndex stops the walk.
		int increment = flag != 0 ? step : (step != 0 ? 1 : -1);
		boolean visited = false;
		int i = startIndex;
		// Example: three entries, startIndex 2, forward checks index 2, wraps to check 0 and 1,
		// then stops at 2 and returns -1.
		while (!visited || i != startIndex) {
			if (forward) {
				if (i == connections.size()) {
					i = 0;
					if (visited) {
						break;
					}
					visited = true;
				}
			} else if (i == -1) {
				i = connections.size() - 1;
				if (visited) {
					break;
				}
				visited = true;
			}
			if (HotBackupPgl.equalsConnection(target, (PeerAddress)connections.get(i))) {
				return i;
			}
			i += increment;
		}
		return -1;
	}

	/**
	 * Example: [A,B,C,D] expands to [A,B,A,C,B,D]; if A and B have different hosts, a copy of A is
	 * then inserted on top, giving [A,A,B,A,C,B,D].
	 */
	public static List buildUsableConnections(List connections) {
		ArrayList<PeerAddress> usableList = new ArrayList<PeerAddress>();
		PeerAddress firstConnection = connections.size() <= 0 ? null : (PeerAddress)connections.get(0);
		PeerAddress secondConnection = connections.size() <= 1 ? null : (PeerAddress)connections.get(1);
		for (int i = 0; i < connections.size(); ++i) {
			PeerAddress currentConnection = (PeerAddress)connections.get(i);
			if (currentConnection.equals(firstConnection) || currentConnection.equals(secondConnection)) {
				usableList.add(currentConnection);
			} else {
				// every other entry is preceded by the first or second entry, alternately
				int index = i % 2;
				// Index i % 2 is 0 or 1, so it picks the first or second entry.
				usableList.add((PeerAddress)connections.get(index));
				usableList.add(currentConnection);
			}
		}
		// drop consecutive duplicates
		PeerAddress previousConnection = null;
		for (int j = 0; j < usableList.size(); ++j) {
			PeerAddress currentElement = usableList.get(j);
			if (previousConnection != null && previousConnection.equals(currentElement)) {
				usableList.remove(j);
				// Steps back so the element that shifted into position j is checked against the
				// same previous entry.
				--j;
			} else {
				previousConnection = currentElement;
			}
		}
		HotBackupPgl.removeDuplicateTopPriority(usableList, true);
		HotBackupPgl.logInfo("Usable connections list generated" + HotBackupPgl.describeConnections(usableList));
		return usableList;
	}

	// With ensureDuplicate the first host is put on top twice; otherwise a leading duplicate host is removed.
	public static boolean removeDuplicateTopPriority(List connections, boolean ensureDuplicate) {
		int flag = Connection.flag;
		// With Connection.flag at zero, lists shorter than two are left unchanged and false is
		// returned.
		if (flag == 0 && connections.size() < 2) {
			return false;
		}
		PeerAddress firstHost = (PeerAddress)connections.get(0);
		PeerAddress secondHost = (PeerAddress)connections.get(1);
		boolean changed = false;
		if (ensureDuplicate) {
			if (HotBackupPgl.sameHost(firstHost, secondHost)) {
				return changed;
			}
			// Inserts a copy of the first entry, so the top two entries share a host; the
			// comparison uses hosts only, not equals.
			connections.add(0, firstHost.copy());
			changed = true;
			return changed;
		}
		if (HotBackupPgl.sameHost(firstHost, secondHost)) {
			PeerAddress removedConnection = (PeerAddress)connections.remove(0);
			HotBackupPgl.logInfo("Top priority host duplicate removed:" + removedConnection);
			changed = true;
		}
		return changed;
	}

	public static boolean sameHost(PeerAddress connection1, PeerAddress connection2) {
		int flag = Connection.flag;
		if (flag == 0 && connection1 == null) {
			return false;
		}
		if (flag == 0 && connection2 == null) {
			return false;
		}
		// Compares only the getHost strings, unlike equalsConnection, which uses equals.
		return connection1.getHost().equals(connection2.getHost());
	}

	private static boolean equalsConnection(PeerAddress target, PeerAddress existing) {
		return existing.equals(target);
	}

	public static void logInfo(String message) {
		Log.logInfo(HTBP_PREFIX + message);
	}

	public static void logError(String message, Exception exception) {
		// Without an exception the message goes to the console log instead; logWarning relies on
		// this path.
		if (exception == null) {
			Log.logConsole(HTBP_PREFIX + message);
		} else {
			Log.logError(HTBP_PREFIX + message, exception);
		}
	}

	public static void logWarning(String message) {
		HotBackupPgl.logError(message, null);
	}

	public static String describeConnections(List connections) {
		// Starts with a newline so each entry is logged on a line of its own.
		StringBuilder buffer = new StringBuilder("\n");
		for (PeerAddress connection : (List<PeerAddress>)connections) {
			buffer.append(connection);
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
