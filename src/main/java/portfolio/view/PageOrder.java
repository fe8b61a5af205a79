package portfolio.view;

import java.util.Comparator;

import portfolio.RowFilterOption;

/**
 * Orders the row filter options by their order, then by name.
 */
class PageOrder implements Comparator
{
	public int compare(Object a, Object b)
	{
		RowFilterOption x = (RowFilterOption) a;
		RowFilterOption y = (RowFilterOption) b;
		if (x.getOrder() != y.getOrder())
			return x.getOrder() < y.getOrder() ? -1 : 1;
		// String.valueOf turns a null name into "null", so it sorts without throwing.
		return String.valueOf(x.getName()).compareTo(String.valueOf(y.getName()));
	}
}
