/*
 * Second login step. The password, check flag and token come from the intent and the user from
 * AccountData. The OTP the user types is sent with them to the ValidarCliente_OTP web method
 * through AsyncCallWS. processFinish reads the reply code: 200 stores the new token, recovery
 * flag, password and user and opens the menu, 201 reports a wrong OTP, and 203 shows a dialog that
 * leads back to the login screen acceso.
 */
package zalnoren.recarga_ya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Implements AsyncResponse so the OTP reply comes back through processFinish.
 */
public class ValidarToken extends AppCompatActivity implements AsyncResponse {
    public EditText et_otp;
    private Button btnValidarOTP;
    private ImageButton btnRegresarcc;
    public String token, clave, usuario;
    public conexionws dws;
    /**
     * Passed on unchanged to setRecovery after a successful check.
     */
    private boolean check = false;
    private AccountData account;
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_token);

        btnValidarOTP = findViewById(R.id.btnValidarOTP);
        et_otp = findViewById(R.id.et_otp);
        btnRegresarcc = findViewById(R.id.btnRegresarcc);
        getSupportActionBar().hide();

        // A missing bundle or key throws and opens acceso. onCreate still goes on to wire the
        // button afterwards.
        try {
            Bundle bundle = getIntent().getExtras();
            clave = bundle.getString("Clave");
            check = bundle.getBoolean("Check");
            token = bundle.getString("TOKEN");
        } catch (Exception e) {
            startActivity(new Intent(getApplicationContext(), acceso.class));
        }
        dws = new conexionws();

        account = new AccountData(this);
        usuario = account.getUser();
        // An empty stored user sends the screen to acceso; onResume repeats this check whenever
        // the screen returns.
        if (usuario.length() == 0) {
            startActivity(new Intent(getApplicationContext(), acceso.class));
        }

        btnValidarOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp;
                otp = et_otp.getText().toString();
                // An empty OTP shows a toast and makes no call.
                if (otp.length() > 0) {
                    iniciarWS();
                    // The tag "ValidarCliente_OTP" is what processFinish matches; after it come
                    // parameter name and value pairs.
                    new AsyncCallWS(ValidarToken.this).execute(conexionws.getToken_url(), conexionws.getToken_namespace(), conexionws.getToken_soapaction(), conexionws.getToken_methodname(), "ValidarCliente_OTP",
                            conexionws.getToken_usuario(), "" + usuario,
                            conexionws.getToken_clave(), "" + clave,
                            conexionws.getToken_token(), "" + token,
                            conexionws.getToken_otp(), "" + otp
                    );
                } else {
                    showToast("INGRESE OTP!");
                }
            }
        });
    }


    private void showToast(String data) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(data);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * A new dialog is made per request; processFinish cancels it.
     */
    public void iniciarWS() {
        progress = new ProgressDialog(this);
        progress.setMessage("Iniciando ...");
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (account.getUser().length() == 0) {
            startActivity(new Intent(getApplicationContext(), acceso.class));
        }
    }


    @Override
    public void processFinish(String output, String metodo) {
        if (metodo.equals("ValidarCliente_OTP")) {
            // The dialog is closed before the code is read, so any reply, even with an unknown
            // code, frees the screen.
            progress.cancel();
            String codigo = leer_campo(output, conexionws.getAcceso_CodigoRespuesta());
            if (codigo.equals("200")) {
                showToast("acesso web! ");
                // The token read from the reply replaces the stored one. Password and user are
                // stored only after this success.
                account.setToken(leer_campo(output, conexionws.getAcceso_Token()));
                account.setRecovery(check);
                account.setPassword(clave);
                account.setUser(usuario);
                startActivity(new Intent(getApplicationContext(), menu.class));
            }
            if (codigo.equals("201")) {
                showToast("CODIGO OTP INGRESADO ES INCORRECTO, REVISE Y VUELVA A INGRESARLO");
            }
            // "203" opens a dialog that cannot be cancelled; its single button goes to acceso.
            if (codigo.equals("203")) {
                alerta();
            }
        }
    }

    private void alerta() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Informacion");
        builder.setMessage("EL CODIGO OTP HA CADUCADO, POR FAVOR VUELVA A INGRESAR SUS CREDENCIALES PARA INICIAR LE PROCESO NUEVAMENTE").setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), acceso.class));
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns the text after the first match of campo up to the next ';', without '='. A missing
     * key or null response gives "", which matches none of the handled codes.
     */
    private String leer_campo(String respuesta, String campo) {
        String retorno = "";
        try {
            retorno = respuesta.split(campo)[1].split(";")[0].replace("=", "");
        } catch (Exception ex) {
            retorno = "";
        }
        return retorno;
    }


}
