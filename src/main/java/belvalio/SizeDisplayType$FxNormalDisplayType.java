package belvalio;

import feature.market.OrderManager;

import jclient.Instrument2;

/**
 * FX sizes shown in full.
 */
public class SizeDisplayType$FxNormalDisplayType extends SizeDisplayType
{
	/**
	 * Package-private; a deserialized copy is swapped for FX_NORMAL_MODE by readResolve.
	 */
	SizeDisplayType$FxNormalDisplayType()
	{
		super("FxNormal");
	}

	/**
	 * Keeps deserialization yielding the shared FX_NORMAL_MODE instance so identity checks keep working.
	 */
	public Object readResolve()
	{
		return FX_NORMAL_MODE;
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		// A new display on each call.
		return new OrderManager(inst);
	}
}
