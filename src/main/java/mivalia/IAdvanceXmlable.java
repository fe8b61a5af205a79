package mivalia;

import org.w3c.dom.Element;

/**
 * An object that writes and reads its own XML element.
 */
public interface IAdvanceXmlable {
    void readXml(Element e);

    /**
     * Appends its whole element; XmlGenerator adds no class attribute for it.
     */
    void writeXml(int ntabs, StringBuffer xml, String xml_tag_name, boolean withDescription, XmlGenerator generator,
            Object directive);
}
