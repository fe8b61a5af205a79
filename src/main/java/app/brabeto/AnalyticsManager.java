package app.brabeto;

import ia.var.QueryQueue;

/**
 * The queries of the risk analysis: the queue of its covariance queries and the scheduler that
 * runs its work (the one of PointList).
 */
public class AnalyticsManager
{
   /**
    * Created eagerly; every caller shares this instance and its single query queue.
    */
   private static final AnalyticsManager instance = new AnalyticsManager();

   private final QueryQueue queryQueue = new QueryQueue();

   private AnalyticsManager()
   {
   }

   public static AnalyticsManager getInstance()
   {
      return instance;
   }

   /** The covariance queries that wait to be sent. */
   public QueryQueue getQueryQueue()
   {
      return queryQueue;
   }

   public LayoutContext getLayoutContext()
   {
      // The scheduler belongs to PointList; this class has none of its own.
      return PointList.getInstance().getScheduler();
   }
}
