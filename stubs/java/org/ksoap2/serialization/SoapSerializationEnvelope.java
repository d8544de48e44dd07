/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: keeps the flags the app sets and hands
 * back the operation's result, the first child of the response element (as with .NET services).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Requests are always written without type attributes, as the app asks. */
    public void setAddAdornments(boolean addAdornments) {
    }

    /** The result element: a SoapObject when it holds elements, else its text. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
            return null;
        }
        return ((SoapObject) bodyIn).getProperty(0);
    }
}
