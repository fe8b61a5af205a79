package rallero;

/**
 * Something that stands for the contracts a market-data subscription is made for.
 */
public interface ContractSupplier {
}
