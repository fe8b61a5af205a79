/*
 * Closes and clears the owner's risk window if one is open, then turns off risk checking through
 * the PortfolioManager singleton.
 */
package app.brabeto;

import jutils.StringUtils;

// ============ DISABLE RISK CHECK TASK ============

class DisableRiskCheckTask implements Runnable
{
   final RiskCheckHost owner;
   DisableRiskCheckTask( RiskCheckHost owner) { this.owner = owner; }
   public void run()
   {
      StringUtils.logInfo("Disable CheckRisk");
      if (RiskCheckHost.getRiskWindow( owner) != null) { RiskCheckHost.getRiskWindow( owner).dispose(); RiskCheckHost.setRiskWindow( owner, (RiskCheckWindow) null);}
      PortfolioManager.getInstance().disableRiskCheck();
   }
}
