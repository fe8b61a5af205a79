/*
 * Lays out a filter model's column filters beneath a row of controls, and passes selection changes
 * from those filters to a ColumnRules dialog when one owns the panel. The model-only constructor
 * builds the two inner panels and calls the overridable hooks onBeforeAddingFilters and
 * layoutFilters. The ColumnRules constructor chains to it, then sets the dialog and calls
 * onInitialize. Filters reach the filter container through getFilterContainer or through the
 * one-argument add.
 */
package elrelin;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel that shows the filters of a filter model: its controls on top, the filters below. A
 * subclass adds its filters when asked (onBeforeAddingFilters, layoutFilters).
 */
public class FilterPanel extends JPanel {
    private final FilterModel model;
    private final JPanel controls = new JPanel();
    private final JPanel filterContainer = new JPanel();

    public FilterPanel(FilterModel model) {
        super(new BorderLayout());
        this.model = model;
        controls.setLayout(new BoxLayout(controls, BoxLayout.X_AXIS));
        filterContainer.setLayout(new BoxLayout(filterContainer, BoxLayout.Y_AXIS));
        add(controls, BorderLayout.NORTH);
        add(filterContainer, BorderLayout.CENTER);
        // These hooks run from the constructor, before any subclass field initializers, so
        // overrides must not depend on the subclass's own fields.
        onBeforeAddingFilters();
        layoutFilters();
    }

    private ColumnRules selector;

    /**
     * The filter panel of a definition dialog, over the dialog's filter model; a change of the
     * selection in one of its filters goes to the dialog. Initializes the panel (onInitialize).
     */
    public FilterPanel(ColumnRules selector) {
        // A null dialog still gets a new, empty model, so this path never leaves the model null.
        this(selector == null ? new FilterModel() : selector.getFilterModel());
        // Set only after the chained constructor returns, so selection changes raised while its
        // hooks run reach no dialog.
        this.selector = selector;
        onInitialize();
    }

    /** The dialog the panel filters for; null for a panel made over a model alone. */
    public ColumnRules getSelector() {
        return selector;
    }

    /** Builds the panel once its filters exist: lays them out. */
    protected void onInitialize() {
        relayout();
    }

    /** Lays the panel out anew. */
    public void relayout() {
        refreshLayout();
    }

    /** A filter of the panel changed its selection: the dialog is told. */
    public void onSelectionChanged(ColumnPanel panel) {
        if (selector != null) {
            selector.onSelectionChanged(panel);
        }
    }

    public FilterModel getFilterModel() {
        return model;
    }

    /** The same as getFilterModel. */
    public FilterModel getModel() {
        return model;
    }

    /** The panel the controls (such as a text box) go into. */
    public JPanel getControls() {
        return controls;
    }

    /** The panel the filters go into. */
    public JPanel getFilterContainer() {
        return filterContainer;
    }

    /** A component added to the panel is a filter: it goes into the filter container. */
    @Override
    public java.awt.Component add(java.awt.Component comp) {
        // Only the one-argument form is redirected; the constructor's add calls with a layout
        // constraint still place the controls and the container on the panel itself.
        return filterContainer.add(comp);
    }

    /** Called before the filters are laid out the first time; nothing by default. */
    protected void onBeforeAddingFilters() {
    }

    /** Lays the filters out again. */
    public void layoutFilters() {
        refreshLayout();
    }

    /** Clears the choices of the filters: the model forgets its chosen filter. */
    public void onClear() {
        model.reset();
    }

    /** Shows the panel's new layout. */
    public void refreshLayout() {
        revalidate();
        repaint();
    }
}
