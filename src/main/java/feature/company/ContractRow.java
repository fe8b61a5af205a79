package feature.company;

import java.util.Set;

import jclient.Contract2;

import jfix.SpreadDescriptionKind;

import elrelin.ContractDefinition;
import elrelin.ContractList;

import jutils.StringUtils;

/**
 * One row of the contract lookup table: a contract, with the definitions of the rows it absorbed.
 */
class ContractRow implements RowData {
   private final Contract2 contract;
   private final ContractList definitions;
   private final ContractTableModel model;

   ContractRow(Contract2 contract, ContractList definitions, ContractTableModel model) {
      this.contract = contract;
      // A null list becomes an empty one, so getDefinitions and addDefinition never meet null.
      this.definitions = definitions != null ? definitions : new ContractList();
      this.model = model;
   }

   public Contract2 getContract() {
      return contract;
   }

   /** The definitions the row stands for besides its own contract. */
   public ContractList getDefinitions() {
      return definitions;
   }

   public void addDefinition(ContractDefinition definition) {
      // Null definitions and ones the list already contains are dropped, so each definition is
      // listed once per row.
      if (definition != null && !definitions.contains(definition)) {
         definitions.add(definition);
      }
   }

   ContractTableModel getModel() {
      return model;
   }

   /** The type of the contract with its description, as the model keys the found types. */
   SpreadDescriptionKind getKind() {
      // A new kind is built on every call, so matches finds it in the selected set only when kinds
      // compare equal by value.
      return new SpreadDescriptionKind(contract.getSecType(), contract.getDetails() != null ? StringUtils.normalize(contract.getDetails().getDescription()) : "");
   }

   /** Whether the contract is of one of the selected types. */
   public boolean matches(Set selectedTypes) {
      return selectedTypes.contains(getKind());
   }

   public String toString() {
      // The text the contract column shows and sorts by.
      return contract.getSymbol() + " " + contract.getSecType() + " " + contract.getExchange() + " " + contract.getCurrency();
   }
}
