/*
 * Turns basket text into a list of basket components and hands the list to the application client
 * for contract lookup. Records are split on semicolons, and each record holds conid, security type
 * and amount split on commas. A record that fails a check becomes BasketComponent.EMPTY instead of
 * stopping the parse. subscribe submits a BasketContractTask built from this list to the
 * AppContext singleton.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import jccp.ConidRules;
import jclient.AppContext;
import jfix.SecurityType;
import jutils.StringUtils;

/**
 * Holds components in the order parse read them, including EMPTY placeholders for bad records, so
 * size() counts records rather than usable components.
 */
public class BasketComponentList implements Iterable {
   private static final String RECORD_SEPARATOR = ";";
   private static final String FIELD_SEPARATOR = ",";
   private static final String UNKNOWN_VALUE = "unknown";
   private List components = new ArrayList();

   /**
    * Returns null, not an empty list, for blank text, so callers must check for null.
    * StringTokenizer skips empty tokens, so "1,STK,5;;2,STK,5" gives two components, and so does
    * the same text with a trailing semicolon.
    */
   public static BasketComponentList parse(String text) {
      int flag = Contract2.modeFlag;
      if (StringUtils.isBlank(text)) {
         return null;
      }

      BasketComponentList list = new BasketComponentList();
      StringTokenizer tokenizer = new StringTokenizer(text, ";");

      while (tokenizer.hasMoreTokens()) {
         if (flag != 0) {
            return list;
         }

         list.add(parseComponent(tokenizer.nextToken()));
      }

      return list;
   }

   /**
    * Reads conid, security type and amount in that order and ignores any later fields. Each
    * failure is logged and returns the shared BasketComponent.EMPTY instead of throwing. Empty
    * fields vanish when tokenizing, so "5,,10" reads 10 as the security type and then reports the
    * amount as missing.
    */
   public static BasketComponent parseComponent(String text) {
      int flag = Contract2.modeFlag;
      StringTokenizer tokenizer = new StringTokenizer(text, ",");
      String conidText = flag != 0 ? tokenizer.nextToken() : (!tokenizer.hasMoreTokens() ? null : tokenizer.nextToken());
      if (flag != 0) {
         StringUtils.logWarning(conidText);
         return BasketComponent.EMPTY;
      }

      if (StringUtils.isBlank(conidText)) {
         StringUtils.logWarning("BasketComponent missing field: conid. Full input string: " + text);
         return BasketComponent.EMPTY;
      }

      String textId = null;
      int conid = -1;
      if (ConidRules.isTextualId(conidText)) {
         // a textual id is kept as is and the numeric conid stays unset
         textId = conidText;
      } else {
         try {
            conid = Integer.parseInt(conidText);
         } catch (NumberFormatException e) {
            StringUtils.logError("Could not convert conid '" + conidText + "' to integer. Full input string: " + text, e);
            return BasketComponent.EMPTY;
         }

         // Zero and Integer.MAX_VALUE parse without error but count as an absent conid, with the
         // same warning as a blank field.
         if (conid == 0 || conid == Integer.MAX_VALUE) {
            StringUtils.logWarning("BasketComponent missing field: conid. Full input string: " + text);
            return BasketComponent.EMPTY;
         }
      }

      String secTypeText = !tokenizer.hasMoreTokens() ? null : tokenizer.nextToken();
      if (StringUtils.isBlank(secTypeText)) {
         StringUtils.logWarning("BasketComponent missing field: secType. Full input string: " + text);
         return BasketComponent.EMPTY;
      }

      // An unknown security type, in any letter case, yields EMPTY without a warning.
      if (StringUtils.equalsIgnoreCase(secTypeText, "unknown")) {
         return BasketComponent.EMPTY;
      }

      SecurityType secType = SecurityType.fromString(secTypeText);
      String amountText = !tokenizer.hasMoreTokens() ? null : tokenizer.nextToken();
      if (StringUtils.isBlank(amountText)) {
         StringUtils.logWarning("BasketComponent missing field: amount. Full input string: " + text);
         return BasketComponent.EMPTY;
      }

      double amount;
      try {
         amount = Double.parseDouble(amountText);
      } catch (NumberFormatException e) {
         StringUtils.logError("Could not convert amount '" + amountText + "' to double. Full input string: " + text, e);
         return BasketComponent.EMPTY;
      }

      // Exactly one identifier is set: a textual id leaves conid at -1, and a numeric conid leaves
      // textId null.
      return new BasketComponent(conid, textId, secType, amount);
   }

   public void add(BasketComponent component) {
      this.components.add(component);
   }

   public AppContext client() {
      return AppContext.getInstance();
   }

   /**
    * The task receives this same list object, not a copy, along with the contract.
    */
   public void subscribe(Contract2 contract) {
      this.client().submit(new BasketContractTask(this, contract));
   }

   public Iterator iterator() {
      return this.components.iterator();
   }

   public BasketComponent get(int index) {
      return (BasketComponent)this.components.get(index);
   }

   public boolean isEmpty() {
      return this.components.isEmpty();
   }

   public int size() {
      return this.components.size();
   }
}
