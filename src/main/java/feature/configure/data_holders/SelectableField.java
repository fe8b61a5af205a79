package feature.configure.data_holders;

/**
 * Which side of the preview cell is marked: none, the bid or the ask.
 */
class SelectableField {
	static final int NONE = 0;
	static final int BID = 1;
	static final int ASK = 2;

	private int selected = NONE;

	int getSelected() {
		return selected;
	}

	void select(int side) {
		// Not checked: the preview marks the ask for any value other than NONE or BID.
		selected = side;
	}
}
