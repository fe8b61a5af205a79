package rallero;

import java.util.HashMap;
import java.util.Map;

import jutils.StringUtils;

/**
 * Maps future symbols to local future symbols.
 */

public class FutureSymbolMapper {
   private static final String UNSUPPORTED_VALUE = "Unsupported";
   private static final String WILDCARD = "*";
   private static final String AT_SIGN = "@";
   private static final String[] MONTH_NAMES = {
         "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
         "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
   };
   private static final char[] MONTH_CODES = {
         'F', 'G', 'H', 'J', 'K', 'M',
         'N', 'Q', 'U', 'V', 'X', 'Z'
   };
   private static final char[] MONTH_CODES_FIRST_HALF = {
         'A', 'B', 'C', 'D', 'E', 'F',
         'G', 'H', 'I', 'J', 'K', 'L'
   };
   private static final char[] MONTH_CODES_SECOND_HALF = {
         'M', 'N', 'O', 'P', 'Q', 'R',
         'S', 'T', 'U', 'V', 'W', 'X'
   };

   private Map symbolMap = new HashMap();

   /**
    * Add future symbols to the map.
    *
    * @param futures The futures to map.
    */
   public void addFutures(final ArFutures futures) {
      // Null futures are skipped; a later future with the same key replaces the earlier mapping.
      for (Future future : (Iterable<Future>) futures) {
         if (future != null) {
            symbolMap.put(future.getKey(), future.getEsig());
         }
      }
   }

   /** Same as addFutures; the settings fill the map this way. */
   public void fill(final ArFutures futures) {
      addFutures(futures);
   }

   /**
    * Return a copy of the symbol map.  Non-mappable futures get an "Unsupported"
    * mapping.
    *
    * @return a copy of the symbol map
    */
   public Map getSymbolMap() {
      Map copy = new HashMap(symbolMap.size());

      for (Object key : symbolMap.keySet()) {
         String value = (String)symbolMap.get(key);
         // Empty or null values show as "Unsupported" in the copy while the stored map keeps the
         // original value.
         if (StringUtils.isEmpty(value)) {
            value = UNSUPPORTED_VALUE;
         }

         copy.put(key, value);
      }

      return copy;
   }


   /*
    * Is the exchange KSE?  (KSE symbols use the category as the root of the
    * generated local symbol.)
    */
   private static boolean isKseExchange(String exchange) {
      return exchange.equals("KSE");
   }

   /*
    * Return the first two characters of the symbol in swapped order.
    */
   private static String swapFirstTwo(String symbol) {
      return "" + symbol.charAt(1) + symbol.charAt(0);
   }

   /*
    * Map from a future symbol to a local symbol.  Throws an exception if the
    * symbol is un-mappable.
    *
    * @param symbol generic symbol without market part
    * @param category the root used for KSE futures
    * @param exchangeSymbol the exchange symbol
    *
    * @return a mapped symbol
    *
    * @throws EsignalSymbolException if the symbol cannot be mapped
    */
   public String toLocalSymbol(String symbol, String category, String exchangeSymbol)
            throws EsignalSymbolException {
      // An entry keyed by "@" joined with the exchange marks exchanges whose suffix has its first
      // two characters swapped.
      boolean swapFirstTwo = symbolMap.get(
            Index.join(AT_SIGN, exchangeSymbol)) != null;

      String[] parts = splitSymbol(symbol, swapFirstTwo, exchangeSymbol);

      if (parts == null) {
         throw new EsignalSymbolException("Future symbol format " +
               Future.buildKey(symbol, exchangeSymbol) + " is not supported");
      }

      String key = Future.buildKey(parts[0], exchangeSymbol);
      String root = (String)symbolMap.get(key);
      String localSymbol;

      // With no root, a "*" entry for the exchange means no local symbol and so an exception
      // below; otherwise the split root is used, or the category for KSE.
      if (root == null) {
         if (symbolMap.get(Index.join(WILDCARD, exchangeSymbol)) != null) {
            //a wildcard entry leaves the future without a local symbol
            localSymbol = null;
         } else {
            String outParts0 = (isKseExchange(exchangeSymbol) ? category : parts[0]);
            localSymbol = outParts0 + " " + parts[1];
         }
      } else if (root.length() == 0) {
         localSymbol = null;
      } else {
         //check for segmented local symbol
         int dash = root.indexOf("-");

         // A root such as "AB-X" gives "AB " + suffix + "-X"; a dash at index 0 is not split.
         if (dash > 0) {
            String back = root.substring(dash);
            root = root.substring(0, dash);
            localSymbol = root + " " + parts[1] + back;
         } else {
            localSymbol = root + " " + parts[1];
         }
      }

      if (StringUtils.isEmpty(localSymbol)) {
         throw new EsignalSymbolException("Future " +
               Future.buildKey(symbol, exchangeSymbol) + " is not supported");
      }

      return localSymbol;
   }

