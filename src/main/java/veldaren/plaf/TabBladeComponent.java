package veldaren.plaf;

import veldaren.plaf.blade.SelectionListener;
import veldaren.plaf.blade.TabModel;
import trader.tab.TabContainer;
import trader.tab.TabControl;
import trader.tab.TabListener;

public class TabBladeComponent extends TabModel {
	private final TabListener tabListener = new TableRowListener(this);

	private final SelectionListener bladeListener = new BladeTabListener(this);

	/**
	 * The constructor.
	 *
	 * @param model The model of the tabbed pane.
	 */
	public TabBladeComponent(TabContainer model) {
		super(model);
		// Selection is copied before the listeners are added, so adding it raises no selection
		// event.
		setSelectedIndex(model.getSelectedIndex());
		model.addTabListener(this.tabListener);
		// Items follow the container's tab order, one header per tab.
		for (int i = 0; i < model.getTabCount(); i++) {
			addItem(model.getTab(i).getHeader());
		}
		addSelectionListener(this.bladeListener);
		fireChanged();
	}

	@Override
	protected void reloadItems() {
		// A reload rebuilds every item from the container, so item indexes match tab indexes
		// again.
		clearItems();
		TabContainer model = (TabContainer) getOwner();
		for (int i = 0; i < model.getTabCount(); i++) {
			addItem(model.getTab(i).getHeader());
		}
	}

	/** The tab container this component mirrors. */
	public TabControl getTabs() {
		return (TabContainer) getOwner();
	}

	/** Shows the title of the page at the given index. */
	public void updateTab(String title, int index) {
		if (index < 0) {
			return;
		}
		if (index < getItemCount()) {
			setItem(index, title);
		} else {
			insertItem(title, getItemCount());
		}
	}

	/** Tells the change listeners to lay the items out again. */
	public void updateLayout() {
		fireChanged();
	}

	/** Selects the item at the given index unless it is already selected. */
	public void selectIndex(int index) {
		if (index != getSelectedIndex()) {
			setSelectedIndex(index);
		}
	}

	/** Rebuilds the items from the container and keeps the selection inside them. */
	public void reset() {
		reloadItems();
		int selected = ((TabContainer) getOwner()).getSelectedIndex();
		if (selected >= 0 && selected < getItemCount() && selected != getSelectedIndex()) {
			setSelectedIndex(selected);
		}
	}
}
