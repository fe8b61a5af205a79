package elrelin;

import java.util.ArrayList;

/**
 * A set of fields with selected values that security records are matched against.
 */
public interface MatchContext {

    /** The record's values for the fields in order; null when the record does not match. */
    ArrayList getSelections(SecurityRecord record);
}
