package feature.calendars;

/** Ends a load step later, on the event thread. */
class LoadTask implements Runnable {
   private final LoadCallback queue;

   LoadTask( final LoadCallback queue ) {
      this.queue = queue;
   }

   @Override
   public void run() {
      // Ends only this step, through onComplete, not the whole load.
      queue.onComplete();
   }
}
