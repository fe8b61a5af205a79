package optionmodel;

import torlerel.TickTag;

/**
 * Picks the tick tags it wants and is told the price samples of those tags.
 */
public interface TagFilter {

    boolean isReady();

    /**
     * Decides for each tick tag whether that tag's samples reach onTick.
     */
    boolean accepts(TickTag tick);

    void onTick(PriceSample sample);
}
