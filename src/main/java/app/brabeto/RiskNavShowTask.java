/*
 * Runnable that looks up the app context for the owner's controller and, only if one is found,
 * optionally resets and reloads the controller, selects portfolio analytics, records the risk
 * navigator as shown, then shows the controller's frame and runs the owner's callback.
 */
package app.brabeto;

import feature.ad.AdToolDescriptor;

import feature.selector.TradingFeatures;

import jclient.AppContext;

import jutils.StringUtils;

class RiskNavShowTask implements Runnable {
   final boolean resetView;
   final boolean reloadData;
   final StandardLayoutKind owner;

   RiskNavShowTask(StandardLayoutKind owner, boolean resetView, boolean reloadData) {
      this.owner = owner;
      this.resetView = resetView;
      this.reloadData = reloadData;
   }

   public void run() {
      AppContext appContext = PortfolioRegistry.findAppContext(this.owner.controller);
      // With no context found, nothing runs, not even the callback.
      if(appContext != null) {
         if(this.resetView) {
            // reloadData has effect only when resetView is also true.
            if(this.reloadData) {
               this.owner.controller.reset();
               this.owner.controller.reload();
            }

            appContext.getFeatureSelector().select(TradingFeatures.portfolioAnalytics);
            appContext.getServices().getAdToolTracker().onToolShown(AdToolDescriptor.RISK_NAVIGATOR);
            StringUtils.log("IAFrame is set visible");
         }

         OrderTicketKind ticketFrame = this.owner.controller.getFrame();
         ticketFrame.setState(0);
         ticketFrame.setVisible(true);
         // The callback is optional and runs only after the frame is made visible.
         if(this.owner.callback != null) {
            this.owner.callback.run();
         }

      }
   }
}
