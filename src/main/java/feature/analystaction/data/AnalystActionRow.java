package feature.analystaction.data;

import jclient.Contract2;

/**
 * Rows of analyst actions, as the contract column of their grid reads them: what the user already
 * has in a contract, and the kind of the analyst action.
 */
public interface AnalystActionRow {

    /** The indication of the contract, shown as a dot beside its symbol; null for none. */
    ContractIndicationType indicationFor(Contract2 contract);

    /** The kind of the analyst action, such as an upgrade or a downgrade; null when not known. */
    String actionType();
}
