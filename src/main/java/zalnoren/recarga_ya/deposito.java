/*
 * Lets the user register a bank deposit: pick a bank from a spinner filled by orm.ObtenerBancos(),
 * type a deposit number and an amount, and pick a date. When the send button is pressed, the
 * inputs are checked one after another. If adata.isWEB() is true, the deposit goes to a web
 * service through AsyncCallWS. Otherwise it goes out as one space-separated SMS to the account
 * phone. Web replies return through processFinish, which reads fields with leer_campo and turns
 * the response code into a toast, a receipt-print prompt or a return to the acceso screen. An SMS
 * receiver, active between onResume and onPause, shows texts from the account number in a dialog.
 */
package zalnoren.recarga_ya;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class deposito extends AppCompatActivity implements AsyncResponse {
    /**
     * Bank code for the current spinner choice. It is set to an empty string when the placeholder
     * at position 0 is chosen and after each send, and the send handler reads an empty value as
     * "no bank chosen".
     */
    private String idBanco;
    private TextView txfecha;
    private Spinner opciones;
    private AccountData adata;
    /**
     * Password read once in onCreate. The same value goes into the SMS text and into the web call.
     */
    private String Clave;
    private EditText txMonto;
    /**
     * Listener for incoming SMS. It is registered here and in onResume, unregistered in onPause,
     * and passes each broadcast to processReceive.
     */
    private BroadcastReceiver receiver;
    private EditText txNdeposito;
    private mapeo orm;
    private conexionws dws;
    private IntentFilter intentFilter;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_deposito);
        Button btn = findViewById(R.id.btnDeposito);
        ImageButton btnRegresar = findViewById(R.id.btnRegresardep);
        txfecha = findViewById(R.id.txfecha);
        opciones =  findViewById(R.id.sp01);
        adata =  new AccountData(this);
        // Any change to the stored password after this point is not seen by this screen until it
        // is created again.
        Clave = adata.getPassword();
        getSupportActionBar().hide();
        progress = new ProgressDialog(this);
        txfecha.setText(getCurrentTimeStamp());
        orm = new mapeo(this);
        // The spinner shows this map's keys, and the selection handler turns a position back into
        // a code through listaBancos. That array is the adapter's own array, so a position always
        // points at the shown name.
        final Map bancos = orm.ObtenerBancos();
        final String[] listaBancos= (String[]) bancos.keySet().toArray(new String[0]);
        ArrayAdapter<String> adaptador =new ArrayAdapter<String>(this.getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, listaBancos);
        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        opciones.setAdapter(adaptador);

        // If registration fails, the error is swallowed, so the form still opens and can send
        // without the SMS listener.
        try{
            intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context,intent);
                }
            };
            registerReceiver(receiver,intentFilter);
        }
        catch (Exception err){
        }
        txfecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(txfecha);
            }
        });

        opciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Colours the shown item black; a missing child view is ignored.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                }
                catch (Exception error) { }
                // the first entry is the placeholder, not a bank
                if(position != 0){
                    // Turns the shown bank name back into its code through the map.
                    idBanco = (String) bancos.get(listaBancos[position]);
                }else{
                    idBanco = "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this block ends in the "Fallo el envio!" toast. That includes a
                // non-numeric amount failing in Float.parseFloat and a date without two slashes
                // failing at registro[1].
                try {
                    txMonto = findViewById(R.id.txMonto);
                    txNdeposito = findViewById(R.id.txNdeposito);
                    String fecha = txfecha.getText().toString();
                    String nDeposito = txNdeposito.getText().toString();
                    String monto = txMonto.getText().toString();
                    String numero = adata.getPhone();
                    String parametro = getResources().getString(R.string.PARAMETRO_DEPOSITO);
                    // getCurrentTimeStamp and the date picker both write dd/MM/yyyy, so registro
                    // holds day, month and year in that order.
                    String[] registro = fecha.split("/");
                    // The SMS body is the parameter, password, bank code, deposit number and
                    // amount, then the date with its slashes removed. For example, bank 07,
                    // deposit 123 and amount 50 give "P k 07 123 50 ddMMyyyy", where P is the
                    // parameter and k the password.
                    String concat = parametro+" "+Clave+" "+idBanco+" "+nDeposito+" "+monto+" "+registro[0]+registro[1]+registro[2];
                    if(idBanco.length()!=0){
                        if(!nDeposito.equals("")) {
                            // The amount must parse as a float greater than zero. "0" or "-5"
                            // shows this branch's toast, while "abc" throws and reaches the catch.
                            if (!monto.equals("") && Float.parseFloat(monto) > 0) {
                                if (!fecha.equals("")) {
                                    if(adata.isWEB()){
                                        inciarProgress("Enviando...");
                                        AsyncCallWS task = new AsyncCallWS(deposito.this);
                                        // The arguments are the URL, namespace, SOAP action and
                                        // method name, then the tag "RegistrarDeposito", which
                                        // matches the name processFinish checks, then name/value
                                        // pairs. The date is sent reordered as yyyy-MM-dd.
                                        task.execute(dws.getDeposito_url(),
                                                dws.getDeposito_namespace(),
                                                dws.getDeposito_soapaction(),
                                                dws.getDeposito_methodname(),
                                                "RegistrarDeposito",
                                                dws.getDeposito_usuario(),""+adata.getUser(),
                                                dws.getDeposito_clave(),""+Clave,
                                                dws.getDeposito_codigo(),""+idBanco,
                                                dws.getDeposito_fecha(),""+registro[2]+"-"+registro[1]+"-"+registro[0],
                                                dws.getDeposito_numero(),""+nDeposito,
                                                dws.getDeposito_valor(),""+monto,
                                                dws.getAcceso_Token(),""+adata.getToken());

                                    }
                                    else{
                                        // No result comes back to this method on the SMS path. Any
                                        // reply arrives as an SMS and is shown by processReceive.
                                        showToast("Deposito, Realizado. ¡Espere Respuesta!");
                                        SmsManager smsManager = SmsManager.getDefault();
                                        smsManager.sendTextMessage(numero, null, concat, null, null);
                                    }
                                    // The form is cleared on both paths right after sending,
                                    // without waiting for the web reply.
                                    txMonto.setText("");
                                    txNdeposito.setText("");
                                    opciones.setSelection(0);
                                    idBanco = "";
                                }
                            }
                            else { showToast("¡Ingrese el monto a depositar!"); }
                        }
                        else { showToast("¡Ingrese numero de deposito!"); }
                    }
                    else { showToast("¡Selecione el banco y numero de cuenta!"); }
                } catch (Exception error) {
                    showToast("Fallo el envio!");
                    error.printStackTrace();
                }
            }
        });

        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() runs first, so this screen leaves the back stack before the menu opens.
                Intent cselect = new Intent(deposito.this, menu.class);
                startActivity(cselect);
            }
        });

    }

    private void showDatePickerDialog(final TextView editText) {
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker gives a zero-based month, hence month + 1. For example, day 5 with
                // month 2 becomes "05/03/" followed by the year.
                String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                editText.setText(selectedDate);
            }
        });
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Uses the same dd/MM/yyyy layout as the picker, which the send handler's split depends on.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = new Date();
        String strDate = mdformat.format(fecha);
        return strDate;

    }

    /**
     * The dialog cannot be dismissed by the user. processFinish closes it with progress.cancel()
     * when the deposit reply arrives.
     */
    private void inciarProgress(String mensaje) {
        progress.setMessage(mensaje);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Values up to 9 get a leading zero: 7 becomes "07", and 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    // shows incoming SMS sent from the account's service number
    private void processReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        String msg_from, msg_body;
        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");
            msgs = new SmsMessage[pdus.length];
            // Each PDU is read as its own message, so an SMS that arrives in several parts can
            // open several dialogs.
            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                msg_from = msgs[i].getOriginatingAddress();
                msg_body = msgs[i].getMessageBody().toString();
                String number = adata.getPhone();
                // Also matches when the sender contains the stored number without its first
                // character. For example, a stored "0123" matches a sender "+44123".
                if (msg_from.contains(number) || msg_from.contains(number.substring(1))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("" + msg_body)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    // reads the value following "campo=" up to the next ';' in the response
    private String leer_campo(String Respuesta,String campo){
        String valor="";
        try {
            // The field name is used as a regex in split. For "x;cod=200;y" with campo "cod",
            // split gives "=200;y", the cut at ';' gives "=200", and removing '=' leaves "200". If
            // the field is missing, index 1 throws and "" is returned.
            valor = ((Respuesta.split(campo)[1]).split(";")[0]).replace("=", "");
        }catch (Exception err){
            return valor;
        }
        return valor;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so SMS replies are shown only while this screen is in the
        // foreground.
        unregisterReceiver(receiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void processFinish(String output, String name) {
        final String mensaje;
        final String mensajerta;
        String respuesta="000";
        if(name.equals("RegistrarDeposito")) {
            progress.cancel();
            respuesta = leer_campo(output,conexionws.getDeposito_CodigoRespuesta());
            switch (respuesta) {
                case "200":
                    mensajerta = leer_campo(output,conexionws.getDeposito_MensajeRespuesta());
                    mensaje = leer_campo(output,conexionws.getRecargas_Recibo());
                    // A non-empty receipt opens a prompt. "Si" sends the receipt to PrintTest, and
                    // "No" shows the service message instead.
                    if(mensaje.length()>0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Transaccion Exitosa");
                        builder.setMessage("¿Desea Imprimir Recibo?")
                                .setCancelable(false)
                                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        imprimir(mensaje);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        showToast(mensajerta);
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else{ showToast(mensajerta); }
                    break;
                case "220":
                    showToast("Ingrese en modo WEB");
                    // Code 220 clears the stored token, user and password before opening acceso,
                    // so the next login starts without saved credentials.
                    adata.setToken("");
                    adata.setUser("");
                    adata.setPassword("");
                    Intent abrir_acceso = new Intent(getApplicationContext(), acceso.class);
                    startActivity(abrir_acceso);
                    break;
                case "300":
                    showToast("Transaccion no existe");
                    break;
                case "201":
                    showToast("Error en la Transaccion");
                    break;

                case "230":
                    showToast("Valor no permitido");
                    break;
                case "205":
                    showToast("Saldo Insuficiente");
                    break;

                case "210":
                    showToast("No incluir decimales");
                    break;
                case "400":
                    showToast("Datos incorrectos");
                    break;
            }
        }
    }

    private void imprimir(String text) {
        Intent intent = new Intent(this, PrintTest.class);
        // The text travels under the "message" key, the same key that herramientas.sendprint uses
        // for its test print.
        intent.putExtra("message", text);
        startActivity(intent);
    }
}
