package feature.company.fundamentals;

/**
 * Holds no state or behaviour of its own.
 */
public class FundamentalsModel {
}
