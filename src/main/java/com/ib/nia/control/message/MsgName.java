package com.ib.nia.control.message;

/**
 * The names of the control queue messages; the name heads each serialized message and picks its
 * parser.
 */
public enum MsgName {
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
	UnderlyingYield,
	PriceNotify,
	Db,
	Resource,
	VolCurve,
	NavResult,
	JalvaTraPricingResult,
	PriceOffset
}
