package belvalio;

import feature.market.OrderManager;

import jclient.Instrument2;

/**
 * Sizes shown as they are.
 */
public class SizeDisplayType$NomalSizeType extends SizeDisplayType
{
	/**
	 * Package-private; a deserialized copy is swapped for NORMAL by readResolve.
	 */
	SizeDisplayType$NomalSizeType()
	{
		super("Normal");
	}

	/**
	 * Keeps deserialization yielding the shared NORMAL instance so identity checks keep working.
	 */
	public Object readResolve()
	{
		return NORMAL;
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		// A new display on each call.
		return new OrderManager(inst);
	}
}
