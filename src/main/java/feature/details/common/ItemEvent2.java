package feature.details.common;

import trader.common.TraderException;

/**
 * An input error about one item of the order details.
 */
public class ItemEvent2 extends TraderException {
    private final ItemDescriptor descriptor;

    /**
     * The descriptor is not checked and may be null; it only travels with the message.
     */
    public ItemEvent2(String message, ItemDescriptor descriptor) {
        super(message);
        this.descriptor = descriptor;
    }

    public ItemDescriptor getDescriptor() {
        return descriptor;
    }
}
