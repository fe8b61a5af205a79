package feature.details.order.ui;

import feature.details.common.ItemDescriptor;
import feature.details.common.filter.ItemHandler;

/**
 * Told of each item of a group that changed: the group is shown again with the rendering given
 * (or only laid out again without one).
 */
class ChildListener implements ItemHandler {
    final CompositeElement owner;
    final RenderContext renderContext;

    ChildListener(CompositeElement owner, RenderContext renderContext) {
        this.owner = owner;
        this.renderContext = renderContext;
    }

    public void onChange(ItemDescriptor item) {
        // Without a rendering, or before the group is bound, only the layout is redone.
        if (renderContext != null && owner.getDataModel() != null) {
            owner.refresh(owner.getDataModel(), owner.getOrder(), renderContext);
        }
        // Laid out and painted again in both cases.
        owner.revalidate();
        owner.repaint();
    }
}
