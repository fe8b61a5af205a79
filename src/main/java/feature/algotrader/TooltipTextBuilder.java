package feature.algotrader;

/**
 * Follows the third moving-averages condition of an algo; it works as Row does.
 */
class TooltipTextBuilder extends Row {
    TooltipTextBuilder(AlgoOrderManager manager) {
        // Adds no behaviour. Following, carrying over and clearing all come from Row.
        super(manager);
    }
}
