/*
 * Trade filter driven by a FieldBinder value. With no value every trade passes. Otherwise the
 * binder matches the value together with the trade's exchange.
 */
package talrenex;

import java.util.StringTokenizer;

public class SymbolFilter extends TradeFilter {

     private final FieldBinder binder = new FieldBinder();

     protected String currentSymbol() {

          return binder.getValue();
     }

     public boolean matchesSymbol(String symbol) {

          return binder.matches(symbol);
     }

     public boolean matches(Trade tc_) {

          if (binder.getValue() == null) return true;

          String symbol = binder.getValue();
          String exchange = tc_.getExchange();

          // a leading '@' compares against the primary exchange instead
          if (symbol.startsWith("@")) {

               symbol = symbol.substring(1);
               exchange = tc_.getPrimaryExchange();
          }

          // A direct pair match wins before the combo fallback is tried.
          if (this.matchesPair(symbol, exchange)) return true;

          // Combo trades listing several exchanges get a second try when the symbol has no comma.
          // Each comma-separated entry of the trade's exchange is matched alone, so an exchange of
          // A,B tries A and then B.
          if (this.currentSymbol() != null) {

               if (tc_.isCombo()) {

                    if (tc_.hasMultipleExchanges()) {

                         if (symbol.indexOf(',') == -1) {

                              StringTokenizer tokenizer = new StringTokenizer(tc_.getExchange(), ",");

                              while (tokenizer.hasMoreTokens()) {

                                   if (this.matchesPair(symbol, tokenizer.nextToken())) return true;
                              }
                         }
                    }
               }
          }
          return false;
     }

     private boolean matchesPair(String symbol, String exchange) {

          return binder.matches(symbol, exchange);
     }
}
