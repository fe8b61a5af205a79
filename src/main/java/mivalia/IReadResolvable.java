package mivalia;

/**
 * An object that, once read from XML, is replaced by the object readResolve returns.
 */
public interface IReadResolvable {
    /**
     * XmlParser calls any readResolve a class declares, with or without this interface.
     */
    Object readResolve();
}
