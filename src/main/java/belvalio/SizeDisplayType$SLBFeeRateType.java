package belvalio;

import feature.market.OrderManager;
import feature.slb.TickFlags;

import jclient.AppContext;
import jclient.Instrument2;

public class SizeDisplayType$SLBFeeRateType extends SizeDisplayType
{
	SizeDisplayType$SLBFeeRateType()
	{
		super("SLBFeeRateType");
	}

	/**
	 * Keeps deserialization yielding the shared SLB_FEE_RATE instance so isSlbRate keeps working.
	 */
	public Object readResolve()
	{
		return SLB_FEE_RATE;
	}

	@Override
	public boolean isRestrictedFor(Instrument2 inst)
	{
		// Restricted only when the validator rejects, SLB is enabled for the instrument and the
		// application context is in safety mode.
		return super.isRestrictedFor(inst) && inst.isSlbEnabled() && AppContext.getInstance().isSafety();
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		return new TickFlags(inst);
	}
}
