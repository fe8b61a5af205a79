package feature.integratedticket.orderentry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.AppContext;

/**
 * Panel that ties one order-entry control and its optional label to a list of feature keys,
 * greying them out and saving the value whenever the keys do not allow entry.
 */
public class OrderComponent extends JPanel implements feature.selector.EventListener2
{

    private static final java.awt.Color disabledBackground = UIManager.getColor("Feature.disabledLowContrastBackground");
    // Feature keys that control this component.
    private final List items;
    // Saved value.
    private Object savedValue;
    // Binding to component.
    private final SymbolAddPanel binding;
    // Binding to the label.
    private final QuoteRequest labelBinding;
    // Whether any (true) or all (false) feature keys must be active.
    private final boolean defaultEnabled;
    /**
     * Internal listener for popup.
     */
    private final feature.selector.menu.SelectionListener popupListener =
            new SelectionHandler(this);
    // Component handler.
    private final ComponentHandler handler =
            new ComponentHandler(this, null);

    /** Get current session. */
    private static AppContext getSession()
    {
        return AppContext.getInstance();
    }

    /** Get ticket service. */
    private static feature.selector.FeatureManager getTicketService()
    {
        return getSession().getFeatureManager();
    }

    /** state handler */
    private ComponentHandler getHandler()
    {
        return handler;
    }

    /**
     * Creates a new instance.
     */
    public OrderComponent(
            List conditions,
            JComponent value,
            JComponent label)
    {
        // Defaults to "any key active" mode.
        this(conditions, value, label, true);
    }

    /**
     * Creates a new instance.
     */
    public OrderComponent(
            List conditions,
            JComponent value,
            JComponent label,
            boolean enabled)
    {
        super(new GridBagLayout());

        // When true, one active key is enough for entry; when false, every key must be active.
        defaultEnabled = enabled;

        GridBagConstraints cons = new GridBagConstraints();

        cons.insets.bottom = 3;
        cons.insets.top = 3;

        cons.anchor = GridBagConstraints.WEST;
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.weightx = 1.0;

        add(value, cons);

        // Keys are used as given; an empty list makes isEntryValid return false in "any" mode and
        // true in "all" mode.
        items = conditions;
        value.setOpaque(true);
        // May be null when no supported control or nested text field is found, and the later
        // addHandler call then fails.
        binding = createBinding(value);
        labelBinding = createLabelBinding(label);

        for (Iterator it = items.iterator(); it.hasNext(); )
        {
            feature.selector.FeatureKey key = (feature.selector.FeatureKey) it.next();
            // Each key listener must be attached before refreshState so the first appearance
            // matches the current key state.
            getSession().getFeatureManager().addListener(key, this);
        }

        // Sets the initial background and label state; if entry is not allowed, the starting value
        // is saved at once.
        refreshState(null);

        // Attached last so that the initial saveValue is not recorded as a user change.
        binding.addHandler(handler);
    }

    /**
     * Register this component with the feature manager.
     */
    public void register()
    {
        getSession().getFeatureManager().register(this);
    }

    /**
     * Determine whether or not this control is in a state that may
     * allow submission of a ticket.
     *
     * @return true if the feature keys allow this entry.
     */
    public boolean isEntryValid()
    {
        // The seed is the identity of the fold: false for OR, true for AND. With keys A active and
        // B inactive, "any" gives true and "all" gives false.
        boolean rval = !defaultEnabled;

        for (Iterator it = items.iterator(); it.hasNext(); )
        {
            feature.selector.FeatureKey key = (feature.selector.FeatureKey) it.next();

            rval = (defaultEnabled ? (rval || canDisplay(key)) : (rval && canDisplay(key)));
        }

        return rval;
    }

    /**
     * Show a menu from which the selection can be made and the text field
     * can be seeded.
     */
    private void showPopup()
    {
        // Ensure that we no longer "think" we have
        // existing changes.
        clearState();

        // Get the reference to the outermost window.
        Window comp =
                (Window) SwingUtilities.getAncestorOfClass(Window.class,
                                                           this);

        // The menu is seeded from the first key only, so an empty list throws here.
        feature.selector.menu.SelectionMenu.show(
                comp, popupListener,
                ((feature.selector.FeatureKey) items.get(0)).getText());
    }

    /**
     * Resets value.
     */
    private void restoreValue()
    {
        binding.setValue(savedValue);
    }

    /**
     * Save value.
     */
    protected void saveValue()
    {
        savedValue = binding.getValue();
    }

    /**
     * Returns true if this component has experienced any changes.
     */
    public boolean hasChanges()
    {
        return handler.hasChanges();
    }

    /**
     * Clear the current state as the state that will allow changes
     * to be detected.
     */
    public void clearState()
    {
        getHandler().clear();
    }

    /**
     * Set as the new resting point; that is the point to which
     * one can return without changing handlers.
     */
    public void applyState()
    {
        getHandler().apply();
    }

