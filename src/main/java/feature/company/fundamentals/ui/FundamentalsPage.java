package feature.company.fundamentals.ui;

/**
 * Marks a page that shows a company's fundamentals; it offers no trading from its rows.
 */
public interface FundamentalsPage {
}
