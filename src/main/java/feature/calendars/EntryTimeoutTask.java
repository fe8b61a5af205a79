package feature.calendars;

/** The entries' data did not all arrive in time: the load fails. */
class EntryTimeoutTask implements Runnable {
   private final LoadCallback queue;

   EntryTimeoutTask( final LoadCallback queue ) {
      this.queue = queue;
   }

   @Override
   public void run() {
      // Fails the load; the completion cancels this task once all entries arrived.
      queue.onError();
   }
}
