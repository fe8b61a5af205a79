package app.brabeto;

import jutils.NamedThread;

/**
 * The RefreshTask2 is a Runnable that loads the portfolios of the
 * initialization task's manager.
 */
class RefreshTask2 implements Runnable {
    /**
     * The initialization task for this feature.
     */
    final InitializationTask owner;
    
    /**
     * Creates the RefreshTask2.
     * @param task The parent task.
     */
    RefreshTask2(InitializationTask task) {
        owner = task;
    }
    
    /**
     * Executes the refresh task.
     */
    public void run() {
        //And now, load the portfolios
        PortfolioRegistry.loadPortfolios(owner.registry,(NamedThread)null);
    }
}
