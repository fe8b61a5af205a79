package belvalio;

import feature.market.OrderManager;
import feature.slb.TickFlags;

import jclient.AppContext;
import jclient.Instrument2;

public class SizeDisplayType$SLBRebateRateType extends SizeDisplayType
{
	SizeDisplayType$SLBRebateRateType()
	{
		super("SLBRebateRateType");
	}

	/**
	 * Keeps deserialization yielding the shared SLB_REBATE_RATE instance so isSlbRate keeps
	 * working.
	 */
	public Object readResolve()
	{
		return SLB_REBATE_RATE;
	}

	@Override
	public boolean isRestrictedFor(Instrument2 inst)
	{
		// Same condition as the fee-rate type; both build a TickFlags display.
		return super.isRestrictedFor(inst) && inst.isSlbEnabled() && AppContext.getInstance().isSafety();
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		return new TickFlags(inst);
	}
}
