package belvalio;

import feature.market.MarketDisplay;

import jclient.Instrument2;

import jtable.layout.OrderListener;

/**
 * The normal display: prices as the market gives them. It is available for every instrument, has
 * no abbreviation and leaves layouts unchanged.
 */
public class DisplayType$NomalDisplay extends DisplayType {

    DisplayType$NomalDisplay() {
        super("Normal");
    }

    /**
     * Deserialization maps back to the shared constant so identity comparisons keep working.
     */
    public Object readResolve() {
        // Returns the shared NORMAL constant in place of the freshly read copy.
        return NORMAL;
    }

    @Override
    public String getAbbreviation() {
        // Empty, because the normal display has no abbreviation to show.
        return "";
    }

    @Override
    public int getFixValue() {
        // 0 is this display's fix value.
        return 0;
    }

    @Override
    public boolean isAvailable(Instrument2 instrument2) {
        // True for every instrument, without looking at it.
        return true;
    }

    @Override
    public MarketDisplay createFeature(Instrument2 instrument) {
        // The instrument's market supplies the display factory, so each market decides how its
        // prices are shown.
        return instrument.getMarket().getDisplayFactory().createDisplay(instrument);
    }

    /**
     * Layouts stay as they are for the normal display.
     */
    @Override
    public void applyDefaultLayout() {
    }

    @Override
    public void applyLayout(OrderListener positionListener) {
    }
}
