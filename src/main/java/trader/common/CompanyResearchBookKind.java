package trader.common;

import java.awt.Component;
import java.awt.Container;

/** Shows a container only while at least one of its children is visible. */
class CompanyResearchBookKind implements ActivityMonitorOrdersKind {
    private final Container parent;

    CompanyResearchBookKind(Container parent) {
        this.parent = parent;
    }

    @Override
    public void onShowingChanged(Component component) {
        boolean visible = LayoutUtil.isAnyVisible(parent);
        // Acts only on a real change, so showing events that change nothing cause no revalidation.
        if (parent.isVisible() != visible) {
            parent.setVisible(visible);
            LayoutUtil.revalidateParent(parent);
        }
    }
}
