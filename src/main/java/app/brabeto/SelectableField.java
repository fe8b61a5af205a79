package app.brabeto;

import jclient.Contract2;

import trader.common.data.ContractRequestCallback;

/**
 * Takes the contract a hierarchy loader asked for, and goes on loading its hierarchy; a refusal
 * fails the loader.
 */
class SelectableField implements ContractRequestCallback
{
   final ContractHierarchyLoader loader;

   SelectableField(ContractHierarchyLoader loader)
   {
      this.loader = loader;
   }

   @Override
   public void onSuccess(Contract2 contract)
   {
      // Delivered first, then resumed, so loading goes on with the contract in hand.
      ContractHierarchyLoader.deliverContract(loader, contract);
      ContractHierarchyLoader.resumeLoading(loader);
   }

   @Override
   public void onFailure(String reason)
   {
      // No throwable is passed; the reason text is all the loader gets.
      loader.onError(reason, null);
   }
}
