/*
 * Works out on its own named thread how the registry's accounts should be analyzed, then schedules
 * the matching panels on the Swing event thread. It picks the analysis, decides whether accounts
 * are multi-cleared, and requests cleared accounts when needed. It creates the registry's flag
 * holder on the first run only. A tooltip builder is always scheduled at the end.
 */
package app.brabeto;

import javax.swing.SwingUtilities;

import jutils.NamedThread;
import jutils.StringUtils;

import riskenv.Directory;
import riskenv.RiskNavAdapterIf;
import riskenv.ia.BrabeToIf;

class InitializationTask extends NamedThread
{
    final Runnable callback;
    final PortfolioRegistry registry;
    
    InitializationTask(final PortfolioRegistry registry, final String name, final Runnable runnable) {
        super(name);
        this.registry = registry;
        this.callback = runnable;
    }
    
    @Override
    public void run() {
        try {
            final boolean ibisMode = PortfolioRegistry.getSession(this.registry).getSettings().isIbisMode();
            if (ibisMode) {
                StringUtils.log("IA initialization in IBIS mode");
            }
            // In IBIS mode neither analysis is looked up. Otherwise the multi-account analysis
            // wins, with the single-account one as fallback. So singleAccount is true whenever
            // there is no multi-account analysis, IBIS mode included.
            final BrabeToIf multiAccountAnalysis = ibisMode ? null : this.registry.getMultiAccountAnalysis();
            final BrabeToIf analysis = (ibisMode ? null : ((multiAccountAnalysis != null) ? multiAccountAnalysis : this.registry.getSingleAccountAnalysis()));
            final boolean singleAccount = multiAccountAnalysis == null;
            if (multiAccountAnalysis != null) {
                PortfolioRegistry.setMultipleAccounts(this.registry, true);
            }
            boolean multiCleared;
            if (ibisMode) {
                multiCleared = false;
            }
            else {
                // The adapter is asked first and the session's cleared accounts only when it
                // answers false; IBIS mode always counts as not multi-cleared.
                multiCleared = Directory.getInstance().getIaAdapter().getJConQueryToolAdapter().isMultiClearedAccount();
                if (!multiCleared) {
                    multiCleared = PortfolioRegistry.getSession(this.registry).hasMultiClearedAccounts();
                }
            }
            StringUtils.log("IA initialization: " + (singleAccount ? "single acc; " : "multiple acc; ") + (multiCleared ? "multi cleared; " : "IB cleared; "));
            if (singleAccount && multiCleared) {
                this.registry.prepareClearedAccounts();
                this.registry.requestClearedAccounts();
            }
            RiskNavAdapterIf riskNavAdapter;
            // A flag holder that is already set means an earlier run happened, so the
            // ClickTraderPanel is scheduled only on the first run.
            if (this.registry.getFlagHolder() != null) {
                riskNavAdapter = Directory.getInstance().getRiskNavAdapter();
            }
            else {
                PortfolioRegistry.setFlagHolder(this.registry, new FlagHolder(this));
                if (Directory.getInstance().getRiskNavAdapter() != null) {
                    SwingUtilities.invokeLater(new ClickTraderPanel(this, analysis));
                }
                riskNavAdapter = Directory.getInstance().getRiskNavAdapter();
            }
            if (riskNavAdapter != null) {
                SwingUtilities.invokeLater(new BaseInputPanel(this, singleAccount, multiCleared));
            }
        }
        catch (Throwable t) {
            StringUtils.logError(t);
        }
        finally {
            // Runs even when initialization failed, since any Throwable above is only logged.
            SwingUtilities.invokeLater(new TooltipTextBuilder(this));
        }
    }
}
