/*
 * Looks up past payments and shows the chosen one as printable text, either through a SOAP web
 * service when the account is in WEB mode or from the local store behind mapeo. The search button
 * turns the two date buttons and the reference field into a ReporteTransacciones request or a
 * local SQL condition. In WEB mode AsyncCallWS hands the reply to processFinish, which parses the
 * dataset text into JSON rows, lists them and keeps each row's reference and response code for
 * later taps. Tapping a row asks for a receipt, prints stored rows, or starts Load with an SMS
 * query whose reply arrives in onActivityResult; PrintTest gets every text to print.
 */
package zalnoren.recarga_ya;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultarPagos extends AppCompatActivity implements AsyncResponse  {
/**
 * Its text is an exact-match filter offline and is sent as the referencia parameter in WEB mode.
 */
private TextView et_referencia;
    private Button btn_consultar;
private Button btn_fecha;
private Button btn_fechahasta;
    private Button btn_volver;
/**
 * Result of the last local query; list item ids are indexes into it, so it must match the adapter
 * on screen.
 */
private List<CatalogoPagos> listaPagos;
    private mapeo orm;
    private ListView miLista;private ProgressDialog progress;
    private conexionws dws;
    /**
     * Read from the PreferenciasUsuario key "clave", empty if absent, and placed in the SMS query
     * text.
     */
    private String clave;
    private AccountData account;
    /**
     * Dash-joined per-row values rebuilt on each ReporteTransacciones reply and split on "-" when
     * a row is tapped, so the n-th piece belongs to the n-th listed row only while no value holds
     * a dash.
     */
    private String referencias="";private String respuestas="";
private boolean fecha=false;

/**
 * Passed to Load both as the request code and as the "requestCode" extra; onActivityResult acts
 * only on this code.
 */
private static final int ENVIO_CONSULTA = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultar_pagos);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        // Every view must be found here before the listeners below read them.
        btn_consultar = findViewById(R.id.btn_buscar);
        btn_fecha=findViewById(R.id.btn_fecha);
        btn_fechahasta=findViewById(R.id.btn_fechahasta);

        et_referencia=findViewById(R.id.et_referencia) ;miLista=findViewById(R.id.lista);
        orm = new mapeo(this);
        account = new AccountData(this);
        btn_volver = findViewById(R.id.volver);
        SharedPreferences sharedPref = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        clave = sharedPref.getString("clave","");
        dws = new conexionws();
        progress = new ProgressDialog(this);
        btn_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(btn_fecha);
            }
        });
        btn_fechahasta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(btn_fechahasta);
            }
        });

        // A date button label that still contains "FECHA" counts as no date chosen, so both
        // strings end up empty until the picker is used.
        btn_consultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fecha=btn_fecha.getText().toString();
                String fecha2=btn_fechahasta.getText().toString();
                if (fecha.contains("FECHA")){
                    fecha="";
                }
                if (fecha2.contains("FECHA")){
                    fecha2="";
                }
                // WEB mode needs at least one date; a lone date is copied to the other side so the
                // range is that single day, and both are reordered from day/month/year to
                // year-month-day.
                if (account.isWEB()) {
                    if ((fecha + fecha2).length() > 0) {
                        if (fecha.length() == 0) {
                            fecha = fecha2;
                        }
                        if (fecha2.length() == 0) {
                            fecha2 = fecha;
                        }
                        String fechaInicial = "";
                        String fechaFinal = "";
                        // If either date fails to parse, the empty strings are sent as they are.
                        try {
                            fechaInicial = formatDate(fecha, "dd/MM/yyyy", "yyyy-MM-dd");
                            fechaFinal = formatDate(fecha2, "dd/MM/yyyy", "yyyy-MM-dd");
                        } catch (Exception e) {
                        }

                        // The first four arguments locate the SOAP call, the fifth matches the
                        // method name processFinish dispatches on, and the rest alternate
                        // parameter name and value.
                        AsyncCallWS task = new AsyncCallWS(ConsultarPagos.this);
                        task.execute(dws.getReporteTransacciones_url(),
                                dws.getReporteTransacciones_namespace(),
                                dws.getReporteTransacciones_soapaction(),
                                dws.getReporteTransacciones_methodname(),
                                "ReporteTransacciones",
                                dws.getReporteTransacciones_usuario(), "" + account.getUser(),
                                dws.getReporteTransacciones_clave(), "" + account.getPassword(),
                                dws.getReporteTransacciones_fechainicial(), fechaInicial ,
                                dws.getReporteTransacciones_fechafinal(), fechaFinal,
                                dws.getReporteTransacciones_referencia(), et_referencia.getText().toString() ,
                                dws.getAcceso_Token(), "" + account.getToken());

                        // Not cancelable, so the dialog stays until processFinish cancels it.
                        progress.setMessage("Buscando ...");
                        progress.setProgress(0);
                        progress.setCancelable(false);
                        progress.show();
                    } else {
                        showToast("Ingrese Fechas ");
                    }
                }else{
                    // Offline, a typed reference wins over any dates; sqlEscapeString quotes it,
                    // and the false flag tells obtenerPagos this is not a date search.
                    if (et_referencia.getText().toString().length() > 0) {
                        String con = "s_Referencia = " + DatabaseUtils.sqlEscapeString(et_referencia.getText().toString());
                        consultarPagos(con, false);
                    } else {
                        if(fecha.length()==0 && fecha2.length()==0) {
                            showToast("Ingrese Fechas o Referencia ");
                        }else{
                            if (fecha.length()>0 && fecha2.length()>0){
                                // s_Fecha and the picked dates are dd/MM/yyyy: both sides are compared as
                                // yyyyMMdd, so a range may span months and years.
                                String dia = "substr(%1$s,7,4)||substr(%1$s,4,2)||substr(%1$s,1,2)";
                                // Both ends are inclusive, so picking the same day twice matches
                                // that day, and a start later than the end matches nothing.
                                String con = String.format(dia, "s_Fecha") + " >=" + String.format(dia, DatabaseUtils.sqlEscapeString(fecha)) + " AND  " + String.format(dia, "s_Fecha") + " <= " + String.format(dia, DatabaseUtils.sqlEscapeString(fecha2));
                                consultarPagos(con, true);
                            }else {
                                // Only one of the two strings is non-empty here, so the
                                // concatenation is just that date and rows must match it exactly.
                                String con = "s_Fecha=" + DatabaseUtils.sqlEscapeString(fecha + fecha2) + " ";
                                consultarPagos(con, true);

                            }

                        }

                    }
                }
            }
        });



        btn_volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts menu without finishing this activity.
                Intent i = new Intent(ConsultarPagos.this, menu.class);
                startActivity(i);
            }
        });
        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The item id is its position among the rows listed, which points into listaPagos
                // offline or into the "-"-joined referencias and respuestas strings built in processFinish.
                GeneralSpinner fila = (GeneralSpinner) l.getItemAtPosition(position);
                // posi comes from the GeneralSpinner id set when the list was built.
                int posi = fila.getId();
                if (account.isWEB()){
                    String ref="";
                    String respu="";
                    try {
                        // A position past the end of either array leaves ref and respu empty, so
                        // no receipt is requested.
                        String[] referencias_array=referencias.split("-");
                        String[]respuestas_array=respuestas.split("-");
                        ref=referencias_array[posi];
                        respu=respuestas_array[posi];
                    }catch (Exception e){}
                    Log.v("respuesta",respu);
                    // Only rows whose stored code is "200" ask for a receipt; the current
                    // timestamp goes in as origen and the row's reference as idcliente.
                    if (respu.equals("200")) {//CONSULTAR RECIBO

                        AsyncCallWS task = new AsyncCallWS(ConsultarPagos.this);
                        task.execute(dws.getConsultaReciboServicios_url(),
                                dws.getConsultaReciboServicios_namespace(),
                                dws.getConsultaReciboServicios_soapaction(),
                                dws.getConsultaReciboServicios_methodname(),
                                "ConsultaReciboServicios",
                                dws.getConsultaReciboServicios_usuario(), "" + account.getUser(),
                                dws.getConsultaReciboServicios_clave(), "" + account.getPassword(),
                                dws.getConsultaReciboServicios_origen(), "" + getCurrentTimeStamp(),
                                dws.getConsultaReciboServicios_idcliente(), "" + ref,
                                dws.getAcceso_Token(), "" + account.getToken());
                        progress.setMessage("Buscando ...");
                        progress.setProgress(0);
                        progress.setCancelable(false);
                        progress.show();

                    }
                }else{
                    // Offline rows: a confirmed payment (flag 1) is printed from its stored rows,
                    // each S_ValorFila split on ";" into one line per piece.
                    CatalogoPagos  registro = listaPagos.get(posi);
                    if (registro.getIb_confirmacion()==1){
                        List<CatalogoFilas> listaFilas = orm.obtenerFilas( registro.getI_IdPagos());
                        StringBuilder buffer=new StringBuilder();
                        for (int i=0;i<listaFilas.size();i++){
                            String mes=listaFilas.get(i).getS_ValorFila();
                            String[] meses=mes.split(";");
                            for (int j=0;j<meses.length;j++){
                                buffer.append(meses[j]+"\n");
                            }
                        }
                        Intent i = new Intent(ConsultarPagos.this, PrintTest.class);
                        i.putExtra("message", buffer.toString());
                        startActivity(i);
                    }else {
                        // An unconfirmed payment has its stored voucher deleted first, then is
                        // queried again.
                        long idPagos =registro.getI_IdPagos();
                        orm.eliminarVoucher(idPagos);
                        if(account.isWEB()){
                            AsyncCallWS task = new AsyncCallWS(ConsultarPagos.this);
                            task.execute(dws.getConsultarpagos_url(),
                                    dws.getConsultarpagos_namespace(),
                                    dws.getConsultarpagos_soapaction(),
                                    dws.getConsultarpagos_methodname(),
                                    "ConsultaReciboServicios",
                                    dws.getConsultarpagos_usuario(),account.getUser(),
                                    dws.getConsultarpagos_clave(), "" + account.getPassword(),
                                    dws.getConsultarpagos_origen(), ""+registro.getS_CodigoUnico(),
                                    dws.getConsultarpagos_cliente(), "" + getCurrentTimeStamp(),
                                    dws.getAcceso_Token(),""+account.getToken());
                            progress.setMessage("Buscando ...");
                            progress.setProgress(0);
                            progress.setCancelable(false);
                            progress.show();
                        }else {
                            // Any service id other than -1 and 0 sends "PAGOCNS", while 0 and -1
                            // send "RECCNS"; each message is the command, clave and the payment's
                            // unique code separated by spaces.
                            int servicio_pagos = registro.getFk_Servicios();
                            if (servicio_pagos != -1) {
                                if (servicio_pagos != 0) {
                                    Intent dws = new Intent(ConsultarPagos.this, Load.class);
                                    dws.putExtra("requestCode", ENVIO_CONSULTA);
                                    dws.putExtra("idPago", idPagos);
                                    dws.putExtra("SMS", "PAGOCNS " + clave + " " + registro.getS_CodigoUnico());
                                    startActivityForResult(dws, ENVIO_CONSULTA);

                                } else {
                                    Intent dws = new Intent(ConsultarPagos.this, Load.class);
                                    dws.putExtra("requestCode", ENVIO_CONSULTA);
                                    dws.putExtra("idPago", idPagos);
                                    dws.putExtra("SMS", "RECCNS " + clave + " " + registro.getS_CodigoUnico());
                                    startActivityForResult(dws, ENVIO_CONSULTA);

                                }

                            } else {
                                Intent dws = new Intent(ConsultarPagos.this, Load.class);
                                dws.putExtra("requestCode", ENVIO_CONSULTA);
                                dws.putExtra("idPago", idPagos);
                                dws.putExtra("SMS", "RECCNS " + clave + " " + registro.getS_CodigoUnico());
                                startActivityForResult(dws, ENVIO_CONSULTA);

                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * Shows the message in the custom toast layout, centred vertically, for the long duration.
     */
    private void showToast(String mensaje) {
        // Inflate the Layout
        LayoutInflater inflater = getLayoutInflater();

        // Retrieve the toast root layout from the inflated layout
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup)findViewById(R.id.toast_layout_root));

        // Get a reference to the TextView in the Layout
        TextView text = (TextView)layout.findViewById(R.id.text);

        // Set the Text to show in TextView
        text.setText(mensaje);

        // Create the Toast Object
        Toast toast = new Toast(getApplicationContext());

        // Set various properties for our Toast
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout); //Set the View
        toast.show(); // display the Toast
    }


    /**
     * Current local time as 14 digits, year first down to seconds; sent as the origen or cliente
     * value of receipt queries.
     */
    public static String getCurrentTimeStamp(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        String strDate = dateFormat.format(now);
        return strDate;
    }

    /**
     * Parses with currentFormat and re-prints with desiredFormat; throws ParseException if the
     * text does not parse, and since SimpleDateFormat is lenient by default, a day past the
     * month's end rolls into the next month.
     */
    public static String formatDate(String inputDate, String currentFormat, String desiredFormat) throws ParseException {
        SimpleDateFormat input = new SimpleDateFormat(currentFormat);
        Date date = input.parse(inputDate);

        SimpleDateFormat output = new SimpleDateFormat(desiredFormat);
        String outputDate = output.format(date);

        return outputDate;
    }
    /**
     * Runs the local query and lists one entry per payment, using the loop index as item id so a
     * tap maps straight back into listaPagos; an empty result only shows a toast and leaves the
     * old list.
     */
    private void consultarPagos(String condicion, boolean fecha) {
        listaPagos = orm.obtenerPagos(condicion,fecha);
        if (listaPagos.size() == 0) {
           showToast("No hay Registros ");
        } else {
            LinkedList<GeneralSpinner> registros = new LinkedList<GeneralSpinner>();
            for (int i=0;i<listaPagos.size();i++){
                CatalogoPagos pagos=listaPagos.get(i);
                String estado="";
                // A check mark marks a confirmed payment, "x" any other.
                if (pagos.getIb_confirmacion()==1){
                    estado="\u2713";
                }else estado="x";
                String texto="";
                // Three layouts: a service id other than -1 and 0 puts the service name on the
                // first line, 0 puts the amount first, and -1 puts the reference first.
                int servicio=pagos.getFk_Servicios();
                if (servicio!=-1){
                    if (servicio!=0){
                        texto=orm.obtenerServicio(pagos.getFk_Servicios())+"\n"+pagos.getS_Referencia()+"-"+pagos.getS_Valor()+"-"+pagos.getS_Fecha()+"-"+estado;
                    }else{
                        texto=pagos.getS_Valor()+"\n"+ pagos.getS_Referencia()+"-"+pagos.getS_Fecha()+"-"+estado;
                    }
                }else{
                    texto=pagos.getS_Referencia()+"\n"+pagos.getS_Valor()+"-"+pagos.getS_Fecha()+"-"+estado;
                }

                registros.add(new GeneralSpinner(i,texto));
            }
            mostrar(registros);
        }
    }
    /**
     * Replaces the list adapter each call; rows use black text over three lines at a fixed height
     * of 100 pixels.
     */
    private void mostrar(LinkedList<GeneralSpinner> registros){
        miLista.setAdapter(new ArrayAdapter<GeneralSpinner>(this, android.R.layout.simple_spinner_item, registros) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView item = ((TextView) v.findViewById(android.R.id.text1));
                item.setTextColor(Color.parseColor("#000000"));
                item.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                item.setHeight(100);
                item.setHorizontallyScrolling(false);
                item.setLines(3);
                return v;
            }



        });
    }
    /**
     * The picked date is written onto the given button as dd/MM/yyyy, the form the search handler
     * reads back; for example day 5 with month index 2 becomes "05/03/" followed by the year.
     */
    private void showDatePickerDialog(final Button btn) {
        DatePickerFragment newdatePicker = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dateDialog, int year, int month, int day) {
                // +1 because January is zero
                final String selectedDate = twoDigits(day) + "/" + twoDigits((month+1)) + "/" + year;

                btn.setText(selectedDate);
                fecha = true;
            }
        });
        newdatePicker.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07" and 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n<=9) ? ("0"+n) : String.valueOf(n);
    }
    /**
     * Load's reply text is printed on RESULT_OK; RESULT_CANCELED is shown as a timeout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ENVIO_CONSULTA) {
            if (resultCode==RESULT_OK){
                String response = data.getStringExtra("Response");
                Intent i = new Intent(ConsultarPagos.this, PrintTest.class);
                i.putExtra("message", response);
                startActivity(i);

            }else if (resultCode==RESULT_CANCELED){
                showToast("ERROR TIEMPO DE ESPERA SUPERADO");
            }
        }
    }

    /**
     * Cancels the progress dialog first, then branches on the method tag passed with the request.
     */
    @Override
    public void processFinish(String resp,String method) {
        progress.cancel();
        if (method.equals("ConsultaReciboServicios")){

            // Code 200 carries a receipt, 300 means no receipt, 220 forces a new login, 201
            // carries a server message, and anything else is a generic error.
            String respuesta = leer_campo(resp, conexionws.getConsultapago_CodigoRespuesta());
            if (respuesta.equals("200")) {
                String recibo = leer_campo(resp, conexionws.getConsultapago_Recibo());
                // Order matters: "||||" is collapsed before every "|" becomes a newline, so
                // "A||||B|C" prints as the lines A, B and C.
                recibo=recibo.replace("||||","|");
                recibo=recibo.replace("|","\n");
                Intent i = new Intent(ConsultarPagos.this, PrintTest.class);
                i.putExtra("message", recibo);
                startActivity(i);
            }else {
                if (respuesta.equals("300")) {
                    showToast("No Existe Recibo!");
                } else if (respuesta.equals("220")) {
                    showToast("Ingrese en modo WEB");
                    // Clearing token, user and password before opening acceso makes the next login
                    // start from empty credentials.
                    account.setToken("");
                    account.setUser("");
                    account.setPassword("");
                    Intent abrirAcceso = new Intent(getApplicationContext(),acceso.class);
                    startActivity(abrirAcceso);
                }else if (respuesta.equals("201")) {
                    String mensaje = leer_campo(resp, conexionws.getConsultapago_MensajeRespuesta());
                    showToast(mensaje);
                }else {
                    showToast("ERROR " );
                }

           }
        }else if (method.equals("ReporteTransacciones")){
            // A 220 code clears the credentials and opens acceso, yet the reply is still parsed
            // and listed below.
            String respuesta = leer_campo(resp, conexionws.getConsultapago_CodigoRespuesta());
            if (respuesta.equals("220")) {
                account.setToken("");
                account.setUser("");
                account.setPassword("");
                Intent abrirAcceso = new Intent(getApplicationContext(),acceso.class);
                startActivity(abrirAcceso);
            }
            // Turn the SOAP dataset text into a JSON array of transactions
            String jsonstring="[";
            try {
                // Text after "NewDataSet=anyType{" is cut at each "Table"; from each chunk the
                // text between its first "{" and the next "}" is split on ";" into name=value
                // pairs, so " valor=5" gives the key "valor" and the value "5".
                String[] valores=resp.split("NewDataSet=anyType\\{");
                String[] vectortransacciones = valores[1].split("Table");
                for (String transaccion:vectortransacciones){
                    if (transaccion.length()>0){

                        jsonstring=jsonstring+"{";

                        String campos="";
                        try {
                            String[] partes = transaccion.split("\\{");
                            campos =campos+ partes[1].split("\\}")[0];

                        }catch (Exception e){}
                        String[] columnas=campos.split(";");
                        for (int j=0;j<columnas.length;j++){
                            String columna=columnas[j];
                            if (columna.replace(" ","").length()>0) {
                                // Spaces are stripped from names only, and a value keeps just the
                                // text between its first and second "=".
                                jsonstring = jsonstring + "'" + columna.split("=")[0].replace(" ", "") + "':";
                                jsonstring = jsonstring + "'" + columna.split("=")[1] + "',";
                            }
                        }
                        // Each object and the whole array close with an 'F':'F' entry, so the
                        // trailing comma after the last pair stays valid JSON.
                        jsonstring=jsonstring+"'F':'F'},";
                    }
                }

            }catch (Exception e){
            }
            jsonstring=jsonstring+"{'F':'F'}]";
            // Single quotes become double quotes only after building, so the JSON is valid for
            // parsing.
            jsonstring=jsonstring.replace("'","\"");
            // References and response codes are indexed by list position
            referencias="";
            respuestas="";
            try {
                // Objects missing any of the read keys, such as the closing {'F':'F'}, throw and
                // are skipped, adding neither a list row nor a referencias piece, so positions
                // stay in step.
                JSONArray  registros = new JSONArray ( jsonstring );
                LinkedList<GeneralSpinner> registro = new LinkedList<GeneralSpinner>();
                Log.v("XXXX", "" + registros.length());

                for (int i = 0; i < registros.length(); i++) {
                    JSONObject records = registros.getJSONObject(i);
                    try {

                        // fecha holds the value under getReporteTransacciones_idcliente, which a
                        // later tap sends as the receipt reference.
                        String fecha = records.getString(dws.getReporteTransacciones_idcliente());
                        String respuesta2 = records.getString(dws.getConsultarpagos_CodigoRespuesta());
                        Log.v("xxxxyyyy", records.toString());Log.v("ffff", "" + respuesta2);
                        String hora = records.getString(dws.getReporteTransacciones_ref()) + "\n" +
                                records.getString(dws.getReporteTransacciones_valor()) + "-" +
                                records.getString(dws.getReporteTransacciones_fecha()) + "-" +
                                records.getString(dws.getReporteTransacciones_estado());

                       // The id is the count of rows listed so far, matching this row's position
                       // in referencias and respuestas.
                       registro.add(new GeneralSpinner(registro.size(), hora));
                        Log.v(".....", fecha);
                        referencias=referencias+fecha+"-";
                        respuestas=respuestas+respuesta2+"-";
                        Log.v("XXXXXXX", fecha);

                        mostrar(registro);
                    } catch (Exception e) {}
                }
            }catch (Exception e){
            }
        }else if (method.equals("ConsultaReciboServicios")) {
            String recibo = leer_campo(resp, conexionws.getConsultaReciboServicios_recibo());
            Log.v("LLEGA",""+recibo);
        }
    }
    /**
     * Returns the text after the first match of campo up to the next ";", with "=" removed, so
     * "CodigoRespuesta=200;" gives "200"; no match or any error gives "". campo is used as a
     * regular expression by split.
     */
    private String leer_campo(String resp, String campo) {
        String respuesta="";
        try {
            String vector[]=resp.split(campo);
            String vector2[]=vector[1].split(";");
            respuesta=vector2[0].replace("=","");


        }catch (Exception e){

        }
        return respuesta;
    }
}
