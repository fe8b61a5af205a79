package feature.calendars.content.data;

/**
 * A rating or conference call of an event's details: a labelled item with its text, a detail
 * and the link to it.
 */
public class CallInfo extends Level1Type {

    /**
     * Adds nothing to Level1Type; the type only marks the item's role.
     */
    public CallInfo(String label, String text, String detail, String url) {
        super(label, text, detail, url);
    }
}
