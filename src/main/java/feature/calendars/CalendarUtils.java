package feature.calendars;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.function.Predicate;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TopView;

import jutils.StringUtils;

import feature.analystaction.data.ContractLookup;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarEntryList;
import feature.calendars.ui.SelectableField;
import feature.calendars.content.ContentGroup;
import feature.calendars.ui.EntryFilter;
import feature.company.ratios.RatioField;
import feature.company.ratios.RatioValue;
import feature.company.ratios.RatiosSet;
import feature.lh.CalendarEvent;

import jtable.basic.BasicTableModel;

import trader.common.data.DataListener;

import obtator.jutils.thread.DelayedTask;

/**
 * Static helpers that load, filter, sort and trim calendar entries, with tasks posted for later
 * execution.
 */
public class CalendarUtils {

   private static AppContext appContext() {

      return AppContext.instance();
   }

   /* Private constants */

   private static final int MAX_ENTRIES = 20000;

   /**
    * Typed null constants; they are used as placeholders for values not yet known and are compared
    * by reference.
    */
   private static final Double NULL_DOUBLE = null;
   private static final CalendarEvent NULL_REF = null;

   private static final Double MAX_DOUBLE = Double.MAX_VALUE;
   private static final CalendarEvent DEFAULT_REF = CalendarEvent.EMPTY;

   /* Entry filters */

   public static final EntryFilter EMPTY_SYMBOL_FILTER = new EmptySymbolFilter();

   public static final EntryFilter SINGLE_CODE_FILTER = new SingleCodeFilter();

   public static final EntryFilter ERROR_FREE_FILTER = new ErrorFreeFilter();

   public static final EntryFilter EMPTY_DATE_FILTER = new EmptyDateFilter();

   public static final EntryFilter ROW_FILTER = new CalendarRowFilter();

   public static final EntryFilter REQUESTED_SYMBOL_FILTER = new RequestedSymbolFilter();

   /* Filtering steps */

   public static final CalendarLoadStep INITIAL_STEP = new InitialLoadStep();

   public static final CalendarLoadStep COMPLEX_ENTITY_STEP = new ComplexEntityStep();

   public static final CalendarLoadStep MULTI_SYMBOL_STEP = new MultiSymbolStep();

   public static final CalendarLoadStep SECDEF_STEP = new SecDefStep();

   public static final CalendarLoadStep SORT_STEP = new SortStep();

   public static final CalendarLoadStep EXPIRED_FILTER_STEP = new ExpiredFilterStep();

   public static final CalendarLoadStep CALLBACK_STEP = new CallbackStep();

   public static int guardState = 0;

   /** Entries whose details already arrived. */
   public static final Predicate<CalendarEntry> subscribedTest = entry -> entry.getDetails() != null;

   /** Entries of a resolved contract. */
   public static final Predicate<CalendarEntry> activeTest = entry -> !Contract2.isUndefined( entry.getContract() );

   private CalendarUtils() {

      /* not used */
   }

   private static void postLoad( final LoadCallback queue ) {

      final Runnable task = new LoadTask( queue );

      StringUtils.invokeLater( task );
   }

   private static void postSecDefRequest( final LoadCallback queue ) {

      final Runnable task = new SecDefRequestTask( queue );

      StringUtils.invokeLater( task );
   }

   private static void postNotify( final LoadCallback queue ) {

      final Runnable task = new NotifyTask( queue );

      StringUtils.invokeLater( task );
   }

   /**
    * Removes the entries matched by one of the filters.
    * 
    * @param entries
    *            list to filter
    * @param filter
    *            filters to apply
    */

   private static void rejectMatching( final CalendarEntryList entries,
         final EntryFilter[] filter ) {

      // The result is built in a separate list and copied back, so the list is never changed while
      // it is being iterated.
      final CalendarEntryList kept = new CalendarEntryList();

      for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

         final boolean accept = matchesAny( entry, filter );

         if( !accept ) {
            kept.add( entry );
         }
      }

