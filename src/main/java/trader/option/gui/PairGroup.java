package trader.option.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import trader.option.data.OptionPair;

/**
 * A group of call/put pairs shown together in the option table, such as one expiry.
 */
public class PairGroup implements Iterable<OptionPair> {
    private final String title;
    /**
     * Pairs keep the order they were added in, and duplicates are kept.
     */
    private final List<OptionPair> pairs = new ArrayList<OptionPair>();

    public PairGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(OptionPair pair) {
        pairs.add(pair);
    }

    public Iterator<OptionPair> iterator() {
        return pairs.iterator();
    }

    @Override
    public String toString() {
        // toString gives the title, so default list and combo renderers show it.
        return title;
    }
}
