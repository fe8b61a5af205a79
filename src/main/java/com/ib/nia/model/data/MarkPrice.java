package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;

/**
 * A mark price of a contract: the price, the underlying price it was taken at, where it comes
 * from and the underlying. Written as "time;price;underlyingPrice;type;underlyingConid".
 */
public class MarkPrice extends PricingData {
	private final double underlyingPrice;
	private final MarkPriceType type;
	private final ContractID underlyingId;

	public MarkPrice(long time, double price, double underlyingPrice, MarkPriceType type, ContractID underlyingId) {
		super(time, price);
		this.underlyingPrice = underlyingPrice;
		this.type = type;
		this.underlyingId = underlyingId;
	}

	/**
	 * Set only by the model-price constructor; they stay null for other mark prices and for parsed
	 * ones.
	 */
	private String modelType;
	private VolatilityInfo volatility;
	private ModelGreeks greeks;

	/** A model price: also the model it comes from, the volatility it used and its greeks. */
	public MarkPrice(long time, double price, double underlyingPrice, MarkPriceType type, ContractID underlyingId,
			String modelType, VolatilityInfo volatility, ModelGreeks greeks) {
		this(time, price, underlyingPrice, type, underlyingId);
		this.modelType = modelType;
		this.volatility = volatility;
		this.greeks = greeks;
	}

	public String getModelType() {
		return modelType;
	}

	public VolatilityInfo getVolatility() {
		return volatility;
	}

	public ModelGreeks getGreeks() {
		return greeks;
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
	}

	public MarkPriceType getType() {
		return type;
	}

	public ContractID getUnderlyingId() {
		return underlyingId;
	}

	@Override
	public String format() {
		// The model fields are not written. Example: "1000;2.5;100.0;type;1234", and a null
		// underlying is written as "null".
		return super.format() + ";" + underlyingPrice + ";" + type + ";" + underlyingId;
	}

	public String serialize() {
		return format();
	}

	public static MarkPrice parse(String s) {
		try {
			String[] f = s.trim().split(";");
			// The text "null" reads back as no underlying, matching how format writes a null.
			ContractID und = "null".equals(f[4]) ? null : ContractID.valueOf(f[4]);
			return new MarkPrice(Long.parseLong(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					MarkPriceType.valueOf(f[3]), und);
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("Not a mark price: " + s);
		}
	}
}
