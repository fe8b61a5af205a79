package jcolumn;

/**
 * The column of an order row that shows the order's additional parameters side by side; each
 * parameter gets the parameter width.
 */
public class AdditionalParametersColumn extends Column {

    public static final int ID = 3900;

    /** The width a parameter gets when none was set. */
    private static final int DEFAULT_PARAMETER_WIDTH = 40;

    /**
     * Every parameter gets this width; it is 40 until set.
     */
    private int parameterWidth = DEFAULT_PARAMETER_WIDTH;

    public AdditionalParametersColumn() {
        super(ID, new ColumnContextList(ColumnCategory.DEFAULT));
    }

    public int getParameterWidth() {
        return parameterWidth;
    }

    public void setParameterWidth(int parameterWidth) {
        // The width is not checked, so a zero or negative width is kept as given.
        this.parameterWidth = parameterWidth;
    }
}
