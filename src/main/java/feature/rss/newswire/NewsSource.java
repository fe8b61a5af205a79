package feature.rss.newswire;

import java.util.EnumSet;
import java.util.Set;

/**
 * A news source of the session: its name, the topic its stories are filed under, what it can
 * deliver, and whether the user has it enabled and the account has it active.
 */
public class NewsSource {
    /** Stands for a name that no source of the session carries. */
    public static final NewsSource UNRESOLVED = new NewsSource("", "", EnumSet.noneOf(SourceCapability.class), false, false);

    private final String sourceName;
    private final String topicName;
    private final Set<SourceCapability> capabilities;
    /**
     * Enabled and active can change after construction; the name, topic and capabilities cannot.
     */
    private boolean enabled;
    private boolean active;

    public NewsSource(String sourceName, String topicName, Set<SourceCapability> capabilities, boolean enabled, boolean active) {
        this.sourceName = sourceName;
        this.topicName = topicName;
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the empty
        // case. The copy also keeps later changes to the caller's set out.
        this.capabilities = capabilities.isEmpty() ? EnumSet.noneOf(SourceCapability.class) : EnumSet.copyOf(capabilities);
        this.enabled = enabled;
        this.active = active;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Capabilities are fixed at construction. UNRESOLVED has none, so it answers false for every
     * one.
     */
    public boolean hasCapability(SourceCapability capability) {
        return capabilities.contains(capability);
    }

    /** Whether the user has the source switched on. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the account's subscription to the source is active. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return sourceName;
    }
}
