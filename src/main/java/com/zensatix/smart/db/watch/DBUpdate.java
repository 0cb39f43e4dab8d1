/*
 * Supplies per-table SQL text read from the updateXml.xml asset. getUpdateValue parses the asset
 * with the standard DOM parser on every call and wraps it in XmlDocument. It then reads an
 * attribute named after the table from the first or second child of the first component. The
 * instance is a lazily created singleton.
 */
package com.zensatix.smart.db.watch;

import android.content.Context;

import xml.XmlChild;
import xml.XmlComponent;
import xml.XmlDocument;
import xml.XmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class DBUpdate {

    public static DBUpdate instance;
    public final XmlParser xmlParser;

    private DBUpdate() {
        xmlParser = new XmlParser();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DBUpdate getInstance() {
        if (instance == null) {
            instance = new DBUpdate();
        }
        return instance;
    }

    /**
     * flag true reads child 0 and false reads child 1 of the first component; every call in these
     * files passes false. The result is null when the asset cannot be opened or parsed, or when
     * the attribute is absent.
     */
    public final String getUpdateValue(Context context, String tableName, boolean flag) {
        // 从assets中读取数据库升级配置
        InputStream stream = null;
        Document document;
        try {
            stream = context.getAssets().open("updateXml.xml");
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            e.printStackTrace();
            document = null;
        } finally {
            // Closing in finally releases the asset stream even when parsing throws.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        XmlDocument xmlDocument = document == null ? null : new XmlDocument(document);
        String result = null;
        if (xmlDocument != null) {
            List<XmlComponent> component = (List<XmlComponent>) xmlDocument.components;
            if (flag) {
                List<XmlChild> child = (List<XmlChild>) component.get(0).childList;
                result = (String) child.get(0).attributes.get(tableName);
            } else {
                List<XmlChild> child = (List<XmlChild>) component.get(0).childList;
                result = (String) child.get(1).attributes.get(tableName);
            }
        }
        return result;
    }

}
