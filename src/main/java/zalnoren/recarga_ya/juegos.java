/*
 * Sells a game product by letting the user pick a game and then a value from two spinners filled
 * from the local `mapeo` store, type a reference, and submit it. A web service call is made when
 * `account.isWEB()` is true, with the reply parsed in `processFinish`; otherwise the request goes
 * out by SMS. Choosing a value sets `codigo` and the title text, and the send button checks both
 * before submitting. The SMS print path records a payment, launches `Load` and comes back through
 * `onActivityResult`. While the activity lives, a receiver shows SMS from the account phone as
 * toasts until `onDestroy` unregisters it.
 */
package zalnoren.recarga_ya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class juegos extends AppCompatActivity implements AsyncResponse {
    /**
     * Request code used twice: as the `requestCode` extra given to `Load` and as the code that
     * `onActivityResult` matches.
     */
    private static final int ENVIO_PAQUETE=4;
    private Spinner sp_productos, sp_valores; /*ESPINNERs*/
    private ImageButton salir; /*BOTONES*/
    private Button   btn_enviar;
    private EditText txNumRecarga,et_etiqueta; /*CAMPOS DE TEXTO*/
    private String NumRecarga,PaqueteSeleccionado,clave; /*VARIABLES*/
    private TextView tvTitulo;
    private String[] nombre_juegos,nombre_valores; /*ARRAYS*/
    private Map<String,String> productos,juegosvalores;
    /**
     * Stays empty until a non-placeholder value is chosen; the send button refuses to submit while
     * it is empty.
     */
    private String codigo="";
    private mapeo orm;
    private conexionws dws;
    private ProgressDialog progress;
    private AccountData account;
    private BroadcastReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before `super.onCreate` and the layout inflation that follow.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juegos);
        sp_productos =  findViewById(R.id.sp_producto);
        sp_valores =  findViewById(R.id.sp_valor);
        salir     = findViewById(R.id.btnRegresarpaq);
        btn_enviar = findViewById(R.id.btnpaquete);
        tvTitulo =  findViewById(R.id.txpaqselect);
	    txNumRecarga  = findViewById(R.id.txNumRecarga);
        et_etiqueta   = findViewById(R.id.et_etiqueta);
	    account = new AccountData(this);
	    orm = new mapeo(this);    
        progress=new ProgressDialog(this);
        getSupportActionBar().hide();

        try
        {
            // Any failure while registering is swallowed, so the purchase screen still works
            // without showing incoming SMS.
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent)
                {processReceive(context, intent);}
            };
            this.registerReceiver(receiver, intentFilter);
        }catch (Exception ex){}


        btn_enviar.setOnClickListener(new View.OnClickListener(){ public void onClick(View v)
        {
            try {

                // These fields keep the reference and title from this press, so `envioSMS` can
                // still read them after the form below is reset.
                txNumRecarga = findViewById(R.id.txNumRecarga);
                NumRecarga = txNumRecarga.getText().toString();
                account.getPhone();
                clave = account.getPassword();
                // SMS body is code, password and reference separated by single spaces; for example
                // `codigo` "J1", `clave` "99" and reference "555" give "J1 99 555".
                String Valores =  codigo+" "+clave+" "+NumRecarga;
                PaqueteSeleccionado = tvTitulo.getText().toString();

                // Checks run in order: a value code, a title other than the placeholder, then a
                // reference. An empty reference falls through with no toast at all.
                if(codigo.length() > 0){
                    if(!PaqueteSeleccionado.equals("PRODUCTOS SELECCIONADO")) {
                        if (!NumRecarga.equals("")) {

                            if(account.isWEB()){
                                inciarProgress("Enviando Solicitud...");
                                AsyncCallWS task = new AsyncCallWS(juegos.this);
                                // The first four arguments are endpoint settings. "JUEGOS" is the
                                // tag that `processFinish` matches, and the rest are field-name
                                // and value pairs.
                                task.execute(dws.getPaquetes_url(),
                                        dws.getPaquetes_namespace(),
                                        dws.getPaquetes_soapaction(),
                                        dws.getPaquetes_methodname(),

                                        "JUEGOS",
                                        dws.getPaquetes_codigoproducto(),codigo+"",
                                        dws.getPaquetes_usuario(),account.getUser()+"",
                                        dws.getPaquetes_clave(),clave+"",
                                        dws.getPaquetes_refencia(),NumRecarga+"",
                                        dws.getPaquetes_origen(),"APP",
                                        dws.getPaquetes_cliente(),getCurrentTimeStamp()+"",
                                        dws.getAcceso_Token(),account.getToken()+""
                                );
                            }else
                                envio(Valores);

                            // The form is reset right after dispatch, before any reply arrives.
                            // Moving the product spinner back to position 0 fires its listener
                            // only if the selection actually changes.
                            txNumRecarga.setText("");
                            tvTitulo.setText("PRODUCTOS SELECCIONADO");
                            sp_productos.setSelection(0);
                        }
                    }else { Toast.makeText(getApplicationContext(), "¡No Se Aceptan Campos Vacios!", Toast.LENGTH_LONG).show();}
                }else { Toast.makeText(getApplicationContext(), "¡No Se Aceptan Campos Vacios!", Toast.LENGTH_LONG).show();}

            }catch (Exception ex){Toast.makeText(getApplicationContext(), "Fallo el envio!", Toast.LENGTH_LONG).show();ex.printStackTrace();}
        }});

        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `menu` is started without finishing this activity, so this screen stays on the
                // back stack.
                Intent myIntent = new Intent(juegos.this, menu.class);
                juegos.this.startActivity(myIntent);
            }
        });

        // Spinner entries are the map's keys in the map's own iteration order. Position 0 is
        // treated as a placeholder and never sells anything.
        productos = orm.getjuegosnombre();
        nombre_juegos = productos.keySet().toArray(new String[0]);

	    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item, nombre_juegos);
	    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
	    sp_productos.setAdapter(dataAdapter);
        sp_productos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Every product change first empties the value spinner, so a value list from the
			// previous game is not shown.
			limpiarjuegos();
            et_etiqueta.setText("Referencia");
            txNumRecarga.setHint("Referencia");
            // `getChildAt(0)` may be absent or not a `TextView`; the colour change is then skipped
            // silently.
            try{ ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);} catch (Exception e){}
            if(position != 0){
                // The map value for the chosen game becomes both the label and the hint of the
                // reference field.
                String valor = productos.get(nombre_juegos[position]);
                et_etiqueta.setText(valor);
                txNumRecarga.setHint(valor);
                cargar_valores(nombre_juegos[position]);
		    }

		}
		   @Override
		public void onNothingSelected(AdapterView<?> parent) {}
	    });

    }
    /**
     * The dialog cannot be dismissed without choosing, so exactly one of the two `envioSMS` calls
     * runs.
     */
    private void envio(final String Valores){
        //--------------------------------------CONFIRMACION PARA IMPRIMIR--------------------
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Imprimir");
        dialogBuilder.setMessage("Desea Imprimir Recibo")
                .setCancelable(false)
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        envioSMS(Valores, true);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        envioSMS(Valores, false);
                    }
                });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        //--------------------------------------------------------------------------------------
    }
    private void envioSMS(final String Valores,boolean imprimir){
        // Id is the 14-digit `yyyyMMddHHmmss` timestamp followed by the password. It is used as
        // both ids of the payment row and is appended to the SMS text.
        String id=getCurrentTimeStamp()+ clave;

        txNumRecarga.setText("");
        if(imprimir) {
            // On the print path no SMS is sent here: the payment row id and the SMS text ending in
            // " . " plus the id are handed to `Load`, whose result comes back in
            // `onActivityResult`.
            long idPago = orm.registrarPago(id, id, 0, "" + NumRecarga, "" + PaqueteSeleccionado,getCurrentTime(),0);
            Intent intent = new Intent(this, Load.class);
            intent.putExtra("requestCode", ENVIO_PAQUETE);
            intent.putExtra("idPago", idPago);
            intent.putExtra("SMS", Valores + " . " + id);
            startActivityForResult(intent, ENVIO_PAQUETE);
        }else {
        // On the no-print path the text goes straight to the number stored in resources. No sent
        // or delivery intents are given, so the toast is the only feedback.
        String  recibe = getResources().getString(R.string.PHONE_ENVIA);
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(recibe, null, Valores, null, null);
        showToast("Solicitud Enviada. ¡Espere Respuesta!");
        }
    }

    /**
     * Day-level date stored with the payment record.
     */
    public static String getCurrentTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }
    /**
     * Second-resolution timestamp, used as the web client field and as the SMS request id.
     */
    private String getCurrentTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
    //--------------FUNCIONES GENERALES----------------------------
    private void inciarProgress(String msg){
        progress.setMessage(msg);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    private void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        // Shown through the app's `toast` layout so messages appear centred and long.
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

//------------------CARGA DE DATOS A LOS ADAPTADORES----------------------
    private void cargar_valores(String juegos){
        // Same placeholder rule as the product spinner: the key at position 0 never yields a code.
        juegosvalores =  orm.getJuegosValores(juegos);
        nombre_valores = juegosvalores.keySet().toArray(new String[0]);
        
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
     android.R.layout.simple_spinner_dropdown_item, nombre_valores);
              dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
             sp_valores.setAdapter(dataAdapter);
             
      // A new listener replaces the old one each time a game is chosen.
      sp_valores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
   @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try
        {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
        }
        catch (Exception e)
        {}
        // Choosing position 0 clears `codigo` and restores the placeholder title, which makes the
        // send button refuse to submit.
        if(position != 0)
        cargarCodigo(juegosvalores.get(nombre_valores[position]),nombre_valores[position]);
        else
          cargarCodigo("","PRODUCTOS SELECCIONADO");    
        }
 @Override
      public void onNothingSelected(AdapterView<?> parent) {}
    });
      
    }
    
    //---------------------FUNCION PARA CARGAR CODIGO Y PAQUETE SELECCIONADO...
    private void cargarCodigo(String g,String paquete ){
	// The title is also state: the send button compares it with "PRODUCTOS SELECCIONADO".
	tvTitulo.setText(paquete);
	Log.v("CODIGO...",g);
        codigo=g;	
    }
    
    private void limpiarjuegos(){
        sp_valores.setAdapter(null);
    }

    //----------------FUNCION PARA LEER SMS MENSAJES RECIBIDAS..
    private void processReceive(Context context, Intent intent) {
        // A fresh `AccountData` is read on each broadcast instead of the field.
        AccountData account = new AccountData(this);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Retrieve the SMS Messages received
            Object[] pdus = (Object[]) bundle.get("pdus");
            // Each PDU is handled on its own, so a reply split into several parts appears as
            // several toasts.
            for (int i = 0; i < pdus.length; i++) {
                // For every SMS message received
                SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);
                // Get the source of the SMS message
                String phoneNumber = msg.getOriginatingAddress();
                // Get the message
                String message = msg.getMessageBody().toString();
                String phone = account.getPhone();
                // Matching is by substring, with or without the phone's first character. For
                // example, a stored phone "0123456" matches sender "+44123456" through "123456".
                if (phoneNumber.contains(phone) || phoneNumber.contains(phone.substring(1))) {
                    // respond to the message
                    Log.v("OTRO_1->", message);
                    showToast(message);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The receiver may never have been registered, so an exception here is ignored.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

//==========================================ActivityResult
    protected void onActivityResult(int requestCode, int resultCode, Intent myIntent) {
        super.onActivityResult(requestCode, resultCode, myIntent);
        // Only the `Load` round trip is handled. On `RESULT_OK` the "Response" extra is printed,
        // and `RESULT_CANCELED` is reported as a timeout.
        switch (requestCode){
            case ENVIO_PAQUETE:
                if (resultCode == Activity.RESULT_OK) {
                    String mensaje = myIntent.getStringExtra("Response");
                    Intent intent = new Intent(this, PrintTest.class);
                    intent.putExtra("message",mensaje);
                    startActivity(intent);
                } else if (resultCode == Activity.RESULT_CANCELED){
                    showToast("ERROR TIEMPO DE ESPERA SUPERADO");
                }
                break;
        }
    }
    /**
     * Used by the web success path to print the receipt text.
     */
    private void imprimir(String mensaje){

        Intent intent = new Intent(this, PrintTest.class);
        intent.putExtra("message",mensaje);
        startActivity(intent);

    }
//===========================================

    private String leer_campo(String str,String campo){
        // Returns the text after `campo` up to the next ";", with every "=" removed. For example,
        // "a;COD=200;b" with "COD" gives "200". A missing field makes the index fail, and "" is
        // returned.
        String respuesta="";
        try {
            respuesta = str.split(campo)[1].split(";")[0].replace("=", "");
        }catch(Exception ex){}

        return respuesta;
    }

    @Override
    public void processFinish(String output, String method) {
        // The progress dialog is closed before parsing, so an unknown code leaves no dialog and no
        // message.
        if (method.equals("JUEGOS")) {
            Log.v("LLega...", output);
            progress.cancel();
            String respuesta = leer_campo(output,dws.getPaquetes_CodigoRespuesta());
            Log.v("respuesta...",respuesta);
            // Codes not listed here, including "" for a missing field, show nothing.
            switch (respuesta) {
                case "200":
                    final String mensaje = leer_campo(output,dws.getRecargas_Recibo());
                    // With no receipt text there is nothing to print, so only the success toast is
                    // shown.
                    if(mensaje.length()>0) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle("Transaccion Exitosa");
                        dialogBuilder.setMessage("¿Desea Imprimir Recibo?")
                                .setCancelable(false)
                                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        imprimir(mensaje);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        showToast("Transaccion Exitosa");
                                    }
                                });
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();
                    }else
                        showToast("Transaccion Exitosa");
                    break;
                case "300":
                    showToast("Transaccion no existe");
                    break;
                case "400":
                    showToast("Datos incorrectos");
                    break;
                case "201":
                    showToast("Error en la Transaccion");
                    break;
                case "205":
                    showToast("Saldo Insuficiente");
                    break;
                case "230":
                    showToast("Valor no permitido");
                    break;
                case "210":
                    showToast("No incluir decimales");
                    break;
                case "220":
                    // Code 220 clears the stored token, user and password and opens `acceso`,
                    // without finishing this activity.
                    account.setToken("");

                    account.setUser("");
                    account.setPassword("");
                    startActivity(new Intent(getApplicationContext(),acceso.class));
                    break;
            }
        }
    }
}
