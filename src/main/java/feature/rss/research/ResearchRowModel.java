package feature.rss.research;

import feature.rss.newswire.NewswireTable;

/** The rows of a research table: the reports of its feed, and how many of them were read. */
public class ResearchRowModel extends jtable.basic.BasicTableModel {
	private final NewswireTable table;

	public ResearchRowModel(NewswireTable table) {
		super(table.getColumnList());
		this.table = table;
	}

	public int size() {
		// A table with no feed counts as empty, for rows and seen items alike.
		return table.getFeed() == null ? 0 : table.getFeed().size();
	}

	public int getSeenCount() {
		return table.getFeed() == null ? 0 : table.getFeed().getSeenCount();
	}
}
