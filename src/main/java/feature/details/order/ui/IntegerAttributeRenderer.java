/*
 * Renders integer attributes into a text editor and supplies the document used to edit them, which
 * refuses decimal input. Integer.MAX_VALUE marks an unset value: the editor then shows zero
 * formatted with the contract's number format and an empty plain value, while a set value gets
 * both its formatted and its plain form. In both cases the editor is bound to the instrument and
 * attribute.
 */
package feature.details.order.ui;

import jcolumn.model.AttributeValueBinder;

import veldaren.ConfigurableTextField;
import veldaren.TextEditor;

import jutils.StringUtils;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;

import trader.common.document.CharSetDocument;
import trader.common.document.ValidatingDocument;

public class IntegerAttributeRenderer implements AttributeRenderer {  
	
	@Override
	public ValidatingDocument createDocument() {
		CharSetDocument result = new VolatilityKind(this, 12, false, false, true);
		result.setDecimalAllowed(false);
		return result;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
	
	@Override
	public void render(DataModel model, ColumnDetails column, TextEditor editor) {
		
		// Attributes of any class other than Integer are only logged; the editor is left
		// untouched.
		Class<?> cls = AttributeAccess.forAttribute(column.getAttribute()).getValueClass(column.getAttribute());
		
		if (cls == Integer.class) {
			int value = (Integer) AttributeAccess.forAttribute(column.getAttribute()).getValue(column.getAttribute());
			
			// The editor's pattern is set from the contract's number format before any value is
			// written.
			if (editor instanceof ConfigurableTextField) {
				((ConfigurableTextField) editor).configure(model.getContract().getNumberFormat().getPattern());
			}			
		
			if (value != Integer.MAX_VALUE) { // value is set
				editor.setValue(model.getContract().getNumberFormat().format(model.getContract(), model.getMarketRules(), value), model.getContract().getNumberFormat().formatPlain((double)value));
				AttributeValueBinder.bind(editor, model.getInstrument(), column.getAttribute());
			} else {
				editor.setValue(model.getContract().getNumberFormat().format(model.getContract(), model.getMarketRules(), 0.), "");
				AttributeValueBinder.bind(editor, model.getInstrument(), column.getAttribute());
			}
			
		} else {
			StringUtils.logError("Unexpected attribute class:" + cls);
		}
	
	}
}
