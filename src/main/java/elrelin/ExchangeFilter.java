/*
 * Decides whether a contract passes the server's allow check, rejecting INR contracts listed on
 * NSE before the server is consulted.
 */
package elrelin;

import iserver.ServerConfig;

public class ExchangeFilter {
   public static boolean isAllowed(ContractFundamentalsListener contract) {
      boolean allowed = "INR".equals(contract.getCurrency());
      if (Contract2.modeFlag == 0) {
         // INR contracts on NSE are never allowed
         if (allowed) {
            allowed = contract.isOnExchange("NSE");
            if (allowed) {
               return false;
            }
         }

         // Every contract not rejected above, INR or not, gets its answer from ServerConfig.
         allowed = ServerConfig.getInstance().checkAllowed(contract);
      }

      return allowed;
   }
}
