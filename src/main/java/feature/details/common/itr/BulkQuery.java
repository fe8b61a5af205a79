/*
 * Abstract ColumnOwner base that holds a DataModel set by callers; getModel returns null until
 * setModel runs.
 */
package feature.details.common.itr;

import feature.details.common.DataModel;

public abstract class BulkQuery implements ColumnOwner {

	private DataModel model;

	public void setModel(DataModel dataModel) {
		this.model = dataModel;
	}

	public DataModel getModel() {
		return this.model;
	}
}
