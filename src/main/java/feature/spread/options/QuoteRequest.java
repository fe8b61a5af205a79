package feature.spread.options;

import jalrorio.strategy.Strategy;

/**
 * A spread pivot request: the strategy and the horizontal, vertical, fix and predefined filters.
 */
public class QuoteRequest {
    private Strategy strategy;
    /**
     * Each combo is built for its own marker and lasts as long as the request; only the strategy
     * can be replaced.
     */
    private final FilterCombo horizontal = new FilterCombo(PivotMarker.HORIZONTAL);
    private final FilterCombo vertical = new FilterCombo(PivotMarker.VERTICAL);
    private final FilterCombo fix = new FilterCombo(PivotMarker.FIX);
    private final FilterCombo predefined = new FilterCombo(PivotMarker.PREDEFINED);

    public QuoteRequest(Strategy strategy) {
        this.strategy = strategy;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public FilterCombo getHorizontal() {
        return horizontal;
    }

    public FilterCombo getVertical() {
        return vertical;
    }

    public FilterCombo getFix() {
        return fix;
    }

    public FilterCombo getPredefined() {
        return predefined;
    }

    /**
     * The filter a run is made for: the description of the source filters' current combination.
     */
    public Object prepare(FilterCombo source) {
        // Only the source's own description counts; the request's filters and strategy play no
        // part in it.
        return source.describe();
    }

    /** The filters whose combinations a pivot run walks: the horizontal ones. */
    static FilterCombo sourceOf(QuoteRequest request) {
        return request.horizontal;
    }

    /** The filters a run selects its combination in: the vertical ones. */
    static FilterCombo targetOf(QuoteRequest request) {
        return request.vertical;
    }
}
