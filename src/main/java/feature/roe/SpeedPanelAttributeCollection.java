package feature.roe;

import java.util.ArrayList;

/**
 * The order attributes shown on the rapid-order-entry speed panel of a layout.
 */
public class SpeedPanelAttributeCollection extends ArrayList<Object> {
    /**
     * Fixed, so serialized copies stay readable while the class is unchanged.
     */
    private static final long serialVersionUID = 1L;
}
