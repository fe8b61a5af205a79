package jalrorio;

import elrelin.Contract2;
import elrelin.ContractList;

/**
 * The definition of a combo for one exchange: the hedge data of its underlying, the legs built
 * from the user's legs and whether the definition is complete (valid).
 */
public class ComboData {
    private final int id;
    private HedgeData hedgeData;
    private final ComboLegs legs;
    private boolean valid;

    /** A definition without hedge data, as a placeholder. */
    public ComboData(int id) {
        // valid starts false and the legs get no contract.
        this(null, id);
    }

    public ComboData(HedgeData hedgeData, int id) {
        this.hedgeData = hedgeData;
        this.id = id;
        // The legs take the contract once, here. setHedgeData later doesn't change theirs, while
        // getContract follows the new hedge data.
        this.legs = new ComboLegs(this, hedgeData == null ? null : hedgeData.getContract());
    }

    public int getId() {
        return id;
    }

    public HedgeData getHedgeData() {
        return hedgeData;
    }

    public void setHedgeData(HedgeData hedgeData) {
        this.hedgeData = hedgeData;
    }

    /** The underlying contract the combo is defined on; null without hedge data. */
    public Contract2 getContract() {
        return hedgeData == null ? null : hedgeData.getContract();
    }

    /** The component contracts the legs are found among; null without hedge data. */
    public ContractList getContractList() {
        return hedgeData == null ? null : hedgeData.getComponents();
    }

    public ComboLegs getLegs() {
        return legs;
    }

    /** The exchange of the combo: its contract's; null without one. */
    public String getExchange() {
        Contract2 contract = getContract();
        return contract == null ? null : contract.getExchange();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * valid is set only from outside. Nothing here computes it.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
