package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Told when a clearing is chosen for an account. Implementers name this one callback in
 * different ways; each name hands on to the next, so an implementer that overrides any one of
 * them receives every call.
 */
public interface AllocationListener {

	/**
	 * First name of the chain. It passes its arguments on by position, so the same values arrive
	 * under different parameter names.
	 */
	default void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference,
			String identifier, boolean persist) {
		// An implementer overriding an earlier name without calling on stops the call from
		// reaching the later names.
		onClearingSelected(clearing, source, spec, preference, identifier, persist);
	}

	default void onClearingSelected(Clearing clearing, String contract, AccountSpec account, String side,
			String amount, boolean appliedForBlock) {
		selectionChanged(clearing, contract, account, side, amount, appliedForBlock);
	}

	default void selectionChanged(Clearing clearing, String groupName, AccountSpec spec, String algoString,
			String xString, boolean displayOnly) {
		// applyAccount does nothing by default, so a listener overriding none of the names ignores
		// every call.
		applyAccount(clearing, groupName, spec, algoString, xString, displayOnly);
	}

	/** The last name of the callback; see above. */
	default void applyAccount(Clearing clearing, String clearingCode, AccountSpec spec, String accountCategory,
			String profileKey, boolean traderSelected) {
	}
}
