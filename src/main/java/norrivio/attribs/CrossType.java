package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Order;

import jfix.FixCrossType;
import jfix.TwsEnum;

import norrivio.EnumAttribute;
import norrivio.attribs.cross.CrossTypeAttrib;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTag;
import trader.order.cross.OrderListener;

/**
 * The cross type of a cross order, facilitation or solicitation, as the cross type column edits
 * it; also tells cross orders from the others, for the cross attributes that are written only
 * for them.
 */
public class CrossType extends EnumAttribute implements OrderListener {

	/** A cross type as the column offers it, with the FIX cross type it stands for. */
	public static final class Value extends TwsEnum {
		private static final long serialVersionUID = 1L;
		/**
		 * Transient, so fixType is null after deserialization. readResolve swaps in the constant,
		 * which holds it.
		 */
		private final transient FixCrossType fixType;

		private Value(int id, String fixValue, String text, FixCrossType fixType) {
			super(id, fixValue, text);
			this.fixType = fixType;
		}

		public FixCrossType getFixType() {
			return fixType;
		}

		@Override
		public Object readResolve() {
			// Any id other than SOLICITATION's resolves to FACILITATION.
			return getId() == SOLICITATION.getId() ? SOLICITATION : FACILITATION;
		}
	}

	public static final Value FACILITATION = new Value(0, "F", "Facilitation", FixCrossType.FACILITATION);
	public static final Value SOLICITATION = new Value(1, "S", "Solicitation", FixCrossType.SOLICITATION);
	public static final Value[] VALUES = {FACILITATION, SOLICITATION};

	/**
	 * One shared instance: configure changes its state for whichever order is edited next.
	 */
	public static final CrossType INSTANCE = new CrossType();

	/** Whether the order being edited carries cross info, so its type may be chosen. */
	private boolean crossEnabled = true;
	private String crossAccount;

	public CrossType() {
		super(VALUES, FACILITATION, -1, OrderConstants.DEFAULT, TradingFeatures.crossOrders, -1, "", new ActionTag("Cross_Type"));
	}

	/** True when the order is a cross order. */
	public static boolean isCrossOrder( Order order) {
		return order != null && order.isCrossOrder();
	}

	/** True for a contract asked to be crossed whose RFQ order buys. */
	public static boolean isCrossBuy( jclient.Instrument2 instrument) {
		// crossSide returns 0 when there is no cross request, which matches neither buy nor sell.
		return crossSide( instrument) == '1';
	}

	/** True for a contract asked to be crossed whose RFQ order sells. */
	public static boolean isCrossSell( jclient.Instrument2 instrument) {
		return crossSide( instrument) == '2';
	}

	private static char crossSide( jclient.Instrument2 instrument) {
		if (!(instrument instanceof jclient.Contract2)) {
			// Not a Contract2, so there is no cross side.
			return 0;
		}
		jclient.Contract2 contract = (jclient.Contract2) instrument;
		// Needs both a cross request and its RFQ order; without the RFQ order, getSideChar could
		// not be called.
		if (!contract.isCrossRequest() || contract.getRfqOrder() == null) {
			return 0;
		}
		return contract.getRfqOrder().getSideChar();
	}

	/** Crossing is allowed when the order carries cross info. */
	public static boolean isCrossAllowed( Object crossInfo, ExecutionContext ctx) {
		// Only Boolean.FALSE and null refuse; any other object, such as TRUE or a text, allows
		// crossing.
		return crossInfo != null && !Boolean.FALSE.equals( crossInfo);
	}

	/** True for a cross subtype: facilitation or solicitation. */
	public static boolean isCrossType( Object subType) {
		if (subType instanceof Value) {
			return true;
		}
		// Identity comparison with the two FixCrossType constants.
		return subType == FixCrossType.FACILITATION || subType == FixCrossType.SOLICITATION;
	}

	/**
	 * Sets the attribute up for the order about to be edited: whether it carries cross info, and
	 * the cross account it goes with.
	 */
	public static void configure( Boolean crossInfo, OrderListener listener, Order order, String crossAccount) {
		// Only a CrossType listener is configured; any other listener is left alone.
		if (listener instanceof CrossType) {
			CrossType attrib = (CrossType) listener;
			// A null crossInfo disables crossing, the same as FALSE.
			attrib.crossEnabled = Boolean.TRUE.equals(crossInfo);
			attrib.crossAccount = crossAccount;
		}
	}

	public boolean isCrossEnabled() {
		return crossEnabled;
	}

	public String getCrossAccount() {
		return crossAccount;
	}

	/** Loads the order's cross type; an order without one shows facilitation. */
	@Override
	public void update( Order order) {
		// No order, or no cross type on it, gives null here.
		FixCrossType type = order == null ? null : CrossTypeAttrib.get(order.getAttributes());
		// Anything but SOLICITATION, including null, loads FACILITATION.
		setValue(type == FixCrossType.SOLICITATION ? SOLICITATION : FACILITATION);
	}

	/** Writes the chosen cross type to the order, which then goes out as a cross order. */
	public void applyTo( Order order) {
		// While disabled, the order is left exactly as it was.
		if (order == null || !crossEnabled) {
			return;
		}
		TwsEnum value = getValue();
		// A value that is not a Value falls back to facilitation.
		FixCrossType type = value instanceof Value ? ((Value) value).getFixType() : FixCrossType.FACILITATION;
		// Attributes are created when missing, so the set below has a map to write into.
		if (order.getAttributes() == null) {
			order.setAttributes(new norrivio.Attributes());
		}
		CrossTypeAttrib.set(order.getAttributes(), type);
		// Marked as a cross order only after its type is written.
		order.setCrossOrder(true);
	}
}
