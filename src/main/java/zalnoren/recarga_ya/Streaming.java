/*
 * Sells a streaming product in two steps. The user picks a product and then one of its values from
 * spinners filled from the local mapeo store, and types a reference, plus an email when the chosen
 * value asks for one. Choosing a product reloads the value spinner through cargar_valores.
 * Choosing a value runs cargarCodigo, which sets the shared fields CodigoProducto,
 * subcodigoProducto and cliente_email that the send button reads. Sending calls the web service
 * through AsyncCallWS when the account is in web mode, and otherwise sends an SMS to the account
 * phone. The web reply returns in processFinish, which turns its response code into a message.
 */
package zalnoren.recarga_ya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Implements AsyncResponse so AsyncCallWS can hand the web reply back through processFinish.
 */
public class Streaming extends AppCompatActivity implements AsyncResponse {
    private ImageButton btnRegresarpaq;
    private Button btn_enviar;
    public EditText txNumRecarga, et_etiqueta;
    public Spinner sp_productos;
    private Spinner sp_valores;
    /**
     * Maps each product's display name to the label used as text and hint for the reference field
     * when that product is chosen.
     */
    public Map<String, String> productos;
    public Map<String, String> tipoidentificacion;

    /**
     * Values of the currently chosen product, keyed by display name; replaced on every call to
     * cargar_valores.
     */
    public Map<String, CatalogoStreaming> juegosvalores;
    /**
     * An empty CodigoProducto blocks sending. A cliente_email of "1" means the chosen value needs
     * an email, which shows the email row and makes the field required.
     */
    public String CodigoProducto = "", TipoID = "C", cliente_email = "0";
    private String cliente_identificacion = "0", cliente_telefono = "0", codigo = "";
    public EditText tx_Email;
    /**
     * The name arrays take the keys in the map's iteration order, so a spinner position indexes
     * straight back into its map; every listener treats position 0 as no choice.
     */
    public String[] nombre_productos;
    public String[] nombre_valores;
    public String[] nombres_identifiacion;
    public TextView tvTitulo;

    public conexionws dws;
    public AccountData account;
    public Context context = this;
    private ProgressDialog progress;

    private mapeo orm;
    public String subcodigoProducto = "";
    private EditText tx_telefono, et_documento;
    private Spinner sp_identificacion;

