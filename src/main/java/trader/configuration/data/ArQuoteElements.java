/*
 * Keeps an ordered list of QuoteElement entries for quote display, capped at fifteen by
 * addElement, and keeps it fed with contract data. refreshQuotes either requests data at once or,
 * when the application is not ready, registers a ready callback. requestQuoteData sends the
 * conid/exchange pairs of valid entries to ContractInfoLoader, and updateQuotesFor pushes an
 * instrument's contract details into every matching entry. addOrReplace puts an instrument's entry
 * at the top and, when the list grows past ten, drops one other element. The static helpers let
 * other classes in the package reach the private request and update steps.
 */
package trader.configuration.data;

import java.util.ArrayList;
import java.util.Iterator;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;
import jalrorio.ComboLegs;

import jfix.ArConidExchangePair;
import jfix.CostUtil;

import elrelin.Contract2;

import jutils.StringUtils;

import mivalia.FlexibleListOfXmlables;

import trader.common.ContractInfoLoader;
import trader.common.data.QuoteFetchListener;

public class ArQuoteElements extends ArrayList implements FlexibleListOfXmlables {
   // fields
   private static final int SIZE_LIMIT = 15;

   private static final int DEFAULT_POSITION = 10;

   private static Class[] ELEMENT_CLASSES = new Class[] { QuoteElement.class };

   // constructors
   public ArQuoteElements() {
      super();
   }

   public Class[] getElementClasses() {
      return ELEMENT_CLASSES;
   }

   public QuoteElement getQuoteElement( int i) {
      return ( QuoteElement) get( i);
   }

   public boolean exceedsLimit() {
      return ( size() > SIZE_LIMIT);
   }

   private AppContext getClient() {
      return AppContext.instance();
   }

   public static boolean isInvalid( ArQuoteElements arQuoteElements) {
      // Only the first element's validity is checked; later entries do not affect the result.
      return ( arQuoteElements == null) ||
             arQuoteElements.isEmpty() ||
             !((QuoteElement) arQuoteElements.get(0)).isValid();
   }

   public void addSymbol( String str) {
      addElement( new QuoteElement( str.trim()));
   }

   public boolean addElement( QuoteElement qe) {
      // never add duplicate elements
      if ( !contains( qe) && !isDisplayable( qe)) {
         super.add( qe);
         // With the limit at 15, a sixteenth insert removes the entry at index 0, keeping the size
         // at 15.
         if ( exceedsLimit()) {
            remove(0);
         }
         return true;
      }
      return false;
   }

   public void refreshQuotes() {
      if ( getClient().isReady()) {
         requestQuoteData();
      } else {
         getClient().getReadyListeners().add( new QuotesReadyCallback(this));
      }
   }

   private void updateQuotesFor( Instrument2 inst2) {
      ComboLegs legs2 = inst2.getComboLegs();
      // A combo with invalid legs is ignored; for a single contract legs2 is null and no combo key
      // is built.
      if (legs2 != null && !legs2.isValid())
         return;

      ConidExchangeComboKey key = legs2 != null? new ConidExchangeComboKey( inst2):null;
      Iterator i = iterator();
      QuoteElement el = null;
      while ( i.hasNext()) {
         el = (QuoteElement) i.next();
         // Every matching element is updated, not just the first: single contracts match on conid
         // and exchange, and combos match on the combo key, with the legs passed along.
         if ( el.isSingleContract() &&
               ( el.getConid() == inst2.getConid()) &&
               StringUtils.safeEquals( inst2.getExchange(), el.getExchange())) {
            el.update( inst2.getContractDetails(), null);
         } else if ( key != null && key.equals(el.getComboKey())) {
            el.update( inst2.getContractDetails(), inst2.getComboLegs());
         }
      }
   }

   public void addOrReplace( Object elementOrSymbol, Instrument2 inst2) {
      insertEntry( elementOrSymbol, inst2, DEFAULT_POSITION, true);
   }

