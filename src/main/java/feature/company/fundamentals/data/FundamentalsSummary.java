package feature.company.fundamentals.data;

/**
 * The financial summary part of a company's fundamentals.
 */
public class FundamentalsSummary {
}
