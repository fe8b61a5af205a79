package jhelp;

import java.util.HashMap;

/**
 * Help topics opened from fixed places of the program. Each topic's id is its name in lower case,
 * the form the help set's map uses.
 */
public enum HelpTopics {
    BASKET_TRADER, BUTTONS, CLICK_TRADER, ORDER_ENTRY, STOCK_LOAN_BORROW, YIELD_OPTIMIZER;

    /** Help ids of other screens, keyed by the screen; filled by the screens themselves. */
    public static final HashMap topicMap = new HashMap();

    /** The help id of the topic. */
    public String topicId() {
        // BASKET_TRADER gives "basket_trader"; the underscores stay.
        return name().toLowerCase();
    }

    public String topic() {
        return topicId();
    }

    public String getId() {
        return topicId();
    }

    public String getKey() {
        return topicId();
    }
}