      entries.clear();
      entries.addAll( kept );
   }

   /**
    * Keeps only the entries matched by one of the filters.
    * 
    * @param entries
    * @param filter
    */

   private static void retainMatching( final CalendarEntryList entries,
         final EntryFilter[] filter ) {

      final CalendarEntryList matching = new CalendarEntryList();

      for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

         final boolean accept = matchesAny( entry, filter );

         if( accept ) {
            matching.add( entry );
         }
      }

      entries.clear();
      entries.addAll( matching );
   }

   /**
    * Checks whether input entry is matched by any of the filters
    * 
    * @param entry
    * @param filters
    * @return whether a filter matched, otherwise false
    */

   private static boolean matchesAny( final CalendarEntry entry,
         final EntryFilter[] filters ) {

      // Filters run in array order and stop at the first match, so later filters are skipped for
      // an entry already matched.
      boolean accept = false;

      for( EntryFilter filter : filters ) {
         accept = filter.matches( entry );
         if( accept ) {
            break;
         }
      }

      return accept;
   }

   public static List getContracts( final CalendarEntryList entries ) {

      final List list = new ArrayList();

      for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

         // Entries with undefined contracts are skipped; duplicates are kept because a list is
         // returned.
         final boolean refused = Contract2.isUndefined( entry.getContract() );

         if( !refused ) {
            list.add( entry.getContract() );
         }
      }

      return list;
   }

   /**
    * Collects the contracts found in the lookup; when there are some but fewer
    * than maxCapacity, adds contracts not found there up to maxCapacity.
    * 
    * @param entries
    *            list to collect from
    * @param lookup
    *            lookup to check against
    * @param maxCapacity
    * @return
    */
   public static Set selectContracts( final CalendarEntryList entries,
         final ContractLookup lookup,
         final int maxCapacity ) {

      Set set = new HashSet();

      // A null lookup yields an empty set.
      if( lookup != null ) {

         for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

            final boolean refused = Contract2.isUndefined( entry.getContract() );

            if( !refused ) {

               if( lookup.find( entry.getContract() ) != null ) {
                  set.add( entry.getContract() );
               }
            }
         }

         // Second pass only when some contracts were found; with none found the set stays empty.
         // For example, with 3 found and a cap of 5, two unfound contracts are added, and then the
         // loop stops.
         if( !set.isEmpty() && ( set.size() < maxCapacity ) ) {

            for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

               final boolean refused = Contract2.isUndefined( entry.getContract() );

               if( !refused ) {

                  if( lookup.find( entry.getContract() ) == null ) {
                     set.add( entry.getContract() );

                     /* enough */

                     if( set.size() >= maxCapacity ) {
                        break;
                     }
                  }
               }
            }
         }
      }

      return set;
   }

   public static void truncate( final CalendarEntryList entries,
         final int max ) {

      final CalendarEntryList kept = new CalendarEntryList();

      int counter = 0;

      for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

         kept.add( entry );

         counter++;

         // Keeps the first max entries in order; a max of zero or less still keeps one entry,
         // because the check follows the add.
         if( counter >= max ) {
            break;
         }
      }

      entries.clear();
      entries.addAll( kept );
   }

   /**
    * Map of entry ids to not yet known values
    * 
    * @param entries
    * @return
    */

   private static Map mapIds( final CalendarEntryList entries ) {

      final Map values = new HashMap();

      for( CalendarEntry entry : ( Iterable<CalendarEntry> ) entries ) {

         // Every id starts mapped to null; that null marks a value still pending.
         values.put( entry.getId(), NULL_DOUBLE );
      }

      return values;
   }

   private static void requestEntryData( final CalendarEntryList entries,
         final Map call,
         final LoadCallback queue ) {

      final Set pending = new HashSet();

      final Map idValues = mapIds( entries );

      // Timeout is scheduled with MAX_ENTRIES as its delay, before any listener is subscribed, so
      // it also covers entries whose data never arrives.
      final DelayedTask timeout = DelayedTask.schedule( MAX_ENTRIES,
            new EntryTimeoutTask( queue ) );

      final EntryCompletion finish = new EntryCompletion( call,
            timeout,
            queue,
            pending,
            idValues );

      // Each entry gets its own listener that shares the call, idValues and pending collections with
      // the completion object.
      for( int i = 0; i < entries.size(); i++ ) {

         final CalendarEntry entry = entries.get( i );

         final DataListener item = new EntryDataListener( call, entry, idValues, finish, pending );

         subscribe( entry, item );
      }
   }

   /**
    * Fills the values still unset by looking up their ids
    * 
    * @param values
    * @param idValues
    * @param call
    */
   private static void resolveValues( final Map values,
         final Map idValues,
         final Map call ) {

      for( Map.Entry e : ( Set<Map.Entry> ) values.entrySet() ) {

         Object value = e.getValue();

         // Only pending values are filled. The id's value in idValues is read as a double and truncated
         // to an int key for call, for example 3.7 gives key 3; a null there would throw.
         if( value == NULL_DOUBLE ) {

            value = idValues.get( e.getKey() );

            final double count = ( ( Double ) value ).doubleValue();
            e.setValue( ( Double ) call.get( ( int ) count ) );
         }
      }
   }

   /**
    * Map of contract ids to not yet known values
    * 
    * @param contracts
    *            contracts
    * @return
    */

   private static Map mapContractIds( final Set contracts ) {

      final Map values = new HashMap();

      for( Contract2 contract : ( Set<Contract2> ) contracts ) {

         values.put( contract.getId(), NULL_DOUBLE );
      }

      return values;
   }

   /**
    * Generic request of ratios.
    * 
    * @param contracts
    * @param call
    * @param queue
    */

   private static void requestRatios( final Set contracts,
         final Map call,
         final LoadCallback queue ) {

      final DelayedTask timeout = DelayedTask.schedule( MAX_ENTRIES,
            new RatiosTimeoutTask( queue ) );
      final LoadCallback finish = new RatiosCompletion( timeout, queue );

      for( Contract2 contract : ( Set<Contract2> ) contracts ) {

         final RatiosSet ratios = contract.getFundamentals()
               .getRatios();

         if( !RatiosSet.isEmpty( ratios ) ) {

            final RatioValue sortRatio = ratios.getValue( RatioField.SORT_RATIO );

            // Missing or unavailable sort ratios are stored as Double.MAX_VALUE, so those
            // contracts sort after all real values in ascending order.
            if( ( sortRatio != null ) && ( !sortRatio.isUnavailable() ) ) {

               final double count = ratios.getDouble( RatioField.SORT_RATIO, TopView.REGULAR );

               call.put( contract.getId(), count );

            } else {
               call.put( contract.getId(), MAX_DOUBLE );
            }

            // Completion is checked after each stored value, so finish fires once the map has no
            // nulls. Contracts still waiting for a ratio request keep this from happening early.
            if( isComplete( call ) ) {
               finish.finished();
            }

         } else {

            /* ratios not loaded yet, request them */

            final RatioRequestListener refresh = new RatioRequestListener( contract.getId(), call, finish, null );
            // Ratios not yet loaded are requested; the listener fills the map entry and reports to
            // the same completion.
            appContext().getRatiosService()
                  .request( contract, refresh );
         }
      }
   }

   /**
    * Sorts the table rows by the values stored in the map.
    * 
    * @param model
    *            table model whose rows are sorted
    * @param values
    *            values used for sorting
    */

   private static void sortRows( final BasicTableModel model,
         final Map values ) {

      final RatioComparator comparator = new RatioComparator( values );

      // Sorts the model's row list in place; the comparator reads the map's values.
      Collections.sort( model.getRows(),
            comparator );
   }

   private static void subscribe( final CalendarEntry entry,
         final DataListener listener ) {

      entry.addListener( new EntryDataAdapter( listener, entry ) );
   }

   static boolean isComplete( final Map call ) {

      boolean complete = true;

      // Any null value means incomplete; an empty map counts as complete.
      for( Object count : call.values() ) {
         if( count == null ) {
            complete = false;
            break;
         }
      }

      return complete;
   }

   /**
    * Requests the data of each calendar entry.
    * 
    * @param values
    */
   private static void requestEntryValues( final Map values,
         final LoadCallback queue ) {

      for( Map.Entry e : ( Set<Map.Entry> ) values.entrySet() ) {

         final CalendarEntry entry = ( CalendarEntry ) e.getKey();

         // One data request per map entry; each listener updates its own entry of the shared map.
         appContext().getDataService()
               .request( entry.getContract(), new EntryValueListener( e,
                     values,
                     queue ) );
      }
   }

   /**
    * Removes the entries whose event time is already in the past
    * 
    * @param entries
    *            entries to filter
    * @param entityInfo
    */
   private static void removeExpired( final CalendarEntryList entries,
         final Map entityInfo ) {

      final long now = System.currentTimeMillis();
      final Iterator it = entries.iterator();

      for( ; it.hasNext(); ) {

         final CalendarEntry entry = ( CalendarEntry ) it.next();

         final CalendarEvent entity = ( CalendarEvent ) entityInfo.get( entry );

         reject: {

            // Entries with no event, the EMPTY event or an unknown date are always kept.
            if( ( entity == DEFAULT_REF ) || ( entity == NULL_REF ) ) {
               break reject;
            }

            if( entity.getDate()
                  .isUnknown() ) {
               break reject;
            }

            boolean reject = isExpired( entity, now );

            if( reject ) {
               // Removes through the iterator, so the list is changed safely during the loop.
               it.remove();
            }
         }
      }
   }

   private static boolean isExpired( final CalendarEvent ratio,
         final long now ) {

      final long reportTime = ratio.getDate()
            .getTimeMillis();

      // An event time equal to now is not expired; only strictly earlier times are removed.
      final boolean reject = reportTime < now;

      return reject;
   }

   /** The value of an entry whose event is not known: the empty event. */
   static CalendarEvent emptyValue() {

      return DEFAULT_REF;
   }

   static ContentGroup newGroup() {

      return new ContentGroup();
   }

   /**
    * The selected entries grouped by their contract's id, in their order; entries with no contract
    * are left out.
    */
   static Map groupEntries( final SelectableField calendars ) {

      final Map groups = new LinkedHashMap();

      for( CalendarEntry entry : calendars ) {

         if( entry.getContract() == null ) {
            continue;
         }
         final Integer conid = Integer.valueOf( entry.getContract().getConid() );
         ContentGroup group = ( ContentGroup ) groups.get( conid );
         if( group == null ) {
            group = newGroup();
            groups.put( conid, group );
         }
         group.add( entry );
      }

      return groups;
   }

   /** Looks up the event of each group's first entry; the callback hears when all have one. */
   static void loadGroups( final SelectableField calendars,
         final Map groups,
         final LoadCallback callback ) {

      final Map values = new HashMap();

      for( Object group : groups.values() ) {

         final List entries = ( ( ContentGroup ) group ).getEntries();
         if( !entries.isEmpty() ) {
            values.put( entries.get( 0 ), NULL_REF );
         }
      }

      if( values.isEmpty() ) {
         callback.onComplete();
         return;
      }
      requestEntryValues( values, callback );
   }

   /** Puts each entry into its group and looks up the entries' events; the callback hears when all have one. */
   static void loadBatch( final Map batch,
         final LoadCallback callback ) {

      final Map values = new HashMap();

      for( Map.Entry e : ( Set<Map.Entry> ) batch.entrySet() ) {

         ( ( ContentGroup ) e.getValue() ).add( ( CalendarEntry ) e.getKey() );
         values.put( e.getKey(), NULL_REF );
      }

      requestEntryValues( values, callback );
   }

   /** Looks up the event of one entry's contract. */
   static void loadEntry( final CalendarEntry entry,
         final BulkQuery query ) {

      appContext().getDataService()
            .request( entry.getContract(), query );
   }

   /** Releases the groups of a load and forgets them. */
   static void releaseGroups( final SelectableField calendars,
         final Map groups ) {

      for( Object group : groups.values() ) {
         if( group instanceof ContentGroup ) {
            ( ( ContentGroup ) group ).release();
         }
      }
      groups.clear();
   }

   static void accessRejectMatching( CalendarEntryList entries, EntryFilter[] filter ) {

      rejectMatching( entries, filter );
   }

   /** Ends a load: the callback is told that it completed. */
   static void finish( LoadCallback callback ) {

      callback.onComplete();
   }

   static void accessPostLoad( LoadCallback queue ) {

      postLoad( queue );
   }

   static void accessPostSecDefRequest( LoadCallback queue ) {

      postSecDefRequest( queue );
   }

   static void accessPostNotify( LoadCallback queue ) {

      postNotify( queue );
   }

   static void accessRetainMatching( CalendarEntryList entries, EntryFilter[] filter ) {

      retainMatching( entries, filter );
   }

   static Map accessMapIds( CalendarEntryList entries ) {

      return mapIds( entries );
   }

   static void accessSortRows( BasicTableModel model, Map values ) {

      sortRows( model, values );
   }

   static void accessRequestEntryData( CalendarEntryList entries, Map call, LoadCallback queue ) {

      requestEntryData( entries, call, queue );
   }

   static CalendarEvent accessNullRef() {

      return NULL_REF;
   }

   static void accessRemoveExpired( CalendarEntryList entries, Map entityInfo ) {

      removeExpired( entries, entityInfo );
   }

   static void accessRequestEntryValues( Map values, LoadCallback queue ) {

      requestEntryValues( values, queue );
   }

   static void accessSubscribe( CalendarEntry entry, DataListener listener ) {

      subscribe( entry, listener );
   }

   static boolean accessIsComplete( Map call ) {

      return isComplete( call );
   }

   static Map accessMapContractIds( Set contracts ) {

      return mapContractIds( contracts );
   }

   static void accessResolveValues( Map values, Map idValues, Map call ) {

      resolveValues( values, idValues, call );
   }

   static void accessRequestRatios( Set contracts, Map call, LoadCallback queue ) {

      requestRatios( contracts, call, queue );
   }

   static Double accessNullDouble() {

      return NULL_DOUBLE;
   }

   static CalendarEvent accessDefaultRef() {

      return DEFAULT_REF;
   }

   static Double accessMaxDouble() {

      return MAX_DOUBLE;
   }
}
