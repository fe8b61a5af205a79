/*
 * Extends the enable toggle with a status label showing the enabled or disabled text, plus a link
 * that flips the value either way. Each bind sets both labels from the current value and shows the
 * link only while the model lets the attribute be modified. Selecting inverts the value and
 * notifies listeners.
 */
package feature.details.order.ui;

import javax.swing.JLabel;

import feature.details.common.DataModel;
import feature.details.order.OrderField;

/**
 * Represents a choice, which can be of one of the following states: for example
 * label with message "Make disabled" if it is currently enabled, and label
 * with message "Disabled" if it is currently disabled.
 * 
 */
public class SelectDisabledPanel extends SelectEnabledPanel {

	private static final String DISABLED_KEY = "Disabled";
	private static final String MAKE_DISABLED_KEY = "MakeDisabled";

	private final String disabledText;
	private final String makeDisabledText;

	private JLabel disabledLabel;

	protected JLabel getDisabledLabel() {
		return disabledLabel;
	}

	public SelectDisabledPanel(String prefix) {
		this(prefix, InputDefaults.DEFAULT);
	}

	public SelectDisabledPanel(String prefix, InputDefaults inputDefaults) {
		super(prefix, inputDefaults);
		// Looked up once under the Select type and this prefix; the make-disabled text is also
		// turned into action text.
		this.disabledText = getTranslator().getText(SELECT_TYPE, prefix,
				DISABLED_KEY);
		this.makeDisabledText = getTranslator().toActionText(
				getTranslator().getText(SELECT_TYPE, prefix,
						MAKE_DISABLED_KEY));
	}

	@Override
	protected void initView() {
		// The status label is added before super.initView adds the link panel, so it comes first
		// in the content.
		this.disabledLabel = new JLabel();
		this.addContent(disabledLabel);
		super.initView();
	}

	@Override
	public void bindOrder(DataModel model, OrderField order, AttributeValue v) {
		super.bindOrder(model, order, v);
		boolean enabled = isEnabledValue();
		disabledLabel.setFont(v.getFont());
		getLabel().setFont(v.getFont());
		if (enabled) {
			disabledLabel.setText(getTranslator().toDisplayText(getEnabledText()));
            getTranslator().applyFont(disabledLabel, v.getFont(), enabled);
		} else {
			disabledLabel.setText(getTranslator().toDisplayText(disabledText));
		}
		// addComponent and removeComponent do nothing when the label is already in or out, so
		// rebinding can repeat safely either way.
		boolean modified = model.isModifiable(getSelectionModel().getAttribute());
		if (modified) {
			addComponent(getPanel(), getLabel());
			getLabel().setText(
					enabled ? makeDisabledText : getMakeEnabledText());
			getTranslator().setLinkStyle(getLabel());
		} else {
			removeComponent(getPanel(), getLabel());
		}
	}

	@Override
	protected void onSelected() {
		// Unlike the parent, which only enables, this flips the value both ways.
		boolean isEnabled = isEnabledValue();
		setEnabledValue(!isEnabled);
		dispatchOrderQuietly(getOrder());
	}
}
