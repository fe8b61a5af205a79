/*
 * A named clearing profile: an ordered list of priorities in which earlier entries take
 * precedence. findPriority returns the first priority that both matches a leg's exchange and
 * resolves to a rule for the account. resolvesAll requires such a priority for every leg, and
 * applyToOrders writes the resolved clearing and the profile name into each leg's slot; both
 * narrow the rule set per leg with getByName on the leg's exchange. computeClearing merges the
 * clearings of all matching priorities into one order-level Clearing.
 */
package feature.clearing.profiles;

import feature.clearing.ClearingRuleSet;
import feature.clearing.ContractSelectionCallback;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jalrorio.ComboLegs;
import jalrorio.order.OrderTableListener;

import jfix.LayoutContext;

import jutils.StringUtils;

import mivalia.ISetting;

public class ClearingProfile implements ISetting {
	private String m_name;
	/**
	 * Left null by the no-argument constructor; among these methods only copy checks it for null.
	 */
	private ArClearingPriority m_priorities;

	public String getName() {
		return m_name;
	}

	public int indexOfPriority(feature.clearing.profiles.ClearingPriority p) {
		// Uses ClearingPriority.equals, so it finds the first priority with the same exchange,
		// firm and intention, not only the same instance.
		return m_priorities.indexOf(p);
	}

	public feature.clearing.profiles.ClearingPriority getPriority(int i) {
		return (feature.clearing.profiles.ClearingPriority) m_priorities.get(i);
	}

	public int getPriorityCount() {
		return m_priorities.size();
	}

	public void removePriority(feature.clearing.profiles.ClearingPriority p) {
		// Removes the first priority equal by exchange, firm and intention, which need not be this
		// instance; nothing changes if none is equal.
		m_priorities.remove(p);
	}

	public void insertPriority(int index, feature.clearing.profiles.ClearingPriority p) {
		m_priorities.add(index, p);
	}

	public void addPriority(feature.clearing.profiles.ClearingPriority p) {
		m_priorities.add(p);
	}

	public String getTag() {
		return null;
	}

	public void setName(String name) {
		m_name = name;
	}

	protected ClearingProfile() {
	}

	public ClearingProfile(String name) {
		m_name = name;
		m_priorities = new ArClearingPriority();
	}

