package trader.common.composite;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.IContentProvider;
import ji18n.Language;
import trader.order.entry.OrderEntryComponent;

/**
 * The builder of a tab container: one tab per component, titled by its border text. Selecting
 * the tab of a component that is not to be shown asks the user whether to show it; when not,
 * the tab selected before is selected again.
 */
class TickBase extends JTabbedPane implements OrderManager, RemovableContainer {
    private final ContainerElement container;
    /**
     * The tab last accepted as selected. It is not updated when the user declines, so it still
     * names the tab chosen before.
     */
    Component m_selectedComponent;
    /**
     * True while the dialog is open, so selection changes made meanwhile, also by the listener,
     * are ignored instead of asking again.
     */
    private boolean asking;

    TickBase(ContainerElement container, String name) {
        this.container = container;
        setName(name);
        // Every selection change, also those caused by addTab and remove, goes through
        // onTabSelected.
        addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                onTabSelected();
            }
        });
    }

    public ContainerElement getContainer() {
        return container;
    }

    private void onTabSelected() {
        Component selected = getSelectedComponent();
        // The selection is null once no tab is left.
        if (asking || selected == null) {
            return;
        }
        // Only order-entry components set to DO_NOT_SHOW need an answer; any other tab is accepted
        // at once.
        if (selected instanceof OrderEntryComponent
                && ((OrderEntryComponent) selected).getDisplayMode() == ComponentElement.DisplayMode.DO_NOT_SHOW) {
            DynamicColorsListener listener = new SelectionDialogListener(this, (OrderEntryComponent) selected);
            asking = true;
            try {
                // The dialog is modal, so this waits for the answer; closing it counts as cancel.
                int answer = JOptionPane.showConfirmDialog(this, Language.get("Show_hidden_component"), null,
                        JOptionPane.OK_CANCEL_OPTION);
                if (answer == JOptionPane.OK_OPTION) {
                    listener.onOK();
                    // Remembered only after agreeing, so a declined tab never becomes the
                    // remembered one.
                    m_selectedComponent = selected;
                } else {
                    listener.onCancel();
                }
            } finally {
                // Cleared in finally, so an exception from the dialog or listener does not leave
                // all later selections ignored.
                asking = false;
            }
            return;
        }
        m_selectedComponent = selected;
    }

    @Override
    public void addComponent(JComponent component, String borderText, String componentName) {
        addTab(borderText, component);
        // Only the first component added is remembered here; later tabs leave it.
        if (m_selectedComponent == null) {
            m_selectedComponent = component;
        }
    }

    @Override
    public void refresh() {
        revalidate();
        repaint();
    }

    @Override
    public void attachProvider(IContentProvider provider) {
        ContainerElement.attachAll(this, provider);
    }

    @Override
    public void detachProvider(IContentProvider provider) {
        ContainerElement.detachAll(this, provider);
    }

    @Override
    public void removeComponent(JComponent component) {
        remove(component);
        // If the remembered tab went, remember what the pane now selects, or null when it is
        // empty.
        if (m_selectedComponent == component) {
            m_selectedComponent = getSelectedComponent();
        }
    }

    @Override
    public void removeAllComponents() {
        removeAll();
        // Nothing is left to remember; the next tab added is remembered.
        m_selectedComponent = null;
    }
}
