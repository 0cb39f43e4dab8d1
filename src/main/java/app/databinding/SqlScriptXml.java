/*
 * Reads a script XML element and collects the text of every sql_before and sql_after element
 * beneath it, in document order, into two string lists. getElementsByTagName searches all
 * descendants, not only direct children, and when no such elements exist the lists stay empty.
 */
package app.databinding;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SqlScriptXml {

    /**
     * Declared as Object but holding an ArrayList<String>, so callers must cast before reading.
     */
    public final Object sqlBefore;
    public final Object sqlAfter;

    public SqlScriptXml(Element scriptElement) {
        scriptElement.getAttribute("name");
        sqlBefore = new ArrayList<String>();
        sqlAfter = new ArrayList<String>();
        {
            NodeList sqlNodes = scriptElement.getElementsByTagName("sql_before");
            for (int j = 0; j < sqlNodes.getLength(); j++) {
                String sql = sqlNodes.item(j).getTextContent();
                ((List<String>) sqlBefore).add(sql);
            }
        }
        {
            NodeList sqlNodes = scriptElement.getElementsByTagName("sql_after");
            for (int j = 0; j < sqlNodes.getLength(); j++) {
                String sql = sqlNodes.item(j).getTextContent();
                ((List<String>) sqlAfter).add(sql);
            }
        }
    }
}
