/*
 * On every configuration change it re-runs the manager's refresh, passing the current refreshing
 * flag and false.
 */
package feature.rss;

import trader.configuration.ConfigurationListener;

class RefreshListener implements ConfigurationListener {

  final NewsFeedManager manager;

  RefreshListener(NewsFeedManager manager) {
    this.manager = manager;
  }

  @Override
  public void onConfigurationChanged() {
    manager.refresh(manager.isRefreshing(), false);
  }
}
