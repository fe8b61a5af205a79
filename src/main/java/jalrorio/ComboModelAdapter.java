/*
 * Presents a ComboSelector's JList as a ComboBoxModel, so the combo and the list share one
 * selection. Size, elements and selection are all read from and written to the list and its model.
 * Each listener is wrapped before it is registered on the list model. The wrapper is kept in a map
 * under the caller's listener so that removal can find it.
 */
package jalrorio;

import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import ji18n.Language;

class ComboModelAdapter implements ComboBoxModel
{
	private ComboSelection selection;
	private final HashMap listenerWrappers;

	final ComboSelector owner;

	private ComboModelAdapter(ComboSelector owner)
	{
		this.owner = owner;
		this.listenerWrappers = new HashMap();
	}

	public void setSelection(ComboSelection selection)
	{
		this.selection = selection;
	}

	public void setSelectedItem(Object anItem)
	{
		this.owner.getList().setSelectedValue(anItem, false);
	}

	public int getSize()
	{
		return this.owner.getList().getModel().getSize();
	}

	public Object getElementAt(int index)
	{
		return this.owner.getList().getModel().getElementAt(index);
	}

	private Object resolveItem(Object item)
	{
		// Outside mode 0 the stored selection always becomes the event source; in mode 0 it
		// replaces the item only when it is non-null.
		return WindowManager.mode != 0 ? this.selection : this.selection == null ? item : this.selection;
	}

	public void addListDataListener(ListDataListener l)
	{
		NetPriceKind wrapper = new NetPriceKind(this, l);
		// Re-adding the same listener overwrites its map entry, so only the latest wrapper can be
		// found for removal.
		this.listenerWrappers.put(l, wrapper);
		this.owner.getList().getModel().addListDataListener(wrapper);
	}

	public void removeListDataListener(ListDataListener l)
	{
		ListDataListener wrapper = (ListDataListener)this.listenerWrappers.remove(l);
		this.owner.getList().getModel().removeListDataListener(wrapper);
	}

	private ListDataEvent wrapEvent(ListDataEvent e)
	{
		return new ListDataEvent(resolveItem(e.getSource()), e.getType(), e.getIndex0(), e.getIndex1());
	}

	public Object getSelectedItem()
	{
		int selectedIndex = this.owner.getList().getSelectedIndex();
		// A selected index at or beyond the model's size counts as no selection.
		Object item = (selectedIndex != -1) && (selectedIndex < getSize()) ? this.owner.getList().getSelectedValue() : null;
		// In mode 0, an empty selection in the strategy column shows the localized prompt instead
		// of null.
		if ((WindowManager.mode == 0) && (item == null) && (this.owner.getSelectionKind() == elrelin.ColumnIds.STRATEGY_COLUMN))
		{
			return Language.get("Make_Selection");
		}
		return item;
	}

	ComboModelAdapter(ComboSelector owner, AdapterAccess access)
	{
		// Delegates to the private constructor; access is not read.
		this(owner);
	}

	static ListDataEvent wrapEventOf(ComboModelAdapter adapter, ListDataEvent e)
	{
		return adapter.wrapEvent(e);
	}
}
