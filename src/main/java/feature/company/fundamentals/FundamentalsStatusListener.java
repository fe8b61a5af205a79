package feature.company.fundamentals;

/**
 * Registered with the fundamentals service to hear of its status.
 */
public interface FundamentalsStatusListener {
}
