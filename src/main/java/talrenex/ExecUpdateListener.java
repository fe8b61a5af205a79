package talrenex;

/**
 * Receives execution updates: order fills, cash activity and the end of each update loop.
 */
interface ExecUpdateListener {

	void removeOlderThan(Object obj);

	boolean isActive();

	void setActive(boolean flag);

	void resetUpdates();

	void onEndOfLoop();

	void onOrderUpdate(Trade trade, boolean isLive);

	void onCashActivity(CashActivityCache cas);
}
