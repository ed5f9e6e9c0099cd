package gr.drarano.request.manager.helpers;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML answers of the availability and stats calls into a DOM document and gives the
 * text of an element's child elements.
 */
public class XMLParser {

    /**
     * Parses the text into a document. Text that is not well-formed XML gives an empty document,
     * so the callers find no elements in it.
     */
    public Document getDomElement(String xml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            try {
                return db.parse(new InputSource(new StringReader(xml == null ? "" : xml)));
            } catch (Exception e) {
                Log.e("XMLParser", "Not XML: " + e.getMessage());
                return db.newDocument();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text of the first element named name inside item, or "" when there is none.
     */
    public String getValue(Element item, String name) {
        NodeList nodes = item.getElementsByTagName(name);
        if (nodes.getLength() == 0 || nodes.item(0) == null) {
            return "";
        }
        String text = nodes.item(0).getTextContent();
        return text == null ? "" : text;
    }
}
