/*
 * Stand-in for ksoap2-android's SoapEnvelope, which no reachable registry serves: the SOAP
 * version constant and the request/response bodies that HttpTransportSE fills.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request body (a SoapObject) and the first element of the response body. */
    public Object bodyOut;

    public Object bodyIn;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
