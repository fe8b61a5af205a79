package feature.clearing;

/**
 * The text and editability of the clearing that a leg of a combo order table shows.
 */
public final class ClearingDisplay {

    private ClearingDisplay() {
    }

    /** The clearing's text, such as "Away GS"; the account source gives a per-account clearing's firm. */
    public static String getText(ClearingContext clearingSource, ClearingContext accountSource) {
        // The account source is read only when the clearing is per-account.
        return ClearingLabels.format(clearingSource, accountSource);
    }

    /** A clearing can be chosen only while the session keeps clearing rules. */
    public static boolean isEditable(ClearingAware cell) {
        // A null cell is never editable. Otherwise the answer depends only on the session, not on
        // the cell.
        return cell != null && ClearingSupport.isAvailable();
    }
}
