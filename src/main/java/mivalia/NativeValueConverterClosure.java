package mivalia;

class NativeValueConverterClosure implements NativeValueConverter.IConverter {


  public Object convert(String xmlValue) {
    // "#" stands for Integer.MAX_VALUE; any other non-numeric text throws NumberFormatException.
    return xmlValue.equals("#")?new Integer(Integer.MAX_VALUE):Integer.valueOf(xmlValue);
  }

}
