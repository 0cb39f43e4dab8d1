/*
 * Walks the root element's direct children and turns each element into an XmlComponent. The whole
 * tree is read two levels below the root and no deeper.
 */
package xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed XML file as DBUpdate reads it: the root element's child elements, in order.
 */
public final class XmlDocument {
    public final List<XmlComponent> components = new ArrayList<>();

    public XmlDocument(Document document) {
        // A root with no element children gives an empty components list.
        for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                components.add(new XmlComponent(n));
            }
        }
    }
}
