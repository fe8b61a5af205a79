/*
 * Holds an order's clearing setting as one Clearing value (firm plus intention) and moves it
 * between the order ticket, outgoing messages, incoming messages and tag/value text. encode writes
 * fields 439 and 6419 only for top-level orders, and readFrom builds the reverse from the same two
 * fields. toTagValue and fromTagValue use "intention/firm" text, or a firm with intention "Away"
 * when the context is away. Whether a value counts as the default is decided by object identity
 * with DEFAULT, so every unset path has to land on that exact constant.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attribute;
import norrivio.AttributeException;
import norrivio.AttributeListener;
import norrivio.Attributes;


import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

import jclient.Order;

import jfix.FixOrderState;
import jfix.MessageWriter;
import jfix.TwsMessage;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;
import jutils.TagValue;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

/**
 * Clearing firm and intention of an order.
 */
public class ClearingAttrib extends Attribute implements AttributeListener {
	/**
	 * UNSET and NONE are the same object as DEFAULT, so identity checks against any of the three
	 * agree.
	 */
	public static final Clearing DEFAULT = Clearing.NONE;
	public static final Clearing UNSET = DEFAULT;
	public static final Clearing NONE = DEFAULT;
	/**
	 * Both presets carry an empty firm and differ only by intention; PER_LEG makes encode take the
	 * clearing from the account settings.
	 */
	public static final Clearing PER_ACCOUNT = Clearing.of("", "PerAccount");
	public static final Clearing PER_LEG = Clearing.of("", "PerLeg");

	public static final ClearingAttrib INSTANCE = new ClearingAttrib();

	/**
	 * Never null: the constructor starts it at DEFAULT and setClearing turns null into DEFAULT.
	 */
	private Clearing m_val;

	@Override public boolean mayBeNonStandard() { return true; }

	public Clearing getClearing() { return m_val; }
	public void setClearing( Clearing v) { if (v == null) v = DEFAULT; m_val = v; }

	/** Constructor. Use INSTANCE instead. */
	public ClearingAttrib() {
		super( -1, OrderConstants.DEFAULT, TradingFeatures.none, 3060, "", ActionTags.CLEARING_FIRM);
		m_val = DEFAULT;
	}

	/**
	 * Returns true early only when clearing is editable and the account has no clearing id of its
	 * own; in every other case the result falls back to the weighted-moving-average feature flag.
	 */
	@Override public boolean canEdit(
			Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = super.canEdit( order, attrs, ctx);
		if ( !can) return false;

		can = getFeatures().isClearingEditable();
		if ( can) {
			String v = order.getAccount().getClearingId();
			if ( StringUtils.isEmpty( v) ) return true;
		}

		return getFeatures().weightedMovingAverage();
	}

	/**
	 * Adds to canEdit: an unlinked order under the weighted-moving-average feature is refused, and
	 * only an unsubmitted, unlocked order may change.
	 */
	@Override public boolean canModify(
			Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = canEdit( order, attrs, ctx);
		if ( !can) return false;

		if ( !order.isLinked() && getFeatures().weightedMovingAverage() ) return false;

		if ( order.getState() != FixOrderState.UNSUBMITTED) return false;

		return !order.isLocked();
	}

	/**
	 * Read-only orders and child orders (those with a parent) write nothing. A top-level order
	 * writes its own value, unless that value is per-leg, in which case it writes the account's
	 * clearing.
	 */
	@Override public void encode( Order order, StringBuffer sb) {
		if ( order.isReadOnly() ) return;

		if ( order.getParent() == null) {
			if ( ! m_val.isPerLeg() ) {
				appendClearing( sb, m_val);
				return;
			}
			appendClearing( sb, order.getAccountSettings().getClearing() );
		}
	}

	/**
	 * The firm field is left out when it equals the default firm key, while the intention field is
	 * always written.
	 */
	private static void appendClearing( StringBuffer sb, Clearing cl)  {
		if ( ! StringUtils.areEqual( ActionTags.DEFAULT_FIRM.getKey(), cl.getFirm() ) ) {
			MessageWriter.appendField( sb, 439, cl.getFirm() );
		}
		MessageWriter.appendField( sb, 6419, cl.getIntention() );
	}

	/**
	 * Reading is done in readFrom, so this hook does nothing.
	 */
	@Override public void readFromMessage( TwsMessage msg, Attributes attrs, String acctCode) throws AttributeException {}

