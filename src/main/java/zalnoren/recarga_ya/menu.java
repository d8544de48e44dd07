/*
 * Main menu screen of a top-up app that sends each action either to a SOAP web service or as SMS
 * text to a stored phone number, depending on a saved web/SMS mode toggle. onCreate loads stored
 * account data, sends users without saved credentials to the login screen, and wires buttons that
 * open other screens or query the balance. It also builds an SMS receiver that onResume registers
 * and onPause unregisters. Web-service results come back asynchronously through processFinish,
 * which dispatches on the tag passed when each call was started and reads fields with leer_campo.
 * onCreate also starts a version check chain (checkwsversion, then checkAppVersion, then
 * solicitardw) and installs the static handlers through which the printer service reports
 * connection state, status bytes and discovered devices.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.smartdevicesdk.printer.Device;
import com.smartdevicesdk.printer.PrintService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements AsyncResponse so that each AsyncCallWS created with menu.this reports its result to
 * processFinish on this activity.
 */
public class menu extends AppCompatActivity implements AsyncResponse {

    private Button Salir;
    private Button Saldo;
    private Button Movimiento;
    private Button Recarga;
    private Button Deposito;
    private Button CamClave;
    private Button Paquetes;
    private Button juegos;
    private CheckBox Estado;
    /**
     * Persistent account settings: user, password, token, reply phone, web mode, remember flag and
     * last update date. Most handlers below read or write them.
     */
    private AccountData adata;
    /**
     * Password read once in onCreate. It is the password sent in web-service calls and appended to
     * the movements SMS.
     */
    private String Clave;
    /**
     * Mirrors the remember checkbox. It is kept in step with adata.setRecovery by the Estado
     * listener.
     */
    private boolean Check;
    /**
     * The filter and receiver are built in onCreate, registered in onResume and unregistered in
     * onPause, so SMS replies are handled only while this screen is in the foreground.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    private mapeo orm;
    /**
     * Raw list of GeneralSpinner entries (id, name), filled from listaServicios in onCreate.
     */
    private LinkedList servicios;
    /**
     * Service catalogue rows from the local mapeo store, chosen by the web-mode flag at creation
     * time.
     */
    private List<CatalogoServicios> listaServicios;
    private Button btnActualizar, btnherramientas;
    private Button btnServicios;
    private Button btnConsultaPagos;
    private ToggleButton toggBtn;
    private Actualizacion act;
    /**
     * Today's date as yyyy-MM-dd. It is passed to comparedate and saved with setDate when an
     * update is marked.
     */
    private String fDate;
    /**
     * Values matched against msg.what in the printer handler; only MESSAGE_STATE_CHANGE and
     * MESSAGE_READ have cases there.
     */
    public final static int MESSAGE_STATE_CHANGE = 1;
    public final static int MESSAGE_READ = 2;
    public final static int MESSAGE_WRITE = 3;
    public final static int MESSAGE_DEVICE_NAME = 4;
    public final static int MESSAGE_TOAST = 5;

    /**
     * Static so the print service, given it in PrinterInit, can post discovered devices. It is
     * replaced on every onCreate.
     */
    public static Handler handler;

    /**
     * Download address opened by the Yes button of solicitardw.
     */
    private static String url = "https://www.recargas-movil.example:8080/AppSMS/App.apk";
    private Button btnStreaming;
    private Button btnRecInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        // Must exist before any listener or version check below, since each web-service call reads
        // its endpoint, method and field names from it.
        dws =new conexionws();

        Salir =findViewById(R.id.btnSalir);
        Saldo =findViewById(R.id.btnSaldo);
        Movimiento =findViewById(R.id.btnMovimientos);
        Recarga =findViewById(R.id.btnRecargas);
        Deposito=findViewById(R.id.btnDepositos);
        CamClave =findViewById(R.id.btnNvaClave);
        Estado=findViewById(R.id.chrecordar);
        Paquetes =findViewById(R.id.btnPaquetes);
        btnRecInt =findViewById(R.id.btnRecInt);
        btnActualizar=findViewById(R.id.btnActualizar);
        btnherramientas=findViewById(R.id.btnherramientas);
        toggBtn=findViewById(R.id.toggBtn);
        juegos=findViewById(R.id.btn_juegos);
        btnStreaming=findViewById(R.id.btnStreaming);

        adata= new AccountData(this);
        Clave=adata.getPassword();
        Check=adata.isRecovery();
        orm=new mapeo(this);
        servicios=new LinkedList();
        // The web-mode flag selects which service catalogue is loaded.
        listaServicios=orm.obtenerServicios(adata.isWEB());
        toggBtn.setChecked(adata.isWEB());

