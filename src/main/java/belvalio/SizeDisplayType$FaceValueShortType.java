package belvalio;

import feature.market.AttributeWriter;
import feature.market.OrderManager;

import jclient.Instrument2;

public class SizeDisplayType$FaceValueShortType extends SizeDisplayType
{
	SizeDisplayType$FaceValueShortType()
	{
		super("FaceValueShort");
	}

	/**
	 * Keeps deserialization yielding the shared FACE_VALUE_SHORT instance so identity checks keep
	 * working.
	 */
	public Object readResolve()
	{
		return FACE_VALUE_SHORT;
	}

	@Override
	public boolean isRestrictedFor(Instrument2 inst)
	{
		// Same rule as the long variant; the two types differ only in the flag passed to
		// AttributeWriter.
		return super.isRestrictedFor(inst) && inst.getProduct().isFaceValue();
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		return new AttributeWriter(inst, true);
	}
}
