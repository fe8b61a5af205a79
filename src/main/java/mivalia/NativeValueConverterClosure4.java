package mivalia;

class NativeValueConverterClosure4 implements NativeValueConverter.IConverter {
              public Object convert(String xmlValue) {
    // "#" stands for Float.MAX_VALUE; any other unparsable text throws NumberFormatException.
    return xmlValue.equals("#")?new Float(Float.MAX_VALUE):Float.valueOf(xmlValue);
              }
            }
