package optionmodel.order;

/**
 * The options a company's financials were requested with; DEFAULT stands for the standard ones.
 */
public class NewswireOwner {
    public static final NewswireOwner DEFAULT = new NewswireOwner();
}
