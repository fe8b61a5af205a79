/*
 * Makes the usage reporter's worker threads daemons with one fixed name, so queued reports never
 * keep the JVM from exiting.
 */
package app.brabeto;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class ReporterThreadFactory implements ThreadFactory
{
   final UsageReporter reporter;

   ReporterThreadFactory(UsageReporter reporter)
   {
      this.reporter = reporter;
   }

   public Thread newThread(Runnable r)
   {
      Thread t = new NamedThread(r, "IA Usage Reporter");
      t.setDaemon(true);
      return t;

   }

}
