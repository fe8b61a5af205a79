/*
 * Timer task that parses a portfolio file's data and, on success, loads it into the virtual
 * portfolio through the PortfolioManager singleton. On a parse failure it logs the file name and
 * hands a RefreshTask to the Swing event thread.
 */
package app.brabeto;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.StringUtils;

class PortfolioLoadTask extends TimerTask {
    final PortfolioLoader loader;
    final PortfolioData data;
    final VirtualPortfolio portfolio;
    final String fileName;
    final RiskHandle handle;

    PortfolioLoadTask(PortfolioLoader loader, PortfolioData portfolioData, VirtualPortfolio portfolio, String fileName, RiskHandle callback) {
        this.loader = loader;
        this.data = portfolioData;
        this.portfolio = portfolio;
        this.fileName = fileName;
        this.handle = callback;
    }

    @Override
    public void run() {
        try {
            if (this.data.parse()) {
                PortfolioManager.getInstance().loadPortfolio(this.portfolio, this.data);
                return;
            }
            StringUtils.logError("Error in parsing" + this.fileName);
            SwingUtilities.invokeLater(new RefreshTask(this));
        } catch (Throwable throwable2) {
            StringUtils.logException(throwable2);
        } finally {
            // Runs after success, failure or any thrown error, so the handle is registered as a
            // portfolio listener whatever the outcome.
            this.portfolio.addPortfolioListener(this.handle);
        }
    }
}
