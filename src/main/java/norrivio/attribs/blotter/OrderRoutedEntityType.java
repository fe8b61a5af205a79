/*
 * String attribute on tag 6733 that maps destination types to one-letter codes and back; it is
 * read-only and supported only for OMS orders. The String overload of toCode and toDestinationType
 * both delegate to fromCode.
 */
package norrivio.attribs.blotter;

import feature.destination.DestinationType;
import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.StringAttribute;
import norrivio.AttributeListener;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jutils.StringUtils;

public class OrderRoutedEntityType extends StringAttribute implements AttributeListener {

    private static final String DESK_CODE = "D";
    private static final String WORKGROUP_CODE = "W";
	public static final String USER_CODE = "S";

	public OrderRoutedEntityType()
	{ super(6733, OrderConstants.DEFAULT, TradingFeatures.unnamed, -1, ""); }

	@Override
	public boolean isEditable()
	{ return false; }

	/**
	 * DESK, WORKGROUP and USER map to their codes and any other constant to null; a null argument
	 * throws NullPointerException from the switch.
	 */
	public static String toCode(DestinationType destinationType)
	{
		switch (destinationType) {
			case DESK: return DESK_CODE;
			case WORKGROUP: return WORKGROUP_CODE;
			case USER: return USER_CODE;
			default: return null;
		}
	}

	/** The destination type of a routed-entity code, as {@link #fromCode(String)}. */
	public static DestinationType toDestinationType(String code)
	{ return fromCode(code); }

	public static DestinationType fromCode(String code)
	{
		// At level 0 the checks run in order, ignoring case: an empty code gives USER, "d" gives
		// DESK, "w" WORKGROUP, "s" USER, and anything else NONE, so "x" yields NONE. At any other
		// level only emptiness is tested, giving USER or NONE.
		int a = OmsCrossType.level;
		DestinationType d = DestinationType.NONE;
		boolean b = StringUtils.isEmpty(code);
		if (a == 0) {
			if (b) {
				d = DestinationType.USER;
				if (a == 0)
					return d;
			}
			b = DESK_CODE.equalsIgnoreCase(code);

		}
		if (a == 0) {
			if (b) {
				d = DestinationType.DESK;
				if (a == 0)
					return d;
			}
			b = WORKGROUP_CODE.equalsIgnoreCase(code);
		}

		if (a == 0) {
			if (b) {
				d = DestinationType.WORKGROUP;
				if (a == 0)
					return d;
			}
			b = USER_CODE.equalsIgnoreCase(code);
		}
		if (b)
			d = DestinationType.USER;
		return d;
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{ return order.isOmsOrder(); }

    public static final OrderRoutedEntityType INSTANCE = new OrderRoutedEntityType();

	/** The destination type of a code, as fromCode reads it. */
	public static DestinationType toCode(String code)
	{ return fromCode(code); }
}
