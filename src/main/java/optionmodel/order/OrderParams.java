package optionmodel.order;

/**
 * The parameters a tick subscription is made with: their type, and the code sent in the request.
 */
public class OrderParams {
    /** The parameters used when a contract gives none. */
    public static final FutureParams DEFAULT = new FutureParams(0, "");

    private final int type;
    private final String code;

    /**
     * The type and code are kept as given, and FutureParams reads them back as its id and
     * parameter text.
     */
    public OrderParams(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
