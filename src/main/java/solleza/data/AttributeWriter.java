package solleza.data;

/**
 * A notice attached to a series, shown with it: its code and text.
 */
public class AttributeWriter {
    private final DataNotice$Code code;

    /**
     * The code is not checked here; with a null code, getText and toString throw
     * NullPointerException.
     */
    public AttributeWriter(DataNotice$Code code) {
        this.code = code;
    }

    public DataNotice$Code getCode() {
        return code;
    }

    public String getText() {
        return code.getText();
    }

    /**
     * Gives the notice text, so the writer can be shown as it is.
     */
    @Override
    public String toString() {
        return getText();
    }
}
