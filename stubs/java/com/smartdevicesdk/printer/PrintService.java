/*
 * Stand-in for the Bluetooth receipt printer SDK (a device, not rebuilt here): holds the one
 * printer and the settings the app reads and writes.
 */
package com.smartdevicesdk.printer;

import android.content.Context;
import android.os.Handler;

public class PrintService {

    public static boolean isFUll = false;

    public static int imageWidth = 48;

    /** Code page the printed text is encoded in, e.g. "PC1252". */
    public static String print_Language = "UTF-8";

    private static BluetoothPrinter printer;

    public static void PrinterInit(int type, Context context, Handler stateHandler, Handler scanHandler) {
        printer = new BluetoothPrinter(stateHandler, scanHandler);
    }

    public static BluetoothPrinter pl() {
        return printer;
    }
}
