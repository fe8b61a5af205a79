package feature.blotter.crossorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK key of the cross order dialog accepts its cross orders.
 */
class ResolvedValue implements ActionListener {
    private final BlotterCrossOrderDialog owner;

    ResolvedValue(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    /**
     * Any action event on this listener accepts, whatever its source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAccept();
    }
}
