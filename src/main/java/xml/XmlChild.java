/*
 * Holds one element's tag name and its attributes, copied once into an insertion-ordered map when
 * the object is built.
 */
package xml;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One element of a component, as its attributes (name to value).
 */
public final class XmlChild {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public XmlChild(Node node) {
        name = node.getNodeName();
        // DOM gives attributes only for element nodes, which is why XmlComponent passes only
        // elements here.
        NamedNodeMap map = node.getAttributes();
        // The map keeps NamedNodeMap's order, and DOM does not promise that order matches the
        // source text.
        for (int i = 0; i < map.getLength(); i++) {
            Node a = map.item(i);
            attributes.put(a.getNodeName(), a.getNodeValue());
        }
    }
}
