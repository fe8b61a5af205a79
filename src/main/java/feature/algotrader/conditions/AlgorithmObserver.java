package feature.algotrader.conditions;

import javax.swing.SwingUtilities;

import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.ContractFormatter;
import jclient.DataEvent;
import jclient.DataUpdate;

/**
 * Follows the last price of an average panel's underlying while the panel shows LAST: the panel
 * keeps and shows each price, and its editor works out the deviation again.
 */
class AlgorithmObserver implements ChangeListener2 {
    final MovingAverageConditionPanel2 panel;
    private ContractFormatter format;

    /** The second argument is not used. */
    AlgorithmObserver(MovingAverageConditionPanel2 panel, Object access) {
        // The access argument is dropped and never stored.
        this.panel = panel;
    }

    /** The formatter the prices are shown with; null shows them unformatted. */
    void setFormat(ContractFormatter format) {
        this.format = format;
        // The current price is shown again at once with the new formatter.
        update();
    }

    @Override
    public void recordChanged(BaseRecord record) {
        update();
    }

    @Override
    public void onUpdate(DataUpdate update) {
        update();
    }

    @Override
    public void onChange(DataEvent event) {
        update();
    }

    private void update() {
        // All three callbacks end here, and the work is posted so that they may come from any
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Contract2 contract = panel.getUnderlying();
                // With no underlying or no quote yet, the value shown before stays.
                if (Contract2.isEmpty(contract) || contract.getQuote() == null) {
                    return;
                }
                double last = contract.getQuote().getLastPrice();
                MovingAverageConditionPanel2.setValue(panel, last);
                // Double.MAX_VALUE shows as empty, but it is still stored and passed on.
                String text = last == Double.MAX_VALUE ? "" : format != null ? format.format(last) : String.valueOf(last);
                panel.setLabelText(text);
                // The first algorithm is told after the panel holds the price.
                MovingAverageConditionPanel2.getFirstAlgorithm(panel).updateCurrentValue(last);
            }
        });
    }
}
