package com.ib.nia.omed.view.basket;

import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketRegistry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A basket in the composer's list: its symbol and composition, and its price when one is known.
 */
class BasketCellRenderer extends DefaultListCellRenderer {
	final BasketComposerFrame frame;

	BasketCellRenderer(BasketComposerFrame frame) {
		this.frame = frame;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Called first, so the selection colours and font are set before the text is replaced.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof Basket) {
			Basket basket = (Basket) value;
			String text = basket.getSymbol() + ": " + basket;
			Double price = BasketRegistry.getInstance().getPrice(basket.getConid());
			// A price is shown only when it is known and not NaN. For example, 101.5 appears as "
			// (101.5)".
			if (price != null && !price.isNaN())
				text += " (" + price + ")";
			setText(text);
		}
		// The same renderer component is reused for every cell.
		return this;
	}
}
