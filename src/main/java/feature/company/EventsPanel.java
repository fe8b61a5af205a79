package feature.company;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import feature.company.events.data.CompanyEvent;

/**
 * Company events in two tables, such as the coming and the past ones, above a details area. The
 * table last selected in is the active one; the details show its selected events.
 */
class EventsPanel extends JPanel {

	/** A table of company events; the rows keep the events they show. */
	static class EventView extends JTable {
		/**
		 * Kept in the same order as the model rows, so a model index picks the event of that row.
		 */
		private final List<CompanyEvent> events = new ArrayList<>();
		private final DefaultTableModel model;

		EventView() {
			// Cells are not editable. setEvents fills the four columns in this order.
			this(new DefaultTableModel(new Object[] { "Date", "Symbol", "Event", "Type" }, 0) {
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			});
		}

		private EventView(DefaultTableModel model) {
			super(model);
			this.model = model;
			// Several rows may be selected, and the details list all of them.
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		void setEvents(List<CompanyEvent> shown) {
			// Dates show as year-month-day; an event without a date shows an empty cell.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// The events and the model rows are cleared together, so both keep the same length and
			// order.
			events.clear();
			model.setRowCount(0);
			for (CompanyEvent event : shown) {
				events.add(event);
				String date = event.getDate() == null ? "" : format.format(new Date(event.getDate().getTimeInMillis()));
				model.addRow(new Object[] { date, event.getCompany() == null ? "" : event.getCompany().getSymbol(),
						event.getTitle(), event.getType() });
			}
		}

		/** The events of the selected rows, in row order. */
		CompanyEvent[] getSelectedEvents() {
			int[] rows = getSelectedRows();
			CompanyEvent[] selected = new CompanyEvent[rows.length];
			for (int i = 0; i < rows.length; i++) {
				// View rows are mapped to model rows first, so the right events come back when the
				// table is sorted.
				selected[i] = events.get(convertRowIndexToModel(rows[i]));
			}
			return selected;
		}
	}

	/** One of the two tables, in its scroll pane. */
	static class EventTable extends JScrollPane {
		private final EventView view;

		EventTable(EventView view) {
			super(view);
			this.view = view;
		}

		EventView getView() {
			return view;
		}
	}

	private final EventTable firstTable = new EventTable(new EventView());
	private final EventTable secondTable = new EventTable(new EventView());
	private final JTextArea details = new JTextArea(5, 40);
	/**
	 * Set through setFirstActive; refresh shows the selection of this table only.
	 */
	private boolean firstActive = true;

	EventsPanel() {
		super(new BorderLayout());
		details.setEditable(false);
		JPanel tables = new JPanel(new GridLayout(2, 1));
		tables.add(firstTable);
		tables.add(secondTable);
		firstTable.getView().getSelectionModel().addListSelectionListener(new FirstTableSelectionListener(this));
		secondTable.getView().getSelectionModel().addListSelectionListener(new SecondTableSelectionListener(this));
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, tables, new JScrollPane(details)), BorderLayout.CENTER);
	}

	/** Shows the events, the first list in the upper table and the second in the lower one. */
	void setEvents(List<CompanyEvent> first, List<CompanyEvent> second) {
		firstTable.getView().setEvents(first);
		secondTable.getView().setEvents(second);
		// The details are rebuilt after both tables are refilled, so they do not list events that
		// are no longer shown.
		refresh();
	}

	private void refresh() {
		CompanyEvent[] selected = (firstActive ? firstTable : secondTable).getView().getSelectedEvents();
		StringBuilder text = new StringBuilder();
		for (CompanyEvent event : selected) {
			// One line per selected event: its title, then its type in parentheses when there is
			// one. With no selection the details are empty.
			text.append(event.getTitle()).append(event.getType() == null ? "" : " (" + event.getType() + ")").append('\n');
		}
		details.setText(text.toString());
	}

	static EventTable getFirstTable(EventsPanel panel) {
		return panel.firstTable;
	}

	static EventTable getSecondTable(EventsPanel panel) {
		return panel.secondTable;
	}

	static boolean isFirstActive(EventsPanel panel) {
		return panel.firstActive;
	}

	static void setFirstActive(EventsPanel panel, boolean active) {
		panel.firstActive = active;
	}

	static void refresh(EventsPanel panel) {
		panel.refresh();
	}
}
