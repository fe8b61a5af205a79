package jclient.prodchooser;

/**
 * One product a chooser offers: its name, the range of contracts it covers (as names), and
 * whether the user has chosen it.
 */
public class ProductInfo {
    private final String name;
    private final String rangeStart;
    private final String rangeEnd;
    /**
     * Starts false: a new product is not chosen.
     */
    private boolean selected;

    public ProductInfo(String name, String rangeStart, String rangeEnd) {
        this.name = name;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public String getName() {
        return name;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Lists and trees that draw values by toString show the name alone.
        return name;
    }
}
