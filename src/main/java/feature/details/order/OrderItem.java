package feature.details.order;

import feature.details.common.ItemDescriptor;

/**
 * A details item that can be selected in the wizard.
 */
public class OrderItem extends ItemDescriptor {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
