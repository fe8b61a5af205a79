/*
 * Applies a changed filter query to the news feed controller, then queues the controller's refresh
 * task on the Swing event thread.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.FilterListener;

class FilterChangeHandler implements FilterListener {

    FilterChangeHandler(NewsFeedController newsFeedController) {
        controller = newsFeedController;
    }

    public void onFilterChanged(final FilterEvent event) {

        long now = System.currentTimeMillis();
        // Events that fail the controller's time check are dropped, so the query is neither stored
        // nor refreshed.
        if (!controller.matchesTime(now)) {
            return;
        }
        NewsFeedController.assignQuery(controller, event.getQuery());
        SwingUtilities.invokeLater(NewsFeedController.getRefreshTask(controller));
    }

    final NewsFeedController controller;
}
