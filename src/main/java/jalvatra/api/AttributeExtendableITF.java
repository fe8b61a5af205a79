package jalvatra.api;

/**
 * An object that carries extended attributes, described by an EADSeqSet.
 */
public interface AttributeExtendableITF {
    /**
     * Indexes run from 0 to getNumEAD() minus one; an attribute is found either by its descriptor
     * or by its name.
     */
    int getNumEAD();

    ExtendedAttributeDescriptor getEADByIndex(int index);

    ExtendedAttributeDescriptor getEADByName(String name);

    boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor ead);

    boolean isExtendedAttributeSupported(String eadName);

    Object getExtendedAttribute(ExtendedAttributeDescriptor ead);

    Object getExtendedAttributeByName(String eadName);
}
