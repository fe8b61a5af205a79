package feature.calendars.content.data;

/**
 * What a corporate event is, such as a secondary offering: its kind and its description.
 */
public class EventInfo {
    private final EventKind kind;
    private final String description;

    /**
     * Kind tells whether the event has a known date; description is free text.
     */
    public EventInfo(EventKind kind, String description) {
        this.kind = kind;
        this.description = description;
    }

    public EventKind getKind() {
        return kind;
    }

    public String getDescription() {
        return description;
    }
}
