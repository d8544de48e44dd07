/*
 * Sends one SMS request taken from the caller's "SMS" extra to the PHONE_ENVIA number, then
 * listens for replies from the PHONE_RECIBE number and hands the outcome back to the caller
 * through setResult and finish. onCreate splits the request by request code to find the unique
 * code and payment id. The receiver built there is registered in onResume and removed in onPause.
 * Incoming texts pass through processReceive: single replies finish at once, while multi-part
 * vouchers are gathered by crearVoucher into smsRecibidos until every part is present, and
 * VerificacionOK returns the joined text once a success message has also arrived. Two timers bound
 * the wait: timeout before the first part, timeOut_C between parts.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;

public class Load extends AppCompatActivity {

    /**
     * Values of the intent's "requestCode" extra; each one selects how onCreate splits the "SMS"
     * extra.
     */
    private static final int QUERY_CODE = 1;
    private static final int ENVIO_PAGO = 2;
    private static final int ENVIO_RECARGA = 3;
    private static final int ENVIO_PAQUETE = 4;
    private static final int ENVIO_CONSULTA = 5;
    private int requestCode;
    private String[] datos;
    private long idPago, idServicio;
    private String codigoUnico;
    private String msg;
    private String referencia;
    /**
     * Store for payment status (actualizarPago) and voucher rows (agregarFilas), both keyed by
     * idPago.
     */
    private mapeo orm;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * timeout is the 100 s wait started in onCreate; timeOut_C is the 60 s wait between voucher
     * parts, started and restarted by crearVoucher.
     */
    private CountDownTimer timeout, timeOut_C;
    private TextView temporizador;
    /**
     * One slot per expected voucher part, at index position minus one; a null slot marks a part
     * not yet received.
     */
    private String[] smsRecibidos;
    private ProgressDialog progress;
    /**
     * Expected part count; it stays 0 until the first valid voucher part arrives, which is how
     * crearVoucher recognises that first part.
     */
    private int cantSMS = 0;
    /**
     * Distinct parts stored so far; duplicates do not raise it.
     */
    private int smsReceive = 0;
    /**
     * 0 until a status text arrives, then 1 after the success text or -1 after an error text;
     * crearVoucher also uses it in the progress formula.
     */
    private int response = 0;
    private StringBuilder sb;
    /**
     * Set once all parts are assembled, so a success text that arrives later can still finish
     * through VerificacionOK.
     */
    private boolean verificacionsms = false;
    /**
     * True when SEND_SMS was missing in onCreate, which moves the send into
     * onRequestPermissionsResult.
     */
    private boolean smsPendiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_load);
        getSupportActionBar().hide();
        final Intent i = getIntent();
        orm = new mapeo(this);
        requestCode = i.getIntExtra("requestCode", 0);
        temporizador = findViewById(R.id.temporizador);
        // Field positions depend on the format. QUERY_CODE and ENVIO_PAGO split on ';' and take
        // the unique code from index 2. Recharge and package split on spaces and use index 4.
        // Query splits on spaces and uses index 2. For example, "A;B;X1;7;R9" gives codigoUnico
        // X1, idServicio 7 and referencia R9.
        switch (requestCode) {
            case QUERY_CODE:
                msg = i.getStringExtra("SMS");
                if (msg.split(";").length >= 5) {
                    referencia = msg.split(";")[4];
                    idServicio = Integer.parseInt(msg.split(";")[3]);
                    codigoUnico = msg.split(";")[2];
                }
                break;
            case ENVIO_PAGO:
                idPago = i.getLongExtra("idPago", 0);
                msg = i.getStringExtra("SMS");
                codigoUnico = msg.split(";")[2];
                datos = msg.split(";");
                break;
            case ENVIO_RECARGA:
                msg = i.getStringExtra("SMS");
                if (msg.split(" ").length >= 5) {
                    codigoUnico = msg.split(" ")[4];
                    idPago = i.getLongExtra("idPago", 0);
                }
                break;
            case ENVIO_PAQUETE:
                msg = i.getStringExtra("SMS");
                if (msg.split(" ").length >= 5) {
                    codigoUnico = msg.split(" ")[4];
                    idPago = i.getLongExtra("idPago", 0);
                }
                break;
            case ENVIO_CONSULTA:
                msg = i.getStringExtra("SMS");
                codigoUnico = msg.split(" ")[2];
                idPago = i.getLongExtra("idPago", 0);
                break;
        }

        Log.v("codigo unico", codigoUnico + "");
        //verificar Permisos
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            // The request is asynchronous, and its answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{READ_PHONE_STATE, SEND_SMS}, 1);
        }

        try {
            // The receiver is only built here; registering it in onResume ties it to the
            // activity's visible lifetime.
            intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent i) {
                    processReceive(context, i);
                }
            };
        } catch (Exception e) {
            Log.v("codigo unico", "registrar error " + e.getMessage().toString());
        }
        SmsManager smsManager = SmsManager.getDefault();
        // Without SEND_SMS the request waits for the permission's answer
        smsPendiente = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED;
        // The caller's text is sent unchanged as the request body.
        if (!smsPendiente) {
            smsManager.sendTextMessage(getResources().getString(R.string.PHONE_ENVIA), null, msg, null, null);
        }

        // Ticks every second and shows the remaining whole seconds. On expiry it returns
        // RESULT_CANCELED with "Timeout" and the unique code. crearVoucher cancels it when the
        // first part arrives.
        timeout = new CountDownTimer(100000, 1000) {
            public void onTick(long millisUntilFinished) {
                temporizador.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                Intent respon = new Intent();
                respon.putExtra("Response", "Timeout");
                respon.putExtra("CodigoUnico", codigoUnico);
                setResult(Activity.RESULT_CANCELED, respon);
                finish();
            }
        }.start();

        // Built but not started here; crearVoucher starts it. On expiry it closes the progress
        // dialog and asks for the missing parts again.
        timeOut_C = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                temporizador.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                progress.cancel();
                validacion();
            }
        };

    }

    /**
     * Decodes each PDU in the broadcast's "pdus" extra and acts only on senders containing
     * PHONE_RECIBE. Checks run in this order: the success text, then any upper-cased text
     * containing "ERROR", then ';'-separated replies with at least six fields whose second field
     * equals codigoUnico.
     */
    private void processReceive(Context context, Intent intent) {
        String ip = "", mensaje = "";
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs;
        if (null != bundle) {
            //Retrieve the SMS Messages received
            Object[] pdus = (Object[]) bundle.get("pdus");
            msgs = new SmsMessage[pdus.length];
            // For every SMS message received
            for (int i = 0; i < pdus.length; i++) {
                // Convert Object array
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                //Sender's phone number
                ip = msgs[i].getOriginatingAddress();
                //SMS's message
                mensaje = msgs[i].getMessageBody().toString();
                if (ip.contains(getResources().getString(R.string.PHONE_RECIBE))) {
                    Log.v("codigo unico", "" + mensaje.toUpperCase());
                    if (mensaje.toUpperCase().contains("REALIZADO DE FORMA EXITOSA")) {
                        response = 1;
                        // Marks the payment with status 2. If the voucher parts are already
                        // complete, the activity finishes now; otherwise crearVoucher finishes it
                        // once they are.
                        orm.actualizarPago(idPago, 2);
                        if (verificacionsms) {
                            VerificacionOK();
                        }
                    } else if (mensaje.toUpperCase().contains("ERROR")) {
                        // The error message is taken from after the first ';'. For example,
                        // "ERROR;Saldo insuficiente" returns "Saldo insuficiente", and a text
                        // without ';' returns "error". RESULT_FIRST_USER keeps errors apart from
                        // OK and CANCELED.
                        response = -1;
                        int respcod = 2;
                        String msgError;
                        String[] partesError = mensaje.split(";");
                        if (partesError.length >= 2)
                            msgError = partesError[1];
                        else
                            msgError = "error";

                        orm.actualizarPago(idPago, respcod);
                        Intent respon = new Intent();
                        respon.putExtra("Response", msgError);
                        respon.putExtra("CodigoUnico", codigoUnico);
                        setResult(Activity.RESULT_FIRST_USER, respon);
                        finish();
                    } else {
                        // Replies have the shape type;unique code;...; voucher types carry the
                        // part count at index 3 and the 1-based position at index 4.
                        String[] sms = mensaje.split(";");
                        if (sms.length >= 6) {
                            if (sms[1].equals(codigoUnico)) {
                                // "CNS" returns the whole text as RESULT_OK; the four voucher
                                // types pass to crearVoucher one part at a time.
                                switch (sms[0]) {
                                    case "CNS":
                                        Intent respon = new Intent();
                                        respon.putExtra("Response", mensaje);
                                        respon.putExtra("CodigoUnico", sms[1]);
                                        setResult(Activity.RESULT_OK, respon);
                                        finish();
                                        break;
                                    case "PAGCNS":
                                        crearVoucher(mensaje);
                                        break;
                                    case "PAGOCNS":
                                        crearVoucher(mensaje);
                                        break;
                                    case "PAGO":
                                        crearVoucher(mensaje);
                                        break;
                                    case "REC":
                                        crearVoucher(mensaje);
                                        break;
                                    case "CNSERROR":
                                        Intent respon2 = new Intent();
                                        respon2.putExtra("Response", mensaje);
                                        respon2.putExtra("CodigoUnico", sms[1]);
                                        setResult(Activity.RESULT_OK, respon2);
                                        finish();
                                        break;
                                    case "ERROR":
                                        Intent respon3 = new Intent();
                                        respon3.putExtra("Response", mensaje);
                                        setResult(Activity.RESULT_FIRST_USER, respon3);
                                        finish();
                                        break;
                                }
                            } else {
                                // A reply with a different unique code opens acceso and leaves
                                // this activity running.
                                Intent restart = new Intent(this, acceso.class);
                                startActivity(restart);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets payment status 1 and returns the assembled voucher in sb. sb is only filled by
     * crearVoucher after the last part, and both callers reach this method only after that point.
     */
    private void VerificacionOK() {
        orm.actualizarPago(idPago, 1);
        Intent respon = new Intent();
        respon.putExtra("Response", sb.toString());
        respon.putExtra("CodigoUnico", codigoUnico);
        setResult(Activity.RESULT_OK, respon);
        finish();
    }

    /**
     * For each empty slot, sends a "PAGOCNS" request built from fields 1, 5 and 6 of the original
     * message with the slot index i, then restarts the between-parts timer. For example, an empty
     * slot 2 sends "PAGOCNS;<f1>;<f5>;1;2;<f6>".
     */
    private void validacion() {
        for (int i = 0; i < smsRecibidos.length; i++) {
            if (smsRecibidos[i] == null) {
                String[] sms = msg.split(";");
                String smsOut = "PAGOCNS;" + sms[1] + ";" + sms[5] + ";" + 1 + ";" + i + ";" + sms[6];
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(getResources().getString(R.string.PHONE_ENVIA), null, smsOut, null, null);
                timeOut_C.start();
            }
        }
    }

    /**
     * Formats today as day/month/four-digit year in the default locale.
     */
    public static String getCurrentTime() {
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(new Date());
    }

    /**
     * The dialog cannot be cancelled and is shown when the first voucher part arrives.
     * crearVoucher advances it, and the expiry of timeOut_C cancels it.
     */
    public void descargar() {
        progress = new ProgressDialog(this);
        progress.setMessage("Descargando ...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Stores one part of a multi-SMS voucher. A non-numeric part count or position drops the
     * message. The first part sizes the buffer, stops the 100 s timer and shows the dialog. Every
     * later part restarts the 60 s timer.
     */
    void crearVoucher(String msg) {
        String[] numSMS = msg.split(";");
        int partes;
        int posicion;
        try {
            partes = Integer.parseInt(numSMS[3].trim());
            posicion = Integer.parseInt(numSMS[4].trim());
        } catch (NumberFormatException e) {
            return;
        }
        // A first part that announces zero or fewer parts is ignored, and cantSMS stays 0.
        if (cantSMS == 0) {
            if (partes <= 0) {
                return;
            }
            timeout.cancel();
            cantSMS = partes;
            timeOut_C.start();
            descargar();
            smsReceive = 0;
            smsRecibidos = new String[cantSMS];
        }
        timeOut_C.cancel();
        timeOut_C.start();
        int nIndex = posicion - 1;
        // Out-of-range positions are dropped; with 3 parts, positions 1 to 3 fill slots 0 to 2.
        if (smsRecibidos == null || nIndex < 0 || nIndex >= smsRecibidos.length) {
            return;
        }

        // A duplicate part leaves the count unchanged, so smsReceive reaches cantSMS only when
        // every slot is filled.
        if (smsRecibidos[nIndex] == null) {
            smsReceive++;
            // Progress is (99 + response) * received / total. With response 1 and 2 of 4 parts
            // this gives 100*2/4 = 50; with response 0 it gives 198/4 = 49.
            int total = ((100 - 1) + response) * smsReceive / cantSMS;
            progress.setProgress(total);
            String campos = "";
            // Fields from index 5 onward are trimmed and each is followed by ';'. For example,
            // "PAGO;X1;a;2;1;A; B" stores "A;B;" in slot 0.
            for (int i = 5; i < numSMS.length; i++) {
                campos += numSMS[i].trim() + ";";
            }
            smsRecibidos[nIndex] = campos;
        }
        // Once every part is in, each slot is saved as a row with the total and its zero-based
        // index, and its fields are appended to sb one per line, so "A;B;" becomes "A\nB\n".
        if (smsReceive == cantSMS) {
            timeOut_C.cancel();
            sb = new StringBuilder();
            for (int i = 0; i < smsRecibidos.length; i++) {
                orm.agregarFilas(idPago, smsRecibidos.length, i, smsRecibidos[i]);
                String[] sms = smsRecibidos[i].split(";");
                for (int j = 0; j < sms.length; j++) {
                    sb.append(sms[j] + "\n");
                }
            }
            verificacionsms = true;
            // If the success text came first, the activity finishes here; otherwise processReceive
            // finishes it when that text arrives.
            if (response == 1) {
                VerificacionOK();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Texts that arrive while the activity is paused are not seen; onResume registers the
        // receiver again.
        unregisterReceiver(receiver);
        Log.v("codigo unico", "unregister");
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, intentFilter);
        Log.v("codigo unico", "registrar resume");
    }

    /**
     * The deferred request is sent only once, when SEND_SMS was missing in onCreate and has since
     * been granted. If it is denied, nothing is sent and the 100 s timer ends the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (smsPendiente && ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            smsPendiente = false;
            SmsManager.getDefault().sendTextMessage(getResources().getString(R.string.PHONE_ENVIA), null, msg, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping both timers keeps their onFinish from calling finish or validacion after
        // destruction. The unregister is wrapped because onPause has already removed the receiver,
        // and a second unregister throws IllegalArgumentException.
        timeout.cancel();
        timeOut_C.cancel();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

}
