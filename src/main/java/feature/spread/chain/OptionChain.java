package feature.spread.chain;

import trader.common.ContractList;

/**
 * The option chain of an underlying: the option contracts a spread's legs are picked from.
 */
public class OptionChain
{
   private final String underlying;
   /**
    * Filled through getContracts, which hands out this list itself.
    */
   private final ContractList contracts = new ContractList();

   public OptionChain( String underlying )
   {
      this.underlying = underlying;
   }

   public String getUnderlying()
   {
      return underlying;
   }

   public ContractList getContracts()
   {
      return contracts;
   }

   @Override
   public String toString()
   {
      // The underlying and the contract count, such as "ABC 42".
      return underlying + " " + contracts.size();
   }
}