   private void insertEntry( Object elementOrSymbol, Instrument2 inst2,
      int position, boolean replaceTopOverflow) {
   
      if (Instrument2.isAggregated(inst2))
         return;
   
      Object el = null;
      if (elementOrSymbol instanceof String) {
         el = new QuoteElement( (String) elementOrSymbol);
      } else {
         el = elementOrSymbol;
      }
   
      // An entry with no text is replaced by a "symbol@exchange" string built from the instrument.
      if ( !StringUtils.hasText( el)) {
         el = inst2.getSymbol() + "@" + inst2.getExchange();
      }
      int symbolIndex = indexOf( el);
   
      QuoteElement newQuoteElement = QuoteElement.fromInstrument( inst2);
      if ( symbolIndex != -1) {
         Object oldEl = get( symbolIndex);
         // For plain inserts, or when the old entry is not a QuoteElement, the old entry is
         // removed so the new element can take its place.
         if ( !replaceTopOverflow || !( oldEl instanceof QuoteElement)) {
            remove( symbolIndex);
         } else if ( oldEl instanceof QuoteElement) {
            QuoteElement oldQuoteElement = (QuoteElement) oldEl;
            boolean instrumentEquals = oldQuoteElement.getInstrument() != null
                  && oldQuoteElement.getInstrument() == inst2;
   
            boolean emptyInstrument = oldQuoteElement.getInstrument() == null ;
   
            // For a different instrument, the old entry is removed only when it has no instrument;
            // otherwise it stays and the new one is added as well. The same instrument, compared
            // by identity, is replaced in place and the method returns without trimming.
            if ( !instrumentEquals) {
               if( emptyInstrument)
                  remove( symbolIndex);
            }
            else {
               set( symbolIndex, newQuoteElement);
               return;
            }
         }
   
         if ( !contains( newQuoteElement)) {
            if ( replaceTopOverflow) {
               // add(int, Object) is ArrayList's own method, so this bypasses addElement's
               // validity, duplicate and size checks.
               add( 0, newQuoteElement);
            } else {
               add( symbolIndex, newQuoteElement);
            }
         }
      } else {
         // If quote fields entirely blank, don't do anything.
         if ( el != null
               && !"@".equals( el)
               && !contains( newQuoteElement)) {
            if ( replaceTopOverflow) {
               add( 0, newQuoteElement);
            } else {
               addElement( newQuoteElement);
            }
         }
      }
   
      // Now, cut off overflow--from top or bottom.
      if ( position > 0 && size() > position) {
         int i = replaceTopOverflow ? size() - 1 : 0;
         if ( replaceTopOverflow) {
            while ( i >= 0) {
               if ( get( i ) != newQuoteElement) {
                  remove( i );
                  return;
               }
               i--;
            }
            return;
         }
   
         while ( i < size()) {
            if ( get( i) != newQuoteElement) {
               remove( i);
               break;
            }
            i++;
         }
      }
   }

   public void removeInvalidEntries() {
      // Walks backward so that removing an entry does not shift the indices still to be visited.
      for ( int i = (size() - 1); i >= 0; i--) {
         QuoteElement element = (QuoteElement) get( i);
         if ( isInvalidElement( element)) {
            remove( i);
            StringUtils.log( "remove invalid combo quote entry " + element.getSymbol() + ","
            + element.getConid());
         }
      }
   }

   private boolean isInvalidElement( QuoteElement el) {
      // An element is invalid if it is a single contract with no contract, a combo whose sec type
      // is unsupported, or an entry on an excluded exchange.
      return ( (el.isSingleContract() && (el.getContract() == null)) ||
         (!el.isSingleContract() && Contract2.isUnsupported( el.getSecType())) ||
         CostUtil.isExcluded(el.getExchange()));
   }

   public void fetchQuote( String symbol, QuoteFetchListener fetchListener) {
      // The lookup relies on equality with a fresh element built from the symbol; a missing or
      // invalid entry reports null to the listener instead of fetching.
      int idx = indexOf( new QuoteElement( symbol));
      if ( idx != -1) {
         QuoteElement quoteElement = getQuoteElement( idx);
         if ( quoteElement.isValid()) {
            getClient().getQuoteFetcher().fetch(
                  quoteElement.getConid(),
                  quoteElement.getExchange(),
                  symbol,
                  fetchListener);
         } else {
            fetchListener.onResult( null);
         }
      } else {
         fetchListener.onResult( null);
      }
   }

   private boolean isDisplayable( Object obj) {
      return ( obj instanceof QuoteElement) && !((QuoteElement) obj).isValid() ||
         (obj instanceof String) && StringUtils.hasText( obj);
   }

   private void requestQuoteData() {
      if ( isEmpty()) {
         return;
      }
      ArConidExchangePair conidExchangePairs = new ArConidExchangePair();
      for ( Iterator i = iterator(); i.hasNext(); ) {
         QuoteElement el = (QuoteElement) i.next();
         // Invalid entries are skipped, so if none are valid the loader still receives an empty
         // pair list.
         if ( el.isValid()) {
            conidExchangePairs.add( el.getConidExchangePair());
         }
      }
      ContractInfoLoader.load( conidExchangePairs, true, new PairQuotesCallback(this));
   }

   @Override
   public boolean add( Object obj) {
      // Routes plain add through addElement, so it can return false; an argument that is not a
      // QuoteElement fails the cast with a ClassCastException.
      return addElement( (QuoteElement) obj);
   }

   static void requestQuotes( ArQuoteElements arQuoteElements) {
      arQuoteElements.requestQuoteData();
   }

   static void updateQuotes(ArQuoteElements arQuoteElements, Instrument2 inst2) {
      arQuoteElements.updateQuotesFor(inst2);
   }
}
