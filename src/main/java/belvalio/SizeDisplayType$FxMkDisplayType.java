package belvalio;

import feature.market.OrderManager;

import jclient.Instrument2;

/**
 * FX sizes shown in thousands (K) and millions (M).
 */
public class SizeDisplayType$FxMkDisplayType extends SizeDisplayType
{
	/**
	 * Package-private; a deserialized copy is swapped for FX_MK_MODE by readResolve.
	 */
	SizeDisplayType$FxMkDisplayType()
	{
		super("FxMk");
	}

	/**
	 * Keeps deserialization yielding the shared FX_MK_MODE instance so identity checks keep working.
	 */
	public Object readResolve()
	{
		return FX_MK_MODE;
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		// A new display on each call.
		return new OrderManager(inst);
	}
}
