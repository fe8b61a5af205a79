package belvalio;

import feature.market.AttributeWriter;
import feature.market.OrderManager;

import jclient.Instrument2;

public class SizeDisplayType$FaceValueLongType extends SizeDisplayType
{
	SizeDisplayType$FaceValueLongType()
	{
		super("FaceValueLong");
	}

	/**
	 * Keeps deserialization yielding the shared FACE_VALUE_LONG instance so identity checks such
	 * as isFaceValue keep working.
	 */
	public Object readResolve()
	{
		return FACE_VALUE_LONG;
	}

	@Override
	public boolean isRestrictedFor(Instrument2 inst)
	{
		// Restricted only if the validator rejects it and the product is face-value.
		return super.isRestrictedFor(inst) && inst.getProduct().isFaceValue();
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		return new AttributeWriter(inst, false);
	}
}
