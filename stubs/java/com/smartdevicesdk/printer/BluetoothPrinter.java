/*
 * Stand-in for the Bluetooth receipt printer SDK (a device, not rebuilt here). A scan lists the
 * devices the Bluetooth adapter holds; connecting to one of them reports the states the app reads
 * (2 connecting, 3 connected, 5 failed, 7 scanning, 8 scan done) through the handlers given to
 * PrintService.PrinterInit. Everything sent to the printer is kept, and its text, decoded with
 * PrintService.print_Language, is echoed to standard output as "[printer] ..." and readable
 * through printed().
 */
package com.smartdevicesdk.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BluetoothPrinter {

    private final Handler stateHandler;

    private final Handler scanHandler;

    private final List<Device> devices = new ArrayList<>();

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private boolean open;

    private int state;

    BluetoothPrinter(Handler stateHandler, Handler scanHandler) {
        this.stateHandler = stateHandler;
        this.scanHandler = scanHandler;
    }

    public boolean open(Context context) {
        open = BluetoothAdapter.getDefaultAdapter() != null;
        return open;
    }

    public boolean IsOpen() {
        return open;
    }

    public void scan() {
        setState(7);
        devices.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                Device device = new Device(d.getName(), d.getAddress());
                devices.add(device);
                if (scanHandler != null) {
                    scanHandler.obtainMessage(0x0001, device).sendToTarget();
                }
            }
        }
        setState(8);
    }

    public void stopScan() {
        if (state == 7) {
            setState(8);
        }
    }

    public List<Device> getDeviceList() {
        return new ArrayList<>(devices);
    }

    public void connect(String address) {
        setState(2);
        boolean found = false;
        for (Device d : devices) {
            found |= d.deviceAddress.equals(address);
        }
        setState(found ? 3 : 5);
    }

    public int getState() {
        return state;
    }

    public void write(byte[] data) {
        received.write(data, 0, data.length);
        System.out.println("[printer] " + new String(data, charset()));
    }

    public void printUnicode(String text) {
        write(text.getBytes(charset()));
    }

    /** All that the printer received, decoded with the current code page. */
    public String printed() {
        return new String(received.toByteArray(), charset());
    }

    private static Charset charset() {
        try {
            return Charset.forName(PrintService.print_Language.replace("PC", "CP"));
        } catch (RuntimeException e) {
            return Charset.forName("UTF-8");
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateHandler != null) {
            stateHandler.obtainMessage(1, newState, -1).sendToTarget();
        }
    }
}
