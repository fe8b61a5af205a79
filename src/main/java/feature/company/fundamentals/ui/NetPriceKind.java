package feature.company.fundamentals.ui;

/**
 * The renderer the financial summary measures its captions with: a summary row renderer of its
 * own, so measuring never disturbs a row being drawn.
 */
public class NetPriceKind extends SummaryRowRenderer {
}
