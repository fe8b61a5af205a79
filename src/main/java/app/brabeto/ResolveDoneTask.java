package app.brabeto;

/**
 * Runs on the scheduler once every query of a conid resolution is done, and tells the resolver.
 */
class ResolveDoneTask implements Runnable
{
   final ConidResolver owner;

   ResolveDoneTask(ConidResolver owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      // Only hands over; all the completion logic is in the resolver.
      owner.onBatchQueryDone();
   }
}
