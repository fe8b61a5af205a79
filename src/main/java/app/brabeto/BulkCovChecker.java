/*
 * Requests covariance data for each contract in the owner's pending-batch list and counts the
 * replies down, treating success and error replies the same way. When the count reaches zero,
 * onAllReady runs the completion path once, guarded by the done flag. That path unregisters this
 * callback from the covariance store, then either lets the owner finish or creates and starts a
 * PendingItem position query. Later calls after completion log at most a few warnings. The reply
 * count is read from the pending list during start, so the list must be filled before start is
 * called.
 */
package app.brabeto;

import ia.dependency.DependencyListener;
import ia.var.CovarianceCallback;

import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

import jutils.StringUtils;

class BulkCovChecker extends CovarianceCallback
{
   /**
    * Set once by the first onAllReady call; ConidResolver.finishIfDone also reads it through
    * isDone.
    */
   private boolean done = false;
   private long startTime;
   final ConidResolver owner;

   /**
    * Set from the pending-batch size in start, then decremented by each reply; completion runs
    * once it drops to zero or below.
    */
   int pendingCount = 0;
   private int extraReplies = 5; // log at most 5 redundant replies after done


   public BulkCovChecker(ConidResolver owner)
   {
      this.owner = owner;
   }

   @Override
   public void onCovariance(final Integer id)
   {
      // Success and error replies take the same path: each one lowers the count and sets the
      // owner's failed flag.
      pendingCount--;
      ConidResolver.setFailed(owner, true);
      if (pendingCount <= 0)
         onAllReady();
   }

   @Override
   public void onCovarianceError(Integer id)
   {
      pendingCount--;
      ConidResolver.setFailed(owner, true);
      if (pendingCount <= 0)
         onAllReady();
   }

   public void start()
   {
      startTime = System.currentTimeMillis();
      // With nothing pending, onAllReady runs before pendingCount is set, and no request is sent
      // later because the item set stays empty.
      if (ConidResolver.getPendingBatches(owner).size() == 0)
      {
         onAllReady();
      }
      pendingCount = ConidResolver.getPendingBatches(owner).size();

      var cs = PointList.getInstance().getCovarianceStore();
      if (cs != null)
      {
         // Each pending entry is cast to Contract2, and only its conid is sent, so identical
         // conids become one request.
         Set<Integer> items = new HashSet<Integer>( ConidResolver.getPendingBatches(owner).size() );
         for (int i = 0; i < ConidResolver.getPendingBatches(owner).size(); i++)
            items.add( ((Contract2) ConidResolver.getPendingBatches(owner).get( i)).getConid());
         if (items.size() > 0)
            cs.requestCovariances( items, this);
         // Returning here means the error below is logged only when no covariance store exists.
         return;
      }

      StringUtils.logError("IA: missing CovarianceStore");
   }

   protected void onAllReady()
   {
      StringUtils.logInfo(ConidResolver.getPendingBatches(owner).size() + " bulk cov checked t=" + (System.currentTimeMillis() - startTime) / 1000.);
      if (!done)
      {
         done = true;

         {
            var cs = PointList.getInstance().getCovarianceStore();
            if (cs != null)
            {
               cs.removeListener( (DependencyListener) this);
            }
         }

         if (ConidResolver.isFinished(owner))
         {
            owner.finishIfDone();
            return;
         }
         ConidResolver.setPositionQuery( owner, new PendingItem( owner));
         ConidResolver.getPositionQuery( owner).start();
         return;
      }

      // After completion, each extra reply logs a warning until the extraReplies budget of five is
      // used up.
      if (extraReplies <= 0) return;
      StringUtils.logWarning("Redundent cov replied " + pendingCount);
      extraReplies--;
   }

   static boolean isDone( BulkCovChecker checker)
   {
      return checker.done;
   }

   static boolean setDone( BulkCovChecker checker, boolean done)
   {
      checker.done = done;
      return done;
   }
}
