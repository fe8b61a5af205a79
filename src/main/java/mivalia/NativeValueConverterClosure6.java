package mivalia;

class NativeValueConverterClosure6 implements NativeValueConverter.IConverter {

  public Object convert(String xmlValue) {
    // "#" stands for Long.MAX_VALUE; any other non-numeric text throws NumberFormatException.
    return xmlValue.equals("#")?new Long(Long.MAX_VALUE):Long.valueOf(xmlValue);
  }
}