	public feature.clearing.profiles.ClearingProfile copy() {
		feature.clearing.profiles.ClearingProfile copy = new feature.clearing.profiles.ClearingProfile(m_name);
		if (m_priorities != null) {
			// Priorities are copied one by one, so editing the copy's list or its entries leaves
			// this profile unchanged.
			copy.m_priorities = m_priorities.copy();
		}
		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof feature.clearing.profiles.ClearingProfile)) {
			return false;
		}
		feature.clearing.profiles.ClearingProfile other = (feature.clearing.profiles.ClearingProfile) obj;
		boolean res = StringUtils.equal(m_name, other.m_name);
		if (res) {
			// The priority lists are compared only once the names already match.
			res = StringUtils.equal(m_priorities, other.m_priorities);
		}
		return res;
	}

	public feature.clearing.profiles.ClearingPriority removePriorityAt(int index) {
		return (feature.clearing.profiles.ClearingPriority) m_priorities.remove(index);
	}

	public int indexOfName(String account) {
		for (int i = 0; i < m_priorities.size(); i++) {
			feature.clearing.profiles.ClearingPriority pp = (feature.clearing.profiles.ClearingPriority) m_priorities.get(i);
			// Compares the argument with each priority's exchange; the first equal one gives the
			// index, and -1 means none matched.
			if (StringUtils.equal(pp.getExchange(), account)) {
				return i;
			}
		}
		return -1;
	}

	public boolean resolvesAll(String account, List combos, ClearingRuleSet resolver) {
		// A null list counts as unresolved, while an empty list passes because the loop has
		// nothing that can fail.
		if (combos == null) {
			return false;
		}
		for (Iterator it = combos.iterator(); it.hasNext(); ) {
			LayoutContext combo = (LayoutContext) it.next();
			// Each leg is checked against the rule set for its own exchange, not the rule set
			// passed in.
			feature.clearing.profiles.ClearingPriority pri = findPriority(account, combo, resolver.getByName(combo.getExchange()));
			if (pri == null) {
				return false;
			}
		}
		return true;
	}

	public feature.clearing.profiles.ClearingPriority findPriority(String account, LayoutContext combo, ClearingRuleSet resolver) {
		for (Iterator it = m_priorities.iterator(); it.hasNext(); ) {
			feature.clearing.profiles.ClearingPriority pri = (feature.clearing.profiles.ClearingPriority) it.next();
			// A priority that matches the exchange but has no rule for the account is skipped, so
			// a later priority can still be chosen.
			if (pri.matches(combo) && pri.resolve(account, resolver) != null) {
				return pri;
			}
		}
		return null;
	}

	public Clearing computeClearing(String account, ClearingRuleSet resolver, List combos, boolean perLegNetting) {
		// Collects the distinct Clearing of every priority that matches any leg, not only the
		// first match per leg.
		Set intentions = new HashSet();
		for (Iterator it = combos.iterator(); it.hasNext(); ) {
			LayoutContext combo = (LayoutContext) it.next();
			Iterator priorityIt = m_priorities.iterator();
			while (priorityIt.hasNext()) {
				feature.clearing.profiles.ClearingPriority p = (feature.clearing.profiles.ClearingPriority) priorityIt.next();
				if (p.matches(combo)) {
					intentions.add(p.getClearing());
				}
			}
		}
		Clearing intention = Clearing.NONE;
		boolean autoRoute;
		// Example: legs yield clearings A and B; with netting the result is PER_LEG, and without
		// it the result is whichever value the HashSet returns first.
		if (intentions.size() > 1 && perLegNetting) {
			intention = ClearingAttrib.PER_LEG;
			autoRoute = intention.hasIntention();
		} else
			if (intentions.size() > 0) {
				intention = (Clearing) intentions.iterator().next();
				autoRoute = intention.hasIntention();
			} else
				autoRoute = intention.hasIntention();
		// A rule is looked up only when the chosen Clearing has no intention; otherwise, and also
		// when no rule matches, the result is Clearing.NONE.
		feature.clearing.ClearingAccount2 rule = autoRoute == false ? resolver.findMatchingRule(account, intention) : null;
		return rule == null ? Clearing.NONE : rule.getClearing();
	}

	/**
	 * Applies the profile to the legs of a combo order's leg table, with the session's clearing
	 * rules; the clearing is resolved per leg, so the allocation and the order's size do not change it.
	 */
	public void applyToOrders(jalrorio.OrderEntryTableModel model, String account, String allocation, int size) {
		ComboLegs legs = new ComboLegs();
		jalrorio.AppState theme = model.getTheme();
		// A null theme leaves the legs empty, so nothing is written to the model.
		for (int i = 0; theme != null && i < theme.getLegCount(); i++) {
			legs.addLeg(theme.getLeg(i).getInfo().getComboLeg());
		}
		applyToOrders(model, feature.clearing.ClearingRules.getDefault(), account, legs);
	}

	public void applyToOrders(OrderTableListener orderItem, ClearingRuleSet resolver, String account, ComboLegs combos) {
		// The selection and profile-name arrays are indexed by leg position, so each must hold at
		// least as many entries as there are legs.
		for (int i = 0; i < combos.size(); i++) {
			LayoutContext c = LayoutContext.of(combos.get(i));
			ClearingRuleSet ruleset = resolver.getByName(c.getExchange());
			feature.clearing.profiles.ClearingPriority pri = findPriority(account, c, ruleset);
			String resolveAccount = account;
			if (pri == null) {
				// Retries the match with the fallback account, and the clearing is then resolved
				// against the fallback account.
				String ca = ContractSelectionCallback.getFallbackAccount(account);
				pri = findPriority(ca, c, ruleset);
				resolveAccount = ca;
			}
			// A leg with no priority for either account keeps whatever selection and profile name
			// it already had.
			if (pri != null) {
				Clearing ca = pri.resolveClearing(resolveAccount, ruleset);
				// The label is the exchange rule set's name; an empty name is stored as "NONE" by
				// ClearingSelection.
				orderItem.getClearingSelections()[i] = new ClearingSelection(ca, ruleset.getName());
				orderItem.getProfileNames()[i] = getName();
			}
		}
	}
}
