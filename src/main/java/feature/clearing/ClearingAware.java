package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Something that has a clearing and wants to be told when another one is chosen.
 */
public interface ClearingAware {

    Clearing getClearing();

    AllocationListener getListener();

    /** The clearing state of this object, read from its own clearing. */
    default ClearingState getClearingState() {
        // A new state and context on each call. The context reads this object's clearing when
        // asked, not now.
        return new ClearingState(new AwareClearingContext(this));
    }
}
