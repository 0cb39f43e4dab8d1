/*
 * Takes one element's tag name and turns each direct child element into an XmlChild. Text, comment
 * and whitespace nodes are skipped.
 */
package xml;

import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One element under the root, with its own child elements, in order.
 */
public final class XmlComponent {
    public final String name;
    public final List<XmlChild> childList = new ArrayList<>();

    public XmlComponent(Node node) {
        name = node.getNodeName();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only direct children are read; elements nested inside a child are never visited.
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                childList.add(new XmlChild(n));
            }
        }
    }
}
