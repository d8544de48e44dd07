/*
 * Downloads a catalogue by SMS. On start it sends "campo clave claveUnica" to the PHONE_ENVIA
 * number and listens for incoming SMS whose sender contains PHONE_RECIBE. The first matching reply
 * carries, in its third ';' field, the count of messages to expect. That reply and each later one
 * add entries to listaPaquetes through envioDato and move a progress bar. At 100% upload writes
 * the entries to the mapeo store and the activity finishes with RESULT_OK. The 60-second timer
 * contador ends the screen with RESULT_CANCELED while it waits for the first reply; during the
 * download, timeout ends it the same way once it has been started after a part that did not
 * complete the set. If SEND_SMS is not granted at start, the request is held until
 * onRequestPermissionsResult.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Update extends AppCompatActivity {
    /**
     * clave is the account password, campo the catalogue code from the intent, and claveUnica the
     * time stamp plus password sent as the request's third word.
     */
    private String clave, campo, claveUnica;
    private BroadcastReceiver recive;
    private List<CatalogoPaquetes> listaPaquetes;
    private mapeo orm;
    private ProgressDialog progress;
    /**
     * cantidadmensajes stays 0 until a valid first reply arrives; mensajesrecibidos counts the
     * matching parts.
     */
    private int cantidadmensajes, mensajesrecibidos;
    private TextView temporizador;
    private CountDownTimer contador, timeout;
    /**
     * True while the request SMS waits for the permission answer.
     */
    private boolean smsPendiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        orm = new mapeo(this);

        AccountData account = new AccountData(this);
        clave = account.getPassword();

        // Callers must supply the extra "campo"; it is matched against each reply's first field
        // and selects the handling in envioDato and upload.
        campo = getIntent().getExtras().getString("campo");

        listaPaquetes = new ArrayList<>();

        // Asks for both permissions, with request code 1, when either one is denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS}, 1);
        }

        try {
            // The receiver is registered before the request is sent so the reply cannot arrive
            // first. If registering throws, the exception is ignored and the screen runs on with
            // no receiver.
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            recive = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            registerReceiver(recive, filter);
        } catch (Exception ee) {
        }
        // Day-first 14-digit time stamp followed directly by the password.
        claveUnica = getCurrentTimeStamp() + "" + clave;
        String sTelefono = getResources().getString(R.string.PHONE_ENVIA);
        String Mensaje = campo + " " + clave + " " + claveUnica;
        SmsManager smsTag = SmsManager.getDefault();
        // Without SEND_SMS the request waits for the permission's answer
        smsPendiente = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED;
        if (!smsPendiente) {
            smsTag.sendTextMessage(sTelefono, null, Mensaje, null, null);
        }

        temporizador = findViewById(R.id.temporizador);
        // Built but not started here; processReceive starts it only after a part that does not
        // complete the download.
        timeout = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.v("timeout", "" + millisUntilFinished);
            }

            public void onFinish() {
                // progress is always set at this point, because this timer is started only after
                // descargar has run.
                progress.cancel();
                setResult(RESULT_CANCELED);
                finish();
            }
        };
        // Started at once, showing the seconds left; a valid first reply cancels it.
        contador = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                temporizador.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                temporizador.setText("");
                setResult(RESULT_CANCELED);
                finish();
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends the held request once and clears the flag. If the permission is refused, nothing
        // is sent and contador ends the screen.
        if (smsPendiente && ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            smsPendiente = false;
            SmsManager.getDefault().sendTextMessage(getResources().getString(R.string.PHONE_ENVIA), null, campo + " " + clave + " " + claveUnica, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // upload already unregisters the receiver, and registering may have failed, so the
            // exception from a second unregister is swallowed here.
            unregisterReceiver(recive);
        } catch (Exception e) {
        }
    }

    private void processReceive(Context context, Intent intent) {
        Bundle bu = intent.getExtras();
        if (bu != null) {
            // Each entry should be a raw PDU byte array; anything else is skipped.
            Object[] pdus = (Object[]) bu.get("pdus");
            if (pdus == null) {
                return;
            }

            for (int i = 0; i < pdus.length; i++) {
                if (!(pdus[i] instanceof byte[])) {
                    continue;
                }
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                if (sms == null) {
                    continue;
                }
                String phone = sms.getOriginatingAddress();
                String txt = sms.getMessageBody();

                // Only non-empty messages whose sender contains the PHONE_RECIBE number are
                // processed.
                if (phone != null && txt != null && !txt.isEmpty() && phone.contains(getResources().getString(R.string.PHONE_RECIBE))) {
                    // Messages starting with 'N' are read but change no state.
                    if (txt.charAt(0) == 'N') {
                        String palabras[] = txt.split(" ");
                        if (palabras.length > 2) {
                            String resultado = palabras[2];
                            if (resultado.contains("OK")) {} else {}
                        }
                    } else {
                        String partes[] = txt.split(";");
                        // The first reply is looked for only while no part has been counted. It
                        // must name campo in its first field and have a positive integer third
                        // field, as "APAQ;x;4" giving 4.
                        if (mensajesrecibidos == 0) {
                            if (partes[0].contains("" + campo)) {
                                if (partes.length < 3) {
                                    continue;
                                }
                                int cantidad;
                                try {
                                    cantidad = Integer.parseInt(partes[2].trim());
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                if (cantidad <= 0) {
                                    continue;
                                }
                                contador.cancel();
                                cantidadmensajes = cantidad;
                                descargar();
                            }
                        }
                        // The first reply falls through to here too, so it counts as part one.
                        // With 4 parts, progress goes 25, 50, 75, 100; with 3, integer division
                        // gives 33, 66, 100.
                        if (cantidadmensajes > 0 && partes[0].contains("" + campo)) {
                            mensajesrecibidos++;
                            int porcentaje = mensajesrecibidos * 100 / cantidadmensajes;
                            progress.setProgress(porcentaje);
                            envioDato(txt);
                            // Reaching 100 saves the list and returns RESULT_OK.
                            if (porcentaje >= 100) {
                                upload();
                                timeout.cancel();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // Restarting gives a fresh 60 seconds after each part.
                                timeout.cancel();
                                timeout.start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the Paquetes table if it is missing, then drops the stored entries for campo before
     * writing. Only "APAQ" has a write branch; for any other campo the drop still runs, and the
     * receiver and dialog are left as they are.
     */
    private void upload() {

        if (!orm.isTableExists("Paquetes")) {
            orm.createTablePaquetes();
        }

        orm.drop(campo);

        switch (campo) {
            case "APAQ":

                for (int i = 0; i < listaPaquetes.size(); i++) {
                    Log.v("SAVE", listaPaquetes.get(i).getVchNombrePaquete());

                    CatalogoPaquetes cp = listaPaquetes.get(i);
                    orm.updatePaquetes(cp.getVchNombrePaquete(), cp.getVchCodigoPaquete());
                }

                // After this the receiver is gone, so the unregister in onDestroy throws and is
                // caught.
                unregisterReceiver(recive);
                progress.dismiss();

                break;
        }
    }

    /**
     * Fields from index 3 onward with more than one character are split on ','. Their first two
     * parts go to CatalogoPaquetes in reverse order, so "X1,Uno" gives ("Uno", "X1"). A field
     * without a comma throws on datos[1], and the catch drops the rest of that message.
     */
    private void envioDato(String txt) {
        String campos[] = txt.split(";");
        int tama = campos.length;
        Log.v("Resultado", "" + tama);

        try {
            for (int i = 3; i < tama; i++) {
                if (campos[i].length() > 1) {
                    String datos[] = campos[i].split(",");
                    Log.v("DATOS", (datos[0] + " <-> " + datos[1]));

                    switch (campo) {
                        case "APAQ":
                            listaPaquetes.add(new CatalogoPaquetes(datos[1], datos[0]));
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same 14-digit length as Streaming's stamp but with the day first.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        return dateFormat.format(new Date());
    }

    /**
     * Replaces progress with a horizontal bar from 0 that the user cannot cancel; processReceive
     * sets it as a percentage.
     */
    public void descargar() {
        progress = new ProgressDialog(this);
        progress.setMessage("Descargando ...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }
}
