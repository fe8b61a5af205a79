package ixnorel;

import obtator.trader.common.tag.ErrorTag;

/**
 * The key of a message shown when an order fails its checks; its text comes from the
 * language files.
 */
public class MessageKey extends ErrorTag {

    /**
     * The key is passed unchanged to ErrorTag.
     */
    public MessageKey(String key) {
        super(key);
    }
}
