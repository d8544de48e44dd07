package zalnoren.recarga_ya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.SoapBackend;

/**
 * Runs the app under Robolectric against the backend replacement started in-process, and plays
 * the phone network: incoming SMS are delivered as real GSM deliver PDUs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SoapBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new SoapBackend(Paths.get("stubs/data"));
        System.setProperty("ws.server", "http://127.0.0.1:" + backend.start(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BROADCAST_SMS);
    }

    @After
    public void stopBackend() {
        backend.stop();
        controllers.clear();
    }

    /** Runs the main looper until the condition holds (background web calls included). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Text of the latest toast, custom ("toast" layout) or plain. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void awaitDialog(String message) {
        await(() -> dialog() != null && dialog().isShowing() && dialogMessage().contains(message));
    }

    /** Presses a button (e.g. AlertDialog.BUTTON_POSITIVE) of the latest dialog. */
    protected static void press(int which) {
        View b = dialog() instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog()).getButton(which)
                : ((android.app.AlertDialog) dialog()).getButton(which);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity that a started, checked and run to the resumed state. */
    protected static <T extends Activity> T next(Activity a, Class<T> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // permission requests
            intent = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();

    protected static void awaitStarted(Activity a) {
        await(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            while (i != null && i.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
                i = shadowOf(a).peekNextStartedActivity();
            }
            return i != null;
        });
    }

    protected static AccountData account() {
        return new AccountData(Robolectric.buildActivity(Activity.class).get());
    }

    /** A remembered SMS-mode seller entering from acceso, as after a sign-in that stored the account phone. */
    protected static menu enterMenu() {
        AccountData account = account();
        account.setUser("vendedor");
        account.setPassword("1234");
        account.setRecovery(true);
        account.setPhone("7702");
        return next(Robolectric.buildActivity(acceso.class).setup().get(), menu.class);
    }

    /** Signs in through acceso in web mode and returns the menu, after its catalogue sync. */
    protected menu signIn(String usuario, String clave, boolean recordar) {
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        ((android.widget.ToggleButton) a.findViewById(R.id.toggBtn)).setChecked(true);
        type(a, R.id.txUsuario, usuario);
        type(a, R.id.txClave, clave);
        ((android.widget.CheckBox) a.findViewById(R.id.estado)).setChecked(recordar);
        click(a, R.id.btnEnviar);
        awaitStarted(a);
        menu m = next(a, menu.class);
        await(() -> !account().getVersion().equals("0"));
        return m;
    }

    /**
     * The SMS_RECEIVED broadcast a phone gets for one text message (in one or more parts) from the given number,
     * dispatched as the platform does: once per registered receiver, with the context that
     * registered it (the activity, where Robolectric would pass the application's).
     */
    protected static void receiveSms(String from, String... parts) throws Exception {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pdus[i] = deliverPdu(from, parts[i]);
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        java.util.Set<Object> seen = new java.util.HashSet<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(intent.getAction()) && seen.add(w.broadcastReceiver)) {
                android.content.Context context = RuntimeEnvironment.getApplication();
                try { // the activity whose anonymous receiver this is
                    java.lang.reflect.Field outer = w.broadcastReceiver.getClass().getDeclaredField("this$0");
                    outer.setAccessible(true);
                    context = (android.content.Context) outer.get(w.broadcastReceiver);
                } catch (NoSuchFieldException manifestReceiver) {
                }
                w.broadcastReceiver.onReceive(context, intent);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] deliverPdu(String from, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                     // no service centre address
        pdu.write(0x04);                     // SMS-DELIVER, no more messages
        pdu.write(from.length());
        pdu.write(0x81);                     // unknown numbering plan
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00);                     // protocol identifier
        pdu.write(0x00);                     // GSM 7-bit default alphabet
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00});
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(body)); // septet count, then the packed text
        return pdu.toByteArray();
    }

    /** The last SMS the app sent, as "destination: text". */
    protected static String sentSms() {
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        return sms == null ? null : sms.getDestinationAddress() + ": " + sms.getText();
    }

    /** Lets the caller receive the result that the finished activity set, as the framework does. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        controllers.remove(finished).pause().stop().destroy();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry with that text in a spinner (or list) and lets its listener run. */
    protected static void select(Activity a, int id, String label) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) a.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(label)) {
                if (list instanceof android.widget.Spinner) {
                    ((android.widget.Spinner) list).setSelection(i);
                } else {
                    list.performItemClick(null, i, i);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no entry " + label);
    }
}
