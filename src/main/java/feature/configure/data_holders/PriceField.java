package feature.configure.data_holders;

import feature.fx.cell.PriceFormat;

import jclient.Instrument;

/**
 * A price field for an instrument that writes its price in the given format.
 */
class PriceField extends veldaren.PriceField {
	private final Instrument instrument;
	private final PriceFormat format;

	PriceField(Instrument instrument, PriceFormat format) {
		this.instrument = instrument;
		this.format = format;
	}

	Instrument getInstrument() {
		return instrument;
	}

	PriceFormat getFormat() {
		return format;
	}

	@Override
	public void setPrice(double price) {
		// Each price set here is shown only as the text that the format fixed at creation makes of
		// it.
		setText(format.format(price));
	}
}
