package jalrorio;

/**
 * What the order of a combo panel is placed with: its account, the quote it answers and a comment.
 */
public class OrderInfo {
    private final String account;
    private final String quoteId;
    private final String comment;

    public OrderInfo(String account, String quoteId, String comment) {
        // Values are kept as given; none is checked for null or empty.
        this.account = account;
        this.quoteId = quoteId;
        this.comment = comment;
    }

    public String getAccount() {
        return account;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getComment() {
        return comment;
    }
}