    /**
     * Updates the appearance from the current entry state.
     */
    public void refreshState(feature.selector.FeatureEvent event)
    {
        // Evaluated on every feature event so appearance follows the keys live.
        boolean ivc = isEntryValid();
        java.awt.Color bg =
                ivc ? UIManager.getColor("Panel.background") : disabledBackground;

        setBackground(bg);

        // Only the attribute-field binding paints its own background; other bindings rely on this
        // panel's colour.
        if (binding instanceof LayoutContext)
        {
            LayoutContext ttfb =
                    (LayoutContext) binding;

            ttfb.setBackgroundColor(bg);
        }

        if (labelBinding != null)
        {
            QuoteRequest.updateEnabled(labelBinding, ivc);
        }

        // While entry is not allowed the current value is captured so it can be put back later
        // through restore.
        if (!ivc)
        {
            saveValue();
        }
    }

    @Override
    public void onFeatureEvent(feature.selector.FeatureEvent event)
    {
        refreshState(event);
    }

    private static boolean canDisplay(feature.selector.FeatureKey key)
    {
        return getSession().getFeatureManager().isActive(key);
    }

    /**
     * Find the first instance of text field.
     */
    private static JComponent findTextField(Container container)
    {
        JComponent rval = null;

        // Scans from the last child backwards and overwrites on each hit, so the lowest-index
        // match in tree order wins, matching "first instance".
        for (int i = container.getComponentCount() - 1; i >= 0; i--)
        {
            Component c = container.getComponent(i);

            if (c instanceof JTextField)
            {
                rval = (JComponent) c;
            }
            else if (c instanceof Container)
            {
                JComponent found = findTextField((Container) c);

                if (found != null)
                {
                    rval = found;
                }
            }
        }

        return rval;
    }

    /**
     * Find the first instance of label.
     */
    private static JComponent findLabel(Container container)
    {
        JComponent rval = null;

        // Same backwards scan as findTextField, so the first label in tree order is returned.
        for (int i = container.getComponentCount() - 1; i >= 0; i--)
        {
            Component c = container.getComponent(i);

            if (c instanceof JLabel)
            {
                rval = (JComponent) c;
            }
            else if (c instanceof Container)
            {
                JComponent found = findLabel((Container) c);

                if (found != null)
                {
                    rval = found;
                }
            }
        }

        return rval;
    }

    /**
     * Create the appropriate binding for the
     * control represented by <code>jc</code>.
     */
    private static SymbolAddPanel createBinding(JComponent jc)
    {
        SymbolAddPanel rval = null;

        // Order matters: the specific subclasses are tested before JTextField, since a spinner or
        // attribute field may itself be a text field.
        if (jc instanceof veldaren.spinner.SpinnerField)
        {
            rval = new ContractFundamentalsListener(
                    (veldaren.spinner.SpinnerField) jc, null);
        }
        else if (jc instanceof JCheckBox)
        {
            rval = new CheckBoxBinding((JCheckBox) jc, null);
        }
        else if (jc instanceof JComboBox)
        {
            rval = new HistoryRequest((JComboBox) jc, null);
        }
        else if (jc instanceof norrivio.components.AttributeField)
        {
            rval = new LayoutContext(
                    (norrivio.components.AttributeField) jc, null);
        }
        else if (jc instanceof JTextField)
        {
            rval = new BuildFlags2((JTextField) jc, null);
        }
        else
        {
            // Fallback for composite controls; a value that is not a Container throws here.
            JComponent jtf = findTextField((Container) jc);

            if (jtf instanceof JTextField)
            {
                rval = new BuildFlags2((JTextField) jtf, null);
            }
        }

        return rval;
    }

    /**
     * Create the appropriate label binding for the
     * control represented by <code>jc</code>.
     */
    private static QuoteRequest createLabelBinding(JComponent jc)
    {
        QuoteRequest rval = null;

        if (jc instanceof JLabel)
        {
            rval = new QuoteRequest((JLabel) jc, null, null);
        }
        else if (jc != null)
        {
            // The container is passed too, so the binding can cover the whole label group, not
            // only the JLabel.
            JComponent jtf = findLabel((Container) jc);

            if (jtf instanceof JLabel)
            {
                rval = new QuoteRequest((JLabel) jtf, jc, null);
            }
        }

        return rval;
    }

    // Accessors used by the helper classes of this component.

    static List getItems(OrderComponent component)
    {
        return component.items;
    }

    /**
     * Package-level accessors let the helper classes reach private state without widening
     * visibility.
     */
    static feature.selector.FeatureManager ticketService()
    {
        return getTicketService();
    }

    static feature.selector.SelectorService getService()
    {
        return getSession().getSelectorService();
    }

    static SymbolAddPanel getBinding(OrderComponent component)
    {
        return component.binding;
    }

    static void restore(OrderComponent component)
    {
        component.restoreValue();
    }

    static void popup(OrderComponent component)
    {
        component.showPopup();
    }

    static Color getDisabledBackground()
    {
        return disabledBackground;
    }
}
