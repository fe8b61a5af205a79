package portfolio;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * The row filter of the portfolio view: a click on the filter component pops up the options (the
 * current set, in its order) as check items. Each change of an option is reported as a property
 * change "filter" to the listeners.
 */
public class RowsFilter
{
	public static final String FILTER_PROPERTY = "filter";

	private final Object owner;
	private final JComponent component;
	private final boolean enabled;
	/**
	 * Holds RowFilterOption items; the popup lists them in the set's iteration order.
	 */
	private final Set options;
	private final String title;
	private final Object page;
	private final PropertyChangeSupport changes;
	private final MouseAdapter clickListener = new MouseAdapter()
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			showPopup(e.getComponent(), e.getX(), e.getY());
		}
	};

	public RowsFilter(Object owner, JComponent component, boolean enabled, Set options, String title, Object page)
	{
		this.owner = owner;
		this.component = component;
		this.enabled = enabled;
		this.options = options;
		this.title = title;
		this.page = page;
		// Events name the owner as their source, not this filter.
		this.changes = new PropertyChangeSupport(owner);
		// With a null component no click opens the popup, but setSelected still works.
		if (component != null)
			component.addMouseListener(clickListener);
	}

	public Object getPage()
	{
		return page;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	/** Turns the option on or off and tells the listeners. */
	public void setSelected(RowFilterOption option, boolean selected)
	{
		boolean old = option.isSelected();
		option.setSelected(selected);
		// PropertyChangeSupport sends nothing when the old and new values are equal, so setting an
		// unchanged option reaches no listener.
		changes.firePropertyChange(FILTER_PROPERTY, old, selected);
	}

	void showPopup(Component invoker, int x, int y)
	{
		// A disabled filter ignores clicks but keeps its options.
		if (!enabled)
			return;
		// A new menu is built on each click, so the check marks show the current selection.
		JPopupMenu popup = new JPopupMenu(title);
		for (Iterator i = options.iterator(); i.hasNext();)
		{
			final RowFilterOption option = (RowFilterOption) i.next();
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(option.getName(), option.isSelected());
			// item.isSelected() already holds the toggled state when the action fires.
			item.addActionListener(e -> setSelected(option, item.isSelected()));
			popup.add(item);
		}
		popup.show(invoker, x, y);
	}

	public void dispose()
	{
		if (component != null)
			component.removeMouseListener(clickListener);
		// Every listener is removed, including ones other code added, so none hears of changes
		// after dispose.
		for (PropertyChangeListener listener : changes.getPropertyChangeListeners())
			changes.removePropertyChangeListener(listener);
	}
}
