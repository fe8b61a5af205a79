package feature.rss.topnews;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The region list; while it is open the combo shows the selected colours, which the change
 * listener resets once the menu path is empty.
 */
class RegionComboPopup extends BasicComboPopup {
	final RegionComboUI owner;

	RegionComboPopup(RegionComboUI owner, JComboBox combo) {
		super(combo);
		this.owner = owner;
	}

	@Override
	public void show() {
		// The popup is shown before the combo is marked shown and highlighted.
		super.show();
		RegionComboUI.setShown(owner, true);
		RegionComboUI.highlight(owner);
	}
}
