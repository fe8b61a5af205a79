package com.ib.nia.histdb;

import com.ib.jolt.ref.RefEntry;
import com.ib.jolt.ref.contract.ContractID;

/**
 * Writes reference entries as the columns "conid@value" and reads them back; "null" stands for
 * no entry.
 */
public class ColumnOwner {
	private static final ColumnOwner instance = new ColumnOwner();

	public static ColumnOwner getInstance() {
		return instance;
	}

	private ColumnOwner() {
	}

	public String serialize(RefEntry entry) {
		if (entry == null)
			return "null";
		return entry.getContractId() + "@" + entry.getValue();
	}

	public RefEntry parse(String s) {
		// Blanks around the text are ignored, and "null" reads back as no entry.
		if (s == null || "null".equals(s.trim()))
			return null;
		// Splits on every '@' and reads only the first two fields. A text without '@' throws.
		String[] f = s.trim().split("@");
		return new RefEntry(ContractID.valueOf(f[0]), Double.parseDouble(f[1]));
	}
}
