package feature.details.order;

import feature.details.common.ItemDescriptor;

/**
 * A details item that can be selected in the wizard.
 */
public class OrderItem extends ItemDescriptor {
    /**
     * Both start false: a new item is neither selected nor showing its sub-items.
     */
    private boolean selected;
    private boolean expanded;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Whether the item's sub-items are shown. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
