/*
 * Collects routing requests and later calls each one's onRoutingReady. The first submit starts a
 * NamedThread running a RequestorTask that is given this queue. The static drain empties the
 * pending set under the lock, sets the draining flag and then calls each request outside the lock.
 * While draining is set, a new submit calls onRoutingReady at once instead of queueing, until
 * clearDraining resets the flag. None of this happens in submit when ResolveTarget.debugMode is
 * nonzero.
 */
package jconnection;

import java.util.HashSet;
import java.util.Set;

import jutils.NamedThread;
import jutils.StringUtils;

class RequestQueue 
{
   /**
    * Requests waiting to be drained, guarded by this object's lock. Because it is a HashSet, the
    * same request submitted twice is kept once, and the order of delivery is not fixed.
    */
   private final Set pending;
   private boolean draining;
   /**
    * Set by the first submit in mode zero and never reset in this class, so each queue starts at
    * most one requestor thread.
    */
   private boolean requestorStarted;
   final ResolveTarget owner;

   private RequestQueue(ResolveTarget owner)
   {
      this.owner = owner;
      this.requestorStarted = false;
      this.pending = new HashSet();
   }

   boolean isRunning()
   {
      return this.requestorStarted;
   }

   synchronized void clearDraining()
   {
      this.draining = false;
   }

   /**
    * The snapshot and clear happen under the lock, but the callbacks run outside it. A callback
    * can therefore submit to this queue without deadlock. A callback that throws is logged and the
    * remaining ones still run.
    */
   private void drainPending()
   {
      jconnection.service.ColumnOwner[] requests;
      int index;
      synchronized(this)
      {
         requests = (jconnection.service.ColumnOwner[])this.pending.toArray(new jconnection.service.ColumnOwner[0]);
         this.pending.clear();
         this.draining = true;
         index = 0;
      }

      while(index < requests.length)
      {
         try
         {
            requests[index].onRoutingReady();
         }
         catch (Exception exception)
         {
            StringUtils.logError(exception);
         }

         ++index;
         if(ResolveTarget.debugMode != 0)
         {
            break;
         }
      }

   }

   /**
    * With mode zero, the first submit before any drain adds the request and starts the requestor
    * thread. A submit after a drain has set draining runs the request on the caller's thread and
    * starts nothing. Both the callback and the thread start happen after the lock is released.
    */
   void submit(jconnection.service.ColumnOwner request)
   {
      int mode = ResolveTarget.debugMode;
      boolean startRequestor = false;
      boolean runNow = false;
      synchronized(this)
      {
         boolean state = this.requestorStarted;
         if(mode == 0)
         {
            if(!state)
            {
               startRequestor = true;
               this.requestorStarted = true;
            }

            state = this.draining;
            if(state)
            {
               // pending requests were already drained, so run this one right away
               runNow = true;
               // A request that is run at once needs no requestor, even if it is the first submit.
               startRequestor = false;
            }
            else
            {
               this.pending.add(request);
            }
         }
      }

      if(mode == 0)
      {
         if(runNow)
         {
            try
            {
               request.onRoutingReady();
            }
            catch (Exception exception)
            {
               StringUtils.logError(exception);
            }
         }

         if(startRequestor)
         {
            (new NamedThread(new RequestorTask(this), "HmdsRouting requestor")).start();
         }
      }

   }

   /**
    * Synchronized, like the other mutators of pending.
    */
   public synchronized void clearPending()
   {
      this.pending.clear();
   }

   /**
    * Delegates to the private constructor; the second argument is never read.
    */
   RequestQueue(ResolveTarget owner, FieldValue unused)
   {
      this(owner);
   }

   /**
    * Static route into the private drainPending for the caller that holds the queue.
    */
   static void drain(RequestQueue queue)
   {
      queue.drainPending();
   }
}
