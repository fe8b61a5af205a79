package belvalio;

import feature.market.OrderManager;

import jclient.Instrument2;

/**
 * No size display mode chosen; it gives no display.
 */
public class SizeDisplayType$NullSizeType extends SizeDisplayType
{
	/**
	 * Package-private; a deserialized copy is swapped for NULL by readResolve.
	 */
	SizeDisplayType$NullSizeType()
	{
		super("Null");
	}

	/**
	 * Keeps deserialization yielding the shared NULL instance so identity checks keep working.
	 */
	public Object readResolve()
	{
		return NULL;
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		// Callers get null here and have to handle it.
		return null;
	}
}
