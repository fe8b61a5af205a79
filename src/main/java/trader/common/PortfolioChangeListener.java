package trader.common;

import javax.swing.SwingUtilities;

import trader.common.activity.ActivityListener;

/**
 * Refreshes a portfolio view, on the event thread, when the positions of its account change.
 */
class PortfolioChangeListener implements ActivityListener {
    final PortfolioView view;

    PortfolioChangeListener(PortfolioView view) {
        this.view = view;
    }

    @Override
    public void activityChanged() {
        // The refresh is queued rather than run here, so the view is only touched on the event
        // thread.
        SwingUtilities.invokeLater(view::refresh);
    }
}
