package feature.details.order.ui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderField;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

/**
 * Base of the order editing elements: one element edits one details field of an order. An
 * element has a type (the text section, e.g. "Input" or "Select"), a name (its texts' key) and
 * layout flags. Its components are built on the first binding (initComponents, which runs
 * buildLayout, which runs buildUi; subclasses extend the one they need), and each binding hands
 * it the order's data model, the field and the rendering.
 */
public abstract class BaseElement extends OrderComponent {
    private final String type;
    private String name;
    private final Config defaults;
    /**
     * Keeps initComponents to one run, however often the element is bound or refreshed.
     */
    private boolean built;
    private DataModel dataModel;
    private OrderField field;

    protected BaseElement(String type, String name, InputDefaults defaults) {
        this.type = type;
        this.name = name;
        this.defaults = Config.of(defaults);
        // The element's children stack from top to bottom.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setOpaque(false);
    }

    /** Builds the components once. */
    protected final void ensureBuilt() {
        if (!built) {
            // Set before building, so a build that leads back here does not build again.
            built = true;
            initComponents();
        }
    }

    protected void initComponents() {
        buildLayout();
    }

    protected void buildLayout() {
        buildUi();
    }

    protected void buildUi() {
    }

    public void bindOrder(DataModel model, OrderField order, AttributeValue v) {
        // The components must exist before the model is bound and shown.
        ensureBuilt();
        // Set here as well, so the binding holds even when a subclass's refresh does not call this
        // one.
        this.dataModel = model;
        this.field = order;
        // Only a RenderContext carries a rendering; any other value, or null, binds without
        // showing anything.
        if (v instanceof RenderContext) {
            refresh(model, order, (RenderContext) v);
        }
    }

    /** Shows the field of the order's data model in the given rendering. */
    public void refresh(DataModel model, OrderField order, RenderContext renderContext) {
        // A refresh can come before any binding, so it builds too.
        ensureBuilt();
        this.dataModel = model;
        this.field = order;
    }

    public void applyStyle(AttributeValue value) {
        // A null value or a null font leaves the current font.
        if (value != null && value.getFont() != null) {
            setFont(value.getFont());
        }
    }

    public OrderField getOrder() {
        return field;
    }

    /** The same as getOrder. */
    public OrderField getModel() {
        return field;
    }

    /** The session the element belongs to. */
    protected jclient.AppContext getAppContext() {
        return getContext();
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    /** What reads and writes the attributes of the bound order: its data model. */
    public DataModel getAttributeWriter() {
        return dataModel;
    }

    /** The texts and styling of the components. */
    protected ComponentOwner getLocalizer() {
        return getTranslator();
    }

    /** The id the element's input is known by: its section and name. */
    public String getId() {
        // For type "Input" and name "price" the id is "Input_price".
        return type + "_" + name;
    }

    /** The text section of the element, e.g. "Input". */
    public String getSection() {
        return type;
    }

    /** The same as getSection. */
    public String getKey() {
        return type;
    }

    /** The name the element's texts are kept under. */
    public String getGroup() {
        return name;
    }

    /** The same as getGroup. */
    public String getKeyName() {
        return name;
    }

    /**
     * Both setKey and setHintKey change the name, and with it the id and the text lookups.
     */
    protected void setKey(String name) {
        this.name = name;
    }

    protected void setHintKey(String name) {
        this.name = name;
    }

    public Config getDefaults() {
        return defaults;
    }

    /** The same as getDefaults. */
    public Config getFlags() {
        return defaults;
    }

    /** The same as getDefaults. */
    public Config getConfig() {
        return defaults;
    }

    /** The element's text with the suffix, or the tag's text when there is none. */
    protected String resolveText(String suffix, ActionTag fallback) {
        String text = getTranslator().findText(type, name, suffix);
        // Without a text of its own the element shows the tag's text.
        return StringUtils.isNotEmpty(text) ? text : fallback.getText();
    }

    /** The component the user edits. */
    public abstract Component getComponent();

    /** The component that shows the element's hint as a tooltip, or null. */
    protected JComponent getTargetComponent() {
        Component component = getComponent();
        // A plain Component cannot show a tooltip, so no target is given.
        return component instanceof JComponent ? (JComponent) component : null;
    }

    /** The label of the edited component, or null when it has none of its own. */
    public Component getLabelComponent() {
        return null;
    }

    /** The component that stands for the element in a layout. */
    public Component asComponent() {
        return this;
    }

    protected void addContent(Component component) {
        add(component);
    }

    /**
     * Lays out the sub-fields of the details field in the panel below the element; a field with
     * no sub-fields leaves the panel empty and out of the element.
     */
    protected void populate(JPanel panel, ColumnDetails details, RenderContext renderContext) {
        bindPanel(panel, details, renderContext);
    }

    protected void bindPanel(JPanel panel, ColumnDetails details, AttributeValue value) {
        // Without a panel there is nothing to lay out.
        if (panel == null) {
            return;
        }
        if (value != null && value.getFont() != null) {
            panel.setFont(value.getFont());
        }
        // Decided on each call, so the panel comes and goes as the field gains or loses
        // sub-fields.
        if (panel.getComponentCount() == 0) {
            removeChild(panel);
        } else {
            addChild(panel);
        }
    }

    /** Tells the listeners of an action of the given id on the field (3 expand, 4 collapse). */
    protected void dispatchOrder(OrderField order, int id) {
        fireIndexEvent(order, id);
    }

    public void checkInput() throws TraderException {
        // checkInput and verify are one check; subclasses override verify.
        verify();
    }

    /** Checks the input; throws when it is not acceptable. */
    public void verify() throws TraderException {
    }

    public void reset() {
        // Subclasses override clearState; reset only forwards to it.
        clearState();
    }

    /** Forgets input not yet applied. */
    public void clearState() {
    }

    /** Unbinds the element from its order. */
    public void detach() {
        // The components stay built; a later binding reuses them.
        this.dataModel = null;
        this.field = null;
    }

    /** Unbinds the element for good. */
    public void dispose() {
        // Also only unbinds; the built components are kept.
        detach();
    }
}
