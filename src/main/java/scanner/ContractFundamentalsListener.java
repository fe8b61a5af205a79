package scanner;

/**
 * Marks the content of a scanner window, which is told about the fundamentals of the contracts
 * it lists.
 */
public interface ContractFundamentalsListener {
}
