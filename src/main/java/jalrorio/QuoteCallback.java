package jalrorio;

import java.util.List;

import elrelin.ContractList;

/**
 * Takes the contracts a mass bag resolution found, each with the combo legs resolved for it at
 * the same index.
 */
public interface QuoteCallback {
	/**
	 * combos is a raw list whose item i belongs to the contract at index i.
	 */
	void load(ContractList contracts, List combos);

	/** Same as load. */
	default void onResults(ContractList contracts, List combos) {
		load(contracts, combos);
	}
}
