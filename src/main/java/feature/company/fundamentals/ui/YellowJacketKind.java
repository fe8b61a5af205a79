/*
 * Context menu for similar-products result tables, built on CustomTablePopup and the model's table
 * holder. It puts two action items and a separator at the top of the base menu. Each time the
 * popup is prepared, both items are enabled or disabled from the session's permissions for the
 * row's contract.
 */
package feature.company.fundamentals.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;

import jclient.BaseTablePopup;
import jclient.Contract2;
import jclient.CustomTable;

import pelbetec.HotkeyMgr;

import trader.common.tag.ActionMenuItem;
import trader.common.tag.ActionTags;

class YellowJacketKind extends CustomTablePopup {
	private final ActionMenuItem firstItem = new ActionMenuItem(ActionTags.FIRST);
	private final ActionMenuItem secondItem = new ActionMenuItem(ActionTags.SECOND);

	YellowJacketKind(SimilarProductsPanel panel, HotkeyMgr hotkeyMgr) {
		super(hotkeyMgr, SimilarProductsPanel.modelOf(panel).getTableHolder());
		// owner is inherited, not declared here. The two listeners below receive this popup and
		// the panel.
		owner = panel;
		firstItem.addActionListener(new OpenAction(this, panel));
		secondItem.addActionListener(new SelectFirstAction(this, panel));
	}

	@Override
	public void preparePopup(CustomTable table, Contract2 c, Point point) {
		// The base popup is prepared first; the two added items are open only when the contract
		// is allowed.
		super.preparePopup(table, c, point);
		boolean allowed = getApp().getSession().getPermissions().isAllowed(c);
		firstItem.setEnabled(allowed);
		secondItem.setEnabled(allowed);
	}

	@Override
	protected void buildMenu() {
		super.buildMenu();
		addItem(menuItems.leadItem());

		// These inserts run after the base menu and the lead item are built. That places the two
		// items and then the separator at positions 0 to 2, above every base entry.
		insertItem(firstItem, 0);
		insertItem(secondItem, 1);
		insertItem(new JPopupMenu.Separator(), 2);
	}
}
