package feature.market.efp;

import belvalio.DisplayType;

import feature.market.MarketDisplay;

import jclient.Instrument2;

/**
 * The price display of an EFP, which shows prices in the basis-point type it is given.
 */
public class EfpDisplay extends MarketDisplay {
    /**
     * Prices show in the normal type until setDisplayType picks another.
     */
    private DisplayType displayType = DisplayType.NORMAL;

    public EfpDisplay(Instrument2 instrument) {
        super(instrument);
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }
}
