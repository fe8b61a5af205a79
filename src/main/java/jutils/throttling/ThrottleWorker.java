package jutils.throttling;

import jutils.NamedThread;
import jutils.StringUtils;

/**
 * The daemon continuously loops running the next waiting request
 * and then waits for the delay computed by the manager.
 *
 * Stopping the manager wakes it up with notify.
 */

@SuppressWarnings({"ClassNamingConvention"})
class ThrottleWorker extends NamedThread
{
  final ThrottleManager manager;
  ThrottleWorker(ThrottleManager manager, String name)
  {
    super(name);
    this.manager = manager;
  }


  @SuppressWarnings({"SynchronizeOnNonFinalField","SynchronizationOnLocalVariableOrMethodParameter"})
  public void run()
  {
    while (ThrottleManager.isRunning(manager)) {
      try
      {
        // Runs one waiting request, if any, and returns how long to wait before the next.
        long delay = ThrottleManager.runAndGetDelay(manager);
        // Wait for the next iteration. This is based on the time it took to execute
        // the command. Careful to have m_interval > configured max time to run
        // a job...
        if (delay == 0) {continue;} // Skip the wait
        // Waits on the worker thread itself so stop can notify it and end the wait early.
        synchronized (ThrottleManager.workerThread(manager)) { ThrottleManager.workerThread(manager).wait(delay);}
      }
      // We own the thread we can do what we want when exceptions occurr
      catch (Throwable ex) {StringUtils.logException(ex);}
    }
  }

}// End class ------------------------------------------------------------------------------------
