package trader.order.confirm.composite;

import java.text.Format;

import norrivio.attribs.Volatility;

import trader.order.confirm.attribs.ConfirmAttribute;

/**
 * The confirmation setting of a volatility order's volatility, shown with the attribute's format.
 */
class VolatilityEditor extends ConfirmAttribute {

  final CompositeOrderType owner;
  private final Format format;

  VolatilityEditor(CompositeOrderType owner, Volatility attribute, Format format) {
    // Keyed as forAttribute keys it: by the attribute's simple class name, with its selector.
    super(attribute.getClass().getSimpleName(), attribute.getLabel(), attribute.getSelector(), attribute);
    this.owner = owner;
    this.format = format;
  }

  /** The volatility as the confirmation shows it; the plain number without a format. */
  public String format(double value) {
    // Boxed because Format.format takes an Object; with no format, 0.25 shows as "0.25".
    return format == null ? String.valueOf(value) : format.format(Double.valueOf(value));
  }
}
