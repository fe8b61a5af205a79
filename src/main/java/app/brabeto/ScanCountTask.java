/*
 * Timer task that reports query counts for a ConidResolver. If the resolver's failed flag is set,
 * it clears the flag and returns, leaving itself scheduled. If failures were recorded, it cancels
 * itself. Otherwise it sets the failure count to -1 and takes the ec and batch queries off their
 * queues. It then posts a count update to the layout context and logs the three in-query counts
 * before cancelling.
 */
package app.brabeto;

import java.util.TimerTask;

import jutils.StringUtils;

class ScanCountTask extends TimerTask
{
   final ConidResolver owner;

   ScanCountTask(ConidResolver owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      if (ConidResolver.isFailed(owner))
      {
         ConidResolver.setFailed(owner, false);
         return;
      }

      synchronized (ScanCountTask.this)
      {
         if (ConidResolver.getFailures(owner) > 0)
         {
            cancel();
            return;
         }

         ConidResolver.setFailures(owner, -1);
      }

      // Each count stays 0 when the owner holds no query of that kind.
      int pscanInQuery = 0, dvdInQuery = 0, covInQuery = 0;

      if (ConidResolver.getEcQuery(owner) != null)
      {
         pscanInQuery = StockLoanKind.getQueryCount(ConidResolver.getEcQuery(owner));
         ia.var.QueryRegistry.getQueue().remove(ConidResolver.getEcQuery(owner));
      }

      if (ConidResolver.getPositionQuery(owner) != null)
         dvdInQuery = ConidResolver.getPositionQuery(owner).queryCount;

      if (ConidResolver.getBatchQuery(owner) != null)
      {
         ia.var.QueryQueue queries = AnalyticsManager.getInstance().getQueryQueue();
         if (queries != null)
         {
            queries.remove((ia.dependency.DependencyNode) ConidResolver.getBatchQuery(owner));

         }
         covInQuery = ConidResolver.getBatchQuery(owner).pendingCount;
      }

      LayoutContext notificationTable = AnalyticsManager.getInstance().getLayoutContext();
      if (notificationTable != null)
      {
         notificationTable.post(new ScanCountUpdate(this));
      }

      StringUtils.log("PscanInQuery=" + pscanInQuery + " DvdInQuery=" + dvdInQuery + " CovInQuery=" + covInQuery);
      cancel();
   }
}
