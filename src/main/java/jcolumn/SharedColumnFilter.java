/*
 * Accepts only columns that are shared ticker or shared order columns.
 */
package jcolumn;

class SharedColumnFilter implements ComponentOwner {
	public boolean accepts(Column column) {
		return column instanceof SharedTickerColumn || column instanceof SharedOrderColumn;
	}
}
