package solleza;

/**
 * A field of chart data that can be selected for a series.
 */
public class SelectableField {

    /**
     * Null until setDetails is called.
     */
    private solleza.settings.TimeSettings details;

    /** The series settings of the field. */
    public solleza.settings.TimeSettings getDetails() {
        return details;
    }

    public void setDetails(solleza.settings.TimeSettings details) {
        this.details = details;
    }
}
