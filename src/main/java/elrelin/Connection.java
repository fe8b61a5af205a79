package elrelin;

/**
 * Writes one multiplier text onto the contracts of a list, skipping those with a portfolio tag.
 */
class Connection {

   void applyMultiplier(ContractList contracts, String value) {
      // The setter gets this connection and the same text for every contract.
      contracts.applyEach(new FallbackValueSetter(this, value));
   }
}
