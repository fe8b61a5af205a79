package elrelin;

/**
 * A contract as a search result describes it, known by its contract id.
 */
public interface ContractDescription {

    /**
     * The one thing a search result must supply; ContractEntry adds the rest.
     */
    int getConid();
}
