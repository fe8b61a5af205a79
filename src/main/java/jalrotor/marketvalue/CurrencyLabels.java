/*
 * Turns the pseudo-currency code "BASE" into either a display label or the account's actual base
 * currency code, read from the AppContext account info; any other string, including null, is
 * returned as given.
 */
package jalrotor.marketvalue;

import jclient.AppContext;

import ji18n.Language;

public class CurrencyLabels
{
    /**
     * Localized once, when the class is loaded.
     */
    private final static String totalLabel = Language.localize("Total");
    private final static String baseLabel = (totalLabel + " (" + Language.localize("in_Base") + ")");

    public static String getDisplayCurrency(String s)
    {
        String baseCode = AppContext.getInstance().getAccountInfo().getBaseCurrencyCode();
        String basical = s;
        String baseCurrency = "BASE";
        // With a known base code the label reads, in English, "Total (in EUR)"; with none it falls
        // back to the localized base label.
        if (baseCurrency.equals(s)) {
            if (baseCode != null)
                basical = (totalLabel + " (in " + baseCode + ")");
            else
                basical = baseLabel;
        }
        return basical;
    }

    public static String getBaseCurrency(String s)
    {
        String base = s;
        String baseCurrency = "BASE";
        if (baseCurrency.equals(s)) {
            String baseCode = AppContext.getInstance().getAccountInfo().getBaseCurrencyCode();
            if (baseCode != null) {
                base = baseCode;
            }
        }
        return base;
    }
}
