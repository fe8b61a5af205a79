package com.ib.nia.control.message;

/**
 * The names of the control queue messages; the name heads each serialized message and picks its
 * parser.
 */
public enum MsgName {
	/**
	 * The constant names are the text that heads a serialized message.
	 */
	AlgoResult,
	BsktComp,
	JalvaTraPricing,
	ChnlChg,
	ConidGrp,
	JalvaTraPricingRoundTrip,
	ContractChg,
	ContractAdd,
	PnlRequest,
	DividendRequest,
	InterestRequest,
	PrcngReq,
	QuoteRequest,
	Service,
	TabSwitch,
	BsktReq,
	SysMsg,
	AlgoLvlReq,
	IVResult,
	Flag,
	PrcingResult,
	ResEvt,
	ResDldMsg,
	PrcNotify,
	ContractFundReq,
	BondYieldReq,
	BondYieldRes,
	VolCurveRes,
	ForwardPriceRes,
	NavRes,
	OrderListener,
	LayoutContext,
	Db,
	JalvaTraPricingResult,
	PriceRequest,
	TaskStart,
	ModelControl,
	ContractPair,
	PriceDistribution;

	// The names the result messages give themselves are those their parser reads (QueueMessage.parse),
	// so a recorded message comes back as the one recorded.
	public static final MsgName UnderlyingYield = BondYieldRes;
	/**
	 * Each alias is the same constant as the one it names: PriceNotify.name() is "PrcNotify", and
	 * values() lists it once.
	 */
	public static final MsgName PriceNotify = PrcNotify;
	public static final MsgName Resource = ResDldMsg;
	public static final MsgName VolCurve = VolCurveRes;
	public static final MsgName NavResult = NavRes;
	public static final MsgName PriceOffset = ForwardPriceRes;
}
