/*
 * Base for detail fields that show either an editable input or a read-only value. buildUi
 * assembles a hint panel holding the hint label, the input and a help icon, and a value panel
 * holding the value label and an optional tip icon. refresh shows the hint panel when the
 * attribute writer allows editing and pushes the model value into the input through setValueFrom;
 * otherwise it shows the value panel with text chosen from flags and translated hints. Subclasses
 * supply setValueFrom, onEditingCompleted and checkValue, which verify calls.
 */
package feature.details.order.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.ConfigurableTextField;
import veldaren.MouseEventHelper;

import jutils.StringUtils;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderField;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTag;

public abstract class InputField extends BaseElement {

	/**
	 * One pixel above and below, none at the sides.
	 */
	private final static Border emptyBorder = BorderFactory.createEmptyBorder(1, 0, 1, 0);
	
	private final static ActionTag valueNotSetTag = new ActionTag("Value_not_set");
	
	private final static ActionTag hintTag = new ActionTag("Input_hint");

	private final static ActionTag readonlyHintTag = new ActionTag("Input_readonly_hint");
	
	private final static ActionTag nullReadonlyHintTag = new ActionTag("Input_null_readonly_hint");
	
	/**
	 * When non-null, buildUi wraps the input with MouseEventHelper.decorate using this tag.
	 */
	private final ActionTag labelTag;	
	
	private final static String inputKey = "Input";
	
	private static final String roHintKey = "ROHint";
	
	private static final String roNullHintKey = "RONullHint";

	/**
	 * Tip text found at construction; when non-empty, buildUi adds a help icon carrying it as
	 * tooltip to the value panel.
	 */
	private final String tip;
	
	private final String roHintText;
	
	private final String roNullHintText;
	
	private final JComponent component;
	
	private JLabel hintLabel;
	
	private JPanel hintPanel;
	
	private JPanel valuePanel;
	
	private JLabel valueLabel;

	private JPanel containerPanel;
	
	private JComponent helpComponent;
	
	private JComponent readonlyComponent;
	
	protected ColumnDetails getDetailsModel() {
		return (ColumnDetails) super.getModel();
	}
	
	public JComponent getComponent() {
		return component;
	}
	
	protected JPanel getHintPanel() {
		return hintPanel;
	}
	
	protected JLabel getHintLabel() {
		return hintLabel;
	}
	
	protected JComponent getHelpComponent() {
		return helpComponent;
	}
	
	protected JComponent getReadonlyComponent() {
		return readonlyComponent;
	}

	protected JLabel getValueLabel() {
		return valueLabel;
	}
	
	protected String getTip() {
		return tip;
	}
	
	public InputField(String keyName, JComponent component) {
		this(keyName, InputDefaults.DEFAULT, component);
	}
	
	public InputField(String keyName, InputDefaults defaults, JComponent component) {
		this(keyName, defaults, component, null);
	}

	public InputField(String keyName, InputDefaults defaults, JComponent component, ActionTag labelTag) {
		super(inputKey, keyName, defaults);
		tip = getTranslator().findText(inputKey, keyName, "Tip");
		// Read-only texts are looked up once here and kept in final fields, so later lookups do
		// not change them.
		roHintText = resolveText(roHintKey, readonlyHintTag);
		roNullHintText = resolveText(roNullHintKey, nullReadonlyHintTag);
		this.component = component;
		this.labelTag = labelTag;
	}
	

