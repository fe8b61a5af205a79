package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.sort.ColumnSorter;
import jcolumn.style.StyleDecoratedRenderer;

import jutils.StringUtils;

public class PriceComparator implements Comparator {
	private final Column column;

	public PriceComparator() {
		this(null);
	}

	/** The comparator of the column that sorts by it. */
	public PriceComparator(Column column) {
		this.column = column;
	}

	public Column getColumn() {
		return column;
	}

	public int compareRows(ColumnRow r1, ColumnRow r2) {
		// first compare by keys
		String key1 = getRowKey(r1);
		String key2 = getRowKey(r2);
		// Integer.MAX_VALUE from compareKeys marks keys that cannot be compared; like equal keys,
		// it falls through to comparing contracts.
		int keysCompare = ColumnSorter.compareKeys(key1, key2);
		if ((keysCompare != Integer.MAX_VALUE) && (keysCompare != 0)) {
			return keysCompare;
		}

		// keys are equal or not comparable: compare the rows' contracts
		return compareDataRows(r1, r2);
	}

	/**
	 * Compares the contracts of two rows; a missing contract counts as {@link Contract2#NONE}.
	 */
	private int compareDataRows(ColumnRow r1, ColumnRow r2) {
		Contract2 item1 = r1.getContract();
		if (item1 == null)
			item1 = Contract2.NONE;
		Contract2 item2 = r2.getContract();
		if (item2 == null)
			item2 = Contract2.NONE;
		return compareDataItems(item1, item2);
	}

	/**
	 * Compares two contracts.
	 * <p>
	 * Keyed contracts compare by key, contracts with a curve compare by curve,
	 * all others by text.
	 */
	public static int compareDataItems(Contract2 contract1, Contract2 contract2) {
		// Both contracts must share a category for the keyed or curve rule; mixed pairs fall back
		// to text comparison.
		boolean first = contract1.getType().isKeyed();
		boolean second = contract2.getType().isKeyed();
		if (first && second)
			return compareByKey(contract1, contract2);

		first = contract1.getType().hasCurve();
		second = contract2.getType().hasCurve();
		if (first && second)
			return compareByCurve(contract1, contract2);

		// everything else compares by text
		return compareTextValues(contract1, contract2);
	}

	private static int compareTextValues(Contract2 d1, Contract2 d2) {
		String text1 = d1.getType().getText(d1);
		String text2 = d2.getType().getText(d2);
		// equal texts are ordered by the preferred flag, then by description
		if (!text1.equals(text2)) {
			// Different texts are ordered by description, not by the texts themselves.
			return ColumnSorter.compareText(describeText(d1), describeText(d2));
		}
		// With equal texts, a preferred type sorts after a non-preferred one.
		if (d1.getType().isPreferred() && !d2.getType().isPreferred())
			return 1;
		if (!d1.getType().isPreferred() && d2.getType().isPreferred())
			return -1;
		return ColumnSorter.compareText(describeText(d1), describeText(d2));
	}

	/**
	 * Sort by keys
	 */
	private static int compareByKey(Contract2 d1, Contract2 d2) {
		String symbol1 = d1.getSymbol() + d1.getKeySuffix();
		String symbol2 = d2.getSymbol() + d2.getKeySuffix();
		String cur1 = d1.getCurrency() + StringUtils.valueOf(d1.getType().getKeyValue(d1));
		String cur2 = d2.getCurrency() + StringUtils.valueOf(d2.getType().getKeyValue(d2));
		// Ties in symbol plus key suffix are broken by sort value, then by currency plus key
		// value.
		int imbalanceCompare = Double.compare(d1.getSortValue(), d2.getSortValue());
		if (!symbol1.equals(symbol2))
			return ColumnSorter.compareText(symbol1, symbol2);
		if (imbalanceCompare == 0)
			return ColumnSorter.compareText(cur1, cur2);
		return imbalanceCompare;
	}

	/**
	 * Sort by curves
	 */
	private static int compareByCurve(Contract2 d1, Contract2 d2) {
		String key1 = d1.getSymbol() + StringUtils.valueOf(d1.getDetails().getFirstKey()) + StringUtils.valueOf(d1.getDetails().getSecondKey());
		String key2 = d2.getSymbol() + StringUtils.valueOf(d2.getDetails().getFirstKey()) + StringUtils.valueOf(d2.getDetails().getSecondKey());
		String id1 = d1.getKeySuffix() + d1.getDetails().getId();
		String id2 = d2.getKeySuffix() + d2.getDetails().getId();
		// Ties in symbol plus first and second key are broken by curve level, then by key suffix
		// plus id.
		int bidCompare = Double.compare(d1.getDetails().getCurve().getLevel(), d2.getDetails().getCurve().getLevel());
		if (!key1.equals(key2))
			return ColumnSorter.compareText(key1, key2);
		if (bidCompare == 0)
			return ColumnSorter.compareText(id1, id2);
		return bidCompare;
	}

	private static String describeText(Contract2 d) {
		return StyleDecoratedRenderer.getTextContractDesc(d);
	}

	private static String getRowKey(ColumnRow commission) {
		// A row without a contract yields a null key, left to compareKeys.
		return (commission.getContract() == null ? null : commission.getContract().getSymbol());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareRows((ColumnRow) o1, (ColumnRow) o2);
	}
}
