package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

import solleza.xml.Query;

/**
 * The query of a fundamentals request: its request id, data source, the reports and filters it
 * names and its flag; its query id is the id the answer comes back under.
 */
public class FundamentalsQuery extends Query {
	private String requestId;
	private String dataSourceName;
	/**
	 * The lists are returned as they are, not copied, so callers that change them change the
	 * query.
	 */
	private final List<String> reports = new ArrayList<String>();
	private final List<String> filters = new ArrayList<String>();
	private String flag;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSource(String dataSource) {
		this.dataSourceName = dataSource;
	}

	public List<String> getReports() {
		return reports;
	}

	public void addReport(String report) {
		reports.add(report);
	}

	public List<String> getFilters() {
		return filters;
	}

	public void addFilter(String filter) {
		filters.add(filter);
		// Each filter is kept in this list, in the order added, and is also passed to the base
		// query's setFilter.
		setFilter(filter);
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/** The id the query is sent and answered under. */
	public void setQueryId(String queryId) {
		// Stored as the base query's id; no field of this class holds it.
		setId(queryId);
	}
}
