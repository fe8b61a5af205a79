package jconnection;

import java.util.HashSet;
import java.util.Set;

import jutils.NamedThread;
import jutils.StringUtils;

/**
 * Collects routing requests until the requestor thread drains them once; requests submitted after
 * the drain run immediately on the caller's thread.
 */
class RequestQueue 
{
   private final Set pending;
   private boolean draining;
   private boolean requestorStarted;
   final ResolveTarget owner;

   private RequestQueue(ResolveTarget e1)
   {
      this.owner = e1;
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
    * The pending set is copied and cleared under the lock, but callbacks run outside it, so a
    * callback that submits again cannot deadlock and lands in the run-now path.
    */
   private void drainPending()
   {
      jconnection.service.ColumnOwner[] e1;
      int i1;
      synchronized(this)
      {
         e1 = (jconnection.service.ColumnOwner[])this.pending.toArray(new jconnection.service.ColumnOwner[0]);
         this.pending.clear();
         this.draining = true;
         i1 = 0;
      }

      // One failing request is logged and skipped so the rest of the batch still runs.
      while(i1 < e1.length)
      {
         try
         {
            e1[i1].onRoutingReady();
         }
         catch (Exception exception)
         {
            StringUtils.logError(exception);
         }

         ++i1;
         if(ResolveTarget.debugMode != 0)
         {
            break;
         }
      }

   }

   /**
    * Only the first submit starts the requestor thread; while not yet drained, a duplicate request
    * is stored once because pending is a set.
    */
   void submit(jconnection.service.ColumnOwner c1)
   {
      int mode = ResolveTarget.debugMode;
      boolean startRequestor = false;
      boolean runNow = false;
      synchronized(this)
      {
         boolean flag = this.requestorStarted;
         if(mode == 0)
         {
            if(!flag)
            {
               startRequestor = true;
               this.requestorStarted = true;
            }

            flag = this.draining;
            if(flag)
            {
               // pending requests were already drained, so run this one right away
               runNow = true;
               startRequestor = false;
            }
            else
            {
               this.pending.add(c1);
            }
         }
      }

      // The callback and thread start happen after the lock is released so neither runs while
      // holding this monitor.
      if(mode == 0)
      {
         if(runNow)
         {
            try
            {
               c1.onRoutingReady();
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

   /*synthetic*/ RequestQueue(ResolveTarget e1, FieldValue f1)
   {
      this(e1);
   }

   /*synthetic*/ static void drain(RequestQueue c1)
   {
      c1.drainPending();
   }
}
