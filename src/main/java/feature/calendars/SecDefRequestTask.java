package feature.calendars;

/** Ends the contract definition step later, when there was nothing to request. */
class SecDefRequestTask implements Runnable {
   private final LoadCallback queue;

   SecDefRequestTask( final LoadCallback queue ) {
      this.queue = queue;
   }

   @Override
   public void run() {
      // Ends the step although no entry data was requested.
      queue.onComplete();
   }
}
