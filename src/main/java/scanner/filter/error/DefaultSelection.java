package scanner.filter.error;

/**
 * The selection used when none is given: the current filter's error text is shown in an
 * ErrorTooltip under its host, and hidden when the filter is no longer current.
 */
public class DefaultSelection extends FocusSelection {

    private final ErrorTooltip tooltip = new ErrorTooltip();

    @Override
    protected void onSelected() {
        FocusFilter current = getCurrent();
        // With no current filter there is nothing to show, and the tooltip keeps its earlier
        // target.
        if (current == null) {
            return;
        }
        tooltip.setTarget(current.getHost());
        tooltip.showLayer();
    }

    @Override
    protected void onDeselected() {
        tooltip.hideLayer();
        // Hidden first, then detached and left without a component, so it keeps no hold on the old
        // host's field.
        tooltip.detach();
        tooltip.setComponent(null);
    }
}
