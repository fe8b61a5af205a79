package feature.details.order.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jhelp.HelpManager;

/**
 * The quick start link of the ticker hint: opens the order wizard's getting-started help page.
 */
class QuickstartLinkAction implements ActionListener {
    static final String HELP_PAGE = "usersguidebook_getstarted_use_the_order_wizard_htm";

    final OrderEntryPanel owner;

    QuickstartLinkAction(OrderEntryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // showMapId takes the page's map id as it stands.
        HelpManager help = HelpManager.getInstance();
        // Without a help manager the link does nothing rather than fail.
        if (help != null) {
            help.showMapId(HELP_PAGE);
        }
    }
}
