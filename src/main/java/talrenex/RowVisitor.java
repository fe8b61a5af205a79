package talrenex;

import jclient.Contract2;
import jclient.ContractSpec;

/**
 * A visitor of the entries of an account's positions that takes them as hedges. Each entry is
 * handed to onHedge with its contract, and to onFill as a position row of the contract's spec;
 * implementers take the one they need.
 */
interface RowVisitor extends TabGroup {
    /** Takes one entry of the positions with its contract. */
    default void onHedge(Contract2 contract, Position2 hedge) {
    }

    /** Takes one position row of a contract. */
    default void onFill(ContractSpec contract, PositionRow position) {
    }

    @Override
    default void accept(Contract2 contract, Position2 entry) {
        // onHedge always runs before onFill for the same entry.
        onHedge(contract, entry);
        // The spec carries only the conid; its other fields stay at their defaults.
        ContractSpec spec = new ContractSpec();
        spec.setConId(contract.getConid());
        // A new row wraps the same entry on each call.
        onFill(spec, new PositionRow(entry));
    }
}
