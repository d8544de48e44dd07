/*
 * Waits for the SMS reply to a login request, using the user, password and a remember flag passed
 * in the intent extras. On a message from the configured number containing "OK", it saves those
 * values and opens `menu` once the user confirms the dialog. Any other text from that number sends
 * the user back to `acceso`. The receiver is unregistered both on confirmation and in `onDestroy`,
 * where the exception from a second unregister is ignored.
 */
package zalnoren.recarga_ya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class loader extends AppCompatActivity {
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * `Check` carries the remember choice that `GuardarPreferencias` stores.
     */
    private boolean flag=false,Check;
    private String usuario,clave="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        Bundle bundle =getIntent().getExtras();
        usuario = bundle.getString("Usuario");
        clave = bundle.getString("Clave");
        Check = bundle.getBoolean("Check");

        getSupportActionBar().hide();


        // A failed registration is swallowed, leaving the screen waiting with no way to react to a
        // reply.
        try {
            intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            this.registerReceiver(receiver, intentFilter);
        }catch (Exception ex){}
    }
    //----------------FUNCION PARA LEER SMS MENSAJES RECIBIDAS..
    private void processReceive(Context context, Intent intent) {
        Log.v("broadcastXXX","loader");
        // Handling goes on only when the delivering context is this activity type.
        if (context instanceof loader) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Retrieve the SMS Messages received
                Object[] pdus = (Object[]) bundle.get("pdus");
                // A reply in several parts is read as one message
                String cuerpo = "";
                // Bodies are joined in PDU order, so every matching part is tested against the
                // whole reply.
                for (Object pdu : pdus) {
                    cuerpo += SmsMessage.createFromPdu((byte[]) pdu).getMessageBody();
                }
                for (int i = 0; i < pdus.length; i++) {
                    // For every SMS message received
                    SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Get the source of the SMS message
                    String phoneNumber = msg.getOriginatingAddress();
                    // Get the message
                    String message = cuerpo;
                    // The sender is matched by containing the resource number. `break` stops after
                    // the first matching PDU, giving one dialog or redirect per broadcast.
                    if (phoneNumber.contains(getResources().getString(R.string.PHONE_RECIBE))) {
                        // respond to the message
                        if (message.contains("OK")) {
                            flag=true;
                            GuardarPreferencias();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                            alertDialogBuilder
                                    .setMessage(""+message)
                                    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            try {
                                                unregisterReceiver(receiver);
                                            } catch (Exception e) {
                                            }
                                            Toast.makeText(getApplicationContext(), "Accediendo via sms! ", Toast.LENGTH_LONG).show();
                                            Intent myIntent = new Intent(loader.this, menu.class);
                                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(myIntent);
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            Intent myIntent = new Intent(this, acceso.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myIntent);
                        }
                        break;
                    }
                }
            }
        }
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
     * Credentials are only saved after a successful reply, from the values passed in when this
     * screen opened.
     */
    private void GuardarPreferencias(){
        AccountData account = new AccountData(this);
        account.setPassword(clave);
        account.setRecovery(Check);
        account.setUser(usuario);
    }
}
