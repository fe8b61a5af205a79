/*
 * Shows a boolean order attribute as a label: when false it is a link with the make-enabled text,
 * when true it shows the enabled text in plain style. onSelected sets the value to true and
 * notifies listeners, doing nothing if it is already true. The attribute is read and written
 * directly as a BooleanAttribute, or through AttributeAccess when its type is Boolean. Texts come
 * from the translator under the Select type and the panel's key, and are reloaded whenever the key
 * changes.
 */
package feature.details.order.ui;

import norrivio.Attribute;
import norrivio.BooleanAttribute;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderField;

import jutils.StringUtils;

/**
 * A panel for representing a UI element that has two states - disabled and
 * enabled. Selecting the label enables the state.
 */
public class SelectEnabledPanel extends BaseInputPanel {

	protected static final String SELECT_TYPE = "Select";
	private static final String ENABLED_KEY = "Enabled";
	private static final String MAKE_ENABLED_KEY = "MakeEnabled";

	private JLabel label;
	private JPanel panel;
	private JPanel boxPanel;
	private String enabledText;
	private String makeEnabledText;

	/**
	 * Created with the panel and registered on the label in initView.
	 */
	private final ActionListener clickListener = new NewswireOwnerBinding(this);

	/**
	 * Assumes the order is a ColumnDetails; any other type throws ClassCastException.
	 */
	protected ColumnDetails getSelectionModel() {
		return (ColumnDetails) super.getOrder();
	}

	protected JLabel getLabel() {
		return label;
	}

	protected JPanel getPanel() {
		return panel;
	}

	protected String getEnabledText() {
		return enabledText;
	}

	protected String getMakeEnabledText() {
		return makeEnabledText;
	}

	public SelectEnabledPanel(String key) {
		this(key, InputDefaults.DEFAULT);
	}

	public SelectEnabledPanel(String key, InputDefaults defaults) {
		super(SELECT_TYPE, key, defaults);
		this.enabledText = getTranslator().getText(SELECT_TYPE, key, ENABLED_KEY);
		this.makeEnabledText = getTranslator().toActionText(
				getTranslator().getText(SELECT_TYPE, key,
						MAKE_ENABLED_KEY));
	}

	/**
	 * initView runs once base components exist, but before boxPanel is created, so overrides of
	 * initView must not use boxPanel.
	 */
	@Override
	protected void initComponents() {
		super.initComponents();
		initView();
		boxPanel = new JPanel();
		boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.PAGE_AXIS));
	}

	/**
	 * Subclasses may add content before calling this to place it ahead of the link panel; the
	 * label is the click target.
	 */
	protected void initView() {
		this.label = new JLabel();
		this.panel = new JPanel(new BorderLayout());
		this.panel.add(label);
		this.addContent(panel);
		getTranslator().addClickListener(label, clickListener);
	}

	@Override
	public void bindOrder(DataModel model, OrderField order, AttributeValue v) {
		// Both branches bind boxPanel the same way; only the label's text, style and font handling
		// differ.
		super.bindOrder(model, order, v);
		if (isEnabledValue()) {
			label.setText(getTranslator().toDisplayText(enabledText));
			getTranslator().setPlainStyle(label);
            getTranslator().applyFont(label, v.getFont(), true);
			bindPanel(boxPanel, getSelectionModel(), v);
		} else {
			label.setText(makeEnabledText);
			label.setFont(v.getFont());
			getTranslator().setLinkStyle(label);
			bindPanel(boxPanel, getSelectionModel(), v);
		}
	}

	@Override
	public void checkInput() {
	}

	@Override
	protected void setKey(String key) {
		super.setKey(key);
		this.enabledText = getTranslator().getText(SELECT_TYPE, key, ENABLED_KEY);
		this.makeEnabledText = getTranslator().toActionText(
				getTranslator().getText(SELECT_TYPE, key,
						MAKE_ENABLED_KEY));
	}

	protected void onSelected() {
		if (isEnabledValue()) {
			return;
		}
		setEnabledValue(true);
		dispatchOrderQuietly(getOrder());
	}

	/**
	 * Reads a BooleanAttribute directly; otherwise, if AttributeAccess reports a Boolean type, a
	 * null value reads as false. Any other type is logged and treated as disabled.
	 */
	protected boolean isEnabledValue() {
		Attribute attrib = getSelectionModel().getAttribute();
		if (attrib instanceof BooleanAttribute) {
			return ((BooleanAttribute) attrib).getValue();
		}
		if (AttributeAccess.forAttribute(attrib).getType(attrib) == Boolean.class) {
			return Boolean.TRUE.equals(AttributeAccess.forAttribute(attrib).getValue(
					attrib));
		}
		StringUtils.logMessage("Unexpected attribute type:" + attrib);
		return false;
	}

	/**
	 * Mirrors isEnabledValue's two cases; for an attribute of any other type, the call changes
	 * nothing and logs nothing.
	 */
	protected void setEnabledValue(boolean value) {
		Attribute attrib = getSelectionModel().getAttribute();
		if (attrib instanceof BooleanAttribute) {
			((BooleanAttribute) attrib).setValue(value);
			return;
		}
		if (AttributeAccess.forAttribute(attrib).getType(attrib) == Boolean.class) {
			AttributeAccess.forAttribute(attrib).setValue(attrib,
					value ? Boolean.TRUE : Boolean.FALSE);
		}
	}
}
