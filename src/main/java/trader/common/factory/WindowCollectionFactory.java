package trader.common.factory;

import trader.common.WindowSlots;

/**
 * Makes the windows of one kind, each in a slot of its own.
 */
public class WindowCollectionFactory {
    private final WindowSlots slots;

    /**
     * The slots are fixed for the factory's life and shared through the getter.
     */
    public WindowCollectionFactory(WindowSlots slots) {
        this.slots = slots;
    }

    public WindowSlots getSlots() {
        return slots;
    }
}
