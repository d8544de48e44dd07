/*
 * Tools screen with three buttons: one opens cambioclave to change the password, one opens menu,
 * and one sends a fixed test text to PrintTest. Each time the screen is created, it asks in one
 * request for whichever of the SMS, phone-state and two Bluetooth permissions are not yet granted.
 */
package zalnoren.recarga_ya;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class herramientas extends AppCompatActivity {

    private ImageButton btnRegresarM;
    /**
     * Request code sent with the permission request in checkAndRequestPermissions.
     */
    private static final int REQUEST_CODE = 10;
    private static final int REQUEST_ENABLE_BT = 5;
    private Button btnImpresora;
    private BluetoothAdapter bAdapter;
    private Button btnNvaClave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herramientas);
        getSupportActionBar().hide();
        bAdapter = BluetoothAdapter.getDefaultAdapter();
        btnRegresarM = findViewById(R.id.btnRegresar);
        btnImpresora = findViewById(R.id.btnImpresora);
        btnNvaClave = findViewById(R.id.btnNvaClave);
        // Runs on each creation, so a permission denied earlier is asked for again the next time
        // this screen opens.
        checkAndRequestPermissions();
        btnNvaClave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent abrir_acceso = new Intent(herramientas.this, cambioclave.class);
                startActivity(abrir_acceso);
            }
        });
        btnRegresarM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back button in deposito, this one does not call finish(), so
                // herramientas stays on the back stack under the new menu.
                Intent cargar_menu = new Intent(herramientas.this, menu.class);
                startActivity(cargar_menu);
            }
        });
        btnImpresora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendprint();
            }
        });
    }

    /**
     * Sends the fixed text "HOLA" through the same "message" extra that deposito.imprimir uses, so
     * the printer path can be tried without a transaction.
     */
    private void sendprint() {
        Intent intent = new Intent(this, PrintTest.class);
        intent.putExtra("message", "HOLA");
        startActivity(intent);
    }

    /**
     * Only permissions not yet granted are requested. If all are granted, no request is made. The
     * Bluetooth ones are given as strings because their Manifest constants exist only from API
     * level 31.
     */
    private void checkAndRequestPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED)
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED)
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_DENIED)
            listPermissionsNeeded.add("android.permission.BLUETOOTH_CONNECT");
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_DENIED)
            listPermissionsNeeded.add("android.permission.BLUETOOTH_SCAN");

        if (!listPermissionsNeeded.isEmpty()) {
            // All missing permissions go in one system request, tagged with REQUEST_CODE.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE);
        }
    }
}
