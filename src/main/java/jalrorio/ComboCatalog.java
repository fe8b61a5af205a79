package jalrorio;

import java.util.TreeSet;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

/**
 * What the session holds for each combo template category: the underlying symbols its legs can be
 * chosen on, and the security types of those legs.
 */
public class ComboCatalog {

    /** The security types of the legs of the category's templates. */
    public String[] getTypes(String category) {
        // This is the only category with two leg types. legType alone would give only OPTION for
        // it.
        if (StrategyType.OPTION_STOCK_CATEGORY.equals(category)) {
            return new String[] { SecurityType.OPTION.getCode(), SecurityType.STOCK.getCode() };
        }
        SecurityType type = legType(category);
        return type == null ? new String[0] : new String[] { type.getCode() };
    }

    /** The symbols of the session's contracts of the category's leg type, sorted; empty for none. */
    public String[] getUnderlyings(String category) {
        SecurityType type = legType(category);
        TreeSet<String> symbols = new TreeSet<String>();
        // Without an application context the result is an empty array rather than a failure.
        if (type != null && AppContext.getInstance() != null) {
            for (Contract2 c : AppContext.getInstance().getContractStore().getContracts()) {
                // Contracts without a symbol are skipped. The TreeSet drops duplicate symbols and
                // sorts the rest.
                if (c.getSecType() == type && c.getSymbol() != null) {
                    symbols.add(c.getSymbol());
                }
            }
        }
        return symbols.toArray(new String[symbols.size()]);
    }

    private static SecurityType legType(String category) {
        if (StrategyType.OPTIONS.equals(category) || StrategyType.OPTION_STOCK_CATEGORY.equals(category)) {
            return SecurityType.OPTION;
        }
        if (StrategyType.FUTURES.equals(category)) {
            return SecurityType.FUTURE;
        }
        if (StrategyType.INDEXES.equals(category)) {
            return SecurityType.INDEX;
        }
        // Unknown and null categories give null. The constants are on the left of equals, so a
        // null category is fine.
        return null;
    }
}
