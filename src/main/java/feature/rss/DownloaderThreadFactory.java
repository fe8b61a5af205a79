/*
 * Gives every thread it creates for the RSS executor the name NewsDownloader.
 */
package feature.rss;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class DownloaderThreadFactory implements ThreadFactory {

  final RssManager owner;

  DownloaderThreadFactory(RssManager owner) {
    this.owner = owner;
  }

  public Thread newThread(Runnable runnable) {
    return new NamedThread(runnable, "NewsDownloader");
  }
}
