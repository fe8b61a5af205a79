/*
 * Table row for one contract description. The constructor parses the description's ';'-separated
 * type list into a set of security types once and builds a display label from that set. matches
 * tests the set against the selected kinds, and getTypeNames serves the label.
 */
package feature.company;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import jfix.ContractDescription;
import jfix.SecurityType;
import jfix.SpreadDescriptionKind;

import jutils.StringUtils;

public class CompanyRow implements RowData {
   private final ContractDescription contract;
   private final Set types;
   private final String typeNames;

    public String getTypeNames() {
        return typeNames;
    }

    public ContractDescription getContract() {
      return contract;
   }

   public CompanyRow(ContractDescription contractData) {
      this.contract = contractData;
      // parseTypes must run before joinTypes, and contract must already be assigned because
      // joinTypes reads its security type.
      this.types = this.parseTypes(contractData.getTypeList());
      this.typeNames = this.joinTypes(this.types);
   }

   // A special type also needs the same qualifier; a WILDCARD selection matches rows carrying WILDCARD_MATCH.
   public boolean matches(Set selectedTypes) {
      for (SpreadDescriptionKind kind : (Set<SpreadDescriptionKind>) selectedTypes) {
         // Returns on the first selected kind that qualifies; a special type with a different
         // qualifier moves straight to the next selected kind, skipping the WILDCARD test.
         if (this.types.contains(kind.getType())) {
            if (kind.getType().isSpecial() && !StringUtils.areEqual(kind.getQualifier(), this.contract.getQualifier())) {
               continue;
            }

            return true;
         }

         if (StringUtils.areEqual(kind.getType(), SecurityType.WILDCARD) && this.types.contains(SecurityType.WILDCARD_MATCH)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Codes that map to UNKNOWN are dropped, a repeated code is kept once, and an empty list gives
    * an empty set.
    */
   private Set parseTypes(String typeList) {
      Set set = new HashSet();
      if (StringUtils.isNotEmpty(typeList)) {
         StringTokenizer t = new StringTokenizer(typeList, ";");

         do {
            if (!t.hasMoreTokens()) {
               return set;
            }

            SecurityType type = SecurityType.fromCode(t.nextToken());
            if (type != SecurityType.UNKNOWN) {
               set.add(type);
            }
         } while(FlowGuard.mode == 0);
      }

      return set;
   }

   /**
    * A contract whose own type is special is labelled by that type alone. Otherwise each parsed
    * type is described and joined with ", " in the set's iteration order, which is not fixed, and
    * an empty set yields an empty string.
    */
   private String joinTypes(Set types) {
      SecurityType type = this.contract.getSecType();
      if (FlowGuard.mode == 0) {
         if (!type.isSpecial()) {
            StringBuffer buf = new StringBuffer();
            Iterator iterator = types.iterator();

            do {
               if (!iterator.hasNext()) {
                  return buf.toString();
               }

               SecurityType t = (SecurityType)iterator.next();
               if (buf.length() > 0) {
                  buf.append(", ");
               }

               buf.append(SpreadDescriptionKind.describe(t, this.contract));
            } while(true);
         }

         type = this.contract.getSecType();
      }

      return SpreadDescriptionKind.describe(type, this.contract);
   }

   public String toString() {
      // Space-separated symbol, security type, exchange and currency.
      return this.contract.getSymbol() + " " + this.contract.getSecType() + " " + this.contract.getExchange() + " " + this.contract.getCurrency();
   }
}
