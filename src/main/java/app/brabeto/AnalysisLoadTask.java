package app.brabeto;

import jclient.AppContext;

import jutils.StringUtils;

import riskenv.ia.BrabeToIf;

import feature.messages.ConfirmationMessages;

/**
 * Opens the portfolio analysis frame once the application context is available
 */
class AnalysisLoadTask implements Runnable {

  final InitializationTask owner;
    final BrabeToIf analysis;

  AnalysisLoadTask(InitializationTask _owner, BrabeToIf aSub) {
    owner = _owner;
      analysis = aSub;
  }

  public void run() {
    AppContext context = PortfolioRegistry.getAppContext(owner.registry);
    // A null context means loading was stopped, so no GUI is created.
    if (null == context) {
      // loading was interrupted, abort creating GUI
      StringUtils.warning("RiskNav loading is interrupted");
      return;
    }

      context.getFrameManager().getAnalysisFrames().open(analysis);

      StringUtils.info("IAFrame is created");

    // The dividend confirmation is shown only after the frame has opened.
    ConfirmationMessages.CONFIRM_DIVIDEND_BEST_EFFORT.show(owner.registry.getParentWindow());
  }
}
