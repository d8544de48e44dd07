/*
 * Stand-in for ksoap2-android's HttpTransportSE: writes the SOAP 1.1 request for the envelope's
 * SoapObject, POSTs it with the SOAPAction header and parses the reply into SoapObjects.
 *
 * Setting: when the system property "ws.server" is set (e.g. http://127.0.0.1:8088), it replaces
 * the scheme and host of every address, path kept, so the app talks to the backend replacement
 * on this machine.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    private final String url;

    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * The ws.server redirect exists only in this stub; the library posts to the URL it was given,
     * unchanged.
     */
    static String target(String address) {
        String server = System.getProperty("ws.server");
        if (server == null || server.isEmpty()) {
            return address;
        }
        URI uri = URI.create(address);
        String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + path;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>")
                .append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            xml.append('<').append(name).append('>').append(escape(String.valueOf(request.getProperty(i)))).append("</").append(name).append('>');
        }
        xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + status);
        }
        Document document;
        try (InputStream body = in) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(body);
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply (HTTP " + status + ")", e);
        } finally {
            connection.disconnect();
        }
        Element soapBody = (Element) document.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
        Element first = soapBody == null ? null : firstElement(soapBody);
        // This stub throws a fault as an IOException here, whereas the library stores it in bodyIn
        // as a SoapFault that getResponse then throws.
        if (first == null || "Fault".equals(first.getLocalName())) {
            throw new IOException(first == null ? "Empty SOAP reply" : "SOAP fault: " + first.getTextContent());
        }
        envelope.bodyIn = read(first);
    }

    // An element with child elements becomes a SoapObject, one with only text its text; an empty
    // one an empty SoapObject ("anyType{}").
    private static Object read(Element element) {
        // Text-only elements come back as plain Strings in this stub, where the library gives
        // SoapPrimitive objects whose toString is the same text.
        if (firstElement(element) == null && !element.getTextContent().isEmpty()) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
