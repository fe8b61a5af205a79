package elrelin;

/**
 * A condition on contracts, used to filter contract lists.
 */
public interface ContractPredicate {
    boolean test(Contract2 contract);
}
