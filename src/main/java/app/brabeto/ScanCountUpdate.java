package app.brabeto;

import jutils.StringUtils;

/**
 * Posted when a resolution's timeout check has run: logs that the resolver's pending queries
 * were cleared.
 */
class ScanCountUpdate implements Runnable
{
   final ScanCountTask task;

   ScanCountUpdate(ScanCountTask task)
   {
      this.task = task;
   }

   public void run()
   {
      // Only logs; the task it holds is not used here.
      StringUtils.log("IA: conid resolution timed out, pending queries cleared");
   }
}
