package feature.market;

public class Quote {

    /** The factory of the price displays of the market. */
    public DisplayFactory getDisplayFactory() {
        return DisplayFactory.INSTANCE;
    }
}
