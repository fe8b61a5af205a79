package feature.rss;

import java.util.Date;

import jutils.StringUtils;

// Counts the requests sent per one-minute period and logs the count when a period has ended.
class RequestRateLimiter {
  private int requestCount;
  private long windowEnd;

  RequestRateLimiter() {

  }

  private synchronized void onRequestSent() {
    final long now = System.currentTimeMillis();
    // Zero means no window has started yet. The first request opens a sixty-second window.
    if (windowEnd == 0) {
      windowEnd = now + 60000L;
      requestCount++;
      return;
    }

    // The first request after a window closes logs the old count and opens a new window with a
    // count of one. Quiet periods are never logged.
    if (windowEnd < now) {
      StringUtils.log("RSS: " + requestCount + " requests are sent during period from "
          + new Date(windowEnd - 60000L) + " till "
          + new Date(windowEnd));
      requestCount = 1;
      windowEnd = now + 60000L;
      return;
    }
    requestCount++;
  }

  static void recordRequest(RequestRateLimiter limiter) {
    limiter.onRequestSent();
  }
}
