package feature.calendars;

/** Tells the callback, later on the event thread, that the whole load finished. */
class NotifyTask implements Runnable {
   private final LoadCallback queue;

   NotifyTask( final LoadCallback queue ) {
      this.queue = queue;
   }

   @Override
   public void run() {
      // Calls finished, which is onComplete unless the callback overrides it.
      queue.finished();
   }
}
