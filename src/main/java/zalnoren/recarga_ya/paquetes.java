/*
 * Sends a selected package code for a phone number, either to a web service when the account is in
 * web mode or as an SMS command, and shows the replies. onCreate sets the logo from the
 * "operadora" extra, fills the spinner from the name-to-code map returned by mapeo, registers an
 * SMS receiver, and wires the back and send buttons. The send path reads the number and the label
 * in txpaqselect, then either runs the async call answered in processFinish, or goes through envio
 * and envioSMS. envioSMS either records the payment and waits on Load through onActivityResult, or
 * sends the SMS directly.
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
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class paquetes extends AppCompatActivity implements AsyncResponse {
    private Spinner opciones;
    /**
     * Spinner labels in the map's key order. Position 0 is never copied into txpaqselect, so the
     * first key acts as a prompt entry.
     */
    String[] nombres;
    /**
     * Maps each spinner label to the code placed in the SMS command and in the web call.
     */
    Map<String, String> codigosPaquetes;
    private TextView txpaqselect;
    private EditText txNumRecarga;
    private Button btnEnviopaq;
    private ProgressDialog progress;
    private ImageButton btnRegresarpaq;
    private conexionws dws;
    private AccountData account;
    private mapeo orm;
    private BroadcastReceiver receiver;
    /**
     * NumRecarga and PaqueteSeleccionado are captured on the send click and read again later by
     * envioSMS, after the print dialog is answered.
     */
    private String clave = "", NumRecarga, PaqueteSeleccionado;
    static final int PICK_CONTACT_REQUEST = 1;
    /**
     * Request code for Load. It differs from the literal 1 used for the Update request.
     */
    private static final int ENVIO_PAQUETE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paquetes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        txpaqselect = findViewById(R.id.txpaqselect);
        btnEnviopaq = findViewById(R.id.btnpaquete);

        opciones = findViewById(R.id.sppaq);
        btnRegresarpaq = findViewById(R.id.btnRegresarpaq);
        account = new AccountData(this);
        clave = account.getPassword();
        getSupportActionBar().hide();
        Intent intent = getIntent();
        String operadora = intent.getStringExtra("operadora");
        ImageView imgTipo = findViewById(R.id.imagentitle);

        dws = new conexionws();
        progress = new ProgressDialog(this);
        txNumRecarga = findViewById(R.id.txNumRecarga);
        // Caps the number field at 10 characters and strips spaces from typed or pasted text.
        setCustomFilter(txNumRecarga, 10);
        // MR and CNT share the same drawable; any other value keeps the layout's default image.
        switch (operadora) {
            case "TUENTI":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.tuenti));
                break;
            case "DIRECTV":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.directv));
                break;
            case "MR":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.cnt));
                break;
            case "CLARO":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.claro));
                break;
            case "MOVISTAR":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.movistar));
                break;
            case "TVCABLE":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.tvcable));
                break;
            case "CNT":
                imgTipo.setImageDrawable(getResources().getDrawable(R.drawable.cnt));
                break;
            default:
                break;
        }

        orm = new mapeo(this);
        codigosPaquetes = orm.paquetes(operadora);
        nombres = codigosPaquetes.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, nombres);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        opciones.setAdapter(adapter);
        try {
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = (new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            });
            this.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
        }
        opciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recolours the selected view text. If the spinner has no child yet, the cast or
                // call throws and the colour is left as is.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                } catch (Exception e) {

                }
                // Only the label is copied here; the code is looked up from it at send time, so a
                // label typed into txpaqselect elsewhere must match a map key.
                if (position != 0) txpaqselect.setText(nombres[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnRegresarpaq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This activity is not finished, so it stays on the back stack under Operadoras.
                Intent intent1 = new Intent(paquetes.this, Operadoras.class);
                startActivity(intent1);
            }
        });
        btnEnviopaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumRecarga = txNumRecarga.getText().toString();
                account.getPhone();
                PaqueteSeleccionado = txpaqselect.getText().toString();
                String code = codigosPaquetes.get(PaqueteSeleccionado);
                // SMS command of code, password and number separated by spaces. For example, code
                // "P1", clave "1234" and number "0912345678" give "P1 1234 0912345678". If the
                // label is not a key, code is null and the text starts with "null".
                String data = code + " " + clave + " " + NumRecarga;
                try {
                    // Rejects either placeholder label and an empty number with the same toast.
                    if (!PaqueteSeleccionado.equals("PAQUETE SELECCIONADO")) {
                        if (!PaqueteSeleccionado.equals("Seleccione") && !NumRecarga.equals("")) {
                            if (account.isWEB()) {
                                inciarProgress("Enviando...");
                                AsyncCallWS task = new AsyncCallWS(paquetes.this);
                                // Same layout as the movimientos query: endpoint settings, then
                                // the label "PAQUETE" that processFinish checks, then key/value
                                // pairs. The pairs are product code, user, password, reference
                                // number, origin "APP", a timestamp as client, and token.
                                task.execute(conexionws.getPaquetes_url(), conexionws.getPaquetes_namespace(), conexionws.getPaquetes_soapaction(), conexionws.getPaquetes_methodname(), "PAQUETE", conexionws.getPaquetes_codigoproducto(), "" + code, conexionws.getPaquetes_usuario(), "" + account.getUser(), conexionws.getPaquetes_clave(), "" + clave, conexionws.getPaquetes_refencia(), "" + NumRecarga, conexionws.getPaquetes_origen(), "APP", conexionws.getPaquetes_cliente(), "" + getCurrentTimeStamp(), conexionws.getAcceso_Token(), "" + account.getToken());
                            } else {
                                envio(data);
                            }
                            // The form is reset right after the send starts, before any reply
                            // arrives. envioSMS resets it again.
                            txNumRecarga.setText("");
                            txpaqselect.setText("Seleccione");
                            opciones.setSelection(0);
                        } else {
                            showToast("¡No Se Aceptan Campos Vacios!");
                        }
                    } else {
                        showToast("¡No Se Aceptan Campos Vacios!");

                    }

                } catch (Exception e) {
                    showToast("Fallo el envio!");
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces every filter on the field with one filter. Spaces are removed from each insertion,
     * and the insertion is dropped whole if it would push the field past length. With 8 characters
     * present, pasting "1 2" becomes "12" (total 10) and is accepted. Pasting "12 34" becomes
     * "1234" (total 12) and is rejected, so the empty string inserts nothing.
     */
    public void setCustomFilter(final EditText text, final int length) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.toString().replace(" ", "");
                if ((dest.length() + s.length()) > length) {
                    return "";
                } else {
                    return s;
                }
            }
        };
        text.setFilters(fArray);
    }


    /**
     * The dialog cannot be cancelled, so one of the two buttons must be chosen. Both call
     * envioSMS, differing only in the print flag.
     */
    private void envio(final String data) {
        AlertDialog.Builder Deposito = new AlertDialog.Builder(this);
        Deposito.setTitle("Imprimir");
        Deposito.setMessage("Desea Imprimir Recibo")
                .setCancelable(false).setPositiveButton("Si",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        envioSMS(data,true);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        envioSMS(data,false);
                    }
                });
        AlertDialog alerta = Deposito.create();
        alerta.show();
    }

    private void envioSMS( String data, boolean Impresion) {
        // Timestamp with the password appended. It is used as both of the first two values passed
        // to registrarPago and appended to the SMS text sent through Load.
        String Currentdate = getCurrentTimeStamp()+clave;
        txNumRecarga.setText("");
        txpaqselect.setText("Seleccione");
        opciones.setSelection(0);
        if (Impresion) {
            // The row id returned by registrarPago goes to Load as "idPago". Load's result comes
            // back under ENVIO_PAQUETE in onActivityResult.
            long id = orm.registrarPago(Currentdate, Currentdate, 0, ""+ NumRecarga,""+ PaqueteSeleccionado,""+getCurrentTime(),0);
            Intent printService = new Intent(this, Load.class);
            printService.putExtra("requestCode", ENVIO_PAQUETE);
            printService.putExtra("idPago", id);
            data = data + " . " + Currentdate;
            printService.putExtra("SMS", data);
            startActivityForResult(printService, ENVIO_PAQUETE);
        } else {
            // The destination number comes from the PHONE_ENVIA string resource. The null intents
            // mean no sent or delivery callbacks; the reply is expected as an incoming SMS seen by
            // processReceive.
            String numsalida = getResources().getString(R.string.PHONE_ENVIA);
            SmsManager salida = SmsManager.getDefault();
            salida.sendTextMessage(numsalida, null, data, null, null);
            showToast("Solicitud Enviada. ¡Espere Respuesta!");
        }
    }
    /**
     * Returns today's date as two-digit day, two-digit month and four-digit year separated by
     * slashes, in the device's default time zone.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(new Date());
    }
    /**
     * Returns 14 digits, year through seconds, with no separators, in the device's default time
     * zone.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
    /**
     * Starts Update with the given field under request code 1, which onActivityResult handles.
     * "No" does nothing.
     */
    public void actualizacion(final String campo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Desea actualizar los datos?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(paquetes.this, Update.class);
                        intent.putExtra("campo", campo);
                        startActivityForResult(intent, 1);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }
    /**
     * Load results: OK forwards its "Response" extra to PrintTest, and CANCELED shows a timeout
     * toast. Request code 1 (the same value as PICK_CONTACT_REQUEST) is the Update result, which
     * refills the spinner on success and always shows a message dialog.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ENVIO_PAQUETE:
                if (resultCode == Activity.RESULT_OK) {
                    String Response = data.getStringExtra("Response");
                    Intent printIntent = new Intent(this, PrintTest.class);
                    printIntent.putExtra("message", Response);
                    startActivity(printIntent);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showToast("ERROR TIEMPO DE ESPERA SUPERADO");
                }
                break;
            case 1:
                String msje = "Fallo Actualización";
                if (resultCode == Activity.RESULT_OK) {
                    msje = "Actualización Exitosa";
                    llenarSpinner();

                }
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setMessage(msje)
                        .setCancelable(false)
                        .setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();

                            }
                        });
                AlertDialog d = b.create();
                d.show();
                break;
        }
    }
    private void llenarSpinner() {
        // Reloads using the no-argument paquetes(), unlike the operator-specific call in onCreate,
        // and rebuilds the adapter from the new key order.
        codigosPaquetes = orm.paquetes();
        nombres = codigosPaquetes.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, nombres);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        opciones.setAdapter(adapter);
    }

    /**
     * The dialog is not cancellable; processFinish closes it when the "PAQUETE" reply arrives.
     */
    private void inciarProgress(String text) {
        progress.setMessage(text);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Inflates the custom toast layout, sets its text, and shows it centred vertically for the
     * long duration.
     */
    private void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,(ViewGroup)findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Shows each matching SMS part in its own dialog built on the receiver's context. Unlike
     * movimientos, this match uses only the full stored phone; an empty stored phone matches every
     * sender.
     */
    private void processReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] contenido = (Object[]) extras.get("pdus");
            for (int i = 0; i < contenido.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) contenido[i]);
                String origen = sms.getOriginatingAddress();
                String cuerpo = sms.getMessageBody().toString();
                if (origen.contains(account.getPhone())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(cuerpo + "")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    AlertDialog dialog1 = builder.create();
                    dialog1.show();
                }
            }
        }
    }
    /**
     * Returns the text after the first occurrence of campo, up to the next ";", with every "="
     * removed. For cuerpo "K=200;R=abc" and campo "K", the split gives "=200;R=abc", then "=200",
     * then "200". If the marker is absent, the index error is caught and "" is returned. campo is
     * treated as a regular expression by split.
     */
    private String leer_campo(String cuerpo, String campo) {
        String propiedades = "";
        String marcador = campo;
        try {
            propiedades = cuerpo.split(marcador)[1].split(";")[0].replace("=", "");
        } catch (Exception e) {
        }
        return propiedades;
    }

    public void processFinish(String result, String metodo) {

        // Only the "PAQUETE" reply is handled. An unlisted or empty code closes the dialog and
        // shows nothing.
        if (metodo.equals("PAQUETE")) {
            progress.cancel();
            String code = leer_campo(result, conexionws.getPaquetes_CodigoRespuesta());
            switch (code) {
                case "200": {
                    // The receipt is read with the recharge receipt key. An empty receipt skips
                    // the print question and only shows a toast.
                    String mensaje = leer_campo(result, conexionws.getRecargas_Recibo());
                    if (mensaje.length() > 0) {
                        AlertDialog.Builder Deposito = new AlertDialog.Builder(this);
                        Deposito.setTitle("Transaccion Exitosa");
                        Deposito.setMessage("¿Desea Imprimir Recibo?")
                                .setCancelable(false).setPositiveButton("Si",
                                new DialogInterface.OnClickListener() {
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
                        AlertDialog alerta = Deposito.create();
                        alerta.show();
                    } else {
                        showToast("Transaccion Exitosa");
                    }
                    break;
                }
                case "205":
                    showToast("Saldo Insuficiente");
                    break;
                case "230":
                    showToast("Valor no permitido");
                    break;
                case "210":
                    showToast("No incluir decimales");
                    break;
                case "300":
                    showToast("Transaccion no existe");
                    break;
                case "400":
                    showToast("Datos incorrectos");
                    break;
                case "220":
                    showToast("Ingrese en modo WEB");
                    // Clears the stored token, user and password before starting acceso; this
                    // activity is not finished.
                    account.setToken("");
                    account.setUser("");
                    account.setPassword("");
                    Intent intent = new Intent(getApplicationContext(), acceso.class);
                    startActivity(intent);
                    break;
                case "201":
                    showToast("Error en la Transaccion");
                    break;
            }

        }
    }
    /**
     * Opens PrintTest with the receipt text as its "message" extra, the same extra that
     * onActivityResult uses for Load's response.
     */
    private void imprimir(String mensaje) {
        Intent printIntent = new Intent(this, PrintTest.class);
        printIntent.putExtra("message", mensaje);
        startActivity(printIntent);
    }


}
