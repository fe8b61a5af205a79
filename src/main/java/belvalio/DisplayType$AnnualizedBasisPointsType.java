package belvalio;

import feature.market.MarketDisplay;
import feature.market.efp.EfpDisplay;

import jclient.Instrument2;

import ji18n.Language;

import jutils.StringUtils;

/**
 * This shares the compound type's EFP layout behaviour and differs only in its names, FIX value 2,
 * abbreviation "A" and resolved constant.
 */
public class DisplayType$AnnualizedBasisPointsType extends DisplayType$BasisPointsType {
    DisplayType$AnnualizedBasisPointsType() {
        super("AnnualizedBasisPointsComputation", Language.getString("Annualized_Prices"));
    }

    /**
     * This overrides the parent's readResolve, so a deserialized instance maps to ANNUALIZED_RATE
     * and not to COMPOUND_RATE.
     */
    @Override
    public Object readResolve() {
        return ANNUALIZED_RATE;
    }

	@Override
	public boolean isAvailable(Instrument2 instrument2) {
		return instrument2.isEfp();
	}

    @Override
    public int getFixValue() {
        return 2;
    }
   
    @Override
    public String getAbbreviation() {
        return "A";
    }

    @Override
	public MarketDisplay createFeature(Instrument2 instrument) {
		// The parent has already set the display type to this, so setting it again here repeats
		// the same assignment.
		MarketDisplay feature = super.createFeature(instrument);
		if (feature instanceof EfpDisplay) {
			((EfpDisplay) feature).setDisplayType(this);
		} else {
			StringUtils.logWarning("unexpected display [" + feature + "]");
		}
		return feature;
	}
}
