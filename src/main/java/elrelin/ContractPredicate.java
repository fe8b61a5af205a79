package elrelin;

/**
 * A condition on contracts, used to filter contract lists. A predicate overrides the one test it
 * is written on: the contract, its definition entry or its security definition.
 */
public interface ContractPredicate {

    default boolean test(Contract2 contract) {
        return evaluate(contract);
    }

    default boolean evaluate(SecDefEntry entry) {
        // The entry's details are passed on, so a predicate on definitions only needs to override
        // accept.
        return accept(entry.details());
    }

    default boolean accept(SecurityDefinition definition) {
        // Reached when a predicate overrides none of the tests; the call then fails.
        throw new UnsupportedOperationException(getClass().getName() + " tests no contract");
    }
}
