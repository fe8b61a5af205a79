// Stand-in for the contract query of the risk analysis: no analysis server is reachable, so the query ends at once with its contracts counted.
package app.brabeto;

/**
 * The contract query of a conid resolution, for the contracts collected in the resolver's
 * pending batches. Once done it lets the resolver check whether all its queries are done.
 */
class StockLoanKind
{
   final ConidResolver owner;
   private boolean done = false;
   private int queryCount = 0;

   StockLoanKind(ConidResolver owner)
   {
      this.owner = owner;
   }

   public void start()
   {
      // Counts the pending batches at start; batches added later are not counted.
      queryCount = ConidResolver.getPendingBatches(owner).size();
      done = true;
      // done is set before finishIfDone, so the resolver sees this query as finished when it
      // checks.
      owner.finishIfDone();
   }

   static boolean isDone(StockLoanKind query)
   {
      return query.done;
   }

   static boolean setDone(StockLoanKind query, boolean done)
   {
      query.done = done;
      return done;
   }

   static int getQueryCount(StockLoanKind query)
   {
      return query.queryCount;
   }
}
