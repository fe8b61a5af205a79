package feature.permission;

import jclient.Contract2;

/**
 * Told the market-data permission state of a contract once it is known.
 */
public interface ChartOrder {
	/**
	 * The contract is null when the check's handler carried none.
	 */
	void onPermission(Contract2 contract, PermissionState state);
}
