package app.brabeto;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which contracts of a hierarchy are pending, loaded or failed, and publishes the hierarchy
 * when it is flushed.
 */
public class Flusher
{
   private final Set pending = new HashSet();
   private final Set loaded = new HashSet();
   private final Set failed = new HashSet();
   private final Runnable publisher;

   /** @param publisher publishes the hierarchy on each flush */
   public Flusher(Runnable publisher)
   {
      this.publisher = publisher;
   }

   public synchronized void markPending(int conid)
   {
      pending.add(Integer.valueOf(conid));
   }

   public synchronized void markLoaded(int conid)
   {
      // Loading or failing moves an id out of pending; an id can be in both loaded and failed.
      pending.remove(Integer.valueOf(conid));
      loaded.add(Integer.valueOf(conid));
   }

   public synchronized void markFailed(int conid)
   {
      pending.remove(Integer.valueOf(conid));
      failed.add(Integer.valueOf(conid));
   }

   /** Whether the contract was loaded. */
   public synchronized boolean contains(int conid)
   {
      // Only loaded ids count; pending or failed ones give false.
      return loaded.contains(Integer.valueOf(conid));
   }

   /** Publishes the hierarchy; the failed contracts are forgotten, so they are asked again. */
   public void flush()
   {
      synchronized (this)
      {
         // Only the clear is done under the lock; the publisher runs outside it, so it can call
         // back into this object.
         failed.clear();
      }
      // Without a publisher, a flush only clears the failed ids.
      if (publisher != null)
      {
         publisher.run();
      }
   }
}
