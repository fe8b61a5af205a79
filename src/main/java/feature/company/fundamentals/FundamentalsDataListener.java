package feature.company.fundamentals;

/**
 * Registered on a FundamentalsData while its parsed values are needed; the data parses its XML
 * only while it has such listeners.
 */
public interface FundamentalsDataListener {
}