        // Enables the Bluetooth adapter, when the device has one, before the printer service is
        // initialised at the end of onCreate.
        checkBluetooth();

        // With both user and password stored, the menu stays. If either is empty, the login screen
        // opens and this activity finishes.
        if (!((adata.getUser().length()==0 ) || (adata.getPassword().length()==0 ))) {

        }else {
            startActivity(new Intent(getApplicationContext(), acceso.class));
            finish();
        }

        toggBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Permissions are only needed when switching to SMS mode (b false). Switching to
                // web mode requests nothing.
                boolean requestSmsPermission = !b && ContextCompat
                        .checkSelfPermission(menu.this,
                                Manifest.permission.SEND_SMS)
                        == PackageManager.PERMISSION_DENIED;

                boolean requestPhoneStatePermission = !b && ContextCompat
                        .checkSelfPermission(menu.this,
                                Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_DENIED;

                // Only the permissions still denied are added, so the request lists one or both of
                // SEND_SMS and READ_PHONE_STATE, with request code 1.
                if (requestSmsPermission || requestPhoneStatePermission){
                    List<String> permissions = new ArrayList<>();
                    if (ContextCompat.checkSelfPermission(menu.this,
                            Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED){
                        permissions.add(Manifest.permission.SEND_SMS);
                    }

                    if (ContextCompat.checkSelfPermission(menu.this,
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
                        permissions.add(Manifest.permission.READ_PHONE_STATE);
                    }
                    if (!permissions.isEmpty()){
                        ActivityCompat.requestPermissions(menu.this, permissions
                                .toArray(new String[0]), 1);
                    }
                }
                // The mode is saved whatever the permission answer is, so SMS mode can be stored
                // while SEND_SMS is still denied.
                adata.setWEB(b);
            }
        });

        // Copies each catalogue row into servicios as its id and display name.
        for(int i=0;i<listaServicios.size();i++){

            CatalogoServicios items = listaServicios.get(i);
            String etiqueta = items.getS_NameServicios();
            servicios.add(new GeneralSpinner(items.getI_IdServicios(), etiqueta));
        }

        if(Check){
            Estado.setChecked(Check);
        }

        getSupportActionBar().hide();