	@Override
	protected void buildUi() {
		super.buildUi();
		
		hintPanel = new JPanel();
		hintPanel.setLayout(new BoxLayout(hintPanel, BoxLayout.LINE_AXIS));
		hintPanel.setBorder(emptyBorder);
				
		String hint = resolveText("Hint", hintTag);
		hintLabel = new JLabel(hint);
		
		helpComponent = getTranslator().createHelpIcon();
		helpComponent.setVisible(false);
		
		// with flag 16384 the hint is shown as a tooltip instead of a label
		if (!getFlags().isSet(16384)) {			
			hintPanel.add(hintLabel);
			hintPanel.add(SwingUiUtils.createGap());
		} else if (getTargetComponent() != null) {
			getTargetComponent().setToolTipText(hint);
		}
		
		addToPanel(hintPanel, labelTag != null ? MouseEventHelper.decorate(component, labelTag) : this.component);
		hintPanel.add(Box.createHorizontalStrut(3));
		hintPanel.add(helpComponent);
		
		// Without flag 8192, trailing glue takes up the row's spare space after the items.
		if (!getFlags().isSet(8192)) { 
			hintPanel.add(Box.createHorizontalGlue());
		}
		
		valuePanel = new JPanel();
		valueLabel = new JLabel();
		
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.LINE_AXIS));
		valuePanel.add(getTranslator().wrapLabel(valueLabel, getFlags()));
		
		if (StringUtils.isNotEmpty(getTip())) {
			readonlyComponent = getTranslator().createHelpIcon();
			valuePanel.add(Box.createHorizontalStrut(3));
			valuePanel.add(readonlyComponent);
			readonlyComponent.setToolTipText(getTip());
			if (!getFlags().isSet(8192)) { 
				valuePanel.add(Box.createHorizontalGlue());
			}
		}

		containerPanel = new JPanel();
		containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.PAGE_AXIS));
	}
	
	protected void addToPanel(JPanel panel, JComponent toAdd) {
		panel.add(toAdd);
	}

	@Override
	public void dispose() {
		super.dispose();
	}
	
	@Override
	public void refresh(DataModel orderModel, OrderField modelField, RenderContext renderContext) {
		super.refresh(orderModel, modelField, renderContext);
				
		// Editable: the hint panel replaces the value panel and the read-only container is
		// removed.
		if (getAttributeWriter().canEdit(getDetailsModel().getAttribute())) { 
			
			if (valuePanel != null) {
				 remove(valuePanel);
			}
			
			addChild(hintPanel);
					
			hintLabel.setFont(renderContext.getFont());
			helpComponent.setFont(SwingUiUtils.italicFont(renderContext.getFont()));
		
			// ConfigurableTextField inputs are configured with the contract's number format
			// pattern before setValueFrom writes the value.
			if (getComponent() instanceof ConfigurableTextField) {
				((ConfigurableTextField) getComponent()).configure(orderModel.getContract().getNumberFormat().getPattern());
			}
			
			setValueFrom(orderModel);
			
			removeChild(containerPanel);
			return;
		} 
		
		// Read-only: the value panel replaces the hint panel.
		remove(hintPanel);
		add(valuePanel);			
		
		valueLabel.setFont(renderContext.getFont());
		
		String stringValue = formatValue();
		
		// With flag 8192 the raw value or the not-set text is shown; otherwise the value inside
		// roHintText, or roNullHintText when the value is empty and that text exists, or else
		// roHintText around the not-set text, e.g. an empty value with an empty roNullHintText
		// gives roHintText formatted with the not-set text.
		if (getFlags().isSet(8192)) {
			valueLabel.setText(StringUtils.isEmpty(stringValue) ? valueNotSetTag.getText() : stringValue);
		} else if (!StringUtils.isEmpty(stringValue)) {
			valueLabel.setText(getTranslator().format(roHintText, stringValue));
		} else if (StringUtils.isNotEmpty(roNullHintText)) {
			valueLabel.setText(roNullHintText);
		} else {
			valueLabel.setText(getTranslator().format(roHintText, valueNotSetTag.getText()));
		}
		
		// The container panel is populated only on this read-only path.
		populate(containerPanel, getDetailsModel(), renderContext);
	}

	@Override
	public Component asComponent() {
		return getComponent();
	}
	
	protected String formatValue() {
		return getAttributeWriter().format(getDetailsModel().getAttribute());
	}
	
	@Override
	public void verify() throws TraderException {
		// verify is just checkValue, so each subclass's checkValue decides what verification
		// throws.
		checkValue();
	}

	@Override
	protected void setHintKey(String name) {
		super.setHintKey(name);
		
		String hintText = getTranslator().findText(getSection(), name, "Hint");
		String nameText = getTranslator().findText(getSection(), name, "Name");
		
		// A non-empty Name text wins and the hint becomes hintTag formatted with that name;
		// otherwise the Hint text is used, with getText as the fallback when findText gave null.
		hintText = StringUtils.isNotEmpty(nameText) ? hintTag.format(new String[]{getTranslator().findText(getSection(), name, "Name")}) : hintText;
		hintText = hintText == null ? getTranslator().getText(getSection(), name, "Hint") : hintText;
		hintLabel.setText(hintText);
	}
	
	/** Drops the refused input: the field shows the model's value again. */
	protected void cancelEditing() {
		setValueFrom(getDataModel());
	}

	protected abstract void setValueFrom(DataModel orderModel);

	protected abstract void onEditingCompleted();
	
	protected abstract void checkValue() throws TraderException;	
}
