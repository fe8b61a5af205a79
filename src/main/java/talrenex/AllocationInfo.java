/*
 * Builds a snapshot of how an account spec maps to allocation data, taken once in the constructor
 * from the spec and from the allocation and account managers in AppContext. Specs for all accounts
 * or for a single account are restricted and get no group or profile. Any other spec is looked up
 * as an allocation profile by its id, with a fallback to the spec's own group. The getters then
 * expose the result.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jfa.groups.Group;
import jfa.profiles.AllocationProfile;

final class AllocationInfo {
	private final boolean restricted;
	private final Group group;
	private final AllocationProfile profile;
	/**
	 * Set only by the constructor: true when no profile or group was found and the accounts are
	 * not yet known.
	 */
	private boolean pendingAllocation;

	private final boolean allAccounts;

	/** The spec stands for all accounts. */
	public boolean isAllAccounts() {
		return allAccounts;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public Group getGroup() {
		return group;
	}

	public AllocationProfile getProfile() {
		return profile;
	}

	public boolean isPending() {
		return pendingAllocation;
	}

	public AllocationInfo(AccountSpec spec) {
		boolean flowGuard = Options.flowGuard;
		// All-accounts is recorded before restricted is worked out, so both flags are true for an
		// all-accounts spec.
		boolean origOkResult = spec.isAllAccounts();
		allAccounts = origOkResult;
		if (!flowGuard) {
			if (origOkResult) {
				origOkResult = true;
			} else {
				origOkResult = spec.isIndividual();
				if (origOkResult)
					origOkResult = true;
				else
					origOkResult = false;
			}
		}
		restricted = origOkResult;
		if (!flowGuard && restricted) {
			group = null;
			profile = null;
			return;
		}
		AppContext ctx = AppContext.getInstance();
		// The profile lookup uses the spec id; a null result sends control to the group fallback
		// below.
		profile = (AllocationProfile) ctx.getAllocationManager().getProfiles().find(spec.getId());
		if (!flowGuard && profile == null) {
			group = spec.getGroup();
			// Pending needs all four to hold: no group on the spec, a multi-account context,
			// groups not yet loaded, and a spec id that is not a known account id.
			if (group == null)
				if (ctx.isMultiAccount())
					if (!ctx.getAllocationManager().getGroups().isLoaded()) {
						if (!ctx.getAccountManager().getAccountIds().contains(spec.getId())) {
							pendingAllocation = true;
						}
					}
		} else {
			// A profile was found, so the group stays null.
			group = null;
		}
	}
}
