package app.brabeto;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/**
 * Takes the single sign-on reply: copies its properties, frees the latch and wakes the waiting
 * thread.
 */
class SsoReplyHandler implements Consumer<Properties>
{
   final Properties target;
   final AtomicBoolean latch;
   final Thread waiter;

   SsoReplyHandler(Properties target, AtomicBoolean latch, Thread waiter)
   {
      this.target = target;
      this.latch = latch;
      this.waiter = waiter;
   }

   @Override
   public void accept(Properties reply)
   {
      // A null reply still clears the latch and wakes the waiter, so a failed reply does not leave
      // it parked.
      if (reply != null)
      {
         target.putAll(reply);
      }
      // Cleared before unpark, so a waiter that wakes and checks the latch sees false and stops
      // waiting.
      latch.set(false);
      LockSupport.unpark(waiter);
   }
}
