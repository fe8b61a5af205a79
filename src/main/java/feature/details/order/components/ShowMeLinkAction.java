package feature.details.order.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "show me" link of the account hint: opens the account window.
 */
class ShowMeLinkAction implements ActionListener {
    final OrderEntryPanel owner;

    ShowMeLinkAction(OrderEntryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Throws if any call in the chain gives null.
        owner.getContext().getFeatures().getAccount().open();
    }
}
