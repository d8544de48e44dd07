/*
 * Lets the user top up a phone or TV service: each operator button passes that operator's code, an
 * amount field and a number field to sendSms, which validates them. In web mode the request goes
 * to a web service through AsyncCallWS, and the reply is handled in processFinish, where the
 * response code chooses a toast, a receipt prompt or a return to the login screen. Otherwise the
 * request is built as a space-separated SMS and is either sent at once or handed to Load for a
 * printable receipt, whose result arrives in onActivityResult. A broadcast receiver, registered in
 * onResume and removed in onPause, shows SMS replies from the configured number in a dialog.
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
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class recargas extends AppCompatActivity implements AsyncResponse {

    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Used both as the request code for Load and as its "requestCode" extra; onActivityResult
     * matches the result against it.
     */
    private static final int ENVIO_RECARGA = 3;
    /**
     * Holds the last SMS built by sendSms, so the print dialog's buttons can read it after sendSms
     * has returned.
     */
    String sms;
    /**
     * Read once in onCreate, then used as the second SMS token, as the web clave, and as the
     * suffix of the transaction code in envioSMS.
     */
    private String Clave = "";
    Handler handler = null;

    private LinkedList servicios;

    private EditText etCntTv;
    private EditText txCable;
    private EditText txvCable;
    private EditText txMovistar;
    private EditText txvMovistar;
    private EditText txTuenti;
    private EditText txvtuenti;
    private EditText txtclaro, txtvclaro;
    private EditText txDirectv, txvDirectv;
    private EditText txCnt, txvCnt;
    private EditText txCntTv;
    public static boolean checkState = true;

    private static final int REQUEST_BLUETOOTH_CONNECT = 1;
    private static final int REQUEST_ENABLE_BT = 100;
    private static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * The amount parsed by the last sendSms; envioSMS reads it later when it records the payment,
     * after the user answers the dialog.
     */
    float valor;

    private AccountData adata;
    private mapeo orm;

    private ProgressDialog progress;
    private conexionws dws;

    private List<CatalogoServicios> listaServicios;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recargas);

        getSupportActionBar().hide();

        Button btnClaro = findViewById(R.id.btnRClaro);
        Button btnCntTv = findViewById(R.id.btnCntTV);
        Button btnDirectv = findViewById(R.id.btnRDirectv);
        Button btnReCnt = findViewById(R.id.btnReCnt);
        Button btnCable = findViewById(R.id.btnRCable);
        Button btnMovistar = findViewById(R.id.btnRMovistar);
        Button btnTuenti = findViewById(R.id.btnRTuenti);
        ImageButton btnRegresar = findViewById(R.id.btnRegresar);

        orm = new mapeo(this);

        adata = new AccountData(this);
        Clave = adata.getPassword();

        getSupportActionBar().hide();
        // One dialog is reused for every web request: inciarProgress shows it and processFinish
        // cancels it.
        progress = new ProgressDialog(this);

        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() runs before menu starts, so this screen leaves the back stack and Back
                // from menu won't return here.
                Intent intento = new Intent(recargas.this, menu.class);
                startActivity(intento);
            }
        });
        // This local orm hides the field, and it is the instance the button listeners capture.
        final mapeo orm = new mapeo(this);
        servicios = new LinkedList();
        //Llenar la lista de servicios
        listaServicios = orm.obtenerServicios(adata.isWEB());
        for (int i = 0; i < listaServicios.size(); i++) {
            CatalogoServicios modelo = listaServicios.get(i);
            String nombre = modelo.getS_NameServicios();
            final GeneralSpinner servicio = new GeneralSpinner(modelo.getI_IdServicios(), nombre);
            servicios.add(servicio);
        }

        txtclaro = findViewById(R.id.txClaro);
        txDirectv = findViewById(R.id.txDirectv);
        txCnt = findViewById(R.id.txCnt);
        txCable = findViewById(R.id.txCable);
        txMovistar = findViewById(R.id.txMovistar);
        txTuenti = findViewById(R.id.txTuenti);
        txCntTv = findViewById(R.id.txCntTv);

        // Limits match the checks in sendSms: DirecTV takes 12 characters and the other operators
        // 10. txCntTv has no filter, and sendSms only needs at least 9 characters for it.
        setCustomFilter(txtclaro, 10);
        setCustomFilter(txDirectv, 12);
        setCustomFilter(txCnt, 10);
        setCustomFilter(txCable, 10);
        setCustomFilter(txMovistar, 10);
        setCustomFilter(txTuenti, 10);

        //evento de click a los botones de recarga

        btnClaro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount fields are looked up on each click, while the number fields were found
                // once above.
                txtvclaro = findViewById(R.id.txvclaro);
                // The operator code from orm is the first SMS token and the web operadora, and
                // sendSms compares it with string resources to pick the number-length rule.
                String operadora = orm.obtenerIdOperadora("CLARO", adata.isWEB());
                sendSms(operadora, txtvclaro, txtclaro);
            }
        });

        btnDirectv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the lookup or the send shows a failure toast instead of
                // ending the activity.
                try {
                    txvDirectv = findViewById(R.id.txvDirectv);
                    String operadora = orm.obtenerIdOperadora("DIRECTV", adata.isWEB());
                    sendSms(operadora, txvDirectv, txDirectv);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        btnReCnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    txvCnt = findViewById(R.id.txvCnt);
                    String operadora = orm.obtenerIdOperadora("CNT", adata.isWEB());
                    sendSms(operadora, txvCnt, txCnt);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        btnCable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    txvCable = findViewById(R.id.txvCable);
                    String operadora = orm.obtenerIdOperadora("TVCABLE", adata.isWEB());
                    sendSms(operadora, txvCable, txCable);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        btnMovistar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    txvMovistar = findViewById(R.id.txvMovistar);
                    String operadora = orm.obtenerIdOperadora("MOVISTAR", adata.isWEB());
                    sendSms(operadora, txvMovistar, txMovistar);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        btnTuenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    txvtuenti = findViewById(R.id.txvtuenti);
                    String operadora = orm.obtenerIdOperadora("TUENTI", adata.isWEB());
                    sendSms(operadora, txvtuenti, txTuenti);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        btnCntTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    etCntTv = findViewById(R.id.txvCntTv);
                    String operadora = orm.obtenerIdOperadora("CNT TV PREPAGO", adata.isWEB());
                    sendSms(operadora, etCntTv, txCntTv);
                } catch (Exception ex) {
                    showToast("Fallo el envio!");
                    ex.printStackTrace();
                }
            }
        });

        try {
            // The receiver is only created here; onResume registers it and onPause removes it.
            intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }

            };
        } catch (Exception ex) { }
    }

    //creacion de los sms para la recarga
    private void sendSms(String operadora, EditText campo_valor, EditText campo_numero) {
        Log.v("RECARGAXX", "" + operadora);
        String numero = campo_numero.getText().toString(), valor_r = campo_valor.getText().toString();
        // Reset first so an empty or unparsable amount, such as "abc", stays 0 and fails the valor
        // <= 0 check below.
        valor = 0;
        try {
            valor = Float.parseFloat(valor_r);
        } catch (Exception ex) {

        }

        // Order of checks: DirecTV needs exactly 12 characters, CNT TV prepaid at least 9, and
        // every other operator exactly 10. Only then is the amount checked. A 9-digit number
        // therefore passes for CNT TV but fails for Claro.
        if (operadora.equals(getResources().getString(R.string.PARAMETRO_DIRECTV)) && (numero.length() != 12)) {
            showToast("Numero Smart Card Incorrecto");
        } else if (numero.length() < 9 && operadora.equals(getResources().getString(R.string.PARAMETRO_CNT_TV_PRE))) {
            showToast("Numero Celular Incorrecto");
        } else if ((numero.length() != 10) && (!operadora.equals(getResources().getString(R.string.PARAMETRO_DIRECTV))) && (!operadora.equals(getResources().getString(R.string.PARAMETRO_CNT_TV_PRE)))) {
            showToast("Numero Celular Incorrecto");
        } else if (valor <= 0) {
            showToast("Ingrese el Valor a Recargar");
        } else {
            // Both fields are cleared before anything is sent, so a failed send needs the data
            // typed again.
            campo_valor.setText("");
            campo_numero.setText("");
            if (adata.isWEB()) {
                inciarProgress("Enviando...");
                // The first four arguments are the endpoint, namespace, action and method, then
                // the "RECARGA" tag that processFinish checks, then name and value pairs. The
                // cliente value is the time stamp from getCurrentTimeStamp.
                new AsyncCallWS(recargas.this).execute(conexionws.getRecargas_url(), conexionws.getRecargas_namespace(), conexionws.getRecargas_soapaction(), conexionws.getRecargas_methodname(),
                        "RECARGA",
                        conexionws.getRecargas_operadora(), "" + operadora,
                        conexionws.getRecargas_usuario(), "" + adata.getUser(),
                        conexionws.getRecargas_clave(), "" + Clave,
                        conexionws.getRecargas_refencia(), "" + numero,
                        conexionws.getRecargas_valorrecarga(), "" + valor,
                        conexionws.getRecargas_origen(), "APP",
                        conexionws.getRecargas_cliente(), "" + getCurrentTimeStamp(),
                        conexionws.getAcceso_Token(), "" + adata.getToken());
            } else {
                // Format is "operadora Clave numero valor", with valor printed as a float, so 5
                // becomes "5.0". envioSMS takes token index 2 as the number, which holds while
                // operadora and Clave contain no spaces.
                sms = operadora + " " + Clave + " " + numero + " " + valor;
                final AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
                dialogo.setTitle("Imprimir");
                dialogo.setMessage("Desea Imprimir Recibo").setCancelable(false).setPositiveButton("Si",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogo, int id) {
                                envioSMS(sms, true);
                            }
                        }).
                        setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogo, int id) {
                                dialogo.cancel();
                                envioSMS(sms, false);
                            }
                        });
                AlertDialog titulo = dialogo.create();
                titulo.show();

            }
        }
    }


    /**
     * Not cancelable, so the user can't dismiss it; only processFinish closes it.
     */
    private void inciarProgress(String mensaje) {
        progress.setMessage(mensaje);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    //generar codigo para la transaccion !
    private String getCurrentTimeStamp() {
        // Hours, minutes, seconds, then milliseconds padded to four digits: 14:05:09.123 gives
        // "1405090123". The value repeats each day at the same time.
        return (new SimpleDateFormat("HHmmssSSSS")).format(new Date());
    }

    //obtener fecha del sistema
    public static String getCurrentTime() {
        // Day, month and year separated by slashes; stored with the payment in envioSMS.
        return (new SimpleDateFormat("dd/MM/yyyy")).format(new Date());
    }

    //envio de sms o llama a la actividad Load para la impresion del recibo
    private void envioSMS(String sms, boolean imprimir) {
        // The code is the time stamp followed by Clave. It is passed twice to registrarPago and
        // appended to the SMS on the print path only.
        String codigo = getCurrentTimeStamp() + Clave;

        if (imprimir) {
            // The returned row id goes to Load as idPago; the number is the third space-separated
            // token of the SMS.
            long i = orm.registrarPago(codigo, codigo, -1, sms.split(" ")[2], "" + valor, getCurrentTime(), 0);
            Intent load = new Intent(this, Load.class);
            load.putExtra("requestCode", ENVIO_RECARGA);
            load.putExtra("idPago", i);
            load.putExtra("SMS", sms + " " + codigo);
            // Load's result returns through onActivityResult with ENVIO_RECARGA.
            startActivityForResult(load, ENVIO_RECARGA);

        } else {
            // Direct path: the plain SMS, without the code, goes to the PHONE_ENVIA number, and
            // nothing is recorded. Sent and delivery intents are null, so the toast only means the
            // message was handed to SmsManager.
            String numberSend = getResources().getString(R.string.PHONE_ENVIA);
            SmsManager sm = SmsManager.getDefault();
            sm.sendTextMessage(numberSend, null, sms, null, null);
            showToast("Solicitud Enviada. ¡Espere Respuesta!");
        }
    }

    //mostrar mensajes por pantalla
    private void showToast(String mensaje) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates the custom toast layout so every message shares one look; Toast.setView is what
        // makes the custom view appear.
        View view = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView txtMess = view.findViewById(R.id.text);
        txtMess.setText(mensaje);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    //lectura de los sms recibo
    private void processReceive(Context context, Intent intent) {
        Log.v("vida", "recarga");
        Bundle extras = intent.getExtras();
        txtvclaro = findViewById(R.id.txvclaro);
        txtclaro = findViewById(R.id.txClaro);
        txvDirectv = findViewById(R.id.txvDirectv);
        txDirectv = findViewById(R.id.txDirectv);
        txvCable = findViewById(R.id.txvCable);
        txCable = findViewById(R.id.txCable);
        txvMovistar = findViewById(R.id.txvMovistar);
        txMovistar = findViewById(R.id.txMovistar);
        txvtuenti = findViewById(R.id.txvtuenti);
        txTuenti = findViewById(R.id.txTuenti);
        txvCnt = findViewById(R.id.txvCnt);
        txCnt = findViewById(R.id.txCnt);

        if (extras != null) {
            // Each PDU is decoded on its own, so a message split into parts opens one dialog per
            // part.
            Object[] datos = (Object[]) extras.get("pdus");
            String numberRecibe = "";
            for (int i = 0; i < datos.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) datos[i]);
                numberRecibe = sms.getOriginatingAddress();
                String sms_recibo = sms.getMessageBody().toString();

                String numberFull = getResources().getString(R.string.PHONE_RECIBE);
                // A sender matches if its address contains the configured number either whole or
                // with its first character dropped.
                if (numberRecibe.contains(numberFull) || numberRecibe.contains(numberFull.substring(1))) {
                    // Built on the receiver's context, which onReceive passes through.
                    AlertDialog.Builder dialogo = new AlertDialog.Builder(context);
                    dialogo.setMessage("" + sms_recibo).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alert = dialogo.create();
                    alert.show();
                }
            }
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ENVIO_RECARGA:
                // Load's "Response" extra is passed to PrintTest as the receipt text; a cancelled
                // result is reported as a timeout.
                if (resultCode == Activity.RESULT_OK) {
                    String respu = data.getStringExtra("Response");
                    Intent printIntent = new Intent(this, PrintTest.class);
                    printIntent.putExtra("message", respu);
                    startActivity(printIntent);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showToast("ERROR TIEMPO DE ESPERA SUPERADO");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //Evento triggered del webservice
    public void processFinish(String s, String tipo) {
        // Only replies tagged "RECARGA" are handled, and the progress dialog is closed before
        // parsing.
        if (tipo.equals("RECARGA")) {
            progress.cancel();
            // A reply without the code field gives an empty string, which falls to the default
            // "Error" case.
            String codigo = leer_campo(s, conexionws.getRecargas_CodigoRespuesta());
            switch (codigo) {
                case "200":
                    String mensaje = leer_campo(s, conexionws.getRecargas_Recibo());
                    // An empty receipt skips the print prompt and only reports success.
                    if (mensaje.length() > 0) {
                        final AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
                        dialogo.setTitle("Transaccion Exitosa");
                        dialogo.setMessage("¿Desea Imprimir Recibo?").setCancelable(false).setPositiveButton("Si",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int id) {
                                        imprimir(mensaje);
                                    }
                                }).
                                setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int id) {
                                        dialogo.cancel();
                                        showToast("Transaccion Exitosa");
                                    }
                                });
                        AlertDialog titulo = dialogo.create();
                        titulo.show();
                    }else
                        showToast("Transaccion Exitosa");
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
                    showToast("Ingrese en modo WEB");
                    // Code 220 clears the stored token, user and password, then opens acceso. This
                    // activity is not finished, so it stays underneath.
                    adata.setToken("");
                    adata.setUser("");
                    adata.setPassword("");
                    final Intent intent = new Intent(getApplicationContext(), acceso.class);
                    startActivity(intent);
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

    private void imprimir(String m) {
        Intent printIntent = new Intent(this, PrintTest.class);
        printIntent.putExtra("message", m);
        startActivity(printIntent);
    }

    private String leer_campo(String respuesta, String campo) {
        String retorno = "";
        try {
            // Takes the text after the first occurrence of campo up to the next ';' and removes
            // '='. For example, "X=7;Y=1" with campo "X" gives "7". If campo is absent, index 1
            // throws and "" is returned. campo is treated as a regular expression by split.
            retorno = (respuesta.split(campo)[1].split(";")[0]).replace("=", "");
        } catch (Exception ignored) {
        }
        return retorno;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume, so replies are only shown while this screen is
        // in the foreground, and each registration is removed.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
        }
    }

    /**
     * Replaces the field's filters, including any length limit set in the layout, with one that
     * removes spaces and refuses input that would make the text too long.
     */
    public void setCustomFilter(EditText editText, final int length) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String oldStr = dest.toString();
                // Returning newStr replaces the typed or pasted text, so pasting "099 123 4567"
                // inserts "0991234567".
                String newStr = source.toString().replace(" ", "");
                // The whole current text is added to the new text without subtracting any selected
                // range being replaced, so in a full field, typing over a selection is refused as
                // well.
                String sum = oldStr + newStr;

                int wanted_length = length;

                // An insertion that is too long is dropped entirely, not cut: pasting 10 digits
                // into a field that already holds one inserts nothing.
                if (sum.length() > wanted_length) {
                    return "";
                }

                return newStr;
            }
        };

        InputFilter[] array_of_filters = {filter};
        editText.setFilters(array_of_filters);
    }
}
