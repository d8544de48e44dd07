/*
 * Runs the login screen, which sends the typed user and key in one of two ways chosen by the WEB
 * flag that AccountData keeps and the toggle button changes: to a SOAP web service through
 * AsyncCallWS, whose reply comes back in processFinish, or as an SMS to the account's phone. On
 * creation it asks for SMS, phone-state and Bluetooth permissions and fills the fields from intent
 * extras. If a stored "salir" parameter is set, it leaves for the home screen. If a remembered
 * session passes validarentrada, it goes straight to the menu. The click handler sets usuario,
 * clave and check, and processFinish reads them later, so each web reply is stored with the values
 * of the last submission.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class acceso extends AppCompatActivity implements AsyncResponse {
    private EditText txtUsuario, txtClave;
    private Button Acceso;
    private CheckBox Estado;


    /**
     * Shared by the combined permission requests in onCreate, verificar and
     * checkAndRequestPermissions; onRequestPermissionsResult does not react to this code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request code used only for the single READ_PHONE_STATE request made through
     * consultarPermiso.
     */
    private static final Integer PHONESTATS = 0X1;
    private AccountData account;     //Objecto Auxiliar para el acceso a los datos.
    private conexionws dws;
    /**
     * State of the Estado checkbox at the last submission; it is forwarded to loader or
     * ValidarToken, or stored as the recovery flag in processFinish.
     */
    private boolean check = false;
    private ProgressDialog progress;
    private NotificationChannel channel;
    private int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;
    /**
     * Kept as fields because the web reply arrives later in processFinish, which needs the values
     * that were submitted.
     */
    private String clave = "", usuario = "";
    /**
     * Set when onCreate handles an exit request; it stops the automatic login in both onCreate and
     * onResume.
     */
    private boolean salir = false;

    private ToggleButton toggBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("iniciando", "iniciando");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceso);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Estado = findViewById(R.id.estado);
        Acceso = findViewById(R.id.btnEnviar);
        getSupportActionBar().hide();  //Oculta el ActionBar de la aplicacion

        account = new AccountData(acceso.this);

        toggBtn = findViewById(R.id.toggBtn);
        // The toggle starts from the persisted flag, and the listener writes each change back at
        // once, so the next click reads the new mode through account.isWEB().
        boolean tipoConexion=account.isWEB();
        toggBtn.setChecked(tipoConexion);

        toggBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                account.setWEB(isChecked);
            }
        });

        checkAndRequestPermissions();
        txtUsuario = findViewById(R.id.txUsuario);
        txtClave = findViewById(R.id.txClave);

        // Obtener el Intent que inició esta actividad
        Intent intent = getIntent();
        // These extras are present when this screen reopens itself after the first SMS send, so
        // the user sees the values typed before.
        try {
            // Obtener los datos del Intent
            txtUsuario.setText(intent.getStringExtra("Usuario"));
            txtClave.setText(intent.getStringExtra("Clave"));
        } catch (Exception e) {
        }


        // "salir" is a one-shot exit marker: it is cleared before leaving so the next launch shows
        // the login normally, then the HOME intent sends the user to the launcher; if getParametro
        // fails, the catch skips the exit.
        try {
            String cerrar = account.getParametro("salir");

            Log.v("respuesta de ", "" + cerrar.length());
            if (cerrar.length() > 0) {
                account.setParametro("salir", "");
                showToast("Esta Saliendo");
                salir = true;
                finish();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

            }

        } catch (Exception e) {

        }
        dws = new conexionws();  //instanciando objecto


        try {

            verificar();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {

                // Permission is not granted; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS},
                        REQUEST_CODE);

            }
            Boolean b = account.isRecovery();
            account.getPassword();
            consultarPermiso(Manifest.permission.READ_PHONE_STATE, PHONESTATS);
            // Automatic login runs only when the recovery flag is set and no exit is in progress.
            if (b && !salir) {
                validarentrada();
            }
        } catch (Exception e) {
        }
        Acceso.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                try {

                    verificar();
                    clave = txtClave.getText().toString();
                    usuario = txtUsuario.getText().toString();
                    // The SMS text is the PARAMETRO_ACCESO string, then the key, then the user,
                    // separated by spaces; with user "ana" and key "1234" it ends in " 1234 ana".
                    String telefono = account.getPhone(), sms =getResources().getString(R.string.PARAMETRO_ACCESO)+" " + clave + " " + usuario;

                    check = Estado.isChecked();

                    if(clave.equals("") || usuario.equals("")){
                        showToast("¡No Se Aceptan Campos Vacios! ");
                    }
                    else {

                        // Arguments go in this order: URL, namespace, SOAP action and method name,
                        // then the tag "LOGIN" that processFinish routes on, then field-name/value
                        // pairs for the user and the password.
                        if(account.isWEB()) {

                            iniciarWS();
                            AsyncCallWS task = new AsyncCallWS(acceso.this);
                            task.execute(dws.getAcceso_url(), dws.getAcceso_namespace(), dws.getAcceso_soapaction(), dws.getAcceso_methodname(), "LOGIN", dws.getAcceso_usuario(), usuario + "", dws.getAcceso_password(), clave + "");
                        }else {

                            // No sent or delivery intents are passed, so only an exception thrown
                            // here reaches the catch and its "Fallo el envio!" toast.
                            SmsManager smsManager = SmsManager.getDefault();
                            smsManager.sendTextMessage(telefono, null, sms, null, null);
                            // If "enviosms" is empty (the first send), it is set to "1" and this
                            // screen reopens with the typed values filled in; every later send
                            // opens loader with the user, the key and the checkbox state.
                            String s = account.getParametro("enviosms");
                            Log.v("resultado", "" + s.length());
                            if (s.length() == 0) {
                                account.setParametro("enviosms", "1");
                                Intent Acceso = new Intent(getApplicationContext(), acceso.class);
                                Acceso.putExtra("Clave", clave + "");
                                Acceso.putExtra("Usuario", usuario + "");
                                startActivity(Acceso);
                            } else {
                                showToast("Accediendo al Sistema! ");
                                Intent Cuenta = new Intent(getApplicationContext(), loader.class);
                                Cuenta.putExtra("Clave", clave + "");
                                Cuenta.putExtra("Usuario", usuario + "");
                                Cuenta.putExtra("Check", check);
                                startActivity(Cuenta);

                            }

                        }


                    }

                }catch (Exception e){
                    showToast("Fallo el envio!");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds a long toast centered vertically from the custom toast layout, with msg placed in its
     * text view.
     */
    private void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Enters only when the stored user and password are both non-empty; in web mode a non-empty
     * token is also required, while SMS mode needs none. It then finishes this screen so Back does
     * not return to the login.
     */
    private void validarentrada() {

        if (account.getUser().length() > 0 && account.getPassword().length() > 0) {
            boolean t =false;

            if(account.isWEB()) {
                if ( account.getToken().length() > 0)
                    t=true;
            }
            else t=true;
            if(t) {

                showToast("Entrar");
                startActivity(new Intent(getApplicationContext(), menu.class));
                finish();
            }

        }


    }





    /**
     * Non-cancelable dialog shown before the web login; processFinish cancels it when the "LOGIN"
     * reply arrives.
     */
    private void iniciarWS() {
        progress = new ProgressDialog(this);
        progress.setMessage("Iniciando ...");
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();

    }


    private void GuardarPreferencias() {
        SharedPreferences preferences = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("clave", "123");
        editor.putBoolean("recordar", true); //Para saber si el ahi una sesion guardada o no
        editor.commit();

    }

    /**
     * Asks for SEND_SMS and READ_PHONE_STATE together if either is denied, then always asks for
     * RECEIVE_SMS under its own code, which is the only code onRequestPermissionsResult logs.
     */
    private void verificar() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            // Permission is not granted; request the permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS},
                    REQUEST_CODE);

        }

        ActivityCompat.requestPermissions(this,
                new String[] { Manifest.permission.RECEIVE_SMS },
                MY_PERMISSIONS_REQUEST_SMS_RECEIVE);
    }

    /**
     * Repeats the automatic-login check, so returning here after processFinish has saved a
     * remembered session with a token leads on to the menu.
     */
    @Override public void onResume() {
        super.onResume();
        if(account.isRecovery() && !salir) {
            validarentrada();

        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[],
                                                     int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE)
            Log.i("TAG", "MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");

    }

    /**
     * Requests the single permission under the given code when it is not granted; both branches
     * make the same request.
     */
    private void consultarPermiso(String permiso, Integer codigo) {
        int PermisoState_Camara = ContextCompat.checkSelfPermission(this, permiso);
        if (PermisoState_Camara != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permiso)) {
                ActivityCompat.requestPermissions(this, new String[]{permiso}, codigo);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permiso}, codigo);
            }

        }


    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parses replies shaped as "name=value;": it takes the text after the first occurrence of
     * campo up to the next ';' and drops '='. For example, "Codigo=200;Token=ab;" with campo
     * "Codigo" gives "=200;Token=ab;", then "=200", then "200". Any failure returns "".
     * String.split treats campo as a regular expression.
     */
    private String leer_campo(String xml, String campo) {

        try {
            return xml.split(campo)[1].split(";")[0].replace("=", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Code 200 with SolicitarToken "1" stores only the user and hands the key, checkbox and token
     * to ValidarToken. Code 200 without it stores the recovery flag, password, user and token,
     * then opens the menu. Any other code shows an error toast.
     */
    @Override
    public void processFinish(String output, String metodo) {
        if (metodo.equals("LOGIN")) {
            progress.cancel();
            if (leer_campo(output, dws.getAcceso_CodigoRespuesta()).equals("200")) {
                if (leer_campo(output, dws.getAcceso_SolicitarToken()).equals("1")) {
                    account.setUser(usuario);


                    Intent Cuenta = new Intent(getApplicationContext(), ValidarToken.class);
                    Cuenta.putExtra("Clave", clave + "");
                    Cuenta.putExtra("Check", check);
                    Cuenta.putExtra("TOKEN", leer_campo(output, dws.getAcceso_Token()));
                    startActivity(Cuenta);

                } else {
                    account.setRecovery( check);
                    account.setPassword(clave);
                    account.setUser(usuario);
                    account.setToken(leer_campo(output, dws.getAcceso_Token()));
                    startActivity(new Intent(getApplicationContext(), menu.class));


                }

            } else {
                showToast("Datos Incorrectos!");
            }
        }

    }
    /**
     * Collects only the denied permissions among the four and asks for them in one request;
     * nothing is requested when all four are granted.
     */
    private void checkAndRequestPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED) {
            permissionsToRequest.add(Manifest.permission.SEND_SMS);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
        }

        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsToRequest.toArray(new String[0]),
                    REQUEST_CODE);
        }
    }
}//Final de la clase ACCESO
