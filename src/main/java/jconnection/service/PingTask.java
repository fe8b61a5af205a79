package jconnection.service;

import java.util.TimerTask;

/**
 * Ping task with a deadline measured from its creation, not from the last ping.
 */
class PingTask extends TimerTask
{
   private long lastPingTime = System.currentTimeMillis();
   final TransferSocket transfer;

   PingTask(TransferSocket t1)
   {
      this.transfer = t1;
   }

   @Override
   public void run()
   {
      // pinging stops once the idle timeout has passed since the task was created
      if(System.currentTimeMillis() - this.lastPingTime > 60000L)
      {
         this.transfer.stopPing();
         if(!ServiceConnection.debugFlag) 
         {
            return;
         }
      }

      this.transfer.sendPing();
   }
}
