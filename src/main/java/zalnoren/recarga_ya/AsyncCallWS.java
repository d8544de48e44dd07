/*
 * Runs one SOAP 1.1 call off the main thread with ksoap2 and hands the reply text and the caller's
 * tag to an AsyncResponse on the main thread. The string arguments are positional: URL, namespace,
 * SOAP action, method name, tag, then name/value pairs sent as request properties.
 */
package zalnoren.recarga_ya;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AsyncCallWS extends AsyncTask<String, Void, Void> {

    private AsyncResponse listener ;
    private String resultado;
    private String URL;
    private String NAMESPACE;
    private String SOAP_ACTION;
    private String METHOD_NAME;
    private String FUNCTION;

    private Context context;


    public AsyncCallWS(AsyncResponse listener) {
        this.listener = listener;
    }

    public AsyncCallWS(AsyncResponse listener, Context context) {
        this.listener = listener;
        this.context= context;
    }


    @Override
    protected Void doInBackground(String... parametros) {
        ConsumeWebService(parametros);
        return null;
    }

    /**
     * Runs on the main thread after doInBackground; resultado holds the reply text, "null" for an
     * empty response, or an "ErrorX= " message.
     */
    @Override
    protected void onPostExecute(Void result) {

        listener.processFinish(resultado,FUNCTION);
    }

    private void ConsumeWebService(String[] parametros) {
        URL=parametros[0]; NAMESPACE=parametros[1]; SOAP_ACTION=parametros[2];METHOD_NAME=parametros[3]; FUNCTION=parametros[4];
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Log.v("funciona",URL);
        Log.v("funciona",NAMESPACE);
        Log.v("funciona",SOAP_ACTION);
        Log.v("funciona",METHOD_NAME);
        Log.v("funciona",FUNCTION);
        // Desde el indice 5 vienen pares nombre/valor de propiedades
        for(int i=5;i<parametros.length;i+=2){
            Log.v("funciona",parametros[i]);
            if(METHOD_NAME.equals("")){
                try{
                    Toast.makeText(context,":"+parametros[i]+"|"+parametros[i+1],Toast.LENGTH_LONG).show();
                }catch (Exception e){}
            }
            Request.addProperty(parametros[i], parametros[i+1]);
        }

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet=true;
        soapEnvelope.setAddAdornments(false);
        soapEnvelope.implicitTypes = true;
        soapEnvelope.setOutputSoapObject(Request);

        try {
            // Waits up to 60000 ms for the service.
            HttpTransportSE httpTransport = new HttpTransportSE(URL, 60000);

            httpTransport.call(SOAP_ACTION, soapEnvelope);
            // A primitive reply fails this cast and, like any network or SOAP fault, ends in the
            // catch as an "ErrorX= " text, the marker Actualizacion checks for.
            SoapObject resultsSoap = (SoapObject) soapEnvelope.getResponse();
            if(resultsSoap==null){
                resultado="null";
            }else{
                resultado = resultsSoap.toString();
            }
            Log.v("Melo",resultado);
        } catch (Exception e) {

            e.printStackTrace(); resultado = "ErrorX= "+ e.toString();
            Log.v("Melones",resultado);
        }
    }
}
