/*
 * Runs the international top-up screen. Four chained spinners (country, operator, product, value)
 * are filled from mapeo lookups. Each choice loads the next level and clears every level below it,
 * and the value choice stores a product code in codigo. The submit button checks codigo and the
 * form fields, then starts AsyncCallWS with parameter names from conexionws paired with form and
 * AccountData values. The reply comes back through processFinish, which pulls a response code out
 * of the text and shows a message, or for one code clears the stored credentials and opens acceso.
 */
package zalnoren.recarga_ya;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RecargasInternacionales extends AppCompatActivity implements AsyncResponse{
    private Spinner sp_operadora;
    private Spinner sp_productos;
    private Spinner sp_valores;
    private Spinner sp_paises;
    /**
     * Each array holds the labels its spinner shows, so a selected position indexes it directly.
     * nombre_valor is the exception: it holds the value map's values, not the displayed keys.
     */
    private String[] nombre_operadoras;
    private String[] nombre_producto;
    private String[] nombre_valor;
    private String[] nombre_paises;
    /**
     * Maps returned by mapeo; the country, operator and product maps are used here only for their
     * keys.
     */
    private Map<String,String> operadoras;
    private Map<String,String> productos;
    private Map<String,String> valores;
    private Map<String,String> paises;
    private mapeo orm;
    /**
     * Empty until a value is picked, and emptied again whenever any level above it changes, so a
     * non-empty codigo means the whole chain is complete.
     */
    private String codigo="";
    private conexionws wsdat;
    private EditText txNumRecarga;
    private AccountData adata;
    private EditText et_Identificacion;
    private EditText et_nombre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recargas_internacionales);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        wsdat=new conexionws();
        sp_operadora=findViewById(R.id.sp_operadora);
        sp_paises=findViewById(R.id.sp_pais);
        sp_productos=findViewById(R.id.sp_productos);
        sp_valores=findViewById(R.id.sp_valores);
        et_Identificacion=findViewById(R.id.et_Identificacion);
        et_nombre=findViewById(R.id.et_nombrecliente);
        orm=new mapeo(this);
        txNumRecarga=findViewById(R.id.txNumRecarga);
        ImageButton ibRecargasInt=findViewById(R.id.btnRegresarpaq);
        ibRecargasInt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new menu activity rather than finishing this one.
                Intent noti = new Intent(getApplicationContext(),menu.class);
                startActivity(noti);
            }
        });
        adata=new AccountData(this);
        Button btnrecargaint=findViewById(R.id.btnrecargaint);
        btnrecargaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, which gets its own
                // toast: selection, number, name, identification.
                if(codigo.length()>0){
                    // Only the length is checked, ten characters or more; digits are not enforced.
                    if(txNumRecarga.getText().toString().length()>=10){
                        if(et_nombre.getText().toString().length()>0){
                            if(et_Identificacion.getText().toString().length()>0){
                                AsyncCallWS asyncws=new AsyncCallWS(RecargasInternacionales.this);
                                // The first four arguments are URL, namespace, SOAP action and
                                // method name, then the tag that processFinish matches, then
                                // alternating parameter name and value pairs. Lote is today's date
                                // and idCliente the current time of day.
                                asyncws.execute(wsdat.getRecargaInt_url(),wsdat.getRecargaInt_namespane(),wsdat.getRecargaInt_soapaction(),wsdat.getRecargaInt_methodname(),"RECARGAINTERNACIONAL",wsdat.getRecargaInt_codigoProducto(),
                                        codigo,wsdat.getRecargaInt_usuario(),adata.getUser()+"",wsdat.getRecargaInt_clave(),adata.getPassword()+"",
                                        wsdat.getRecargaInt_referencia(),txNumRecarga.getText().toString()+"",
                                        wsdat.getRecargaInt_origen(),"APP",wsdat.getRecargaInt_idCliente(),
                                        getCurrentTimeStamp()+"",wsdat.getRecargaInt_numeroLote(),getCurrentLote()+"",
                                        wsdat.getRecargaInt_nombre(),et_nombre.getText().toString()+"",
                                        wsdat.getRecargaInt_identificacion(),et_Identificacion.getText().toString()+"",
                                        wsdat.getAcceso_Token(),adata.getToken()+"");
                                // The form is reset as soon as the request is started, without
                                // waiting for the reply.
                                limpiarpaises();
                                txNumRecarga.setText("");
                                et_Identificacion.setText("");
                                et_nombre.setText("");
                            }else{
                                showToast("INGRESE LA IDENTIFICACION");
                            }
                        }else{
                            showToast("INGRESE EL NOMBRE DEL CLIENTE");
                        }
                    }
                    else{
                        showToast("INGRESE EL NUMERO A RECARCAR");
                    }
                }else{
                    showToast("SELECCIONE EL PRODUCTO QUE DESEA UTILIZAR");
                }
            }
        });
        // Countries load once at creation; the lower levels load only from selection listeners.
        paises=orm.getPaisesRecargas();
        nombre_paises=paises.keySet().toArray(new String[0]);
        ArrayAdapter<String> adaptador=new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,nombre_paises);
        adaptador.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp_paises.setAdapter(adaptador);
        sp_paises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l){
                // Clears operators, products, values and codigo before anything reloads, so a
                // stale code can never survive a country change.
                limpiaroperadoras();
                // getChildAt(0) can be null or not a TextView, for example before the spinner has
                // laid out a row; the exception is ignored, so the colouring is best-effort.
                try{
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                }catch(Exception e ){

                }
                // Position 0 never loads anything, so the first entry of each list works as a
                // placeholder.
                if(i!=0){
                    final String pais=nombre_paises[i];
                    cargar_operadoras(pais);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Eight-digit year, month and day in the device's time zone, sent as the lot number.
     */
    private String getCurrentLote(){
        Date dt= new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String result= sdf.format(dt);
        return result;
    }
    /**
     * Replaces the product adapter and listener on each call; the listener keeps pais and
     * operadora from this call for loading values.
     */
    void  cargar_producto(final String pais,final String operadora){
        this.productos=orm.getProductosRecInt(pais,operadora);
        this.nombre_producto=productos.keySet().toArray(new String[0]);
        ArrayAdapter<String> adaptador=new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,nombre_producto);
        adaptador.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp_productos.setAdapter(adaptador);
        sp_productos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l){
                limpiarvalores();
                try{
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                }catch(Exception e ){

                }
                if(i!=0){
                    cargar_valores(pais,operadora,nombre_producto[i]);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    void cargar_valores(final String pais,final String operadora,final String producto){
        this.valores=orm.getValoresRecInt(pais,operadora,producto);
        // Labels come from keySet() and codes from values(), paired by position. This relies on
        // both views iterating the map in the same order.
        this.nombre_valor=valores.values().toArray(new String[0]);
        String[] nombre_valores=valores.keySet().toArray(new String[0]);
        ArrayAdapter<String> adaptador=new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,nombre_valores);
        adaptador.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp_valores.setAdapter(adaptador);
        sp_valores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l){
                try{
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                }catch(Exception e ){

                }
                if(i!=0){
                    // Passes the value map's entry at position i, not the label shown, to the code
                    // lookup.
                    cargarCodigo(pais,operadora,producto,nombre_valor[i]);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void cargarCodigo(String pais, String operadora, String producto, String valor) {
        this.codigo=orm.getCodigoRecInt(pais, operadora, producto, valor);
    }

    void cargar_operadoras(final String pais){//paso de pais para busqueda en la base de datos(recargas)
        this.operadoras=orm.getOperadorasIntRecargas(pais);
        this.nombre_operadoras=operadoras.keySet().toArray(new String[0]);
        ArrayAdapter<String> adaptador=new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,nombre_operadoras);
        adaptador.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp_operadora.setAdapter(adaptador);
        sp_operadora.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l){
                limpiarproductos();
                try{
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                }catch(Exception e ){

                }
                if(i!=0){
                    cargar_producto(pais,nombre_operadoras[i]);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Each limpiar method clears its own spinner (the countries go back to their prompt entry) and
     * then the next level down. The chain always ends by emptying codigo.
     */
    void limpiarpaises(){
        // Moving back to position 0 also fires the country listener with index 0, which clears
        // again but loads nothing.
        sp_paises.setSelection(0);
        limpiaroperadoras();
    }
    private void limpiaroperadoras() {
        // A null adapter empties the spinner, so no old entry can be selected.
        sp_operadora.setAdapter(null);
        limpiarproductos();
    }

    private void limpiarproductos() {
        sp_productos.setAdapter(null);
        limpiarvalores();
    }

    private void limpiarvalores() {
        sp_valores.setAdapter(null);
        codigo="";
    }

    /**
     * Hours, minutes, seconds and milliseconds padded to four digits. At 12:34:56.789 this yields
     * "1234560789".
     */
    private String getCurrentTimeStamp(){
        Date dt= new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSSS");
        String result= sdf.format(dt);
        return result;
    }

    @Override
    public void processFinish(String output,String tipo) {
        // Acts only on replies tagged with the same string the submit button passes to
        // AsyncCallWS; others are ignored.
        if(tipo.equals("RECARGAINTERNACIONAL")){
            // A reply the parser cannot read yields an empty string, which falls through to the
            // generic "Error" toast.
            String res_rec_int_code=leer_campo(output,wsdat.getRecargas_CodigoRespuesta());
            switch (res_rec_int_code) {
                case "0":
                    showToast("Recarga Exitosa");
                    break;
                case "201":
                    showToast("Error en la Transaccion");
                    break;
                case "205":
                    showToast("Saldo Insuficiente");
                    break;
                case "210":
                    showToast("No incluir decimales");
                    break;
                case "220":
                    // Code 220 wipes the stored token, user and password, then opens acceso.
                    adata.setToken("");
                    adata.setUser("");
                    adata.setPassword("");
                    Intent in = new Intent(getApplicationContext(), acceso.class);
                    startActivity(in);
                    break;
                case "230":
                    showToast("Valor no permitido");
                    break;
                case "300":
                    showToast("Transaccion no existe");
                    break;
                case "400":
                    showToast("Datos incorrectos");
                    break;
                default:
                    showToast("Error");
                    break;
            }
        }
    }

    private String leer_campo(String texto,String campo){
        String resultado="";
        try{
            // campo is used as a regular expression. With texto "x=1; Codigo=205; y=2" and campo
            // "Codigo", the piece after the match is "=205; y=2". Cutting at ';' gives "=205", and
            // removing '=' leaves "205". A missing field throws on [1] and returns "".
            resultado=texto.split(campo)[1].split(";")[0].replace("=","");
        }
        catch (Exception e){

        }
        return resultado;
    }

    private void showToast(String txt){
        Toast.makeText(getApplicationContext(),txt, Toast.LENGTH_LONG).show();
    }
}
