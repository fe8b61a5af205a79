package belvalio;

import feature.market.FactorComboDisplay;
import feature.market.OrderManager;

import jclient.Instrument2;

public class SizeDisplayType$FactorComboType extends SizeDisplayType
{
	SizeDisplayType$FactorComboType()
	{
		super("FactorComboType");
	}

	/**
	 * Keeps deserialization yielding the shared FACTOR_COMBO instance so isFactorCombo keeps
	 * working.
	 */
	public Object readResolve()
	{
		return FACTOR_COMBO;
	}

	@Override
	public boolean isRestrictedFor(Instrument2 inst)
	{
		// A factor of exactly 1.0 never restricts, even for an eligible instrument that the
		// validator rejects.
		return super.isRestrictedFor(inst) && inst.isFactorEligible() && inst.getProductInfo().getFactor() != 1.0;
	}

	@Override
	public OrderManager createDisplay(Instrument2 inst)
	{
		return new FactorComboDisplay(inst);
	}
}
