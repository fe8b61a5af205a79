/*
 * Result listener that acts only on a false result. For a group order it resets each selection
 * flag equal to 1 to 0 and leaves other values as they are. For any other order it sets status
 * '2'. A true result changes nothing.
 */
package feature.blotter;

import jclient.Order;
import jclient.ResultListener;

class ResetFlagsListener implements ResultListener {

    final OrderEntryKind model;
    final Order client;

    ResetFlagsListener(OrderEntryKind model, Order client) {
        this.model = model;
        this.client = client;
    }

    @Override
    public void onResult(boolean state) {
        if (state) {
            return;
        }

        if (client.isGroupOrder()) {
            // clear every selection flag that is set
            for (int i = 0; i < client.getAttributes().getSelectionFlags().length; i++) {
                if (client.getAttributes().getSelectionFlags()[i] == 1) {
                    client.getAttributes().getSelectionFlags()[i] = 0;
                }
            }
            return;
        }

        client.setStatus('2');
    }
}
