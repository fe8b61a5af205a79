package feature.blotter;

import veldaren.enumfilter.EnumFilterListener;

/**
 * Filters the completed orders page again when the kinds of event to show change.
 */
class ColumnOwner implements EnumFilterListener {
    final CompletedOrdersPage page;

    ColumnOwner(CompletedOrdersPage page) {
        this.page = page;
    }

    @Override
    public void filterChanged() {
        // Any change of the kinds reloads the whole view, not only the rows concerned.
        CompletedOrdersPage.reloadView(page);
    }
}