        // Only builds the filter and receiver. Registration waits for onResume.
        try {
            intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver(){

                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }

            };

        }catch(Exception e){

        }

        btnherramientas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(menu.this, herramientas.class);
                startActivity(intent);

            }
        });

        btnStreaming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(menu.this, Streaming.class);
                startActivity(intent);
            }
        });
        btnRecInt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(menu.this, RecargasInternacionales.class);
                startActivity(intent);
            }
        });

        juegos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(menu.this, juegos.class);
                startActivity(intent);
            }
        });

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        fDate = df.format(date);
        // Version helper bound to the stored user and password.
        act = new Actualizacion(this,adata.getUser(),adata.getPassword());
        Log.v("VERSIONAPP",fDate);

        // On first run (version "0") in web mode, an update is marked and today's date saved,
        // skipping the web-service check. Otherwise, in web mode only, checkwsversion runs when
        // comparedate(fDate) is true. SMS mode does no version check.
        if(act.getVersion().equals("0") && adata.isWEB()){
            act.setUpdate();
            adata.setDate(fDate);
        }else{
            if(adata.isWEB()){
                if(adata.comparedate(fDate)){
                    checkwsversion();
                }
            }
        }

        btnActualizar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Manual update works only in web mode. It marks the update, then asks the service
                // for the app version.
                if(adata.isWEB()){
                    act.setUpdate();
                    checkAppVersion();
                }else{
                    showToast("Actualizacion solo disponible con internet!");
                }

            }
        });

        Salir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Credentials and token are wiped on exit unless remember is checked. Either way
                // the "salir" flag is set and login is opened, without finishing this activity.
                if(!adata.isRecovery()) {
                    adata.setUser("");
                    adata.setPassword("");
                    adata.setToken("");
                }
                adata.setParametro("salir", "si");
                Intent intent = new Intent(menu.this, acceso.class);
                startActivity(intent);

            }
        });
        Saldo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Web mode queries the balance service. The reply arrives in processFinish under
                // the "SALDO" tag.
                if(adata.isWEB()){
                    AsyncCallWS task = new AsyncCallWS(menu.this);

                    // Arguments are URL, namespace, SOAP action, method name, result tag, then
                    // parameter name/value pairs: user, password and token.
                    task.execute(dws.getMenusaldo_url(),dws.getMenusaldo_namespace(), dws.getMenusaldo_soapaction(), dws.getMenusaldo_methodname(),"SALDO",dws.getMenusaldo_usuario(),adata.getUser(),dws.getMenusaldo_clave(),Clave,dws.getAcceso_Token(),""+adata.getToken());

                }else{
                    // SMS mode sends the text "SALDO" to the stored phone. The answer comes back
                    // as an SMS handled by processReceive.
                    String destinationAddress = adata.getPhone();

                    SmsManager smsManager = SmsManager.getDefault();
                    smsManager.sendTextMessage(destinationAddress, null, "SALDO", null, null);
                    showToast("Consulta Enviada. ¡Espere Respuesta!");
                }
            }
        });
        Paquetes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(menu.this, Operadoras.class);
                    startActivity(intent);

                } catch (Exception e) {
                    Log.v("xxxxx",""+e);
                    showToast("Fallo el envio!");
                    e.printStackTrace();
                }

            }
        });
        Deposito.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.v("token",""+adata.getToken());
                Intent intent = new Intent(menu.this,deposito.class);
                startActivity(intent);

            }
        });
        CamClave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(menu.this,cambioclave.class);
                startActivity(intent);

            }
        });
        Movimiento.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only SMS mode sends the movements request: the PARAMETRO_CONMOVIMIENTO string, a
                // space, then the password.
                if(!adata.isWEB()){
                    String destinationAddress = adata.getPhone();
                    String texto=getResources().getString(R.string.PARAMETRO_CONMOVIMIENTO)+" "+Clave;
                    SmsManager smsManager = SmsManager.getDefault();
                    smsManager.sendTextMessage(destinationAddress, null, texto, null, null);
                }

                // The toast and the movements screen are shown in both modes. In web mode no
                // request is sent from here.
                showToast("Consulta Enviada. ¡Espere Respuesta!");
                Intent intent = new Intent(menu.this,movimientos.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Estado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Saves the remember choice right away. Salir reads it to decide whether to wipe
                // credentials.
                if(isChecked){
                    adata.setRecovery(true);
                    Check=true;
                }else{
                    adata.setRecovery(false);
                    Check=false;
                }
            }

        });

        Recarga.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Turns Bluetooth on again before opening the top-up screen, in case it was
                // switched off since start.
                checkBluetooth();

                Intent intent = new Intent(menu.this,recargas.class);

                startActivity(intent);
            }
        });

        btnConsultaPagos = findViewById(R.id.btnConsultaPagos);

        btnServicios = findViewById(R.id.btnServicios);

        btnConsultaPagos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(menu.this, ConsultarPagos.class);
                startActivity(i);
            }
        });

        btnServicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(menu.this, servicios.class);
                startActivity(i);
            }
        });
        // Printer connection state and status bytes reported by the print service
        PrintTest.mhandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only connection-state changes and data read from the printer are handled. Other
                // message types pass straight to the base handler.
                switch (msg.what) {
                    case MESSAGE_STATE_CHANGE:
                        // Each state code shows its matching status string. Code 6 instead writes
                        // a fixed two-byte command to the printer. Code 4 also brings PrintSetting
                        // forward, reusing an existing instance because of REORDER_TO_FRONT.
                        switch (msg.arg1) {
                            case 3:
                                PrintTest.ShowMsg(getResources().getString(R.string.str_succonnect));
                                break;
                            case 2:
                                PrintTest.ShowMsg(getResources().getString(R.string.str_connecting));
                                break;
                            case 6:
                                PrintService.pl().write(new byte[] {
                                        27, 43
                                });
                                break;
                            case 5:
                                PrintTest.ShowMsg(getResources().getString(R.string.str_faileconnect));
                                break;
                            case 4:
                                PrintTest.ShowMsg(getResources().getString(R.string.str_lose));
                                Intent intent = new Intent();
                                intent.setClass(menu.this, PrintSetting.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                break;

                        }
                        break;
                    case MESSAGE_READ:
                        // The first byte selects a status message. Only 0x13 and 0x11 change
                        // PrintService.isFUll, setting and clearing it.
                        byte[] readBuf = (byte[]) msg.obj;
                        byte head = readBuf[0];
                        if(head==0x13){
                            PrintService.isFUll=true;
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_bufferfull));
                        }else if(head==0x11){
                            PrintService.isFUll=false;
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_buffernull));
                        }else if(head==0x08){
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_nopaper));
                        }else if(head==0x01){
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_printing));
                        }else if(head==0x04){
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_hightemperature));
                        }else if(head==0x02){
                            PrintTest.ShowMsg(getResources().getString(R.string.str_printer_state)+":"+getResources().getString(R.string.str_printer_lowpower));
                        }else{
                            // Any other reply is read as text from its first arg1 bytes. "800" is
                            // tested before "580", so a reply containing both sets width 72 and
                            // shows 80mm. An unmatched reply is shown as is.
                            String readMessage = new String(readBuf, 0, msg.arg1);
                            if(readMessage.contains("800")){
                                PrintService.imageWidth=72;
                                PrintTest.ShowMsg("80mm");
                            } else if(readMessage.contains("580")){
                                PrintService.imageWidth=48;
                                PrintTest.ShowMsg("58mm");
                            }else{
                                PrintTest.ShowMsg(readMessage);
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }

        };
        // Collects printers found by the print service into the shared PrintSetting.deviceList.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Device device=null;
                // Only what 0x0001 carries a Device. Other messages leave device null and change
                // nothing.
                if(msg.what==0x0001){
                    device = (Device) msg.obj;
                }
                if(device!=null){
                    // The list is created on first use, so PrintSetting may see it null until a
                    // device is found.
                    if(PrintSetting.deviceList==null){
                        PrintSetting.deviceList=new ArrayList<Device>();
                    }
                    // Devices are unique by address. Reporting the same printer twice leaves a
                    // single entry.
                    if(!checkData(PrintSetting.deviceList,device)){
                        PrintSetting.deviceList.add(device);
                    }
                }
            }
        };
        // Handlers are reassigned on each onCreate, but the service is initialised only while
        // PrintService.pl() returns null.
        if (PrintService.pl() == null) {
            PrintService.PrinterInit(0, this,PrintTest.mhandler, handler);
        }
    }

    /**
     * Starts the catalogue version query tagged "CatalogoVersionAPPResult". It always returns true
     * because the answer arrives later in processFinish.
     */
    private boolean checkwsversion(){
        AsyncCallWS task = new AsyncCallWS(menu.this);
        task.execute(dws.getActualiazacionV_url(),dws.getActualiazacionV_namespace(), dws.getActualiazacionV_soapaction(),
                dws.getActualiazacionV_methodname(),"CatalogoVersionAPPResult",dws.getActualiazacionV_usuario(),""+
                        adata.getUser(),dws.getActualiazacionV_clave(),""+Clave);

        return true;
    }

    /**
     * Linear scan comparing deviceAddress. It returns true on the first match and false for an
     * empty list.
     */
    private boolean checkData(List<Device> deviceList, Device device) {
        for (Device d: deviceList) {
            if(d.deviceAddress.equals(device.deviceAddress)){
                return true;}
        }
        return false;
    }

    /**
     * Shows the message in the custom toast layout, vertically centred, for the long duration.
     */
    private void showToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    /**
     * Handles an incoming SMS broadcast. It shows balance replies from the stored phone in a
     * dialog.
     */
    private void processReceive(Context context, Intent intent) {
        Log.v("vida", "menu");
        Bundle bundle = intent.getExtras();
        String mensaje=null;
        SmsMessage msg = null;
        if(null != bundle)
        {
            // Each pdu becomes one SmsMessage. Multi-part messages are therefore checked part by
            // part.
            Object[] smsExtra = (Object[]) bundle.get("pdus");
            for(int i=0; i<smsExtra.length; i++)
            {
                msg = SmsMessage.createFromPdu((byte[])smsExtra[i]);

                String Origen = msg.getOriginatingAddress();
                mensaje = msg.getMessageBody();

                String Respuesta = adata.getPhone();

                // The sender matches if it contains the stored phone, or the phone without its
                // first character. For example, stored "+123456" accepts sender "123456".
                if((Origen.contains(Respuesta)) || (Origen.contains(Respuesta.substring(1)))){
                    Log.v("OTRO_1->",mensaje);
                    String[] campo = mensaje.split(" ");
                    // Only bodies whose first space-separated word is exactly "Saldo" open the
                    // dialog. Other matching messages are only logged.
                    if (campo[0].equals("Saldo")) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage(""+mensaje).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog ventana = dialog.create();
                        ventana.show();

                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Returns the value that follows the given key, up to the next ';'
    private String leer_campo(String respuesta,String campo) {
        String var="";
        try{
            // The key is used as a split regex. Example: respuesta "a=1;Codigo=200;b=3" with campo
            // "Codigo" gives partes[1] "=200;b=3", then aux[0] "=200", then "200" after all '='
            // are removed.
            String[] partes = respuesta.split(campo);
            String [] aux = partes[1].split(";");
            var=aux[0].replace("=","");
        }catch(Exception e){
            var="";
        }
        return var;
    }


    @Override
    public void processFinish(String output, String tipo) {


        Log.v("broadcastXXX","menu");

        // Balance reply: code "200" shows the three balances. Code "220" shows a message, clears
        // token and credentials, and opens login. Any other code, including a missing one read as
        // "", shows an unavailable message.
        if (tipo.equals("SALDO")){
            if (leer_campo(output,dws.getMenusaldo_CodigoRespuesta()).equals("200")) {
                String Sin_Comision=leer_campo(output,dws.getMenusaldo_SaldoSinComision());
                String Con_Comision=leer_campo(output,dws.getMenusaldo_SaldoConComision());
                String Saldo_Total=leer_campo(output,dws.getMenusaldo_SaldoTotal());

                Log.v("_________********","SALDO SIN COMISION " + Sin_Comision +" \n SALDO CON COMISION " + Con_Comision + "\n SALDO TOTAL " +	Saldo_Total );
                showToast("SALDO SIN COMISION " + Sin_Comision +" \n SALDO CON COMISION " + Con_Comision + "\n SALDO TOTAL " +	Saldo_Total);

            }else if(leer_campo(output,dws.getMenusaldo_CodigoRespuesta()).equals("220")){
                PrintTest.ShowMsg("Ingrese en modo WEB");
                adata.setToken("");
                adata.setUser("");
                adata.setPassword("");

                startActivity(new Intent(getApplicationContext(), acceso.class));

            } else{
                showToast("La consulta no esta disponible por el momento");
            }
        }


        // Both branches end in checkAppVersion. On a mismatch with the stored "version" (default
        // "0"), the update is first marked and today's date saved.
        if(tipo.equals("CatalogoVersionAPPResult")){
            if(leer_campo(output,dws.getActualiazacionV_versionapp()).equals(orm.getString("version","0"))){
                checkAppVersion();
                Log.v("VERSIONAPP","version actualizada");
            }else{
                Log.v("VERSIONAPP","version NO actualizada");
                act.setUpdate();
                adata.setDate(fDate);
                checkAppVersion();
            }

        }

        if(tipo.equals("ACTUALIZACIONAPP")){
            Log.v("VERSIONAPP",String.valueOf(1));
            // The returned version is compared with the literal "1". Any other value, including ""
            // when the field is absent, opens the update prompt.
            String version = leer_campo(output,dws.getActualiazacionAPP_versionapp());
            Log.v("VERSIONAPP",version);
            if(version.equals(String.valueOf(1))){
                Log.v("VERSIONAPP","igual");
            }else{
                Log.v("VERSIONAPP","diferente");
                solicitardw();
            }
        }

    }

    /**
     * Asks whether to update. Yes opens url with ACTION_VIEW and No just closes the dialog.
     */
    private void solicitardw(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Actualizar");
        // Not cancelable, so the user must pick Si or No.
        builder.setMessage("Nueva version. desea actualizar?").setCancelable(false)
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Created in onCreate. It supplies URLs, namespaces, actions, method names and response field
     * keys for every web-service call here.
     */
    private conexionws dws;



    /**
     * Requests the app version tagged "ACTUALIZACIONAPP" with user and password. processFinish
     * decides whether to prompt.
     */
    private void checkAppVersion() {
        AsyncCallWS task = new AsyncCallWS(menu.this);
        task.execute(dws.getActualiazacionAPP_url(),dws.getActualiazacionAPP_namespace(), dws.getActualiazacionAPP_soapaction(),
                dws.getActualiazacionAPP_methodname(),"ACTUALIZACIONAPP",dws.getActualiazacionAPP_usuario(),adata.getUser(),
                dws.getActualiazacionAPP_clave(),Clave);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("vida","Salir");
        // Pairs with registerReceiver in onResume, so SMS broadcasts stop reaching processReceive
        // while paused.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver uses the filter built in onCreate, which must run first.
        registerReceiver(receiver, intentFilter);

        // Login opens only when both user and password are empty, and this activity is not
        // finished.
        if ((adata.getUser().length()!=0 ) || (adata.getPassword().length()!=0 )) {
        }else{

            startActivity(new Intent(getApplicationContext(), acceso.class));
        }

    }


    /**
     * Calls enable only when the device reports a Bluetooth adapter. Without one, nothing happens.
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }
    }
}
