/*
 * Resubmits the news feed controller's request when run, but only while the controller's time
 * check passes for the current time.
 */
package feature.rss.newswire;

class PeriodicRefreshTask implements Runnable {

    PeriodicRefreshTask(NewsFeedController newsFeedController) {
        this.controller = newsFeedController;
    }

    public void run() {
        if (!controller.matchesTime(System.currentTimeMillis())) {
            return;
        }
        controller.onSubmit();
    }

    final NewsFeedController controller;
}
