package app.brabeto;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ProgressMonitor;

import jutils.thread.TaskTimer;

/**
 * Imports a portfolio's positions: its position queries are sent one per pacer tick, with the
 * progress shown ("PfImport"), until all are sent or the user cancels.
 */
class PortfolioImporter
{
   /**
    * One query per second: 30 queries take about 30 seconds to send.
    */
   private static final int PACE_MS = 1000;

   private final List queries;
   private int queryIndex;
   private final ProgressMonitor progressMonitor;
   private final TaskTimer pacer;

   PortfolioImporter(Component parent, List queries)
   {
      // Copied, so later changes to the caller's list do not alter this import or its progress
      // range.
      this.queries = new ArrayList(queries);
      // The progress maximum is fixed at the query count; an empty list gives a range of 0 to 0.
      this.progressMonitor = new ProgressMonitor(parent, "PfImport", "", 0, this.queries.size());
      // The pacer is created stopped, and nothing is sent until start is called.
      this.pacer = TaskTimer.create(PACE_MS, new PacedQueryRunner(this));
   }

   /** Starts the pacer; the first query goes out on its first tick. */
   void start()
   {
      pacer.restart();
   }

   static int getQueryIndex(PortfolioImporter importer)
   {
      return importer.queryIndex;
   }

   static void incrementQueryIndex(PortfolioImporter importer)
   {
      importer.queryIndex++;
   }

   static List getQueries(PortfolioImporter importer)
   {
      return importer.queries;
   }

   static ProgressMonitor getProgressMonitor(PortfolioImporter importer)
   {
      return importer.progressMonitor;
   }

   static TaskTimer getPacer(PortfolioImporter importer)
   {
      return importer.pacer;
   }
}
