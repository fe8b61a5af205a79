package torlerel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import optionmodel.PriceSample;
import optionmodel.TagFilter;

/**
 * Hands the price ticks of an instrument to the tag filters subscribed to it.
 */
public class DataPublisher {
    /**
     * The map is keyed by conid, so instruments with the same conid share one filter list.
     */
    private final Map<Integer, List<TagFilter>> filters = new ConcurrentHashMap<Integer, List<TagFilter>>();

    public void subscribe(Instrument2 instrument, TagFilter filter) {
        List<TagFilter> list = filters.computeIfAbsent(Integer.valueOf(instrument.getConid()),
                k -> new CopyOnWriteArrayList<TagFilter>());
        // A filter is kept only once per conid.
        if (!list.contains(filter)) {
            list.add(filter);
        }
    }

    public void unsubscribe(Instrument2 instrument, TagFilter filter) {
        List<TagFilter> list = filters.get(Integer.valueOf(instrument.getConid()));
        if (list != null) {
            // An emptied list stays in the map.
            list.remove(filter);
        }
    }

    /** Gives the sample of the tag to the ready filters of the instrument that accept the tag. */
    public void publish(Instrument2 instrument, TickTag tag, PriceSample sample) {
        List<TagFilter> list = filters.get(Integer.valueOf(instrument.getConid()));
        if (list == null) {
            return;
        }
        for (TagFilter filter : list) {
            // Filters that are not ready are skipped and do not get the sample later.
            if (filter.isReady() && filter.accepts(tag)) {
                filter.onTick(sample);
            }
        }
    }
}
