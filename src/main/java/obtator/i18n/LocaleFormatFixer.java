/*
 * Rewrites, in place, the decimal and grouping separators held in the static map that
 * DecimalFormatSymbols keeps in its private field cachedLocaleData, so that number formats built
 * from those entries use a dot for decimals and a comma for grouping. The single method walks the
 * locales from LocaleUtil.getSupportedLocales() and edits only locales whose separators differ
 * from the US pair and that already have a map entry.
 */
package obtator.i18n;

import java.lang.reflect.Field;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

//- Replaces grouping separator with comma and decimal separator with dot in
//-- decimal number formatting (for non-US locales)
public class LocaleFormatFixer
{
    private static final char GROUPING_SEPARATOR = ',';
    private static final char DECIMAL_SEPARATOR = '.';

    public static void applyUsSeparators()
    {
        try
        {
            // Reflection reaches a private static field, so get(null) is used; if the field is
            // missing or inaccessible, the catch below ends the whole pass.
            Field localeDataField = DecimalFormatSymbols.class.getDeclaredField("cachedLocaleData");
            localeDataField.setAccessible(true);
            Map map = (Map)localeDataField.get(null);
    
            Locale[] locales = LocaleUtil.getSupportedLocales();
            for (int i = 0; i < locales.length; i++) 
            {
                Locale locale = locales[i];
    
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

                // A locale is skipped only when both separators already match, e.g. decimal '.'
                // and grouping ',' gives valid false; ',' and '.' gives true.
                boolean valid = symbols.getDecimalSeparator() != DECIMAL_SEPARATOR;
                valid = valid || (symbols.getGroupingSeparator() != GROUPING_SEPARATOR);

                if (!valid)
                {
                    // fix only locale data with non-US separators
                    continue;
                }
            
                Object[] o = (Object[])map.get(locale);
                if (o == null)
                {
                    continue;
                }
                
                // The entry is read as an Object array whose first element is a String array;
                // index 0 holds the decimal pattern, index 1 the grouping pattern, and only the
                // first character of each is replaced.
                String[] strings = (String[])o[0];
    
                StringBuilder sb = new StringBuilder(strings[0]);
                // An empty string here makes charAt throw, which the catch turns into a console
                // message and stops the remaining locales.
                boolean needToFix = strings[0].charAt(0) != DECIMAL_SEPARATOR;
                if (needToFix)
                {
                    sb.setCharAt(0, DECIMAL_SEPARATOR);
                }
                strings[0] = sb.toString();
                
                sb = new StringBuilder(strings[1]);
                needToFix = (strings[1].charAt(0) != GROUPING_SEPARATOR);
                if (needToFix)
                {
                    sb.setCharAt(0, GROUPING_SEPARATOR);
                }
                strings[1] = sb.toString();
            }
        }
        catch(Throwable t)
        {
            // Every Throwable is swallowed, so a failure leaves earlier locales already patched
            // and later ones untouched.
            System.err.println("ERROR: "
                + "Failed to override non-us locale formatting:"
                + t.getMessage());
        }
    }
}
