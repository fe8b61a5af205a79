/*
 * Enables the controller's filter only while the controller is not loading, and disables it during
 * a load.
 */
package feature.rss.newswire;

class FilterEnableTask implements Runnable {

    FilterEnableTask(NewsFeedController newsFeedController) {
        controller = newsFeedController;
    }

    public void run() {
        NewsFeedController.getFilter(controller).setEnabled(!NewsFeedController.isLoading(controller));
    }

    final NewsFeedController controller;
}
