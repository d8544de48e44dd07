/*
 * Builds the input form for one service from its field catalogue and reads it back as a reference
 * plus an additional-fields string. It then runs a query-then-pay flow. A successful query fills
 * the debt labels, stores codigoTRX and total, and only then enables the pay button, so payment
 * always reuses state from an earlier query. In web mode replies reach processFinish tagged with
 * the method name given to AsyncCallWS. In SMS mode Load returns them to onActivityResult under
 * the request code.
 */
package zalnoren.recarga_ya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Bill query and payment of one service. The service's fields are built from ServiciosCampos in
 * their order; the field marked as reference identifies the bill and the others go as additional
 * fields. In web mode both steps go to the web service, otherwise as SMS through Load.
 */
public class consultar extends AppCompatActivity implements AsyncResponse {

    /**
     * Request codes handed to Load; onActivityResult uses them to tell a query reply from a
     * payment reply.
     */
    private static final int QUERY_CODE = 1;
    private static final int ENVIO_PAGO = 2;
    public static boolean checkState = false;

    private LinearLayout container;
    private TextView tv_nombre, tv_valor, tv_comision, tv_deuda;
    private Button pagar;
    private int idServicio;
    private String clave;
    /**
     * Shared between the query and the payment. leerCampos rewrites referencia and adicionales
     * only when the user queries, so a payment sends the values of the last query even if the
     * fields were edited since. codigoTRX and total stay empty until a query succeeds.
     */
    private String referencia = "", adicionales = "", codigoTRX = "", total = "";
    /**
     * campos, entradas and opciones are parallel lists: index i in each refers to the same field,
     * and leerCampos depends on that alignment.
     */
    private List<CatalogoServiciosCampos> campos;
    private List<View> entradas = new ArrayList<>();
    private List<Map<String, String>> opciones = new ArrayList<>();
    private mapeo orm;
    private AccountData adata;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_consultar);
        getSupportActionBar().hide();

        Intent i = getIntent();
        idServicio = i.getIntExtra("id", 0);
        clave = i.getStringExtra("Clave");
        ((TextView) findViewById(R.id.tv_title)).setText(i.getStringExtra("title"));
        container = findViewById(R.id.container);
        tv_nombre = findViewById(R.id.tv_nombre);
        tv_valor = findViewById(R.id.tv_valor);
        tv_comision = findViewById(R.id.tv_comision);
        tv_deuda = findViewById(R.id.tv_deuda);
        pagar = findViewById(R.id.pagar);
        // Starts disabled because a payment needs the total and transaction code that only a
        // successful query supplies.
        pagar.setEnabled(false);
        orm = new mapeo(this);
        adata = new AccountData(this);
        progress = new ProgressDialog(this);

        // one input per field: a spinner when its values come from the catalogue, else a text box
        campos = orm.obtenerCampos(idServicio);
        for (CatalogoServiciosCampos campo : campos) {
            TextView etiqueta = new TextView(this);
            etiqueta.setText(campo.getEtiqueta());
            container.addView(etiqueta);
            Map<String, String> valores = null;
            View entrada;
            if (campo.getDatosadicionales() == 1) {
                // The spinner shows this map's keys; leerCampos maps the chosen key back to its
                // value, and that value is what gets sent.
                valores = orm.SpinnerCampos("" + idServicio, "" + campo.getPosicion());
                Spinner spinner = new Spinner(this);
                spinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, valores.keySet().toArray(new String[0])));
                entrada = spinner;
            } else {
                EditText texto = new EditText(this);
                texto.setHint(campo.getEtiqueta());
                entrada = texto;
            }
            container.addView(entrada);
            entradas.add(entrada);
            // Added even when null (text fields), so opciones keeps the same index as entradas and
            // campos.
            opciones.add(valores);
        }

        findViewById(R.id.btn_consultar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!leerCampos()) {
                    showToast("¡No Se Aceptan Campos Vacios!");
                } else if (adata.isWEB()) {
                    inciarProgress("Consultando...");
                    // The "CONSULTA" tag is the value processFinish compares metodo against. The
                    // request parameters follow as name and value pairs, with adicionales carried
                    // as its own parameter.
                    new AsyncCallWS(consultar.this).execute(conexionws.getConsulta_url(), conexionws.getConsulta_namespace(), conexionws.getConsulta_soapaction(), conexionws.getConsulta_methodname(), "CONSULTA",
                            conexionws.getConsulta_usuario(), "" + adata.getUser(),
                            conexionws.getConsulta_clave(), "" + clave,
                            conexionws.getConsulta_referencia(), referencia,
                            conexionws.getConsulta_producto(), "" + idServicio,
                            conexionws.getConsulta_origen(), "APP",
                            conexionws.getConsulta_cliente(), getCurrentTimeStamp(),
                            conexionws.getConsulta_adicional(), adicionales,
                            conexionws.getAcceso_Token(), "" + adata.getToken());
                } else {
                    Intent load = new Intent(consultar.this, Load.class);
                    load.putExtra("requestCode", QUERY_CODE);
                    // Gives "CNS;clave;<timestamp>clave;service;reference". For clave "1234",
                    // service 7 and reference "0991" that is "CNS;1234;<stamp>1234;7;0991". The
                    // additional fields are not part of the SMS.
                    load.putExtra("SMS", "CNS;" + clave + ";" + getCurrentTimeStamp() + clave + ";" + idServicio + ";" + referencia);
                    startActivityForResult(load, QUERY_CODE);
                }
            }
        });

        pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a repeated tap cannot start a second payment. In web mode
                // processFinish re-enables it only after a failed payment.
                pagar.setEnabled(false);
                if (adata.isWEB()) {
                    inciarProgress("Pagando...");
                    new AsyncCallWS(consultar.this).execute(conexionws.getConsultapago_url(), conexionws.getConsultapago_namespace(), conexionws.getConsultapago_soapaction(), conexionws.getConsultapago_methodname(), "PAGO",
                            conexionws.getConsultapago_usuario(), "" + adata.getUser(),
                            conexionws.getConsultapago_clave(), "" + clave,
                            conexionws.getConsultapago_referencia(), referencia,
                            conexionws.getConsultapago_codigoproducto(), "" + idServicio,
                            conexionws.getConsultapago_origen(), "APP",
                            conexionws.getConsultapago_cliente(), getCurrentTimeStamp(),
                            conexionws.getConsultapago_valor(), total,
                            conexionws.getConsultapago_codigo(), codigoTRX,
                            conexionws.getConsultapago_adicional(), adicionales,
                            conexionws.getAcceso_Token(), "" + adata.getToken());
                } else {
                    String codigo = getCurrentTimeStamp() + clave;
                    // The payment is first stored locally with confirmation 0. Its row id and the
                    // same unique code then travel to Load together with the SMS.
                    long idPago = orm.registrarPago(codigo, codigoTRX, idServicio, referencia, total, Load.getCurrentTime(), 0);
                    Intent load = new Intent(consultar.this, Load.class);
                    load.putExtra("requestCode", ENVIO_PAGO);
                    load.putExtra("idPago", idPago);
                    // Gives "PAG;clave;code;service;reference;transactionCode;total", with the
                    // code and total taken from the preceding query.
                    load.putExtra("SMS", "PAG;" + clave + ";" + codigo + ";" + idServicio + ";" + referencia + ";" + codigoTRX + ";" + total);
                    startActivityForResult(load, ENVIO_PAGO);
                }
            }
        });

        ImageButton btnRegresar = findViewById(R.id.btnRegresar);
        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Reads every field; false when one is empty. Other fields than the reference go as
    // "position:value" joined by "|".
    private boolean leerCampos() {
        // Cleared first so that, when no field is marked as the reference, no value from an
        // earlier read survives and the method returns false.
        referencia = "";
        StringBuilder otros = new StringBuilder();
        for (int i = 0; i < campos.size(); i++) {
            String valor;
            View entrada = entradas.get(i);
            if (entrada instanceof Spinner) {
                Object elegido = ((Spinner) entrada).getSelectedItem();
                // A spinner with no selection yields "" and so counts as empty. Otherwise the
                // shown label is swapped for its mapped value.
                valor = elegido == null ? "" : opciones.get(i).get(elegido.toString());
            } else {
                valor = ((EditText) entrada).getText().toString().trim();
            }
            if (valor.length() == 0) {
                return false;
            }
            if (campos.get(i).getReferencia() == 1) {
                referencia = valor;
            } else {
                // For a reference field at position 2 plus fields at positions 3 and 5 holding "A"
                // and "B", adicionales becomes "3:A|5:B".
                otros.append(otros.length() > 0 ? "|" : "").append(campos.get(i).getPosicion()).append(":").append(valor);
            }
        }
        adicionales = otros.toString();
        // Also false when every field was filled but none is marked as the reference.
        return referencia.length() > 0;
    }

    private void mostrarDeuda(String nombre, String valor, String comision, String deuda) {
        tv_nombre.setText("Nombre: " + nombre);
        tv_valor.setText("Valor: " + valor);
        tv_comision.setText("Comisión: " + comision);
        tv_deuda.setText("Total a pagar: " + deuda);
        // The displayed total is kept as text and later sent unchanged as the payment value.
        total = deuda;
        pagar.setEnabled(true);
    }

    private String getCurrentTimeStamp() {
        // Gives 12 digits: four for the year, then two each for month, day, minute and second.
        return new SimpleDateFormat("yyyyMMddmmss").format(new Date());
    }

    private void inciarProgress(String mensaje) {
        progress.setMessage(mensaje);
        progress.setProgress(0);
        // Not cancelable, so only progress.cancel() in processFinish closes it.
        progress.setCancelable(false);
        progress.show();
    }

    private void showToast(String mensaje) {
        LayoutInflater inflater = getLayoutInflater();
        // The toast uses the app's own layout, with the message placed in its text view.
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(mensaje);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void imprimir(String mensaje) {
        Intent intent = new Intent(this, PrintTest.class);
        intent.putExtra("message", mensaje);
        startActivity(intent);
    }

    private void ofrecerRecibo(final String recibo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Transaccion Exitosa");
        builder.setMessage("¿Desea Imprimir Recibo?")
                .setCancelable(false)
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        imprimir(recibo);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        showToast("Transaccion Exitosa");
                    }
                });
        builder.create().show();
    }

    private String leer_campo(String respuesta, String campo) {
        try {
            // Splits on campo, which String.split treats as a regular expression. It takes the
            // text after the first match up to the next ';' and drops every '='. For
            // "codigo=200;mensaje=OK" and campo "codigo" this gives "=200", then "200". If campo
            // is absent, index 1 throws and the result is "".
            return respuesta.split(campo)[1].split(";")[0].replace("=", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void processFinish(String output, String metodo) {
        progress.cancel();
        String codigo = leer_campo(output, conexionws.getConsulta_codigoRespuesta());
        // On code 220 the stored token, user and password are cleared and acceso is opened.
        if (codigo.equals("220")) {
            showToast("Ingrese en modo WEB");
            adata.setToken("");
            adata.setUser("");
            adata.setPassword("");
            startActivity(new Intent(getApplicationContext(), acceso.class));
        } else if (!codigo.equals("200")) {
            showToast(leer_campo(output, conexionws.getConsulta_mensajeRespuesta()));
            // Any other non-200 code shows the reply message. After a failed query the pay button
            // ends disabled; after a failed payment it comes back only if a total from an earlier
            // query exists.
            pagar.setEnabled(metodo.equals("PAGO") && total.length() > 0);
        } else if (metodo.equals("CONSULTA")) {
            // codigoTRX is stored before mostrarDeuda enables payment, so the pay click always
            // finds it set.
            codigoTRX = leer_campo(output, conexionws.getConsulta_codigoTXR());
            mostrarDeuda(leer_campo(output, conexionws.getConsulta_nombres()), leer_campo(output, conexionws.getConsulta_valorsinComision()),
                    leer_campo(output, conexionws.getConsulta_valorComision()), leer_campo(output, conexionws.getConsulta_valorTotal()));
        } else if (metodo.equals("PAGO")) {
            ofrecerRecibo(leer_campo(output, conexionws.getConsultapago_Recibo()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before data is read, so a cancelled Load needs no result intent.
        if (resultCode == Activity.RESULT_CANCELED) {
            showToast("ERROR TIEMPO DE ESPERA SUPERADO");
            return;
        }
        String respuesta = data.getStringExtra("Response");
        // Any result code other than OK or CANCELED shows the returned text as is.
        if (resultCode != Activity.RESULT_OK) {
            showToast(respuesta);
        } else if (requestCode == QUERY_CODE) {
            // "CNS;code;name;value;commission;total", or "CNSERROR;code;message..."
            String[] partes = respuesta.split(";");
            // The indexes follow the layout in the comment above. An error reply shows its third
            // part, the message.
            if (partes[0].equals("CNS")) {
                codigoTRX = partes[1];
                mostrarDeuda(partes[2], partes[3], partes[4], partes[5]);
            } else {
                showToast(partes[2]);
            }
        } else if (requestCode == ENVIO_PAGO) {
            // The whole payment reply is offered as the receipt text.
            ofrecerRecibo(respuesta);
        }
    }
}
