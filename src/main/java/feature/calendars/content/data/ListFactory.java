package feature.calendars.content.data;

/**
 * A named party of a calendar event, such as the exchange that lists it or its sponsor.
 */
public class ListFactory {
    private final String name;

    public ListFactory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the bare name; a null name makes this return null.
     */
    public String toString() {
        return name;
    }
}
