package elrelin;

/**
 * An action applied to each contract of a list.
 */
public interface ContractVisitor {
    /**
     * Applied to one contract at a time as a list is walked.
     */
    void apply(Contract2 contract);
}
