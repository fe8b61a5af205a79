/*
 * Runnable that requests company information for one contract. It uses CompanyLookupCallback when
 * the app config is enabled and FlowGuard.mode is 0, and CompanyFetchCallback otherwise; in both
 * cases the LookupRequest receives the result.
 */
package feature.company;

import jclient.AppContext;
import jclient.Contract2;

class CompanyLoadTask implements Runnable {
   final Contract2 contract;
   final LookupRequest request;
   final CompanyLookup owner;

   CompanyLoadTask(CompanyLookup owner, Contract2 contract, LookupRequest request) {
      this.owner = owner;
      this.contract = contract;
      this.request = request;
   }

   public void run() {
      boolean enabled = AppContext.getInstance().getConfig().isEnabled();
      if (FlowGuard.mode == 0 && enabled) {
         // Both callbacks get a null context, which their constructors ignore.
         this.contract.request(new CompanyLookupCallback(this.contract, this.request, null));
      } else {
         this.contract.request(new CompanyFetchCallback(this.contract, this.request, null));
      }
   }
}
