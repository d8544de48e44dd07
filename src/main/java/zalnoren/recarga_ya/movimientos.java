/*
 * Shows a list of recent transactions for the stored account. The list is fed from two sources: a
 * web query, made only when the account is in web mode, and incoming SMS from the account's phone
 * number. onCreate reads the credentials from AccountData, starts the async query behind a
 * blocking progress dialog, and registers an SMS receiver that onDestroy unregisters. Both sources
 * append text lines to the shared listas and rebuild the ListView from the whole list.
 * processFinish turns the SOAP reply into a JSON array and hands each element to
 * mostrarMovimiento.
 */
package zalnoren.recarga_ya;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class movimientos extends AppCompatActivity implements AsyncResponse {
    private BroadcastReceiver receiver;
    private ProgressDialog progress;
    private conexionws dws;
    /**
     * Password read once in onCreate; its only use is to hand it back to menu as the "Clave" extra
     * when the back button is pressed.
     */
    private String clave = "";
    private AccountData adata;
    private ArrayList<String> listas;
    /**
     * Copied from isRecovery and forwarded to menu as the "Checkeado" extra alongside the
     * password.
     */
    private boolean Check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movimientos);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dws = new conexionws();
        adata = new AccountData(this);
        clave = adata.getPassword();
        Check = adata.isRecovery();
        progress = new ProgressDialog(this);
        if (adata.isWEB()) {
            AsyncCallWS task = new AsyncCallWS(this);
            // The four endpoint settings come first. Next is the label "ConsultarUltimasTRX",
            // which processFinish compares against, then key/value pairs for user, password and
            // token. The "" + prefix turns a null password or token into the text "null".
            task.execute(conexionws.getMovimientos_url(), conexionws.getMovimientos_namespane(), conexionws.getMovimientos_soapaction(), conexionws.getMovimientos_methodname(), "ConsultarUltimasTRX", conexionws.getMovimientos_usuario(), adata.getUser(), conexionws.getMovimientos_clave(), "" + adata.getPassword(), conexionws.getAcceso_Token(), "" + adata.getToken());
            progress.setMessage("Actualizando ...");
            progress.setProgress(0);
            // The user cannot dismiss the dialog; only processFinish closes it. Outside web mode
            // it is never shown.
            progress.setCancelable(false);
            progress.show();
        }
        listas = new ArrayList<>();
        ImageButton btnRegresar = findViewById(R.id.btnRegresar);

        getSupportActionBar().hide();
        // If registration throws, the screen still works but receives no SMS updates.
        try {
            IntentFilter intent = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = (new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            });
            this.registerReceiver(receiver, intent);
        } catch (Exception e) {
        }
        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing before starting menu keeps this screen off the back stack.
                finish();
                Intent intent = new Intent(movimientos.this, menu.class);
                intent.putExtra("Clave", clave);
                intent.putExtra("Checkeado", Check);
                startActivity(intent);
            }
        });

    }

    private void processReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        final ProgressBar pb = findViewById(R.id.progressBar2);
        if (extras != null) {
            Object[] contenido = (Object[]) extras.get("pdus");
            for (int i = 0; i < contenido.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) contenido[i]);
                String origen = sms.getOriginatingAddress();
                String cuerpo = sms.getMessageBody().toString();
                String phone = adata.getPhone();
                // A sender matches if it contains the stored phone, or the phone without its first
                // character. For example, stored "0912345678" matches sender "+593912345678"
                // through "912345678". An empty stored phone matches every sender.
                if (origen.contains(phone) || origen.contains(phone.substring(1))) {
                    // The progress bar is hidden at the first matching SMS and stays hidden.
                    if (pb.getVisibility() == View.VISIBLE) {
                        pb.setVisibility(View.INVISIBLE);
                    }
                    listas.add(cuerpo);
                    // The adapter is rebuilt from the whole list on every message, so SMS lines
                    // and web lines appear together in arrival order.
                    final String[] items = new String[listas.size()];
                    final String[] lineas = listas.toArray(items);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_black_text, R.id.list_content, lineas);
                    ListView lista = findViewById(R.id.lista);

                    lista.setAdapter(adapter);
                }
            }
        }
    }


    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.receiver);
    }

    public void processFinish(String result, String metodo) {
        if (metodo.equals("ConsultarUltimasTRX")) {
            // The dialog is closed before parsing, so a reply that cannot be parsed still releases
            // the screen.
            progress.cancel();
            result = (new Soap2Json(result)).convert();
            try {
                JSONArray jArr = new JSONArray(result);
                // An exception on any element ends the loop; elements already added stay in the
                // list.
                for (int i = 0; i < jArr.length(); i++) {
                    mostrarMovimiento(jArr.getJSONObject(i));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each object's response code decides the outcome. "200" appends a formatted line, "220" logs
     * out, and any other code adds nothing.
     */
    private void mostrarMovimiento(JSONObject object){

        try {
            String propiedades = object.getString(conexionws.getMovimientos_CodigoRespuesta());
            String data="";

            if(propiedades.equals("200")){
                // a missing field leaves the whole line empty
                try {
                    data = object.getString(conexionws.getMovimientos_Fecha())
                            + " | " + object.getString(conexionws.getMovimientos_Hora())
                            + " | " + object.getString(conexionws.getMovimientos_Referencia())
                            + " | " + object.getString(conexionws.getMovimientos_Valor())
                            + " | " + object.getString(conexionws.getMovimientos_Estado());
                }catch (Exception e){
                }
            }else {
                if(propiedades.equals("220")){
                    // Token, user and password are cleared before acceso starts, so it finds no
                    // stored credentials. This activity is not finished.
                    adata.setToken("");
                    adata.setUser("");
                    adata.setPassword("");
                    Intent intent = new Intent(getApplicationContext(), acceso.class);
                    startActivity(intent);
                }
                return;
            }
            try{
                // Appends the line and rebuilds the whole adapter, the same way processReceive
                // does.
                listas.add(data);
                final String[] items = new String[listas.size()];
                final String[] lineas = listas.toArray(items);
                ArrayAdapter<String>adapter=new ArrayAdapter<>(this,R.layout.list_black_text,R.id.list_content,lineas);
                ListView lista=findViewById(R.id.lista);
                lista.setAdapter(adapter);
            }catch (Exception e){
            }

        } catch (Exception e) {
        }

    }
}
