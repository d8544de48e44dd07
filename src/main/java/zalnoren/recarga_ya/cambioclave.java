/*
 * Changes the account key after checking that the current key matches the stored password and that
 * the new key matches its confirmation. In web mode it calls a SOAP service through AsyncCallWS,
 * and processFinish handles the reply. In SMS mode it sends a text and waits for a reply SMS,
 * which a receiver registered in onCreate and unregistered in onDestroy catches. The clavenueva
 * field carries the new key from the click to whichever reply path arrives, and that path stores
 * it in AccountData.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class cambioclave extends AppCompatActivity implements AsyncResponse {

    private EditText et_pass , txcontrasenia , txcontraseniaconfir;
    private Button btnCclave;
    private BroadcastReceiver receiver;
    /**
     * Null until the first submission that passes validation; both reply paths store this value as
     * the password.
     */
    private String clavenueva;
    private AccountData account;
    private conexionws dws;
    private ProgressDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambioclave);

        ImageButton mRegresarcc=findViewById(R.id.btnRegresarcc);
        et_pass = findViewById(R.id.et_pass);
        txcontrasenia = findViewById(R.id.txcontrasenia);
        txcontraseniaconfir = findViewById(R.id.txcontraseniaconfir);
        btnCclave = findViewById(R.id.btnCclave);

        account = new AccountData(cambioclave.this);
        dws =new conexionws();
        progress = new ProgressDialog(this);
        getSupportActionBar().hide(); //Oculta el ActionBar de la aplicacion

        //RECIBO SMS

        try {
            // The receiver is registered at runtime with BROADCAST_SMS as the required sender
            // permission, so only broadcasters holding that permission reach processReceive.
            IntentFilter filter_ = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            registerReceiver(receiver, filter_, Manifest.permission.BROADCAST_SMS, null);

        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        btnCclave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                String sms,telefono,clave  = et_pass.getText().toString();
                String pass = txcontrasenia.getText().toString();
                String rpass = txcontraseniaconfir.getText().toString();

                // Checks run in order: all three fields filled, current key equal to the stored
                // password, new key equal to its confirmation. Any failure shows a message and
                // clears all three fields.
                if (!clave.isEmpty() && !pass.isEmpty() && !rpass.isEmpty()) {

                    if (clave.equals(account.getPassword())) {

                        if (pass.equals(rpass)) {
                            clavenueva=pass;

                            // After the "CambioClave" tag come field-name/value pairs for the
                            // stored user, the current key and the new key, plus the stored token
                            // under the login token field name.
                            if(account.isWEB()) {
                                AsyncCallWS task = new AsyncCallWS( cambioclave.this );
                                task.execute( dws.getCambioclave_url(), dws.getCambioclave_namespace(), dws.getCambioclave_soapaction(), dws.getCambioclave_methodname(),
                                        "CambioClave", dws.getCambioclave_usuario(), account.getUser(), dws.getCambioclave_clave(), clave + "", dws.getCambioclave_clavenueva(), clavenueva + "",
                                        dws.getAcceso_Token(), "" + account.getToken() );

                                // The dialog is non-cancelable; processFinish cancels it when the
                                // "CambioClave" reply arrives.
                                progress.setMessage("Actualizando ...");
                                progress.setProgress(0);
                                progress.setCancelable(false);
                                progress.show();

                            }else {
                                // The SMS text is the PARAMETRO_CAMBIOCLAVE string, then the
                                // current key, then the new key, separated by spaces.
                                sms =getResources().getString(R.string.PARAMETRO_CAMBIOCLAVE)+" " + "" + clave + " " + pass; //"clave 742876 857490"
                                telefono =getResources().getString(R.string.PHONE_ENVIA);

                                // The inputs stay disabled after the SMS is sent, and nothing in
                                // this class enables them again, so another attempt needs the
                                // screen to be reopened.
                                et_pass.setEnabled(false);
                                txcontrasenia.setEnabled(false);
                                txcontraseniaconfir.setEnabled(false);
                                btnCclave.setEnabled(false);


                                SmsManager smsManager = SmsManager.getDefault();
                                smsManager.sendTextMessage( telefono, null, sms, null, null );
                                showToast("Cambio de Clave, Realizada. ¡Espere Respuesta!");


                            }

                        }else {
                            show("¡Claves Diferentes, Verifique!");
                            et_pass.setText("");
                            txcontrasenia.setText("");
                            txcontraseniaconfir.setText("");
                        }
                    }else {
                        show("¡Clave ingresada es incorrecta!");
                        et_pass.setText("");
                        txcontrasenia.setText("");
                        txcontraseniaconfir.setText("");
                    }
                }else {
                    show("¡No Se Aceptan Campos Vacios!");
                    et_pass.setText("");
                    txcontrasenia.setText("");
                    txcontraseniaconfir.setText("");
                }
            }
        });//final click cambiaclave



        // Finishes this screen and opens the menu.
        mRegresarcc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                Intent cargar_menu=new Intent(cambioclave.this, menu.class);
                startActivity(cargar_menu);
            }
        });

    }
    private void show(String msg) {
        showToast(msg);
    }
    /**
     * Handles each PDU in the broadcast on its own. A message counts only if its sender address
     * contains PHONE_RECIBE and its body contains the success phrase. For such a message it stores
     * clavenueva, then shows the body in a non-cancelable dialog whose OK stores the key again and
     * opens the menu. A broadcast without extras is ignored.
     */
    private void processReceive( Context context, Intent intent ){

        String address, str = "";

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");

            for (int i = 0; i < pdus.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                address = smsMessage.getOriginatingAddress();
                String cuerpo = smsMessage.getMessageBody().toString();


                if (address.contains(getResources().getString(R.string.PHONE_RECIBE))) {
                    if (cuerpo.contains("Clave modificada con exito")) {

                        account.setPassword(clavenueva);
                        AlertDialog.Builder dialogo;

                        str = cuerpo ;

                        dialogo = new AlertDialog.Builder(context);
                        dialogo.setMessage(""+str)
                                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                         account.setPassword(clavenueva);
                                        Intent cargar_menu=new Intent(cambioclave.this, menu.class);
                                        startActivity(cargar_menu);
                                    }
                                }).setCancelable(false);
                        dialogo.create().show();


                    }

                }

            }

        }

    }


    /**
     * Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
     * activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver( receiver );
    }
    //Funcion para generar los Toast
    private void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }


    /**
     * Same "name=value;" parser as the login screen: the text after campo up to ';', without '=';
     * any failure gives "".
     */
    private String leer_campo(String xml, String campo) {

        try {
            return xml.split( campo )[1].split( ";" )[0].replace( "=", "" );
        } catch (Exception e) { return ""; }



    }


    /**
     * Code 200 stores the new key and clears the fields. Code 220 clears the stored token, user
     * and password, then opens the login screen. Any other code clears the fields and shows the
     * reply's message field.
     */
    @Override
    public void processFinish(String output,String metodo) {
        if (metodo.equals("CambioClave")) {

            progress.cancel();

            String  código=leer_campo(output, dws.getCambioclave_CodigoRespuesta());

            switch (código){
                case "200" : {
                    account.setPassword(clavenueva);
                    et_pass.setText("");
                    txcontrasenia.setText("");
                    txcontraseniaconfir.setText("");
                    showToast("Cambio de Clave, Realizada");


                    break;
                }
                case "220" : {
                    showToast("ERROR OTP CADUCADO, CIERRE SESION Y VUELVA A INGRESAR");
                    account.setToken("");
                    account.setUser( "" );
                    account.setPassword( "" );
                    startActivity( new Intent( getApplicationContext(), acceso.class ) );
                    break;
                }
                default: {
                    et_pass.setText("");
                    txcontrasenia.setText("");
                    txcontraseniaconfir.setText("");
                    showToast(leer_campo(output, dws.getCambioclave_MensajeRespuesta()));
                    break;
                }
            }

        }

    }


}
