/*
 * Lets the user scan for printers through PrintService, pick one from a list and connect, then
 * returns to the caller once connected. The scan button opens the service if needed, starts a scan
 * and rebuilds the rows from the service's device list. Tapping a row connects to its address
 * unless a connection is already under way. A background thread polls the service state every 200
 * ms and posts label updates to the UI thread. In the connected state it sets
 * consultar.checkState, returns result code 2 and finishes, while cancelling through the dialog
 * clears that flag instead.
 */
package zalnoren.recarga_ya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smartdevicesdk.printer.Device;
import com.smartdevicesdk.printer.PrintService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintSetting extends AppCompatActivity {
    private Button bt_scan;
    /**
     * A static list that getData reads to build rows; it is reset in onCreate and replaced by the
     * service's list after each scan.
     */
    public static List<Device> deviceList = new ArrayList();
    public static ArrayAdapter<String> mNewDevicesArrayAdapter;
    private Button bt_salir;
    private LinearLayout layoutscan;
    Context _context;
    private TextView tv_status;
    private Thread tv_update;
    private ListView listdevice;
    private ArrayAdapter<String> mPairedDevicesArrayAdapter = null;
    /**
     * tvFlag keeps the polling thread looping and is cleared on connect and in onDestroy.
     */
    private boolean tvFlag = true;
    /**
     * Only the polling thread sets this flag. It blocks taps while the service reports the
     * connecting state and is cleared in the searching and other states.
     */
    private boolean conectando = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_print_setting);
        getSupportActionBar().hide();

        // permitAll turns off StrictMode checks on this thread, so the service calls made from
        // click handlers are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        listdevice = findViewById(R.id.listdevice);
        listdevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (conectando == false) {
                    // Rows come from getData, so each item is a map whose "description" is the
                    // device address.
                    Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
                    String curDesc = map.get("description");
                    String address = curDesc;

                    // The scan is stopped before connect is called.
                    PrintService.pl().stopScan();
                    PrintService.pl().connect(address);
                }
            }
        });

        _context = this;

        mPairedDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);

        InitListView();
        layoutscan = findViewById(R.id.layoutscan);
        // The scan area stays hidden until the first scan starts.
        layoutscan.setVisibility(View.GONE);

        bt_salir = findViewById(R.id.bt_salir);

        mNewDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);

        deviceList = new ArrayList();
        bt_scan = findViewById(R.id.bt_scan);
        bt_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (deviceList != null) {
                    deviceList.clear();
                }

                // The service is opened only when it is not already open; later scans reuse it.
                if (!PrintService.pl().IsOpen()) {
                    PrintService.pl().open(_context);
                }

                layoutscan.setVisibility(View.VISIBLE);

                mNewDevicesArrayAdapter.clear();

                PrintService.pl().scan();

                // The list is read straight after scan() returns. The polling thread calls
                // InitListView again in the searching and search-finished branches, so rows are
                // rebuilt from whatever deviceList then holds.
                deviceList = PrintService.pl().getDeviceList();
                InitListView();

            }
        });

        bt_salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salirBusqueda();
            }
        });

        tv_status = findViewById(R.id.tv_status);

        // Polls the printer state and updates the status label
        tv_update = new Thread() {
            @Override
            public void run() {
                // Each pass sleeps 200 ms and then posts one check, so label changes and finish
                // run on the UI thread.
                while (tvFlag) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    tv_status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PrintService.pl() != null) {

                                // The branches map state values to actions: 3 shows "Conectado"
                                // and ends the screen, 2 shows "Conectando" and blocks taps, 8
                                // only rebuilds the rows, 7 shows "Buscando" and rebuilds the
                                // rows, and any other value shows "Desconectado".
                                if (PrintService.pl().getState() == 3) {
                                    tv_status.setText("Conectado");
                                    tv_status.setTextColor(Color.GREEN);
                                    Log.v("conectando", "Conectado");
                                    consultar.checkState = true;
                                    // Clearing tvFlag ends the polling loop after its current
                                    // sleep.
                                    tvFlag = false;
                                    Intent intent = new Intent();
                                    intent.putExtra("BACK_DATA_NAME", 1);
                                    // The caller receives result code 2 with BACK_DATA_NAME set to
                                    // 1.
                                    setResult(2, intent);

                                    PrintService.pl().stopScan();
                                    finish();
                                } else if (PrintService.pl().getState() == 2) {
                                    tv_status.setText("Conectando");
                                    tv_status.setTextColor(Color.BLUE);
                                    conectando = true;
                                    Log.v("conectando", "Conectando");
                                } else if (PrintService.pl().getState() == 8) {
                                    Log.v("conectando", "Busqueda Finalizada");
                                    InitListView();
                                } else if (PrintService.pl().getState() == 7) {
                                    tv_status.setText("Buscando");
                                    tv_status.setTextColor(Color.BLACK);
                                    Log.v("conectando", "Buscando");
                                    conectando = false;
                                    InitListView();
                                } else {
                                    PrintService.pl().getState();
                                    tv_status.setText("Desconectado");
                                    tv_status.setTextColor(Color.RED);
                                    conectando = false;
                                    Log.v("conectando", "Desconectado");
                                }
                            }

                        }
                    });

                }
            }
        };

        tv_update.start();

    }

    /**
     * Builds a new adapter on each call from getData, with "title" on the first line and
     * "description" on the second. getView forces the title text to black.
     */
    private void InitListView() {

        SimpleAdapter adapter = new SimpleAdapter(this, getData(
                "simple-list-item-2"), android.R.layout.simple_list_item_2,
                new String[]{"title", "description"}, new int[]{
                android.R.id.text1, android.R.id.text2}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.BLACK);  //define single list item main title text clor here
                return view;
            }

        };

        listdevice.setAdapter(adapter);
    }

    /**
     * Same logic as the listener set in onCreate: taps are ignored while connecting, and otherwise
     * the scan is stopped and the row's address is connected.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (conectando == false) {
            Map<String, String> map = (Map<String, String>) l
                    .getItemAtPosition(position);
            String curDesc = map.get("description");
            String address = curDesc;

            PrintService.pl().stopScan();
            PrintService.pl().connect(address);
        }
    }

    /**
     * Makes one row per device, with the name as "title" and the address as "description"; a null
     * deviceList gives an empty list.
     */
    private List<Map<String, String>> getData(String listType) {

        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                Map<String, String> temp = new HashMap<String, String>();
                temp.put("title", deviceList.get(i).deviceName);
                temp.put("description", deviceList.get(i).deviceAddress);
                data.add(temp);
            }
        }

        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling thread after its current sleep, so it does not keep posting to a
        // destroyed screen.
        tvFlag = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Back goes through the same confirmation as the exit button instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        salirBusqueda();
    }

    /**
     * "SI" clears consultar.checkState and finishes without setResult, so the caller gets the
     * default canceled result; "NO" only dismisses the dialog.
     */
    private void salirBusqueda() {
        new AlertDialog.Builder(this)
                .setTitle("Desea Cancelar la Busqueda")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        consultar.checkState = false;
                        finish();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

}
