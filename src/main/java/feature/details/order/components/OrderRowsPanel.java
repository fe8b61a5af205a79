/*
 * Scrolling list of SelectableField rows, one per visible StructureItem in the wizard model's step
 * list, with the row matching the model's current structure item highlighted. rebuildRows replaces
 * the rows only when they differ from the visible items, and it releases old rows before removing
 * them. Row clicks and keys reach selectRow and selectNext/PreviousItems through the RowListener
 * callback, and these hand the chosen item to OrderModel.select. The static methods at the end
 * give the helper listener and task classes access to the private members.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.details.order.OrderListener;
import feature.details.order.structure.OrderStructure;
import feature.details.order.structure.StructureItem;

import trader.common.SideLineBorder;

public class OrderRowsPanel extends BaseOrderPanel
{
	private final JPanel rowsPanel = getDefaultStyle().createListPanel();
	private final JScrollPane scrollPane = getDefaultStyle().createScrollPane();
	private final Runnable revalidateTask = new RevalidateTask(this);
	private final OrderManager rowListener = new RowListener(this);
	private final OrderListener orderListener = new OrderEventListener(this);

	private OrderStructure getStructure()
	{
		return getDataModel().getStepList();
	}

	@Override
	public void initComponents()
	{
		super.initComponents();
		this.rowsPanel.setLayout(new BoxLayout(this.rowsPanel, BoxLayout.PAGE_AXIS));
		// This is only a starting size; the BORDER CENTER slot stretches the pane to the panel.
		this.scrollPane.setPreferredSize(new Dimension(150, 100));
		setLayout(new BorderLayout());
		JPanel panel = getDefaultStyle().createPanel(new BorderLayout());
		panel.add(this.rowsPanel, BorderLayout.NORTH);
		this.scrollPane.setViewportView(panel);
		// The vertical bar below is always shown when descriptions make rows taller.
		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		if (BaseOrderPanel.constructionCount == 0)
		{
			if (SelectableField.showTextArea)
				this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// Each arrow or wheel step scrolls 20 pixels.
			this.scrollPane.getVerticalScrollBar().setUnitIncrement(20);
			this.scrollPane.setBorder(null);
			add(this.scrollPane, BorderLayout.CENTER);
			this.scrollPane.setOpaque(false);
			this.scrollPane.getViewport().setOpaque(false);
			// The listener registered here is removed in detachOrderModel.
			getDataModel().addListener(this.orderListener);
		}

		SideLineBorder eastLine = new SideLineBorder(8, getDefaultStyle().getBorderColor());
		eastLine.setStartGap(5);
		eastLine.setEndGap(5);
		setBorder(eastLine);
	}

	private void rebuildRows()
	{
		// Read once, as creating rows may raise the counter
		int guard = BaseOrderPanel.constructionCount;
		// With the counter at zero and rows in sync, this returns; otherwise all rows are removed
		// and every structure item is walked. Example: 4 items with 3 visible give 3 rows, and
		// only the row equal to the model's structure item is selected.
		boolean adjustmentRequired = rowsOutOfSync();
		int numItems = adjustmentRequired ? 1 : 0;

		if (guard == 0)
		{
			if (!adjustmentRequired)
				return;
			removeRows();
			numItems = getStructure().size();
		}
		int numAdded = 0;
		StructureItem selected = getDataModel().getStructure();
		int i = 0;

		while (i < numItems)
		{
			StructureItem item = getStructure().get(i);
			if (guard != 0)
				return;
			if (item.isVisible())
			{
				SelectableField field = new SelectableField(item);
				field.setCallback(this.rowListener);
				this.rowsPanel.add(field);

				if (item.equals(selected))
					field.setSelected(true);
				else
					field.setSelected(false);
				numAdded++;
			}
			i++;
		}
		// Layout runs now and again on the event thread via RevalidateTask, after pending Swing
		// work.
		revalidate();
		SwingUtilities.invokeLater(this.revalidateTask);
	}

	private boolean rowsOutOfSync()
	{
		// Rows must match the visible items both in count and position by position; the same count
		// with two items swapped still returns true.
		int count = this.rowsPanel.getComponentCount();
		if (BaseOrderPanel.constructionCount != 0)
			return false;
		if (count != getStructure().visibleCount())
			return true;

		int i = 0;
		while (i < this.rowsPanel.getComponentCount())
		{
			// The cast holds because rebuildRows only ever adds SelectableField rows.
			SelectableField field = (SelectableField)this.rowsPanel.getComponent(i);
			if (!field.getItem().equals(getStructure().getVisible(i)))
				return true;
			i++;
		}

		return false;
	}

	private void updateSelection()
	{
		// Matching uses equals; the matching row is also scrolled into view.
		StructureItem currentCard = getDataModel().getStructure();
		int i = 0;
		while (i < this.rowsPanel.getComponentCount())
		{
			Component component = this.rowsPanel.getComponent(i);
			if (BaseOrderPanel.constructionCount != 0)
				return;

			if (component instanceof SelectableField)
			{
				SelectableField field = (SelectableField)component;

				boolean containsCard = field.getItem().equals(currentCard);
				field.setSelected(containsCard);

				if (containsCard)
					getDefaultStyle().scrollToRow(this, this.scrollPane, this.rowsPanel, field);
			}

			i++;
		}

		repaint();
	}

	private void updateFonts()
	{
		// Every row receives the context's display font; applyFont turns it bold and larger for
		// the title.
		Font font = getDisplayFont();
		int i = 0;
		while (i < this.rowsPanel.getComponentCount())
		{
			Component component = this.rowsPanel.getComponent(i);
			if (BaseOrderPanel.constructionCount != 0)
				return;
			if (component instanceof SelectableField)
				((SelectableField)component).applyFont(font);

			i++;
		}

		revalidate();
		repaint();
	}

	private void removeRows()
	{
		int i = 0;
		while (i < this.rowsPanel.getComponentCount())
		{
			((SelectableField)this.rowsPanel.getComponent(i)).release();
			i++;
			if (BaseOrderPanel.constructionCount != 0)
				return;
		}

		this.rowsPanel.removeAll();
	}

	@Override
	public void detachOrderModel()
	{
		// Rows and listener go before the model is cleared, as both are reached through it.
		removeRows();
		getDataModel().removeListener(this.orderListener);
		super.detachOrderModel();
	}

	private void selectRow(SelectableField field)
	{
		// This compares by identity, so clicking the row already selected does nothing.
		if ((BaseOrderPanel.constructionCount == 0) && (getDataModel().getStructure() == field.getItem()))
			return;
		getOrderModel().select(field.getItem());
	}

	public void selectNextItems(SelectableField field)
	{
		// Example: item at index 2 of 5, so the scan starts at 3 and selects the first visible
		// item at 3 or 4. For the last item, an unknown item, or no visible item after it, nothing
		// is selected.
		int currentIndex = getStructure().indexOf(field.getItem());
		int start;
		if (BaseOrderPanel.constructionCount == 0)
		{
			if (currentIndex < 0)
				return;
			if (currentIndex >= (getStructure().size() - 1))
				return;
			start = currentIndex + 1;
		}
		else
		{
			start = currentIndex + (getStructure().size() - 1);
		}

		for (int i = start; i < getStructure().size(); i++)
		{
			if ((BaseOrderPanel.constructionCount != 0) || (getStructure().get(i).isVisible()))
			{
				getOrderModel().select(getStructure().get(i));
				break;
			}
		}
	}

	public void selectPreviousItems(SelectableField field)
	{
		// Example: item at index 3, so the scan covers 2, 1 and 0 for the first visible item. For
		// index 0 or an unknown item (index -1), nothing is selected.
		int currentIndex = getStructure().indexOf(field.getItem());
		int start;
		if (BaseOrderPanel.constructionCount == 0)
		{
			if (currentIndex <= 0)
				return;
			if (currentIndex >= getStructure().size())
				return;
			start = currentIndex - 1;
		}
		else
		{
			start = currentIndex - getStructure().size();
		}

		for (int i = start; i >= 0; i--)
		{
			if ((BaseOrderPanel.constructionCount != 0) || (getStructure().get(i).isVisible()))
			{
				getOrderModel().select(getStructure().get(i));
				break;
			}
		}
	}

	static JScrollPane getScrollPane(OrderRowsPanel panel)
	{
		return panel.scrollPane;
	}

	static void requestSelect(OrderRowsPanel panel, SelectableField field)
	{
		panel.selectRow(field);
	}

	static void rebuild(OrderRowsPanel panel)
	{
		panel.rebuildRows();
	}

	static void refreshSelection(OrderRowsPanel panel)
	{
		panel.updateSelection();
	}

	static void refreshFonts(OrderRowsPanel panel)
	{
		panel.updateFonts();
	}
}
