package trader.tab;

import java.awt.BorderLayout;

/** Where a part is placed in the content panel of a page. */
public enum TabRegion {
    NORTH(BorderLayout.NORTH),
    SOUTH(BorderLayout.SOUTH),
    EAST(BorderLayout.EAST),
    WEST(BorderLayout.WEST),
    CENTER(BorderLayout.CENTER);

    /**
     * One of BorderLayout's string constants, which TabPanel.addComponent passes as the add
     * constraint.
     */
    private final String constraint;

    TabRegion(String constraint) {
        this.constraint = constraint;
    }

    /** The BorderLayout constraint of the region. */
    public String getConstraint() {
        return constraint;
    }
}
