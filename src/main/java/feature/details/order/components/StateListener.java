package feature.details.order.components;

import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.details.common.DataModel;
import feature.details.order.TickBase;

import jclient.AppContext;

import jfix.FixOrderState;

/**
 * Shows the state of the wizard's order in a status panel: the indicator takes the colour of the
 * state and the status field its name.
 */
class StateListener extends OrderEventListener {
    final OrderStatusPanel panel;

    StateListener(OrderStatusPanel panel) {
        super(null);
        this.panel = panel;
    }

    @Override
    public void onOrderEvent(TickBase event) {
        // Each event redraws from the session, so no state is kept here.
        show(panel, event.getSession());
    }

    /** Shows the state of the session's order; without a session the status is cleared. */
    static void show(OrderStatusPanel panel, DataModel session) {
        // A null session gives a null state, which clears the status text and takes the theme's
        // colour for null.
        FixOrderState state = session == null ? null : session.getState();
        JLabel indicator = OrderStatusPanel.indicatorOf(panel);
        AppContext context = AppContext.getInstance();
        // Without an app context or theme the indicator keeps its colour and only the text
        // changes.
        if (context != null && context.getTheme() != null) {
            indicator.setBackground(context.getTheme().getStatusColor(state));
        }
        JComponent status = OrderStatusPanel.extraControlOf(panel);
        // Any other kind of extra control is left as it is.
        if (status instanceof JLabel) {
            ((JLabel) status).setText(state == null ? "" : state.getName());
        }
    }
}
