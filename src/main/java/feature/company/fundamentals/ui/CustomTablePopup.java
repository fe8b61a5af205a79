package feature.company.fundamentals.ui;

import java.util.List;

import jclient.BaseTablePopup;

import pelbetec.HotkeyMgr;

/**
 * A popup of the similar products table; its actions work on the panel it belongs to, which the
 * popup sets as its owner.
 */
abstract class CustomTablePopup extends BaseTablePopup {
	/**
	 * Not set by the constructor; it stays null until assigned, and actions using it need it set
	 * first.
	 */
	SimilarProductsPanel owner;

	CustomTablePopup(HotkeyMgr hotkeyMgr, List tableHolder) {
		super(hotkeyMgr, tableHolder);
	}
}
