package feature.calendars;

/** The ratios did not all arrive in time: the load fails. */
class RatiosTimeoutTask implements Runnable {
   private final LoadCallback queue;

   RatiosTimeoutTask( final LoadCallback queue ) {
      this.queue = queue;
   }

   @Override
   public void run() {
      // Reports the timeout as an error, not as a cancel.
      queue.onError();
   }
}
