package optionmodel.order;

/**
 * The parameters of an index-value-by-futures subscription: an id, under which the future
 * coefficients are kept, and the parameter text of the request.
 */
public class FutureParams extends OrderParams {

    public FutureParams(int id, String params) {
        super(id, params);
    }

    /**
     * The id is stored as the OrderParams type and the text as its code.
     */
    public int getId() {
        return getType();
    }

    public String getParams() {
        return getCode();
    }

    /** The key the subscriptions of these parameters are kept under. */
    public String getKey() {
        // For example, id 3 with "a=1" gives the key "3:a=1".
        return getId() + ":" + getParams();
    }
}
