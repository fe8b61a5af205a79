package app.brabeto;

/**
 * One position query of a portfolio import: the positions of some contracts in some accounts,
 * asked of the risk analysis under a name shown in the import's progress.
 */
class PositionQuery
{
   private final String name;
   private final int[] conIds;
   private final int[] accNums;

   PositionQuery(String name, int[] conIds, int[] accNums)
   {
      this.name = name;
      // The arrays are kept as given, not copied, so the caller's later changes show up in send.
      this.conIds = conIds;
      this.accNums = accNums;
   }

   public String getName()
   {
      return name;
   }

   /** Asks the risk analysis for the positions, under the registry's trader. */
   public void send()
   {
      PortfolioRegistry registry = PortfolioRegistry.getInstance();
      // The flag passed is whether the registry holds trader positions at the moment of sending.
      registry.requestPositions(conIds, accNums, registry.getTraderName(), registry.getTraderPositions() != null,
            null);
   }
}
