package portfolio.model;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The percentage choice of the cash page: hands the change to the binder of the other choices.
 */
class SelectableField implements ItemListener {

    final CashTransferPage page;
    final AppContext owner;
    private final FieldBinder binder;

    SelectableField(CashTransferPage page, AppContext owner, FieldBinder binder) {
        this.page = page;
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The binder gets the same event, so it sees the source and the checked state as given.
        binder.itemStateChanged(e);
    }
}
