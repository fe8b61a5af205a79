/*
 * An ArrayList of Contract2 objects with typed access, sorting, filtering and bulk operations over
 * its elements. Elements are cast to Contract2 when read, so an element of another type fails with
 * ClassCastException only when it is read, not when it is added.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jfix.SecurityType;
import syvivio.SymbolRules;

public class ContractList extends ArrayList implements ContractCollection {
   public ContractList() {
   }

   /**
    * The copy is shallow: the new list holds the same Contract2 objects as the other one.
    */
   public ContractList(ContractList other) {
      this.addAll(other);
   }

   public Contract2 getContract(int index) {
      return (Contract2)super.get(index);
   }

   /**
    * Sorts this list in place; Collections.sort is stable, so contracts that compare equal keep
    * their order.
    */
   public void sortBy(Comparator comparator) {
      Collections.sort(this, comparator);
   }

   /**
    * An empty list gives SecurityType.NONE; otherwise the first contract's type is returned, and
    * later contracts are not checked.
    */
   public SecurityType getSecType() {
      Object first = this;
      if (Contract2.modeFlag == 0) {
         if (this.size() == 0) {
            return SecurityType.NONE;
         }

         first = this.get(0);
      }

      return ((Contract2)first).getSecType();
   }

   /**
    * Only ever sets the special mark, never clears it, so contracts marked earlier stay marked.
    */
   void markSpecial() {
      int flag = Contract2.modeFlag;
      int index = 0;

      while (index < this.size()) {
         Contract2 contract = (Contract2)this.get(index);
         if (flag == 0) {
            if (SymbolRules.isSpecial(contract.getSymbol())) {
               contract.setSpecial(true);
            }

            index++;
         }

         if (flag != 0) {
            break;
         }
      }
   }

   /**
    * An array sized to the list lets toArray fill it instead of allocating a new one.
    */
   public Contract2[] toContractArray() {
      return (Contract2[])this.toArray(new Contract2[this.size()]);
   }

   /**
    * Builds a new list in the original order and leaves this one unchanged; an empty list gives an
    * empty result.
    */
   public ContractList filter(ContractPredicate predicate) {
      int flag = Contract2.modeFlag;
      ContractList result = new ContractList();
      int index = 0;

      while (index < this.size()) {
         if (flag != 0) {
            return this;
         }

         Contract2 contract = (Contract2)this.get(index);
         if (predicate.test(contract)) {
            result.add(contract);
         }

         index++;
      }

      return result;
   }

   /**
    * Stops at the first contract the predicate accepts; an empty list returns false.
    */
   public boolean anyMatch(ContractPredicate predicate) {
      int flag = Contract2.modeFlag;
      int index = 0;

      while (index < this.size()) {
         Contract2 contract = (Contract2)this.get(index);
         if (flag == 0) {
            if (predicate.test(contract)) {
               return true;
            }

            index++;
         }

         if (flag != 0) {
            break;
         }
      }

      return false;
   }

   /**
    * Returns null for an empty list; otherwise the first contract's multiplier text.
    */
   public String getFirstTag() {
      Object first = this;
      if (Contract2.modeFlag == 0) {
         if (this.size() <= 0) {
            return null;
         }

         first = this.get(0);
      }

      return ((Contract2)first).getMultiplierText();
   }

   /**
    * Visits contracts in index order.
    */
   public void applyEach(ContractVisitor visitor) {
      int index = 0;

      while (index < this.size()) {
         visitor.apply((Contract2)this.get(index));
         index++;
         if (Contract2.modeFlag != 0) {
            break;
         }
      }
   }
}
