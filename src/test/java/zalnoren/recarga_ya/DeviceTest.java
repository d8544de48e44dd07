package zalnoren.recarga_ya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.ListView;

import com.smartdevicesdk.printer.PrintService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Tools, the Bluetooth printer (its SDK's stand-in) and the notification. */
public class DeviceTest extends AppTestBase {

    private menu enterMenuWithNewPrinter() {
        menu m = enterMenu();
        PrintService.PrinterInit(0, m, PrintTest.mhandler, menu.handler); // a printer that was never connected
        return m;
    }

    @Test
    public void toolsAskPermissionsAndOpenTheirScreens() {
        menu m = enterMenuWithNewPrinter();
        click(m, R.id.btnherramientas);
        herramientas h = next(m, herramientas.class);
        List<String> asked = Arrays.asList(shadowOf(h).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)));
        click(h, R.id.btnNvaClave);
        next(h, cambioclave.class);
        click(h, R.id.btnImpresora);
        assertEquals("HOLA", text(next(h, PrintTest.class), R.id.editText_input));
        click(h, R.id.btnRegresar);
        next(h, menu.class);
    }

    @Test
    public void printingConnectsThroughPrintSettingThenPrintsEachLine() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice("00:11:22:33:44:55"))));
        menu m = enterMenuWithNewPrinter();
        click(m, R.id.btnherramientas);
        herramientas h = next(m, herramientas.class);
        click(h, R.id.btnImpresora);
        PrintTest p = next(h, PrintTest.class);
        PrintSetting s = next(p, PrintSetting.class);

        click(s, R.id.bt_scan);
        ListView devices = s.findViewById(R.id.listdevice);
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(null, 0, 0);
        await(s::isFinishing);
        assertEquals("Conectado", text(s, R.id.tv_status));
        assertEquals("Conectado", text(p, R.id.textView_msg));
        assertTrue(consultar.checkState);
        returnResult(p, s);
        assertTrue(p.findViewById(R.id.button_printtext).isEnabled());

        click(p, R.id.button_printtext);
        click(p, R.id.button_printtext);
        assertEquals("\u001bt\u0006HOLA\nHOLA\n", PrintService.pl().printed());
    }

    @Test
    public void printingNeedsThePrinterService() throws Exception {
        java.lang.reflect.Field printer = PrintService.class.getDeclaredField("printer");
        printer.setAccessible(true);
        printer.set(null, null); // as before the menu ever started the service
        PrintTest p = Robolectric.buildActivity(PrintTest.class).setup().get();
        assertFalse(p.findViewById(R.id.button_printtext).isEnabled());
    }

    @Test
    public void notificationIsPostedWithTheAppIcon() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationUtils.showNotification(context, "Recarga", "Recarga exitosa");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(R.drawable.icono, posted.get(0).getSmallIcon().getResId());
        assertEquals("my_channel_id", posted.get(0).getChannelId());
        assertEquals("Recarga exitosa", shadowOf(posted.get(0)).getContentText());
    }
}
