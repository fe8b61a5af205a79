// Stand-in: the leg confirmation service is on the server; here the legs are confirmed as they are priced.
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;

/**
 * Asks for the confirmation of a combo's legs; the answer goes to the listener on the Swing
 * thread.
 */
public class LegConfirmationRequest {
    private final LegConfirmationListener listener;
    private final List<ComboLeg> legs;
    private final ComboLegs combo;

    public LegConfirmationRequest(LegConfirmationListener listener, List<ComboLeg> legs, ComboLegs combo,
            AppContext session, Object source) {
        this.listener = listener;
        // Copied, so later changes to the caller's list do not change the legs sent.
        this.legs = new ArrayList<ComboLeg>(legs);
        this.combo = combo;
    }

    public void send() {
        // Each leg's own price stands as its confirmed price, in leg order.
        double[] prices = new double[legs.size()];
        for (int i = 0; i < prices.length; i++) {
            prices[i] = legs.get(i).getPrice();
        }
        // The combo's default name is the description, so it is empty only when that name is.
        final LegConfirmation confirmation = new LegConfirmation(combo.getDefaultName(), prices);
        // The listener is called later on the Swing thread, even when send runs on it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                listener.onLegConfirmation(confirmation);
            }
        });
    }
}
