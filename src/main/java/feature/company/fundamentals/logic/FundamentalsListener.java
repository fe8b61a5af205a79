package feature.company.fundamentals.logic;

/**
 * The fundamentals views' listener to data changes; the same as FundamentalsUpdateListener,
 * under the name the views use.
 */
public interface FundamentalsListener extends FundamentalsUpdateListener {
}
