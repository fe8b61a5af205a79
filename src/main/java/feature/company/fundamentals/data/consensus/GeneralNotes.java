package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The notes of a consensus report, in report order.
 */
public class GeneralNotes extends ArrayList<GeneralNote> {
	/**
	 * Fixed so serialized note lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
