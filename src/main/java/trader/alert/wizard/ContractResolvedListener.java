package trader.alert.wizard;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import trader.common.data.InstrumentListener;

/** Shows the condition's contract on the page once it has been resolved. */
class ContractResolvedListener implements InstrumentListener {
    final ContractPageBase page;

    ContractResolvedListener(ContractPageBase page) {
        this.page = page;
    }

    @Override
    public void instrumentResolved(final Instrument2 instrument) {
        // invokeLater puts the update on the event thread, whatever thread reports the resolution.
        SwingUtilities.invokeLater(() -> page.setRecord(instrument, false));
    }
}
