package norrivio.attribs.scale;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;
import jclient.Order;
import syvivio.ExecutionContext;
import trader.common.tag.ActionTag;

/**
 * Size of the first component of a scale order.
 */
public class ScaleInitialComponentSize extends ScaleIntegerAttribute {

	public static final ScaleInitialComponentSize INSTANCE = new ScaleInitialComponentSize();

	public ScaleInitialComponentSize()
	{
		super(6444, -1, "usersguidebook_specializedorderentry_scale_orders_htm", new ActionTag("SCALE_INITIAL_SIZE"));
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData) {
		// Narrows the inherited check. The order must also be a scale order by its attribute
		// holder, and the base check runs first.
		return super.isApplicable(order, attributes, ibtypeScopedData) && AttributeHolder.get(order, attributes).isScale();
	}
}
