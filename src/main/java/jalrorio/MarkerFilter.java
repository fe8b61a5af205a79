package jalrorio;

import java.util.List;

/**
 * A field of the combo search that a stored filter can mark values of: its title and the values
 * it offers.
 */
public interface MarkerFilter {

    /**
     * The title naming the field whose values a stored filter marks.
     */
    String getTitle();

    /** The values the field offers, in their order. */
    List<Object> getValueList();
}
