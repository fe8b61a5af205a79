package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import elrelin.Contract2;

	/**
	 * Collects the names of the contracts of a combo and whether any non-null
	 * name differs from its contract's full symbol.
	 */
	public class NameCollector {
		private boolean mismatch = false;
		/** Unique names of the added contracts */
		private HashSet names = new HashSet();

		/**
		 * Add the contract's name to the set; a non-null name that differs
		 * from the contract's full symbol marks a mismatch.
		 */
		public void addEntry(Contract2 c) {
			if (!mismatch
					&& (c.getName() != null && !c.getName().equals(
							c.getFullSymbol())))
				mismatch = true;
			// Null names are skipped, so the sorted result never holds null.
			if (c.getName() != null)
				names.add(c.getName());
		}

		/**
		 * @return A sorted array of the unique names if there is a mismatch,
		 *         otherwise an empty array
		 */
		public String[] getSortedNames() {
			// Names are only returned when some name differs from its full symbol; otherwise the
			// result is always empty.
			if (mismatch) {
				final ArrayList list = new ArrayList(names);
				Collections.sort(list);
				return (String[]) list.toArray(new String[list.size()]);
			} else
				return new String[
				mismatch ? 1 : 0];
		}

	}
