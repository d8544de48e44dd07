/*
 * Refreshes the locally stored catalogues from a set of SOAP services and shows a progress dialog
 * while doing it. setUpdate resets the counters and fires nine requests through AsyncCallWS, each
 * tagged with a name that comes back to processFinish together with the reply text. processFinish
 * counts the reply toward the progress, converts the reply text into a JSONArray, clears the
 * matching table through mapeo when the reply carries a data set and writes each row back. The
 * CatalogoServiciosCampos reply triggers one further request per additional-field entry, and once
 * every counted reply is in without an error reply, a last request fetches the app version.
 */
package zalnoren.recarga_ya;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Actualizacion implements AsyncResponse {
    private Context context;
    private ProgressDialog progress;
    private mapeo orm;
    private conexionws dws;
    /**
     * Version text read once in the constructor; getVersion returns this value, so a version
     * stored later by the CatalogoVersionAPPResult reply only shows up in a new instance.
     */
    private String version="";
    private String usuario;
    private String password;
    /**
     * Target for respuestasstaticas: nine static requests in setUpdate, each adding divisor (10)
     * when its reply arrives, give 9 × 10 = 90.
     */
    private static int actualizacionesstaticas=90;
    /**
     * Progress points split among the per-entry additional-field requests; see
     * actualizarcamposadicionales.
     */
    private static int porcentajerestante=30;
    private static  int divisor=10;
    /**
     * Progress points each dynamic reply adds, set by actualizarcamposadicionales.
     */
    private int actualizacionrestante=0;
    private int porcentajecompletado=0;
    private int respuestasstaticas=0;
    /**
     * Expected number of dynamic replies; setUpdate sets it to 1 so the finish test cannot pass
     * before the CatalogoServiciosCampos reply replaces it with the real count.
     */
    private int actualizacionesdinamicas=1;
    private int respuestasdinamicas=0;
    /**
     * Set to 1 when any reply carries "ErrorX=" or when the version request is sent; while it is 1
     * the version request at the end of processFinish is not issued.
     */
    private int finalizar=0;
    private String token="";

    public Actualizacion(Context context, String usuario, String password) {
        this.context = context;
        progress= new ProgressDialog(context);
        orm = new mapeo(context);
        version = orm.getString("version","0");
        this.usuario=usuario;
        this.password=password;
        this.token= orm.getString("token","");
        dws= new conexionws();
    }
    public String getVersion(){
        return this.version;
    }

    /**
     * Starts a full refresh; the counters are reset first because processFinish only ever adds to
     * them, then the dialog opens and the nine catalogue requests go out, each handled by its own
     * tag in processFinish.
     */
    public void setUpdate(){
        actualizacionrestante=0;
        porcentajecompletado=0;
        respuestasstaticas=0;
        actualizacionesdinamicas=1;
        respuestasdinamicas=0;
        finalizar=0;


        this.inciarProgress();
        // Arguments follow AsyncCallWS's layout: URL, namespace, SOAP action, method name, the tag
        // processFinish switches on, then the user and password name/value pairs.
        AsyncCallWS Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getActualiazacionS_url(),conexionws.getActualiazacionS_namespace(),conexionws.getActualiazacionS_soapaction(),conexionws.getActualiazacionS_methodname(),
                "CatalogoServicios",conexionws.getActualiazacionS_usuario(),""+this.usuario,conexionws.getActualiazacionS_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getActualiazacionSC_url(),conexionws.getActualiazacionSC_namespace(),conexionws.getActualiazacionSC_soapaction(),conexionws.getActualiazacionSC_methodname(),
                "CatalogoServiciosCampos",conexionws.getActualiazacionSC_usuario(),""+this.usuario,conexionws.getActualiazacionSC_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getActualiazacionT_url(),conexionws.getActualiazacionT_namespace(),conexionws.getActualiazacionT_soapaction(),conexionws.getActualiazacionT_methodname(),
                "CatalogoTarjetas",conexionws.getActualiazacionT_usuario(),""+this.usuario,conexionws.getActualiazacionT_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getActualiazacionB_url(),conexionws.getActualiazacionB_namespace(),conexionws.getActualiazacionB_soapaction(),conexionws.getActualiazacionB_methodname(),
                "CuentasBancarias",conexionws.getActualiazacionB_usuario(),""+this.usuario,conexionws.getActualiazacionB_clave(),""+this.password);

        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getRecargarjuegos_url(),conexionws.getRecargarjuegos_namespace(),conexionws.getRecargarjuegos_soapaction(),conexionws.getRecargarjuegos_methodname(),
                "Catalogo_Recarga_Juegos",conexionws.getRecargarjuegos_usuario(),""+this.usuario,conexionws.getRecargarjuegos_contrasena(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getRecargas_catalogo_url(),conexionws.getRecargas_catalogo_namespace(),conexionws.getRecargas_catalogo_soapaction(),conexionws.getRecargas_catalogo_methodname(),
                "CATALOGORECARGAS",conexionws.getRecargas_catalogo_usuario(),""+this.usuario,conexionws.getRecargas_catalogo_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getShortCode_url(),conexionws.getShortCode_namespane(),conexionws.getShortCode_soapaction(),conexionws.getShortCode_methodname(),
                "ShortCode",conexionws.getShortCode_usuario(),""+this.usuario,conexionws.getShortCode_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getActualizacionRInt_url(),conexionws.getActualizacionRInt_namespace(),conexionws.getActualizacionRInt_soapaction(),conexionws.getActualizacionRInt_methodname(),
                "Catalogo_RecargasInt",conexionws.getActualizacionRInt_usuario(),""+this.usuario,conexionws.getActualizacionRInt_clave(),""+this.password);
        Actualiazacion= new AsyncCallWS(this);
        Actualiazacion.execute(conexionws.getStreaming_url(),conexionws.getStreaming_namespace(),conexionws.getStreaming_soapaction(),conexionws.getStreaming_methodname(),
                "Catalogo_Streaming",conexionws.getStreaming_usuario(),""+this.usuario,conexionws.getStreaming_clave(),""+this.password);

    }
    /**
     * The dialog cannot be dismissed by the user; processFinish cancels it once all counted
     * replies are in.
     */
    private void inciarProgress(){
        this.progress.setMessage("Actualizando ...");
        progress.setProgress(0);
        this.progress.setCancelable(false);
        this.progress.show();
    }

    /**
     * Called on the main thread by AsyncCallWS.onPostExecute for every reply, including the
     * dynamic XXX_ ones and the final version reply, so counting, storing and deciding on the next
     * request happen one reply at a time.
     */
    @Override
    public void processFinish(String output, String function) {

        Log.v("llega ",function+" - "+output);

        // Only replies with a known tag are counted and stored; any other tag reaches the finish
        // check alone.
        if(function.equals("CatalogoServicios")||function.equals("CatalogoTarjetas")||function.equals("CuentasBancarias")||function.equals("CatalogoServiciosCampos")||function.contains("XXX_")||function.contains("ShortCode")||function.equals("CatalogoVersionAPPResult")||
                function.equals("Catalogo_Recarga_Juegos")||function.equals("Catalogo_RecargasInt")||function.equals("Catalogo_Streaming")||function.equals("CATALOGORECARGAS")){

            // Each static tag adds 10 once, so after all nine replies respuestasstaticas equals
            // actualizacionesstaticas (90); CatalogoVersionAPPResult is parsed below but not
            // counted.
            if(function.equals("CatalogoServicios"))
                respuestasstaticas +=divisor;
            if(function.equals("CatalogoTarjetas"))
                respuestasstaticas +=divisor;
            if(function.equals("CatalogoServiciosCampos"))
                respuestasstaticas +=divisor;
            if(function.equals("CuentasBancarias"))
                respuestasstaticas +=divisor;
            if(function.equals("Catalogo_Recarga_Juegos"))
                respuestasstaticas +=divisor;
            if(function.equals("CATALOGORECARGAS"))
                respuestasstaticas +=divisor;

            if(function.equals("Catalogo_RecargasInt"))
                respuestasstaticas +=divisor;
            if(function.equals("Catalogo_Streaming"))
                respuestasstaticas +=divisor;
            if(function.equals("ShortCode"))
                respuestasstaticas +=divisor;

            // Each dynamic reply counts toward actualizacionesdinamicas and adds the per-entry
            // share; with 4 entries each adds 8, so all four add 32.
            if(function.contains("XXX_")){
                respuestasdinamicas++;
                porcentajecompletado +=actualizacionrestante;
            }
            Log.v("TTTT",respuestasstaticas+" | "+porcentajecompletado);
            // Progress is static points plus dynamic points, e.g. six static replies and two of
            // four dynamic ones give 60 + 16 = 76.
            progress.setProgress(respuestasstaticas+porcentajecompletado);
            // An error reply still counts, so a failed catalogue does not keep the dialog open.
            if(actualizacionesdinamicas==respuestasdinamicas && actualizacionesstaticas==respuestasstaticas){
                progress.cancel();
            }

            // An AsyncCallWS failure text marks the run so the version request below is not sent;
            // the reply is still parsed, and with no data set it leaves the stored catalogue
            // untouched.
            if(output.contains("ErrorX=")){

                finalizar=1;
            }

            // Convierte la respuesta SOAP en texto JSON
            output= output.replace("\"","~").replace("'","~").replace("\\","\\\\").replace("\n","\\n").replace("\r","\\r");
            // JSON is built as text with ' as delimiter; the quotes in the reply were turned into
            // ~ above so they cannot end a value early, and both are swapped back once the text is
            // complete.
            String jsonval="[";
            try{
                // Only the part after the first data-set marker is used; a reply without it (an
                // error or "null") makes partes[1] throw, the catch below logs it and the array
                // ends up holding only the closing sentinel.
                String[] partes=output.split("NewDataSet=anyType\\{");
                // Each piece after a "Table" marker is one row; its columns sit between the first
                // { and the first } of that piece.
                String[] tablas= partes[1].split("Table");
                for(int i=0;i< tablas.length;i++){
                    String tabla= tablas[i];
                    if(!(tabla.length()>0))
                        continue;
                    jsonval+="{";
                    String campos="";
                    try {
                        // A piece with no braces gives an empty column list but still yields an
                        // object holding just the sentinel pair.
                        campos+= tabla.split("\\{")[1].split("\\}")[0];
                    }catch (Exception e){ campos="";}
                    // Entities are decoded before the split on ; because each entity ends in ; and
                    // would otherwise cut a value in two; e.g. {Codigo=5; Nombre=Agua; } becomes
                    // {'Codigo':'5','Nombre':'Agua','F':'F'},.
                    String[] cols= eliminarhtml(campos).split(";");
                    for(int j=0;j< cols.length;j++){
                        String columna=cols[j];
                        if(!(columna.replace(" ","").length()>0))
                            continue;
                        // Spaces are dropped from the name only; the value is split with limit 2
                        // so an = inside it stays in the value, while a column with no = makes [1]
                        // throw, which ends the parsing in the catch below.
                        jsonval += "'" + columna.split("=")[0].replace(" ","") + "':";
                        jsonval += "'" + columna.split("=",2)[1] + "',";
                    }
                    // The 'F':'F' pair absorbs the trailing comma of the last column, and the
                    // object's own trailing comma is absorbed by the closing sentinel object added
                    // below.
                    jsonval+="'F':'F'},";
                }
            }catch (Exception e){
                Log.v("*ERROR*",e.getMessage());
            }
            jsonval+="{'F':'F'}]";
            // Delimiters become double quotes first, then ~ goes back to ', so a single or double
            // quote in the reply data ends up as an apostrophe in the stored value.
            jsonval = jsonval.replace("'", "\"");
            jsonval = jsonval.replace("~", "'");
            try {
                // Text that is not valid JSON throws here and the outer catch drops the whole
                // reply, so nothing is deleted or written.
                JSONArray data = new JSONArray(jsonval);
                // An answer without its data set (an error or an empty answer) keeps the stored catalogue
                boolean condatos = output.contains("NewDataSet=anyType{");
                if(condatos && function.equals("CatalogoServicios")) {
                    Log.v("eliminadon","servicio "+output);
                    orm.deleteServicios();}
                if(condatos && function.equals("CatalogoTarjetas"))
                    orm.deleteTarjetas();
                if(condatos && function.equals("CatalogoServiciosCampos"))
                    orm.deleteServiciosCampos();
                if(condatos && function.equals("Catalogo_Recarga_Juegos")){
                    orm.deleteJuegos();
                    Log.v("juegos...",data.toString());
                }
                if(condatos && function.equals("CuentasBancarias")) {
                    Log.v("eeee", "eliminar");
                    orm.deleteBancos();
                }
                if(condatos && function.equals("Catalogo_RecargasInt"))
                    orm.deleteRecargasInt();
                if(condatos && function.equals("CATALOGORECARGAS"))
                    orm.deleteRecargasDB();
                if(condatos && function.equals("Catalogo_Streaming"))
                    orm.deleteStreaming();
                // The sentinel objects have none of the catalogue columns, so getString throws on
                // them and the per-row catch skips them, as it does any real row missing a column.
                for(int i=0;i< data.length();i++) {
                    JSONObject row = data.getJSONObject(i);
                    try {
                        // Every ShortCode row overwrites "phone", so the last row holding the
                        // column wins.
                        if(function.equals("ShortCode")) {
                            String string = "" + row.getString(conexionws.getShortCode());
                            orm.putString("phone", string);
                        }
                        if(function.equals("CatalogoServicios"))
                            orm.actualizarServicios(
                                    row.getString(conexionws.getActualiazacionSC_CodigoItem()),
                                    row.getString(conexionws.getActualizacionS_NombreServicio())
                            );
                        if(function.equals("CatalogoTarjetas")){
                            Log.v("paquetes",output);
                            orm.actualizarTarjetas(
                                    row.getString(conexionws.getActualiazacionT_codigo()),
                                    row.getString(conexionws.getActualiazacionT_nombre()),
                                    row.getString(conexionws.getActualiazacionT_valor()),row.getString(conexionws.getActualiazacionT_operadora())
                            );}
                        if(function.equals("CATALOGORECARGAS")){
                            orm.actualizarecargas(
                                    row.getString(conexionws.getRecargas_catalogo_operadora()),
                                    row.getString(conexionws.getRecargas_catalogo_nombre()));
                        }
                        if(function.equals("CatalogoServiciosCampos")) {
                               orm.actualizarServiciosCampos(
                                        row.getString(conexionws.getActualiazacionSC_CodigoItem()),
                                        row.getString(conexionws.getActualiazacionSC_Etiqueta()),
                                        row.getString(conexionws.getActualiazacionSC_CA_Posicion()),
                                        row.getString(conexionws.getActualiazacionSC_OrdenMostrar()),
                                        row.getString(conexionws.getActualiazacionSC_DatosAdicionales()),
                                        row.getString(conexionws.getActualiazacionSC_Referencia())

                                );}
                        if(function.equals("Catalogo_Recarga_Juegos")){
                            Log.v("XXFINXX", output);
                            orm.actualizarJuegos(
                                    row.getString(conexionws.getRecargarjuegos_codigo()),
                                    row.getString(conexionws.getRecargarjuegos_nombre()),
                                    row.getString(conexionws.getRecargarjuegos_valor()),
                                    row.getString(conexionws.getRecargarjuegos_operadora()),
                                    row.getString(conexionws.getRecargarjuegos_etiqueta())

                            );}
                        if(function.equals("CuentasBancarias")) {
                            Log.v("-----", output);
                            orm.actualizarBancos(
                                    row.getString(conexionws.getActualiazacionB_CodigoBanco()),
                                    row.getString(conexionws.getActualiazacionB_BancoCuenta()),
                                    row.getString(conexionws.getActualiazacionB_CodigoRespuesta())
                            );}
                        if(function.equals("Catalogo_RecargasInt")) {
                            Log.v("fin", "fin");
                            orm.actualizarRecargaInternacional(
                                    row.getString(conexionws.getActualizacionRInt_Pais()),
                                    row.getString(conexionws.getActualizacionRInt_Operadora()),
                                    row.getString(conexionws.getActualizacionRInt_Producto()),
                                    row.getString(conexionws.getActualizacionRInt_ValorProducto()),
                                    row.getString(conexionws.getActualizacionRInt_Detalle()),
                                    row.getString(conexionws.getActualizacionRInt_CodigoProducto())

                            );


                        }

                        if(function.equals("Catalogo_Streaming")) {

                            orm.actualizarStreaming(row.getString(conexionws.getStreaming_CodigoProducto()),
                                    row.getString(conexionws.getStreaming_NombreProducto()),
                                    row.getString(conexionws.getStreaming_ValorProducto()),
                                    row.getString(conexionws.getStreaming_Operadora()),
                                    row.getString(conexionws.getStreaming_SubCodigoProducto()),
                                    row.getString(conexionws.getStreaming_ClienteIdentificacion()),
                                    row.getString(conexionws.getStreaming_ClienteTelefono()),
                                    row.getString(conexionws.getStreaming_Email()),
                                    row.getString(conexionws.getStreaming_Etiqueta()));

                        }

                        if(function.contains("XXX_")){
                            Log.v("XXDATOSXX",""+output);
                            // The tag XXX_<code>_<position> built in actualizarcamposadicionales
                            // splits into fun[1] = service code and fun[2] = position, e.g.
                            // XXX_12_3 gives 12 and 3.
                            String[] fun= function.split("_");
                            orm.actualizarServiciosCamposAdicionales(
                                    fun[1],
                                    fun[2],
                                    row.getString(conexionws.getActualiazacionSA_CodigoAdicional()),
                                    row.getString(conexionws.getActualiazacionSA_DetalleAdicional())
                            );
                        }
                        // Stores the version under "version" through mapeo; the version field of
                        // this object keeps its old value.
                        if(function.contains("CatalogoVersionAPPResult")){
                            orm.putString("version", row.getString(conexionws.getActualiazacionV_versionapp()) );
                        }
                    }catch (Exception e){}

                }
                // Runs after the rows of this reply are written and only when the JSON parse above
                // succeeded; until then actualizacionesdinamicas stays at its placeholder 1.
                if(function.equals("CatalogoServiciosCampos"))
                    actualizarcamposadicionales();



            }catch (Exception e){}



        }

        // Checked for every reply, counted or not; finalizar is set before the call so the version
        // reply, which again satisfies the counters, does not send it once more.
        if(actualizacionesdinamicas==respuestasdinamicas && actualizacionesstaticas==respuestasstaticas && finalizar==0 ){
            finalizar=1;

                AsyncCallWS Actualiazacion= new AsyncCallWS(this);
            Actualiazacion.execute(conexionws.getActualiazacionV_url(),conexionws.getActualiazacionV_namespace(),
                    conexionws.getActualiazacionV_soapaction(),conexionws.getActualiazacionV_methodname(),
                    "CatalogoVersionAPPResult",conexionws.getActualiazacionV_usuario(),""+this.usuario,
                    conexionws.getActualiazacionV_clave(),""+this.password);

        }


    }

    /**
     * The lowercase entities are replaced case-sensitively and first, because the (?i) patterns
     * that follow would also match them and give capitals, e.g. &aacute; would become Á.
     */
    private String eliminarhtml(String data){
        data=data.replaceAll("&ntilde;","ñ");
        data=data.replaceAll("(?i)&Ntilde;","Ñ");
        data=data.replaceAll("&aacute;","á");
        data=data.replaceAll("&eacute;","é");
        data=data.replaceAll("&iacute;","í");
        data=data.replaceAll("&oacute;","ó");
        data=data.replaceAll("&uacute;","ú");
        data=data.replaceAll("(?i)&Aacute;","Á");
        data=data.replaceAll("(?i)&Eacute;","É");
        data=data.replaceAll("(?i)&Iacute;","Í");
        data=data.replaceAll("(?i)&Oacute;","Ó");
        data=data.replaceAll("(?i)&Uacute;","Ú");
        data=data.replaceAll("(?i)&euro;","€");
        return data;
    }

    /**
     * Clears the stored additional fields, then sends one request per entry from
     * obtenerCamposAdicionales, each tagged XXX_<code>_<position>, after setting how many such
     * replies are expected and how many progress points each is worth.
     */
    private void actualizarcamposadicionales(){
        Log.v("TTTT","aaaaaaa");
        orm.deleteServiciosCamposAdicionales();

        List array = this.orm.obtenerCamposAdicionales();
        actualizacionesdinamicas=array.size();
        // 30 points are split evenly and rounded up: 4 entries give 7.5, stored as 8. With an
        // empty list the count becomes 0, no request is sent and the finish test waits for the
        // static replies alone.
        float porcentajeporservicio = (float)(porcentajerestante/(array.size()*1.0));
        actualizacionrestante = (int) Math.ceil(porcentajeporservicio);
        Log.v("TTTT",actualizacionesdinamicas+" "+porcentajeporservicio+" "+actualizacionrestante);
        Log.v("TTT_TTT",""+ array.size());
        for(int i=0;i<array.size();i++){
            CatalogoServiciosCampos serCA = (CatalogoServiciosCampos) array.get(i);
            AsyncCallWS Actualiazaciones = new AsyncCallWS(this);
            Actualiazaciones.execute(conexionws.getActualiazacionSA_url(),conexionws.getActualiazacionSA_namespace(),
                    conexionws.getActualiazacionSA_soapaction(),conexionws.getActualiazacionSA_methodname(),
                    "XXX_"+serCA.getIntcodigoservicio()+"_"+serCA.getPosicion(),conexionws.getActualiazacionSA_usuario(),""+this.usuario,
                    conexionws.getActualiazacionSA_clave(),""+this.password, conexionws.getActualiazacionSA_codigo(),
                    ""+serCA.getIntcodigoservicio(), conexionws.getActualiazacionSA_posicion(),""+serCA.getPosicion());
        }

    }
}
