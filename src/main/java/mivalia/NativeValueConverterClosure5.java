package mivalia;

class NativeValueConverterClosure5 implements NativeValueConverter.IConverter {

  public Object convert(String xmlValue) {
    // "#" stands for 127; values outside the byte range throw NumberFormatException.
    return xmlValue.equals("#")?new Byte(Byte.MAX_VALUE):Byte.valueOf(xmlValue);
    }

}
