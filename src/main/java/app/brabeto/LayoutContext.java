package app.brabeto;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The scheduler of the risk analysis work: a timer thread that runs the scheduled tasks one at a
 * time, and runs posted work as soon as it can.
 */
public class LayoutContext extends Timer
{
   public LayoutContext(String name)
   {
      // A daemon thread, so pending work does not keep the JVM from exiting.
      super(name, true);
   }

   /** Runs the work on the scheduler's thread, after the work already due. */
   public void invokeLater(final Runnable work)
   {
      // A delay of 0 queues the work behind tasks already due on the single timer thread.
      schedule(new TimerTask()
      {
         @Override
         public void run()
         {
            // An exception thrown here ends the timer thread, and any later scheduling then fails.
            work.run();
         }
      }, 0);
   }

   /** The same as invokeLater. */
   public void post(Runnable work)
   {
      invokeLater(work);
   }
}
