/*
 * A ClearingAccount2 whose clearing is not stored but recomputed from a profile on each call, over
 * the given orders with the given rule set and netting flag. createByProfileName looks the profile
 * up by name in the application settings and returns null when none matches. getStateText turns
 * the result into display text: the profile name, then for per-leg clearing each leg's rule or
 * firm, then the PTA or IB tags and the order-level rule name or firm, all in parentheses.
 */
package feature.clearing.profiles;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingRuleSet;

import norrivio.attribs.Clearing;

import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jfix.LayoutContext;

import trader.common.tag.ActionTags;

public class ProfileClearing extends ClearingAccount2 {
	private final List orders;
	private final ClearingProfile profile;
	private final boolean allowNetting;
	private final ClearingRuleSet resolver;

	public static ProfileClearing create(String state, List orders, ClearingProfile profile, ClearingRuleSet resolver, boolean perLegNetting) {
		return new ProfileClearing(state, orders, profile, resolver, perLegNetting);
	}

	public static ClearingAccount2 createByProfileName(String state, List orders, String profileName, ClearingRuleSet resolver, boolean perLegNetting) {
		ClearingProfile profile = AppContext.instance().getSettings().getClearingProfiles().findByName(profileName);
		return profile != null ? create(state, orders, profile, resolver, perLegNetting) : null;
	}

	public ProfileClearing(String state, List orders, ClearingProfile profile, ClearingRuleSet resolver, boolean allowNetting) {
		super(state, false, false);
		this.orders = orders;
		this.profile = profile;
		this.resolver = resolver;
		this.allowNetting = allowNetting;
	}

	@Override
	public Clearing getClearing() {
		return profile.computeClearing(getAccount(), resolver, orders, allowNetting);
	}

	@Override
	public String getSecondaryName() {
		return profile.getName();
	}

	@Override
	public String getStateText() {
		// Computed once so that every part of the text comes from a single evaluation of the
		// profile.
		Clearing clearing = getClearing();
		StringBuilder sb = new StringBuilder(profile.getName());
		sb.append(" (");
		boolean perLeg = clearing.isPerLeg();
		if (perLeg) {
			StringBuilder ps = new StringBuilder();
			Iterator it = orders.iterator();
			while (it.hasNext()) {
				LayoutContext order = (LayoutContext) it.next();
				ClearingRuleSet rules = resolver.getByName(order.getExchange());
				ClearingPriority pri = profile.findPriority(getAccount(), order, rules);
				if (pri == null) {
					// Legs without a usable priority are left out of the per-leg list.
					continue;
				}
				if (ps.length() != 0) {
					ps.append("/");
				}
				ClearingAccount2 rule = pri.resolve(getAccount(), rules);
				if (rule == null) {
					ps.append(pri.getFirm());
				} else {
					ps.append(rule.getDisplayName());
				}
			}
			sb.append(ps);
		}
		if (clearing.isPTA()) {
			sb.append(ActionTags.PTA.getText());
		}
		if (clearing.isIB()) {
			// IB ends the text right after its tag, skipping the rule lookup below.
			sb.append(ActionTags.IB.getText());
			sb.append(")");
			return sb.toString();
		}
		// Example: profile P, per-leg legs shown as A and B, neither PTA nor IB: the text is "P
		// (A/B" followed by this rule's name or the firm, then ")".
		ClearingAccount2 rule = resolver.findRuleFor(getAccount(), clearing);
		if (rule == null) {
			sb.append(clearing.getFirm());
		} else {
			sb.append(rule.getDisplayName());
		}
		sb.append(")");
		return sb.toString();
	}
}
