package feature.rss.research;

import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.NewswireTable;

/** The newswire table of a research page: research reports, filtered by age. */
public class ResearchNewswireTable extends NewswireTable {
	private final boolean moreMode;
	private final ResearchReportFilter reportFilter;
	private final ResearchRowModel rowModel;

	public ResearchNewswireTable(NewswirePanel panel, boolean moreMode, ResearchReportFilter reportFilter, String layout) {
		// The page content is read from the panel, so the panel must not be null.
		super(panel.getPageContent(), panel, layout);
		this.moreMode = moreMode;
		this.reportFilter = reportFilter;
		// Made after super has run, so the table's column list exists when the model takes it.
		this.rowModel = new ResearchRowModel(this);
	}

	/** Whether the table offers a row that loads more reports. */
	public boolean isMoreMode() {
		return moreMode;
	}

	public ResearchReportFilter getReportFilter() {
		return reportFilter;
	}

	/** The research reports shown: those of the table's report filter. */
	@Override
	public ResearchReportFilter getSelection() {
		return reportFilter;
	}

	@Override
	public jtable.basic.BasicTableModel getRowModel() {
		return rowModel;
	}
}
