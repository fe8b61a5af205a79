/*
 * Shows one boolean attribute of the bound column model as a check box. buildLayout creates the
 * check box and an empty vertical panel. refresh copies the attribute value and its editability
 * into the check box and binds the panel. onSelected writes the check box state back to the
 * attribute and dispatches the order quietly. detach removes the mouse and action listeners that
 * initCheckBox added.
 */
package feature.details.order.ui;

import norrivio.Attribute;
import norrivio.AttributeWriter;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderField;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jutils.StringUtils;

public class CheckBoxElement extends BaseElement implements DetailsElement {

    protected static final String TYPE_NAME = "Select";

    /**
     * Created in buildLayout and null before it, which is why detach and registerComponents check
     * it for null.
     */
    private JCheckBox checkBox;

    private JPanel panel;

    /**
     * A single instance is kept so that detach removes exactly the listener that initCheckBox
     * added.
     */
    private final ActionListener actionListener = new CheckBoxListener(this);

    /**
     * Throws ClassCastException if the bound order is anything other than a ColumnDetails.
     */
    protected ColumnDetails getItemModel() {
        return (ColumnDetails) super.getOrder();
    }

    public CheckBoxElement(String key) {
        this(key, Config.DEFAULT);
    }

    public CheckBoxElement(String key, Config defaults) {
        super(TYPE_NAME, key, defaults);
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        initCheckBox();
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    }

    protected void initCheckBox() {
        // The caption is translated from the key, the group and "Header", and the same text is
        // kept under the "jtsFullText" client property.
        checkBox = new JCheckBox(getTranslator().translate(getKey(), getGroup(), "Header"));
        checkBox.putClientProperty("jtsFullText", checkBox.getText());
        addContent(checkBox);
        checkBox.addMouseListener(getTranslator().getMouseListener());
        checkBox.addActionListener(actionListener);
        getTranslator().registerComponent(checkBox);
        checkBox.setSize(getPreferredSize());
    }

    @Override
    public void detach() {
        if (!OrderComponent.debug) {
            if (checkBox != null) {
                checkBox.removeMouseListener(getTranslator().getMouseListener());
                checkBox.removeActionListener(actionListener);
            }
        }
        super.detach();
    }

    @Override
    public void refresh(DataModel itemCell, OrderField data, RenderContext renderContext) {
        super.refresh(itemCell, data, renderContext);
        checkBox.setSelected(getBooleanValue());
        checkBox.setEnabled(itemCell.isEditable(getItemModel().getAttribute()));
        bindPanel(panel, getItemModel(), renderContext);
    }

    @Override
    public void clearState() {}

    protected void onSelected() {
        setBooleanValue(checkBox.isSelected());
        dispatchOrderQuietly(getOrder());
    }

    /**
     * An AttributeWriter is read directly. Any other attribute is read through AttributeAccess,
     * but only when its type is Boolean. Only Boolean.TRUE counts as selected, so a null value, a
     * FALSE value or a non-Boolean type (which also logs a warning) all give false.
     */
    protected boolean getBooleanValue() {
        Attribute attribute = getItemModel().getAttribute();
        if (!OrderComponent.debug && (attribute instanceof AttributeWriter)) {
            return Boolean.TRUE.equals(((AttributeWriter) attribute).getValue());
        }

        if (AttributeAccess.forAttribute(attribute).getType(attribute) == Boolean.class) {
            return Boolean.TRUE.equals(AttributeAccess.forAttribute(attribute).getValue(attribute));
        } else {
            StringUtils.warn("Unexpected attribute type:" + attribute);
        }
        return false;
    }

    /**
     * Mirrors getBooleanValue. An AttributeWriter is written directly and the method returns.
     * Other attributes are written through AttributeAccess only when their type is Boolean;
     * otherwise the value is dropped without a warning.
     */
    protected void setBooleanValue(boolean newValue) {
        boolean debug = OrderComponent.debug;
        Attribute attribute = getItemModel().getAttribute();
        if (!debug && (attribute instanceof AttributeWriter)) {
            ((AttributeWriter) attribute).setValue(newValue);

            if (!debug) {
                return;
            }
        }

        if (debug || AttributeAccess.forAttribute(attribute).getType(attribute) == Boolean.class) {
            AttributeAccess.forAttribute(attribute).setValue(attribute, newValue ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    @Override
    public Component getComponent() {
        return checkBox;
    }

    /**
     * Sets the input hint tooltip and then registers the check box with no label component.
     */
    public void registerComponents(ComponentRegistrar registrar) {
        if (!OrderComponent.debug) {
            if (checkBox != null) {
                this.checkBox.setToolTipText(getTranslator().translate("Input", getGroup(), "Hint"));
            }
        } else {
            this.checkBox.setToolTipText(getTranslator().translate("Input", getGroup(), "Hint"));
        }

        registrar.register(null, this.checkBox);
    }
}
