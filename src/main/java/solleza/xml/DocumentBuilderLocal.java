package solleza.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mivalia.XmlParseException;

/**
 * Gives each thread of a response parser its own document builder.
 */
class DocumentBuilderLocal extends ThreadLocal<DocumentBuilder> {

    final ResponseParser parser;

    DocumentBuilderLocal(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    protected DocumentBuilder initialValue() {
        try {
            // A DocumentBuilder is not thread-safe, so each thread builds its own on its first
            // get().
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // initialValue declares no checked exception, so the configuration failure is wrapped.
            throw new XmlParseException(e);
        }
    }
}
