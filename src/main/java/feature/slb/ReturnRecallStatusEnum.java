package feature.slb;

import talrenex.Trade;

/**
 * The pending stock loan actions a trade can have: a recall of lent shares or a return of borrowed
 * ones. Each has a bit of the filter's status mask.
 */
public enum ReturnRecallStatusEnum {
	/**
	 * The masks are distinct bits, so a trade can have both pending; MASK_ALL is 1 | 2 = 3.
	 */
	RECALL_PENDING(1, "Recall pending"),
	RETURN_PENDING(2, "Return pending");

	/** Every status: the mask of a filter that lets all pending trades through. */
	public static final int MASK_ALL = 3;

	private final int mask;
	private final String text;

	ReturnRecallStatusEnum(int mask, String text) {
		this.mask = mask;
		this.text = text;
	}

	public int getMask() {
		return mask;
	}

	public String displayString() {
		return text;
	}

	/** True when the trade has this action pending. */
	public boolean accept(Trade trade) {
		// A null trade has no status pending.
		return trade != null && (trade.getReturnRecallMask() & mask) != 0;
	}
}
