/*
 * Removes a ticker-row configuration when the client later runs this task. run looks up the
 * configuration plugin named Ticker_Row and removes the configuration under that plugin's id.
 */
package torlerel;

import feature.configure.ConfigContext;

import jutils.StringUtils;

import trader.configuration.Configuration;

class TickerRowRemoveTask implements Runnable {
   final Configuration config;
   final TorleRelManager manager;

   TickerRowRemoveTask(TorleRelManager manager, Configuration config) {
      this.manager = manager;
      this.config = config;
   }

   public void run() {
      boolean dbg = TickTag.debugFlag;
      ConfigContext ctx = TorleRelManager.getClientInstance().getConfigurationPlugins().find("Ticker_Row");
      // With the flag set, or when no such plugin exists, a warning is logged and nothing is
      // removed.
      if (!dbg) {
         if (ctx == null) {
            StringUtils.logWarning("ConfigurationPlugin not found: Ticker_Row");
            return;
         }
         TorleRelManager.getClientInstance().removeConfiguration(ctx.getId(), this.config);
         return;
      }

      StringUtils.logWarning("ConfigurationPlugin not found: Ticker_Row");

   }
}
