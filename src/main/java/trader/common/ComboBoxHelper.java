/*
 * Fills Swing combo boxes from settings held by the AppContext singleton, and looks up entry names
 * in the context's entry table. The Order overloads of findEntries take the order's contract and
 * its combo legs, then delegate to the ComboLegs overload, which merges the results of each leg.
 * containsChar and firstChar turn those entry names into single-character codes through CharCode.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfix.CharCode;
import jfix.SecurityType;

import feature.configure.FeatureTypeItem;
import feature.oats.dialog.OatsFlags;

import jutils.ArString;
import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Combo box helper class
 */
public class ComboBoxHelper {
    public static final String EMPTY="";

    /**
     * Populate combo with the configured values
     */
    public static void populate(JComboBox combo) {
        // The blank item is added exactly when IB is enabled, so this form ties both leading items
        // to the same flag.
        populate(combo, getClient().isIbEnabled());
    }

    private static final AppContext getClient(){
        return AppContext.getInstance();
    }

    /**
     * Populate combo by predefined/configurable values
     */
    public static void populate(JComboBox combo, boolean addBlank) {
        // Clearing comes first, so an empty or missing configured value leaves the combo with no
        // items at all, not even the blank or IB entries.
        combo.removeAllItems();
        String values = AppContext.getInstance().getComboValues();
        if( StringUtils.isNotEmpty(values) ) {
            // Example: the value "A,B" with addBlank true and IB enabled yields the items "",
            // "IB", the default route text, "A" and "B". Splitting is on commas only, so spaces
            // around a token are kept.
            StringTokenizer st = new StringTokenizer(values, ",");
            if( addBlank )
                combo.addItem(EMPTY);
            if( getClient().isIbEnabled() )
                combo.addItem("IB");
            combo.addItem(ActionTags.DEFAULT_ROUTE.getText());
            while (st.hasMoreTokens())
                combo.addItem(st.nextToken());
        }
    }

    /**
     * Populate combo with enabled feature-types
     */
    public static void populateFeatureItems(JComboBox combo) {
      Vector<String> featureTypes = AppContext.getInstance().getFeatureTypes();

      // OatsFlags combos keep their own value model. It is filled with the feature types and
      // refreshed only while it is empty, and existing values are never replaced.
      if(combo instanceof OatsFlags) {
        ArString ct = ((OatsFlags)combo).getModel().getValues();
        if(ct.isEmpty()) {
          ct.addAll(featureTypes);
          ((OatsFlags)combo).refresh();
        }
        return;
      }
      // An ordinary combo is rebuilt from scratch with the items that fromTypes returns, in that
      // order.
      combo.removeAllItems();
      
      FeatureTypeItem[] items = FeatureTypeItem.fromTypes(featureTypes);
      for (int i=0; i< items.length; i++) {
        combo.addItem(items[i]);
      }
    }

    /**
     * Find entries for given order or contract (when order is null)
     * @param order
     * @param symbol
     * @param type
     */
    public static List findEntries(Order order, String symbol, SecurityType type){
        Contract2 instrument = null;
        // A null order, or an order without a contract, falls back to a lookup by symbol and type
        // alone.
        if( order == null )
            return findEntries((ComboLegs) null, symbol, type);

        instrument = order.getContract();
        if(instrument == null)
            return findEntries((ComboLegs)null, symbol, type);

        ComboLegs combo = null;
        instrument = order.getContract();
        // combo stays null when the contract has no legs, which again leads to the plain symbol
        // and type lookup.
        if( instrument.getComboLegs() != null )
            combo = order.getContract().getComboLegs();

        return findEntries(combo, symbol, type);
    }

    /** Finds the entries for the order by its account and its contract's security type. */
    public static List findEntries(Order order, jalrotor.def.AccountSpec account, Contract2 contract) {
        // The account name is passed as the symbol argument. A null account or contract is passed
        // on as a null name or type.
        return findEntries(order, account == null ? null : account.getName(), contract == null ? null : contract.getSecType());
    }

    /**
    * Finds entries for given combo legs
    * @param combo
    * @param symbol
    * @param type
    */
    public static List findEntries( ComboLegs combo, String symbol, SecurityType type){
        Vector<String> names = null;
        if( combo == null ){
            return AppContext.getInstance().getEntryTable().findEntries(symbol, type);
        }
        // Option combos skip the per-leg lookup and use a fixed option query, so symbol and type
        // are ignored.
        if ( combo.isOptionCombo())
            return AppContext.getInstance().getEntryTable().findEntries("USOPT" , SecurityType.OPTION);

        for ( int i = 0; i < combo.size(); i++ ) {
            ComboLeg leg = combo.getLeg(i);
            Vector<String> legList = AppContext.getInstance().getEntryTable().findEntries(symbol , leg.getSecType());
            // The first non-null leg result becomes the result vector itself, and names found for
            // later legs are appended to that same object. Example: legs giving [A,B] and [B,C]
            // produce [A,B,C]. A combo with no legs returns null.
            if( names == null ){
                names = legList;
            } else if( legList != null && legList.size() > 0 ){
                // merge entries of this leg that are not yet listed
                for( int j = 0; j < legList.size(); j++ ) {
                    String entry = legList.get(j).toString();
                     if( !names.contains(entry) )
                         names.add(entry);
                }
            }
        }

        return names;
    }

    /**
     * Returns the default list of code texts
     */
    public static List defaultCharList() {
        // The four codes are added in this fixed order.
        List l = new ArrayList();
        l.add(CharCode.toText('c'));
        l.add(CharCode.toText('f'));
        l.add(CharCode.toText('n'));
        l.add(CharCode.toText('b'));
        return l;
    }
    /**
     * Returns true if any entry for the order maps to the given code
     * @param o
     * @param code
     */

    public static boolean containsChar(Order o, char code ){
        // o must not be null, because its getters run before findEntries. A null entry list counts
        // as no match.
        List entries = findEntries(o, o.getSymbol(), o.getSecType());
        for( int i = 0; entries != null && i < entries.size(); i++ ) {
            String entry = (String) entries.get(i);
            if( CharCode.fromText(entry ) == code )
                return true;
        }
        return false;
    }
    public static char firstChar(Order o) {
      List entries = findEntries(o, o.getSymbol(), o.getSecType());

      // Only the first entry is used. The value '?' means that no entries were found.
      if(entries != null && entries.size() >= 1) {
         return CharCode.fromText((String)entries.get(0));
      }

      return '?';
    }
}
