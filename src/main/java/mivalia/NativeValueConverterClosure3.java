package mivalia;

class NativeValueConverterClosure3 implements NativeValueConverter.IConverter {

  public Object convert(String xmlValue) {
    // "#" stands for Double.MAX_VALUE; any other unparsable text throws NumberFormatException.
    return xmlValue.equals("#")?new Double(Double.MAX_VALUE):Double.valueOf(xmlValue);
  }

}
