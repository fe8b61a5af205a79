/*
 * Collects the positions held in one contract and records whether the user picked it for transfer.
 * Entries compare and sort by the contract description, which is also their display text.
 * onlyMasterModel and hasOppositePositions decide on which list of the contract page an entry
 * lands, or whether it is left out.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

class ContractEntry implements Comparable
{
    private final Contract2 contract;
    private final List positions;
    private boolean selected;

    
    ContractEntry(final Contract2 contract) {
        this.contract = contract;
        this.positions = new ArrayList();
    }

    /**
     * With DEBUG off, this is true for no positions or for exactly one position whose model is the
     * master; two or more positions give false.
     */
    boolean onlyMasterModel() {
        final boolean empty = this.positions.isEmpty();
        if (!AppContext.DEBUG) {
            if (!empty) {
                if (this.positions.size() != 1) {
                    return false;
                }
                return ((FxPosition) this.positions.get(0)).getModel().isMaster();
            }
            return true;
        }
        return empty;
    }

    /**
     * Each quantity is multiplied by the one before it, and a negative product means one long and
     * one short position: 5 then -3 gives -15. The first position is multiplied by 0, so a single
     * position never counts.
     */
    boolean hasOppositePositions() {
        int previousQuantity = 0;
        for (final FxPosition fxPosition : (List<FxPosition>) this.positions) {
            // The long cast keeps the product of two int quantities from overflowing.
            final long product = (long) fxPosition.getQuantity() * previousQuantity;
            if (AppContext.DEBUG) {
                return (product & 0x1) != 0x0;
            }
            if (product < 0) {
                return true;
            }

            previousQuantity = fxPosition.getQuantity();
        }

        return false;
    }

    void addPosition(final FxPosition fxPosition) {
        this.positions.add(fxPosition);
    }

    @Override
    public String toString() {
        return this.contract.getDescription();
    }

    public int compareName(final ContractEntry contractEntry) {
        return this.toString().compareTo(contractEntry.toString());
    }

    @Override
    public int compareTo(Object o) {
        return compareName((ContractEntry) o);
    }

    static List positionsOf(ContractEntry entry) {
        return entry.positions;
    }

    /**
     * Returns the value it stored, so a caller can use it inline.
     */
    static boolean setSelected(ContractEntry entry, boolean selected) {
        entry.selected = selected;
        return selected;
    }

    static boolean isSelected(ContractEntry entry) {
        return entry.selected;
    }
}
