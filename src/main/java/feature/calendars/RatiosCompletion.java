package feature.calendars;

import obtator.jutils.thread.DelayedTask;

/** Ends the ratios request once: the timeout is cancelled and the callback told. */
class RatiosCompletion implements LoadCallback {
   private final DelayedTask timeout;
   private final LoadCallback queue;
   /**
    * Set under the lock; volatile keeps the flag visible to other threads.
    */
   private volatile boolean done;

   RatiosCompletion( final DelayedTask timeout, final LoadCallback queue ) {
      this.timeout = timeout;
      this.queue = queue;
   }

   /**
    * Cancels the timeout on every end, then lets only the first end through.
    */
   private synchronized boolean end() {
      timeout.cancel();
      if( done ) {
         return false;
      }
      done = true;
      return true;
   }

   @Override
   public void finished() {
      // finished and onComplete both end as a completion; a later timeout error is dropped.
      if( end() ) {
         queue.onComplete();
      }
   }

   @Override
   public void onComplete() {
      finished();
   }

   @Override
   public void onError() {
      if( end() ) {
         queue.onError();
      }
   }

   @Override
   public void onCancel() {
      if( end() ) {
         queue.onCancel();
      }
   }
}
