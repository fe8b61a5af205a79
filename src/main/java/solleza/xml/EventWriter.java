/*
 * Turns a parsed event stream into session entries in a SessionStore under one key. storeOpenClose
 * pairs each Close with the start and time of the latest Open seen before it. storeBars stores one
 * entry per Bar, whose start is aligned to the default interval preset in the given zone.
 */
package solleza.xml;

import solleza.SymbolClassifier;
import solleza.settings.IntervalPresets;
import solleza.store.SessionKey;
import solleza.store.SessionStore;

import java.util.Iterator;
import java.util.TimeZone;

import jutils.StringUtils;

public class EventWriter {

    public static void storeOpenClose(final SessionStore store, final SessionKey key, final Events events) {
        // These sentinels stay until the first Open, so a Close that comes before any Open is
        // stored with Long.MIN_VALUE for both start and end.
        long start = Long.MIN_VALUE;
        long end = Long.MIN_VALUE;
        for( final Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            final Event event = (Event) iterator.next();
            if( event instanceof Open ) {
                final Open open = (Open) event;
                start = open.getStartMillis();
                end = open.getTime();
            } else if( event instanceof Close ) {
                // An Open is not cleared after use, so several Closes in a row reuse the same
                // start and end.
                store.addSession( key, start, end, event.getTime());
            }
        }
    }

    public static void storeBars(final SessionStore store, final SessionKey key, final TimeZone timeZone, final Events events) {
        for( final Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            final Event event = (Event) iterator.next();
            if( event instanceof Bar ) {
                final Bar bar = (Bar) event;

                if (!StringUtils.isValidTime(bar.getDurationMillis())) {
                    bar.setDurationMillis(bar.getEndMillis());
                }

                final long boundary = SymbolClassifier.alignTime(IntervalPresets.defaultPreset,
                        timeZone, bar.getDurationMillis());
                final long start = boundary;
                store.addSession(key, start, bar.getTime(), bar.getDurationMillis());
            }
        }
    }
}
