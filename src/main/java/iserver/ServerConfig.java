package iserver;

import feature.rss.RssManager;

/**
 * Settings of a run as a server process. A desktop run has no server: it shares no managers
 * and shows its windows.
 */
public final class ServerConfig {

	private static final ServerConfig INSTANCE = new ServerConfig();

	private ServerConfig() {
	}

	public static ServerConfig getInstance() {
		return INSTANCE;
	}

	/** The RSS manager shared by the server, or null for a desktop run. */
	public RssManager getRssManager() {
		// Always null here, so callers must accept null.
		return null;
	}

	/** Algo orders are turned off only for a server run. */
	public boolean isAlgoDisabled() {
		// Never true here, so algo orders stay available.
		return false;
	}

	/** A server run may be configured offline; a desktop run never is. */
	public boolean isOffline() {
		return false;
	}

	/** Whether orders of other timestamps than the one asked for are kept; a desktop run keeps only its own. */
	public boolean keepOldOrders() {
		return false;
	}

	/** Whether the server lets the contract be traded; a desktop run restricts none. */
	public boolean checkAllowed(elrelin.ContractFundamentalsListener contract) {
		// Every contract passes here.
		return true;
	}

	/** True when the process runs without a display. */
	/** The cash-activity caches the server keeps by date; null when the client keeps its own. */
	public java.util.Map getCashActivityCaches() {
		return null;
	}

	/** Whether the program runs as a server, which keeps no files of its own. */
	public boolean isServerMode() {
		return false;
	}

	public boolean isHeadless() {
		// The result follows the JVM's headless setting and environment, not any server setting.
		return java.awt.GraphicsEnvironment.isHeadless();
	}

	/** A server run shares one cache of contract data between its sessions; a desktop run has none. */
	public boolean hasContractCache() {
		return false;
	}

	/** The shared cache of contract data, or null for a desktop run. */
	public java.util.Map getContractCache() {
		// Always null here, matching hasContractCache() returning false.
		return null;
	}
}
