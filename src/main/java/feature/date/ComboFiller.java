/*
 * Clears and disables a combo box and collects the instruments behind a contract: each leg's
 * contract for a combo, or the contract itself otherwise. The instruments go into a set, so a
 * repeated leg contract is requested once. Details for each are then asked from the application's
 * contract lookup, with one ComboItemCallback that wraps the box, the text and the caller's
 * callback.
 */
package feature.date;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Contract2;

import jalrorio.ComboLeg;

import jfix.Instrument;

public class ComboFiller {
   public static final ItemCallback DEFAULT_HANDLER=new DefaultItemCallback();

   public static void populateComboBox(JComboBox comboBox, String text, Contract2 contract, ItemCallback callback)
   { comboBox.removeAllItems();
      comboBox.setEnabled(false);
      HashSet instruments=new HashSet();
      // a combo contract is looked up through its legs' contracts
      if (contract.isCombo()) {
         Iterator legIterator=contract.getComboLegs().iterator();
         while (legIterator.hasNext()) {
            ComboLeg leg=(ComboLeg)legIterator.next();
            instruments.add(leg.getContract()); }
      } else {
         instruments.add(contract); }
      Instrument instrument;
      ComboItemCallback itemCallback=new ComboItemCallback(comboBox, text, callback);
      // The update clause runs after the body has assigned instrument, so each instrument in the
      // set gets exactly one details request.
      for (Iterator instrumentIterator=instruments.iterator(); instrumentIterator.hasNext(); AppContext.getInstance().getContractLookup().requestDetails(instrument, itemCallback)) {
         instrument=(Instrument)instrumentIterator.next(); }
   }
}
