/*
 * Resolves a copied set of contract ids for a Portfolio by coordinating three sub-queries held in
 * its fields: a StockLoanKind, a PendingItem and a BulkCovChecker. start gathers the int conids,
 * schedules a repeating ScanCountTask when a scheduler exists, and starts a BulkResolveCallback on
 * that set. Each helper calls finishIfDone as it completes. When all three report done,
 * finishIfDone cancels the timeout task and posts a ResolveDoneTask to the scheduler. The
 * package-level static accessors let those helper classes read and replace the private state, and
 * subclasses supply the three abstract completion hooks.
 */
package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import jclient.LogHandle;

import jutils.StringUtils;

public abstract class ConidResolver
{
   private final LogHandle source;
   private final Set conids;

   private final Portfolio model;
   private Set resolvedConids = new HashSet();
   private PendingItem positionQuery = null;
   private List pendingBatches = new ArrayList();
   private BulkCovChecker batchQuery = null;

   /**
    * Also serves as the completion marker: finishIfDone sets it to 1 once every sub-query is done.
    */
   private int failures = 0;  // < 0: no more completion checks
   private boolean failed = false;
   private boolean finished = false;
   private StockLoanKind ecQuery = null;
   private TimerTask timeoutTask;
   private long startTime;

   /**
    * The timeout task first runs after 30 seconds and then repeats every 30 seconds until it is
    * cancelled.
    */
   private static long TIMEOUT_MS = 30000L;

   public ConidResolver( LogHandle source, Collection conIds, Portfolio model)
   {
      this.source = source;
      this.conids = new HashSet( conIds); // copy
      this.model = model;
   }

   public void start()
   {
      startTime = System.currentTimeMillis();
      Set set = new HashSet(conids.size());
      for (Iterator iterator = conids.iterator(); iterator.hasNext();)
      {
         // Each element is cast to ContractID, and only its int conid goes into the set handed to
         // BulkResolveCallback.
         ContractID element = (ContractID) iterator.next();
         set.add(element.getConid());
      }

      timeoutTask = new ScanCountTask( this );
      LayoutContext scheduler = PointList.getInstance().getScheduler();
      // Without a scheduler, no timeout task is scheduled, although the task object is still
      // created.
      if( scheduler != null) scheduler.scheduleAtFixedRate( timeoutTask, TIMEOUT_MS,
            TIMEOUT_MS);

      new BulkResolveCallback( this, source, set).start();
   }

   protected abstract void onEcQueryDone();
   protected abstract void onBatchQueryFailed();
   protected abstract void onBatchQueryDone();

   protected void finishIfDone()
   {
      synchronized( this)
      {
         // A negative failures value turns off this check, so a resolver marked that way never
         // reaches completion here.
         if( failures >= 0)
         {
            if( ecQuery != null && StockLoanKind.isDone( ecQuery))
               if( positionQuery != null && PendingItem.isDone( positionQuery))
                  if( batchQuery != null && BulkCovChecker.isDone( batchQuery))
                  {
                     // All three queries must exist and report done before this point is reached.
                     // Only then is the timeout cancelled and completion marked.
                     failures = 1;
                     timeoutTask.cancel();
                  }
         }
      } // sync

      // This test runs outside the lock, so every call made while failures is positive logs again
      // and posts another ResolveDoneTask.
      if (failures > 0)
      {
         StringUtils.logInfo( conids.size() +
               " conids resolved t=" + ((System.currentTimeMillis() - startTime) / 1000.));

         // run the completion later on the scheduler
         LayoutContext taskLooper = PointList.getInstance().getScheduler();
         // The completion task runs later on the scheduler instead of on the caller's thread. No
         // task is posted when there is no scheduler.
         if (taskLooper != null)
            taskLooper.invokeLater( new ResolveDoneTask( this));
      }
   }

   /**
    * These static getters and setters give package helpers such as BulkCovChecker direct access to
    * private fields without synchronization.
    */
   static boolean isFailed( ConidResolver resolver)
   {
      return resolver.failed;
   }

   static boolean setFailed( ConidResolver resolver, boolean failed)
   {
      resolver.failed = failed;
      return failed;
   }

   static int getFailures( ConidResolver resolver)
   {
      return resolver.failures;
   }

   static int setFailures( ConidResolver resolver, int failures)
   {
      resolver.failures = failures;
      return failures;
   }

   static StockLoanKind getEcQuery( ConidResolver resolver)
   {
      return resolver.ecQuery;
   }

   static PendingItem getPositionQuery( ConidResolver resolver)
   {
      return resolver.positionQuery;
   }

   static BulkCovChecker getBatchQuery( ConidResolver resolver)
   {
      return resolver.batchQuery;
   }

   static Portfolio getModel( ConidResolver resolver)
   {
      return resolver.model;
   }

   static Set getConids( ConidResolver resolver)
   {
      return resolver.conids;
   }

   static Set getResolvedConids( ConidResolver resolver)
   {
      return resolver.resolvedConids;
   }

   static List getPendingBatches( ConidResolver resolver)
   {
      return resolver.pendingBatches;
   }

   static StockLoanKind setEcQuery( ConidResolver resolver, StockLoanKind ecQuery)
   {
      resolver.ecQuery = ecQuery;
      return ecQuery;
   }

   static BulkCovChecker setBatchQuery( ConidResolver resolver, BulkCovChecker batchQuery)
   {
      resolver.batchQuery = batchQuery;
      return batchQuery;
   }

   static PendingItem setPositionQuery( ConidResolver resolver, PendingItem positionQuery)
   {
      resolver.positionQuery = positionQuery;
      return positionQuery;
   }

   static boolean isFinished( ConidResolver resolver)
   {
      return resolver.finished;
   }

}