	/** Read order attribute from the incoming TwsMessage 'msg'. Throw AttributeException when encountering error. */
	@Override public void readFrom( TwsMessage msg, Attributes attr) throws AttributeException {
		// Only an empty firm together with an empty intention maps to DEFAULT; any other
		// combination builds a new Clearing, so the two else branches give the same result.
		String account = msg.getValue( 439);
		String intent = msg.getValue( 6419);

		Clearing v;
		if ( StringUtils.isEmpty( account) ) {
			if ( StringUtils.isEmpty( intent) ) {
				v = DEFAULT;
			} else {
				v = Clearing.of( account, intent);
			}
		} else {
			v = Clearing.of( account, intent);
		}

		// Nothing is added for the default value, so the default never appears in attrs.
		if ( isDefaultClearing( v) ) return;

		try {
			// A fresh instance of the runtime class keeps subclasses intact. Any reflection
			// failure is rethrown as AttributeException.
			ClearingAttrib copy = (ClearingAttrib)getClass().newInstance();
			copy.setClearing( v);
			attr.add( copy);
		} catch ( Exception e) {
			throw new AttributeException( e);
		}
	}

	@Override public void initFrom( Attribute init, MarketRuleContext ctx, Order order) {
		setClearing( ((ClearingAttrib) init).getClearing() );
	}

	/** Return a string representation of this attribute. */
	@Override public String toString() {
		return m_val.toString();
	}

	@Override public boolean isDefault() { return isDefaultClearing( m_val); }

	/**
	 * Compares by identity, not equals: a Clearing that only looks like the default is not treated
	 * as default.
	 */
	protected boolean isDefaultClearing( Clearing clearing) { return clearing == DEFAULT; }

	/**
	 * Returns null for the default. Otherwise it returns the firm when the intention is usable,
	 * and the intention when it is not.
	 */
	@Override public String getNativeValue( MarketRuleContext ctx, Order order) {
		if ( m_val == DEFAULT) {
			return null;
		} else {
			if ( m_val.hasUsableIntention() ) {
				return m_val.getFirm();
			} else {
				return m_val.getIntention();
			}
		}
	}

	@Override public void validate( String acct, Order order, OrderType type)
			throws TraderException {
	}

	/**
	 * The whole string is taken as the firm, and the intention is always "Away"; the method always
	 * reports success.
	 */
	@Override public boolean setFromString( String acct, MarketRuleContext ctx, Order order)
			throws TraderException {
		setClearing( Clearing.of( acct, "Away") );
		return true;
	}

	@Override public boolean hasSameValue( Attribute obj) {
		ClearingAttrib right = (ClearingAttrib) obj;
		return m_val.equals( right.m_val);
	}

	// written as "intention/firm", the firm part only when present
	@Override public String toTagValue( Order order) {
		// Example: intention "PerLeg" with an empty firm gives "PerLeg/", so the slash is always
		// present.
		String s = m_val.getIntention() + "/";
		if ( StringUtils.isNotEmpty( m_val.getFirm() )) {
			s += m_val.getFirm();
		}
		return s;
	}

	@Override public void fromTagValue( TagValue tv, FieldMap map, ContextBase ctx) throws ParseException2 {
		if ( ctx.isAway()) {
			String firm = normalizeCode( tv.getValue());
			Clearing clearing = Clearing.of( firm, "Away");
			ctx.getTarget().setClearing( clearing);
		} else {
			// value is "intention/firm"
			String intentFirm = tv.getValue();
			// Splits at the first slash. "X/abc" gives intention "X" and firm "ABC", "X/" gives
			// firm null, and "X" with no slash gives intention "X" and firm null.
			int slash = intentFirm.indexOf( '/');

			// The intention may be empty; a missing or empty firm part gives a null firm.
			String intent = slash < 0 ? intentFirm : intentFirm.substring( 0, slash);
			String firm = slash < 0 || slash + 1 == intentFirm.length() ? null : intentFirm.substring( slash + 1);

			Clearing clearing = Clearing.of( normalizeCode( firm), intent);
			ctx.getTarget().setClearing( clearing);
		}
	}
	
	/**
	 * A null code stays null. A code equal to the default firm key is kept as is, and any other
	 * code is upper-cased.
	 */
	private static String normalizeCode( String code) {
		String normalized = code;
		if ( normalized != null) {
			normalized = ActionTags.DEFAULT_FIRM.getKey();
			if ( !normalized.equals( code) ) {
				normalized = code.toUpperCase();
			}
		}
		return normalized;
	}

}
