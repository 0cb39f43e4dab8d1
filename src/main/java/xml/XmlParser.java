/*
 * Parses the stream into a DOM with a default DocumentBuilderFactory, then wraps it in an
 * XmlDocument.
 */
package xml;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an XML stream into an XmlDocument.
 */
public final class XmlParser {
    public XmlDocument parse(InputStream in) throws Exception {
        // A fresh factory is built on every call with default settings. Parse and IO errors reach
        // the caller unchanged as the declared Exception.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        return new XmlDocument(document);
    }
}