    private LinearLayout ll_email, ll_telefono, ll_tipoidentificacion, ll_valoridentificacion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming);

        // The store must exist before the identification and product spinners are filled below.
        orm = new mapeo(this);
        progress = new ProgressDialog(this);
        account = new AccountData(this);

        sp_productos = findViewById(R.id.sp_producto);
        sp_valores = findViewById(R.id.sp_valor);
        btn_enviar = findViewById(R.id.btnpaquete);
        tvTitulo = findViewById(R.id.txpaqselect);
        txNumRecarga = findViewById(R.id.txNumRecarga);
        et_etiqueta = findViewById(R.id.et_etiqueta);

        ll_tipoidentificacion = findViewById(R.id.ll_tipoidentificacion);
        ll_email = findViewById(R.id.ll_email);
        ll_telefono = findViewById(R.id.ll_telefono);
        ll_valoridentificacion = findViewById(R.id.ll_valoridentificacion);
        sp_identificacion = findViewById(R.id.sp_identi);
        tx_Email = findViewById(R.id.tx_Email);
        tx_telefono = findViewById(R.id.tx_telefono);
        et_documento = findViewById(R.id.et_documento);

        btnRegresarpaq = findViewById(R.id.btnRegresarpaq);

        btnRegresarpaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), menu.class));
            }

        });

        btn_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String sTelefono, Telefono, Mensaje, ordenautorizador;
                    // The reference typed by the user; it is the third word of the SMS and the
                    // referencia value of the web request.
                    ordenautorizador = txNumRecarga.getText().toString();
                    Telefono = account.getPhone();
                    Mensaje = account.getPassword();
                    String CodigoProd = CodigoProducto;
                    sTelefono = Telefono;
                    // SMS format: product code, password, reference
                    Mensaje = CodigoProd + " " + Mensaje + " " + ordenautorizador;
                    String paquete = tvTitulo.getText().toString();
                    // Checks run in order: reference, then email if required, then product code,
                    // then the title placeholder. For example, a required but empty email returns
                    // before the code is checked.
                    if (ordenautorizador.length() == 0) {
                        Toast.makeText(context, "¡Ingrese todos los datos!", Toast.LENGTH_LONG).show();
                    } else {
                        String emailc = "";
                        if (cliente_email.equals("1")) {
                            emailc = tx_Email.getText().toString();
                            if (emailc.length() == 0) {
                                Toast.makeText(context, "¡Ingrese el Email!", Toast.LENGTH_LONG).show();
                                // Returning here leaves every field as typed so the user only has
                                // to add the email.
                                return;
                            }
                        }
                        if (CodigoProd.length() <= 0) {
                            Toast.makeText(context, "¡No Se Aceptan Campos Vacios!", Toast.LENGTH_LONG).show();
                        } else if (paquete.equals("PRODUCTOS SELECCIONADO")) {
                            Toast.makeText(context, "¡No Se Aceptan Campos Vacios!", Toast.LENGTH_LONG).show();
                        } else if (!ordenautorizador.equals("")) {
                            // isWEB picks the web service path; otherwise the SMS fallback is
                            // used.
                            if (account.isWEB()) {
                                inciarProgress("Enviando Solicitud...");
                                // Arguments are URL, namespace, SOAP action, method name, then the
                                // tag "Streaming" that processFinish matches, followed by
                                // parameter name and value pairs. The id field gets the 14-digit
                                // time stamp from getCurrentTimeStamp.
                                new AsyncCallWS(Streaming.this).execute(conexionws.getRecargarstreaming_url(), conexionws.getRecargarstreaming_namespace(), conexionws.getRecargarstreaming_soapaction(), conexionws.getRecargarstreaming_methodname(), "Streaming",
                                        conexionws.getRecargarstreaming_codigoproducto(), "" + CodigoProd,
                                        conexionws.getRecargarstreaming_usuario(), "" + account.getUser(),
                                        conexionws.getRecargarstreaming_clave(), "" + account.getPassword(),
                                        conexionws.getRecargarstreaming_referencia(), "" + ordenautorizador,
                                        conexionws.getRecargarstreaming_origentransaccion(), "APP",
                                        conexionws.getRecargarstreaming_idcliente(), "" + getCurrentTimeStamp(),

                                        conexionws.getRecargarstreaming_subcodigo(), "" + subcodigoProducto,
                                        conexionws.getRecargarstreaming_tipodocumento(), "C",
                                        conexionws.getRecargarstreaming_clienteiden(), "" + ordenautorizador,
                                        conexionws.getRecargarstreaming_telefono(), "" + ordenautorizador,
                                        conexionws.getRecargarstreaming_email(), "" + emailc,
                                        conexionws.getAcceso_Token(), "" + account.getToken()
                                );
                            } else {
                                // No sent or delivery intents are given, so the toast is the only
                                // feedback on this path.
                                SmsManager smsTag = SmsManager.getDefault();
                                smsTag.sendTextMessage(sTelefono, null, Mensaje, null, null);
                                showToast("Solicitud Enviada. ¡Espere Respuesta!");
                            }
                            // The reset runs on both paths, before any web reply arrives. If the
                            // product spinner was not already at 0, moving it there fires its
                            // listener, which clears the value spinner.
                            txNumRecarga.setText("");
                            tx_Email.setText("");
                            tvTitulo.setText("PRODUCTOS SELECCIONADO");
                            sp_productos.setSelection(0);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception thrown while building or sending the request ends here with a
                    // generic toast.
                    Toast.makeText(context, "Fallo el envio!", Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }
        });

        tipoidentificacion = orm.getIdentificacion();
        nombres_identifiacion = tipoidentificacion.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapterIdentificacion = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, nombres_identifiacion);
        adapterIdentificacion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_identificacion.setAdapter(adapterIdentificacion);
        sp_identificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // getChildAt(0) can be null before the spinner lays out its view; the empty catch
                // ignores that case.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                } catch (Exception ex) {
                }
                // Position 0 leaves TipoID at its previous value, which starts as "C".
                if (pos != 0) {
                    TipoID = tipoidentificacion.get(nombres_identifiacion[pos]);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        productos = orm.getStreamingnombre();
        nombre_productos = productos.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapterProductos = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, nombre_productos);
        adapterProductos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_productos.setAdapter(adapterProductos);
        sp_productos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Every product change first clears the values and restores the default label, so
                // choosing position 0 leaves the value spinner empty.
                limpiarjuegos();
                et_etiqueta.setText("Referencia");
                txNumRecarga.setHint(("Referencia"));
                // Same null-child guard as in the identification spinner.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                } catch (Exception ex) {
                }
                if (pos != 0) {
                    String etiqueta = productos.get(nombre_productos[pos]);
                    et_etiqueta.setText(etiqueta);
                    txNumRecarga.setHint((etiqueta));
                    // Loads the values keyed by the chosen product's display name.
                    cargar_valores(nombre_productos[pos]);

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Formats local time as 14 digits, year first down to seconds; a new formatter is built per
     * call.
     */
    public String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(new Date());
    }


    /**
     * The dialog cannot be cancelled by the user; processFinish closes it when the "Streaming"
     * reply arrives.
     */
    public void inciarProgress(String msg) {
        progress.setMessage(msg);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Rebinds the value spinner and its listener each time. A choice at position 0 calls
     * cargarCodigo with null, which clears the codes and hides the extra rows.
     */
    public void cargar_valores(String paquete) {
        juegosvalores = orm.getStreamingValores(paquete);
        nombre_valores = juegosvalores.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapterValores = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, nombre_valores);
        adapterValores.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_valores.setAdapter(adapterValores);
        sp_valores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same null-child guard as the other spinners.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                } catch (Exception ex) {
                }
                if (pos != 0) {
                    cargarCodigo(juegosvalores.get(nombre_valores[pos]), nombre_valores[pos]);
                } else {
                    cargarCodigo(null, "PRODUCTOS SELECCIONADO");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the message in the custom toast layout, centered vertically and long.
     */
    public void showToast(String data) {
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
     * Sets the title to the chosen name and copies the value's codes into the fields the send
     * button reads. Only the email row is toggled to visible here; the phone and identification
     * rows are only ever hidden.
     */
    public void cargarCodigo(CatalogoStreaming cs, String paq) {
        tvTitulo.setText(paq);
        if (cs == null) {
            CodigoProducto = "";
            subcodigoProducto = "";
            // Cleared to "" so the send button's equals("1") email check fails.
            cliente_email = "";
            cliente_telefono = "";
            cliente_identificacion = "";

            ll_tipoidentificacion.setVisibility(View.GONE);
            ll_telefono.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_valoridentificacion.setVisibility(View.GONE);
        } else {
            CodigoProducto = cs.getCodigoProducto();
            subcodigoProducto = cs.getSubCodigoProducto();
            cliente_email = cs.getEmail();
            cliente_telefono = cs.getCliente_telefonoContacto();
            cliente_identificacion = cs.getCliente_identificacion();

            if (cliente_email.equals("1")) {
                ll_email.setVisibility(View.VISIBLE);
            } else {
                ll_email.setVisibility(View.GONE);
            }
        }
    }

    public void limpiarjuegos() {
        // Empties the value spinner. juegosvalores keeps its old map until the next
        // cargar_valores.
        sp_valores.setAdapter(null);
    }

    /**
     * Returns the text after the first match of arg up to the next ';', with '=' removed. For
     * output "a;key=200;b" and arg "key", the split gives "=200;b", then "=200", then "200". arg
     * is read as a regular expression by String.split. A missing key or null response throws, the
     * catch swallows it, and "" is returned.
     */
    private String leer_campo(String respuesta, String arg) {
        String ret = "";
        try {
            ret = respuesta.split(arg)[1].split(";")[0].replace("=", "");
        } catch (Exception ex) {
        }
        return ret;
    }


    @Override
    public void processFinish(String output, String metodo) {

        // Only replies tagged "Streaming" are handled here.
        if (metodo.equals("Streaming")) {
            Log.v("LLega...", output);
            // Closes the dialog opened by inciarProgress before the reply is parsed.
            progress.cancel();

            String codigo = leer_campo(output, conexionws.getPaquetes_CodigoRespuesta());

            Log.v("respuesta...", codigo);

            // Codes not listed, including "" when the field is missing, show nothing.
            switch (codigo) {
                case "200":
                    showToast("Recarga Exitosa");
                    break;
                case "201":
                    showToast("Error en la Transaccion");
                    break;
                case "205":
                    showToast("Saldo Insuficiente");
                    break;
                case "300":
                    showToast("Transaccion no existe");
                    break;
                case "400":
                    showToast("Datos incorrectos");
                    break;
                case "230":
                    showToast("Valor no permitido");
                    break;
                case "210":
                    showToast("No incluir decimales");
                    break;

                // On "220" the stored token, user and password are cleared before the login screen
                // acceso is opened.
                case "220":
                    showToast("ERROR OTP CADUCADO, CIERRE SESION Y VUELVA A INGRESAR");
                    account.setToken("");
                    account.setUser("");
                    account.setPassword("");

                    startActivity(new Intent(getApplicationContext(), acceso.class));

                    break;
            }
        }


    }

}