   /*
    * Split the symbol into the root and suffix parts, transforming if required.
    * Returns null if the input symbol isn't correctly formed.
    *
    * @param symbol generic symbol without market part
    * @param swapFirstTwo should swap the first two characters of the suffix?
    * @param exchange the exchange symbol
    */
   public static String[] splitSymbol(String symbol, boolean swapFirstTwo, String exchange) {
      // "ES H5" splits at the first space; "ES MAR 25" becomes root "ES" and suffix "H5".
      int sp = symbol.indexOf(' ');

      String root = null;
      String suffix = null;
      if (sp != -1) {
         root = symbol.substring(0, sp);
         suffix = symbol.substring(sp + 1).trim();

         //check for a spaced suffix of month name and year
         sp = suffix.indexOf(' ');

         if (sp > -1) {
            String mo = suffix.substring(0, sp).toUpperCase();
            String yr = suffix.substring(sp + 1).trim();
            String code = null;

            for (int i = 0; i < MONTH_NAMES.length; i++) {
               String test = MONTH_NAMES[i];

               if (mo.equals(test)) {
                  code = Character.toString(MONTH_CODES[i]);
                  break;
               }
            }

            if (!StringUtils.isNotEmpty(code)) {
               return null;
            }

            //a two-digit year keeps only its last digit
            if (code.length() == 1 && yr.length() == 2) {
               suffix = code + yr.substring(1);
            } else {
               return null;
            }
         }
      } else {
         // Unspaced symbols need at least three characters or charAt and substring throw.
         int end = symbol.length();
         char last = symbol.charAt(end - 1);
         boolean zeroPad = Character.isDigit(last);

         if (zeroPad) {
            char c = symbol.charAt(end - 2);

            // "ESH05" drops the padding zero to give root "ES" and suffix "H5"; "ESH5" is split as
            // root "ES", suffix "H5"; "ES5H" gives root "ES" and the swapped suffix "H5".
            if (c == '0') {
               root = symbol.substring(0, end - 3);
               suffix = "" + symbol.charAt(end - 3) + symbol.charAt(end - 1);
            } else {
               root = symbol.substring(0, end - 2);
               suffix = symbol.substring(end - 2);
            }
         } else {
            root = symbol.substring(0, end - 2);
            suffix = "" + symbol.charAt(end - 1) + symbol.charAt(end - 2);
         }
      }

      if (!StringUtils.isNotEmpty(root) || !StringUtils.isNotEmpty(suffix)) {
         return null;
      }

      //convert the month code for these exchanges
      if (exchange.equals("OMS")) {
         suffix = convertMonthCode(suffix);
      } else if (exchange.equals("OMC")) {
         suffix = convertMonthCode(suffix);
      } else if (exchange.equals("OMH")) {
         suffix = convertMonthCode(suffix);
      }

      String[] out = new String[2];
      out[0] = root;
      // Month conversion runs before the optional swap, so it always reads the month letter at
      // index 0.
      out[1] = swapFirstTwo ? swapFirstTwo(suffix) : suffix;

      return out;
   }

   /**
    * Convert the month letter of a suffix from the alternate A-L or M-X codes
    * to the standard month code.
    *
    * @param monthCode given suffix
    * @return reformated suffix
    */
   private static String convertMonthCode(String monthCode) {
      // Suffix must have at least two characters; only the first two are kept when a letter is
      // converted.
      int ch1 = monthCode.charAt(0);
      int ch2 = -1;

      int i = 0;

      // First-half letters win, so 'F' maps to 'M' here and never reaches the standard code table.
      for (i = 0; i < MONTH_CODES_FIRST_HALF.length; i++) {
         ch2 = MONTH_CODES_FIRST_HALF[i];

         if (ch2 == ch1) {
            return "" + Character.toString(MONTH_CODES[i]) + monthCode.charAt(1);
         }
      }

      for (i = 0; i < MONTH_CODES_SECOND_HALF.length; i++) {
         if (MONTH_CODES_SECOND_HALF[i] == ch1) {
            return "" + Character.toString(MONTH_CODES[i]) + monthCode.charAt(1);
         }
      }

      return monthCode;
   }
}
