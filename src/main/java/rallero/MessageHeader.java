package rallero;

/**
 * The header of a farm message: its type and the time the farm sent it.
 */
public class MessageHeader {
    private final String type;
    private final long time;

    /**
     * Both values are kept as given; nothing checks the type for null.
     */
    public MessageHeader(String type, long time) {
        this.type = type;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
