/*
 * Runnable that, when the scheduler runs it, starts or resumes the A/D algo of its ticket manager.
 */
package feature.algotrader;

class AlgoStartTask implements Runnable {
    AlgoStartTask(TicketAdAlgoManager ticketAdAlgoManager) {
        super();
        manager = ticketAdAlgoManager;
    }

    final TicketAdAlgoManager manager;

    @Override
    public void run() {
        TicketAdAlgoManager.startOrResume(manager);
    }
}
