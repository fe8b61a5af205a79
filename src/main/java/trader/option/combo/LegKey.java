package trader.option.combo;

import elrelin.ContractDef;

import jutils.StringUtils;

/** LegKey is used as a hash token so that we can update
    * sub legs of a multileg leg */ 
   class LegKey  {
       
       private final String expiration;
       private final double strike;
       
       public LegKey(ComboLeg leg) {
           ExpiryItem t = leg.getExpiry();
           // A leg with no expiry gets a null expiration, which matches only definitions whose
           // expiration is also null.
           this.expiration = t == null? null : leg.getExpiry().getExpiration();
           this.strike = leg.getStrike();
       }

       // used to test to see if the current leg has a subleg in the new set
       public LegKey(ContractDef contract) {
           this.expiration = contract.getExpiration();
           this.strike = contract.getStrike();
       }
       
       @Override
         public int hashCode() {
            // Hash built from the same fields matches compares, so equal keys always hash alike.
            return StringUtils.hash(expiration) + StringUtils.hash(strike);
       }
       
       // return true if a subcontract matches a leg
       public boolean matches(LegKey contract) {
         // Strike is compared exactly with ==, so strikes differing by rounding do not match.
         return StringUtils.areEqual(expiration,contract.expiration) &&
                this.strike == contract.strike;
       }
       
       @Override
       public String toString() {
         return String.format("expiration = %s,  strike=%s", expiration,strike); //$NON-NLS-1$
       }
       
       @Override
       public boolean equals(Object obj) {
         return obj instanceof LegKey && matches((LegKey)obj);
       }
}
