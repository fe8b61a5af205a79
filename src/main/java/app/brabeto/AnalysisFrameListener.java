package app.brabeto;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import ia.gui.PortfolioPanel;

import riskenv.ia.PortfolioIf;
import riskenv.risknav.BrabeToFrameIf;

/**
 * A listener that detects when an {@link BrabeToFrameIf} has been
 * closed. This is used to determine when the portfolio objects must be
 * removed from the loader and discarded.
 */
class AnalysisFrameListener extends InternalFrameAdapter {
	/**
	 * The analysis frame that this object listens on.
	 */
    final BrabeToFrameIf analysisFrame;
    /**
     * The portfolio that is displayed in the {@link #analysisFrame}.
     */
    PortfolioIf portfolio;
    /**
     * The portfolio loader used to map this portfolio.
     */
    final PortfolioLoader owner;

    /**
     * Creates a new analysis frame listener.
     * 
     * @param loader
     *            The portfolio loader to notify when the given frame is closed.
     * @param frame
     *            The frame that contains the given portfolio.
     */
    AnalysisFrameListener(PortfolioLoader loader,
            BrabeToFrameIf frame) {
        super();
        owner = loader;
        analysisFrame = frame;
        // Captured once; later changes to the frame's analysis are not followed.
        portfolio = analysisFrame.getAnalysis().getPortfolio();
    }

    /**
     * Upon this frame being closed, removes the frame's associated portfolio
     * from the portfolio loader. This method also clears the reference to the
     * portfolio once it has been removed.
     */
    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        if (FxPosition.flag == 0) {
          // Cleared after the first close, so a repeated close event does nothing.
          if (null == portfolio) {
              return;
          }
          PortfolioLoader.getPortfolioSet(owner).remove(portfolio);
        }

        VirtualPortfolio vPortfolio = FxPosition.flag != 0 ? (VirtualPortfolio) portfolio : (portfolio instanceof VirtualPortfolio ? (VirtualPortfolio) portfolio : null);
        
        // Virtual portfolios are removed by display name when shouldUseDisplayName is set, and by
        // getName otherwise; removeByName finds only an entry listed under that same name.
        String portfolioName = portfolio.getName();
        if (FxPosition.flag == 0) {
          if (vPortfolio != null && PortfolioLoader.shouldUseDisplayName())
          {
            portfolioName = vPortfolio.getDisplayName();
          }
          PortfolioLoader.getPortfolioList(owner).removeByName(portfolioName);
        }
        
        // since the portfolio has been removed, it is safe to clear our local
        // reference to it.
        portfolio = null;
    }

    /**
     * Revalidates and repaints the portfolio panel when the frame is
     * activated.
     */
    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
        PortfolioPanel panel = PortfolioLoader.getPanel(owner);
        if (FxPosition.flag == 0)  {
          if (null == panel) {
              return;
          }
          panel.revalidate();
          // Fetched again after revalidate before the repaint.
          panel = PortfolioLoader.getPanel(owner);
        }
        panel.repaint();
    }

}
