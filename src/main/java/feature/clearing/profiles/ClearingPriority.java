/*
 * A single clearing priority: the exchange it applies to, a firm and an intention. matches filters
 * by exchange through the layout context. getClearing turns firm and intention into a Clearing
 * that is built once and cached. resolve and resolveClearing look that Clearing up in a rule set
 * for an account.
 */
package feature.clearing.profiles;

import feature.clearing.ClearingRuleSet;

import norrivio.attribs.Clearing;

import jfix.LayoutContext;

import jutils.StringUtils;

import mivalia.ISetting;

public class ClearingPriority implements ISetting {
	private String m_exchange;
	private String m_firm;
	private String m_intention;
	/**
	 * Not serialized. This class has no setters for the fields it is built from, so once built it
	 * stays in step with them.
	 */
	private transient Clearing cachedClearing;

	public String getExchange() {
		return m_exchange;
	}

	public String getFirm() {
		return m_firm;
	}

	public String getIntention() {
		return m_intention;
	}

	protected ClearingPriority() {
	}

	public ClearingPriority(String exchange, String firm, String intention) {
		m_exchange = exchange;
		m_firm = firm;
		m_intention = intention;
	}

	protected ClearingPriority copy() {
		return new ClearingPriority(m_exchange, m_firm, m_intention);
	}

	public Clearing getClearing() {
		if (cachedClearing == null) {
			// The firm is kept only for the "Away" intention: firm X with intention Away gives
			// Clearing.of(X, Away), while any other intention gets an empty firm.
			String firm = "Away".equals(m_intention) ? m_firm : "";
			cachedClearing = Clearing.of(firm, m_intention);
		}
		return cachedClearing;
	}

	public feature.clearing.ClearingAccount2 resolve(String account, ClearingRuleSet resolver) {
		return resolver.findMatchingRule(account, getClearing());
	}

	public Clearing resolveClearing(String account, ClearingRuleSet resolver) {
		feature.clearing.ClearingAccount2 rule = resolve(account, resolver);
		// A missing rule maps to Clearing.NONE, so callers never get null from this method.
		return rule == null ? Clearing.NONE : rule.getClearing();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof feature.clearing.profiles.ClearingPriority)) {
			return false;
		}
		feature.clearing.profiles.ClearingPriority other = (feature.clearing.profiles.ClearingPriority) obj;
		return StringUtils.equal(m_exchange, other.m_exchange) && StringUtils.equal(m_firm, other.m_firm) && StringUtils.equal(m_intention, other.m_intention);
	}

	public boolean matches(LayoutContext c) {
		return c.matchesExchange(m_exchange);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
