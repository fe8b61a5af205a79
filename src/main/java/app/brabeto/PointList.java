package app.brabeto;

/**
 * The shared services of the risk analysis: its scheduler.
 */
public class PointList
{
   /**
    * An eager singleton: the scheduler's daemon thread starts when this class is first loaded.
    */
   private static final PointList instance = new PointList();

   private final LayoutContext scheduler = new LayoutContext("IA-Scheduler");

   private final ia.var.CovarianceStore covarianceStore = new ia.var.CovarianceStore();

   private PointList()
   {
   }

   public static PointList getInstance()
   {
      return instance;
   }

   public LayoutContext getScheduler()
   {
      return scheduler;
   }

   /** The store the covariances of contracts are asked of. */
   public ia.var.CovarianceStore getCovarianceStore()
   {
      return covarianceStore;
   }
}
