package trader.common;

/**
 * The help topics of the trading windows; each stands for the topic of the same name in
 * jhelp.HelpTopics, which holds the ids.
 */
public enum HelpTopics {
    CLICK_TRADER(jhelp.HelpTopics.CLICK_TRADER);

    private final jhelp.HelpTopics topic;

    HelpTopics(jhelp.HelpTopics topic) {
        this.topic = topic;
    }

    /** The topic in the help system. */
    public jhelp.HelpTopics getTopic() {
        return topic;
    }

    /** The help id of the topic. */
    public String getKey() {
        // Taken from the jhelp topic, so renaming a constant here leaves the id unchanged.
        return topic.getKey();
    }
}
