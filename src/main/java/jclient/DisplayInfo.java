package jclient;

/**
 * Returned by {@link Contract2#getDisplayInfo()}.
 */
public class DisplayInfo {

    private boolean cusipVisible;
    private boolean description;

    public boolean isCusipVisible() {
        return cusipVisible;
    }

    public void setCusipVisible(boolean cusipVisible) {
        this.cusipVisible = cusipVisible;
    }

    public boolean hasDescription() {
        return description;
    }

    public void setDescription(boolean description) {
        this.description = description;
    }

    /** The contract's name; extended, followed by its description. */
    public String formatName(Contract2 contract, boolean extended) {
        // A null name reads as empty, so the result is never null; a null or empty description
        // adds nothing.
        String name = contract.getName() == null ? "" : contract.getName();
        String text = contract.getDescription();
        if (extended && text != null && !text.isEmpty()) {
            name = name + " " + text;
        }
        return name;
    }
}
