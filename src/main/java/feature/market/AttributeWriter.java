package feature.market;

import jclient.Instrument2;

/**
 * The size display of a face-value product: sizes shown as face value, in the long or the short
 * form.
 */
public class AttributeWriter extends OrderManager {
    /**
     * Chosen at construction and fixed for the display's life; true selects the short form.
     */
    private final boolean shortForm;

    public AttributeWriter(Instrument2 instrument, boolean shortForm) {
        super(instrument);
        this.shortForm = shortForm;
    }

    public boolean isShortForm() {
        return shortForm;
    }
}
