/*
 * Shared price rendering for Double attributes, formatted through the MarketRuleContext the caller
 * passes in. A set value is adjusted by the contract's price magnifier and shown with the model's
 * text for the attribute as second value. Double.MAX_VALUE marks an unset price, which shows the
 * current market rule's default price with an empty second value.
 */
package feature.details.order.ui;

import norrivio.attribs.holder.LimitPriceHolder;

import jclient.AppContext;

import jcolumn.model.CellValueBinder;

import jmarketrules.MarketRuleContext;

import veldaren.TextEditor;

import jutils.StringUtils;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;

public abstract class PriceAttributeRenderer implements AttributeRenderer {
	
	/**
	 * Subclasses can override this to format with other display settings.
	 */
	protected AppContext getMarketContext() {
		return AppContext.getInstance();
	}

	protected void renderPrice(DataModel model, ColumnDetails column, TextEditor editor, MarketRuleContext marketRulesContext) {
		Class<?> cls = AttributeAccess.forAttribute(column.getAttribute()).getValueClass(column.getAttribute());
		
		if (cls == Double.class) {
			 double value = (Double) AttributeAccess.forAttribute(column.getAttribute()).getValue(column.getAttribute());
			 
			 // The attribute's outside-RTH flag is passed to each formatPrice call below.
			 boolean outhereEnabled = column.getAttribute().isOutsideRthAllowed();
			
			if (value != Double.MAX_VALUE) { 
				String priceKey = model.getText(column.getAttribute());
				value = LimitPriceHolder.adjust(value, model.getContract().getPriceMagnifier());
				editor.setValue(marketRulesContext.formatPrice(value, model.getInstrument(), getMarketContext().getDisplaySettings(), outhereEnabled), priceKey);
				CellValueBinder.bind(editor, model.getInstrument());
			} else if (model.getMarketRules() != null) {
				editor.setValue(
						marketRulesContext.formatPrice(
								model.getMarketRules().getCurrentRule().getDefaultPrice(), 
								model.getInstrument(), 
								getMarketContext().getDisplaySettings(), 
								outhereEnabled),
						"");
				CellValueBinder.bind(editor, model.getInstrument());
			} 
			
		} else {
			StringUtils.logError("Unexpected attribute class:" + cls);
		}
	
	}
}
