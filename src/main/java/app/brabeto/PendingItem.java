// Stand-in for the position query of the risk analysis: no analysis server is reachable, so the query ends at once with its contracts counted.
package app.brabeto;

/**
 * The position query of a conid resolution, run after the covariance check for the contracts
 * in the resolver's pending batches. Once done it lets the resolver check whether all its
 * queries are done.
 */
class PendingItem
{
   final ConidResolver owner;
   private boolean done = false;
   int queryCount = 0;

   PendingItem(ConidResolver owner)
   {
      this.owner = owner;
   }

   public void start()
   {
      // Only batches pending at this moment are counted; any added later are not.
      queryCount = ConidResolver.getPendingBatches(owner).size();
      // The flag must be set before finishIfDone, or this query would still count as running.
      done = true;
      owner.finishIfDone();
   }

   static boolean isDone(PendingItem query)
   {
      return query.done;
   }

   static boolean setDone(PendingItem query, boolean done)
   {
      query.done = done;
      return done;
   }
}
