package trader.alert.wizard;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Fits the page's window to the page once the page has been placed in it. */
class EndEventListener implements AncestorListener {
    final ContractPageBase page;

    EndEventListener(ContractPageBase page) {
        this.page = page;
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        // Only the add is handled, because the page must be in its window before the window can
        // fit it; moves and removals change nothing.
        page.refreshLayout();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
