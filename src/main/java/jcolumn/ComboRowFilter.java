package jcolumn;

import java.util.List;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jclient.ColumnRow;
import jclient.Contract2;

import jtable.layout.RowFilter;

/**
 * Accepts the other combo rows whose legs are the same contracts, in the same order, as the
 * given row's; a further filter, when given, must accept them too.
 */
class ComboRowFilter implements RowFilter {
    private final ColumnRow row;
    private final RowFilter also;

    ComboRowFilter(ColumnRow row, RowFilter also) {
        this.row = row;
        this.also = also;
    }

    @Override
    public boolean accept(ColumnRow other) {
        // The row itself and rows without a combo contract never match.
        if (other == row || other.getContract() == null || !other.getContract().isCombo()) {
            return false;
        }
        // The extra filter is asked last, and only for rows whose legs match.
        return sameLegs(row.getContract(), other.getContract()) && (also == null || also.accept(other));
    }

    private static boolean sameLegs(Contract2 a, Contract2 b) {
        // A given row without a contract, or either side without legs, gives no match.
        ComboLegs legsA = a == null ? null : a.getComboLegs();
        ComboLegs legsB = b.getComboLegs();
        if (legsA == null || legsB == null || legsA.size() != legsB.size()) {
            return false;
        }
        List<ComboLeg> listA = legsA.getLegs();
        List<ComboLeg> listB = legsB.getLegs();
        for (int i = 0; i < listA.size(); i++) {
            // Legs are compared by position and contract id, so the same legs in another order do
            // not match, and a leg without a contract never matches.
            if (listA.get(i).getContract() == null || listB.get(i).getContract() == null
                    || listA.get(i).getContractId() != listB.get(i).getContractId()) {
                return false;
            }
        }
        return true;
    }
}
