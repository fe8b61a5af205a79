package feature.permission;

import jclient.AuctionData;
import jclient.record.PermissionRecord;

/**
 * What the top market-data permission of a contract allows, from the most to the least.
 */
public enum PermissionState {
	/**
	 * Declared from most to least allowed. deriveState checks in this order, so the first flag
	 * that is true wins.
	 */
	LIVE, MARKET_DATA, SNAPSHOT, PERMITTED, NONE;

	/** The state the permission record of the market data gives; NONE without data or record. */
	public static PermissionState deriveState(AuctionData data) {
		PermissionRecord record = data == null ? null : data.getRecord();
		if (record == null) {
			return NONE;
		}
		if (record.isLive()) {
			return LIVE;
		}
		if (record.isMarketData()) {
			return MARKET_DATA;
		}
		if (record.isSnapshot()) {
			return SNAPSHOT;
		}
		return record.isPermitted() ? PERMITTED : NONE;
	}
}
