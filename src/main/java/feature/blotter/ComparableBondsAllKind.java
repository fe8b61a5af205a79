package feature.blotter;

import syvivio.OrderType;

import tordenex.OrderTypeFilter;

/**
 * The order types a ticket file may carry: valid types of single orders, and no type yet (a new
 * ticket, whose type its row then gives). Combo and what-if types need an entry window of their
 * own, so their rows are left out.
 */
class ComparableBondsAllKind implements OrderTypeFilter {

    public boolean isEnabled(OrderType type) {
        // && binds tighter than ||, so a null type is accepted before any method is called on it.
        return type == null || type.isValid() && !type.isCombo() && !type.isWhatIf();
    }
}
