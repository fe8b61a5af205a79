package trader.action.rfq;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the RFQ dialog: submits it, and closes it when its input is accepted.
 */
class ShowCallback implements ActionListener {

    final RfqDialog owner;

    ShowCallback(RfqDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Hidden only when onOk accepts the input; when it refuses, the dialog stays with its
        // values.
        if (owner.onOk()) {
            owner.setVisible(false);
        }
    }
}
