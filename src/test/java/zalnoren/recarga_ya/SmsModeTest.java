/*
 * Drives the app's SMS mode end to end: each test starts from the menu or the login screen, acts
 * on the screens, and checks the last SMS the app sent (read back as "number: body") before
 * injecting the replies it waits for. Sales that print pass through Load, which collects voucher
 * parts tagged with the code the request carried, orders them by part index and hands the
 * assembled text to PrintTest. The service numbers decide which replies a screen accepts, and the
 * mapeo catalogs seeded before a screen opens decide what its spinners and lists offer. Stored
 * payments tie the later history and re-query tests to the sale made in airtimeWithPrint.
 */
package zalnoren.recarga_ya;

import static org.junit.Assert.*;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** SMS mode: requests go out as SMS, replies come in as SMS from the service numbers. */
public class SmsModeTest extends AppTestBase {

    /**
     * Sales, password changes and re-queries go to ENVIA and their replies are expected from
     * RECIBE; balance, movements, deposits and the streaming sale go to CUENTA, and their replies
     * come back from CUENTA.
     */
    private static final String ENVIA = "7700", RECIBE = "7701", CUENTA = "7702";

    @Test
    public void smsSignIn() throws Exception {
        // With estado checked, the first send addresses "0" and reopens acceso with the user kept;
        // only the unchecked send opens loader and waits for a reply.
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        type(a, R.id.txUsuario, "vendedor");
        type(a, R.id.txClave, "1234");
        ((android.widget.CheckBox) a.findViewById(R.id.estado)).setChecked(true);
        click(a, R.id.btnEnviar);
        assertEquals("0: ACCESO 1234 vendedor", sentSms());
        acceso again = next(a, acceso.class);
        assertEquals("vendedor", text(again, R.id.txUsuario));
        ((android.widget.CheckBox) again.findViewById(R.id.estado)).setChecked(false);
        click(again, R.id.btnEnviar);
        loader l = next(again, loader.class);

        // A reply from a number outside the service set must show no dialog, so the later dialog
        // can only come from the RECIBE reply.
        receiveSms("5555", "OK");
        assertNull(dialog());
        // Both parts are joined in order with no separator, so "OK BIENVENIDO " plus "vendedor"
        // gives the dialog text "OK BIENVENIDO vendedor".
        receiveSms(RECIBE, "OK BIENVENIDO ", "vendedor"); // a reply in two parts
        assertEquals("OK BIENVENIDO vendedor", dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        next(l, menu.class);
        // After the welcome is accepted, the typed credentials are stored on the account and
        // recovery stays off.
        assertEquals("vendedor", account().getUser());
        assertEquals("1234", account().getPassword());
        assertFalse(account().isRecovery());
    }

    @Test
    public void balanceAndMovementsBySms() throws Exception {
        menu m = enterMenu();
        click(m, R.id.btnSaldo);
        assertEquals(CUENTA + ": SALDO", sentSms());
        receiveSms(CUENTA, "Saldo disponible 45.20");
        assertEquals("Saldo disponible 45.20", dialogMessage());

        // The movements request carries the account password; each reply SMS that follows becomes
        // one list row in arrival order, so the second reply sits at index 1.
        click(m, R.id.btnMovimientos);
        assertEquals(CUENTA + ": MOVIMIENTOS 1234", sentSms());
        movimientos mv = next(m, movimientos.class);
        receiveSms(CUENTA, "MOV 1 RECARGA 10.00");
        receiveSms(CUENTA, "MOV 2 PAQUETE 3.00");
        ListView lista = mv.findViewById(R.id.lista);
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("MOV 2 PAQUETE 3.00", lista.getAdapter().getItem(1));
    }

    @Test
    public void airtimeWithoutPrintSendsTheRequest() {
        menu m = enterMenu();
        // Bluetooth is switched off first so the next assertion shows that opening recargas turns
        // it back on.
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().disable();
        click(m, R.id.btnRecargas);
        assertTrue(android.bluetooth.BluetoothAdapter.getDefaultAdapter().isEnabled());
        recargas r = next(m, recargas.class);
        type(r, R.id.txClaro, "0991234567");
        type(r, R.id.txvclaro, "10");
        click(r, R.id.btnRClaro);
        // The negative answer to the print question sends the request at once, with no Load
        // screen; the value goes out as a decimal, so "10" is sent as "10.0".
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ENVIA + ": 1 1234 0991234567 10.0", sentSms());
        assertEquals("Solicitud Enviada. ¡Espere Respuesta!", toast());

        type(r, R.id.txCntTv, "0223344556");
        type(r, R.id.txvCntTv, "8");
        click(r, R.id.btnCntTV);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Only the leading product token and the number differ from the first sale, 1 for the
        // first product and 7 for this one.
        assertEquals(ENVIA + ": 7 1234 0223344556 8.0", sentSms());
    }

    /** Sells with printing, receives the two voucher parts and the confirmation. */
    private recargas airtimeWithPrint(boolean confirm) throws Exception {
        menu m = enterMenu();
        click(m, R.id.btnRecargas);
        recargas r = next(m, recargas.class);
        type(r, R.id.txMovistar, "0997654321");
        type(r, R.id.txvMovistar, "5");
        click(r, R.id.btnRMovistar);
        press(AlertDialog.BUTTON_POSITIVE);
        // Choosing to print opens Load, and the request gains a sixth token, the code that every
        // voucher part must echo.
        Load load = next(r, Load.class);
        String[] sent = sentSms().split(" ");
        assertEquals(ENVIA + ":", sent[0]);
        assertEquals("6 1234 0997654321 5.0", String.join(" ", sent[1], sent[2], sent[3], sent[4]));
        String code = sent[5];
        // A voucher part sent from ENVIA instead of RECIBE leaves Load open, and its line never
        // reaches the printed text.
        receiveSms(ENVIA, "REC;" + code + ";MOVISTAR;1;1;DE OTRO NUMERO");
        assertFalse(load.isFinishing());
        if (!confirm) {
            receiveSms(RECIBE, "RECARGA REALIZADO DE FORMA EXITOSA");
            // Without any voucher part, Load gives up once more than 100 seconds have passed;
            // idling 101 s crosses that limit and returns the timeout toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
            returnResult(r, load);
            assertEquals("ERROR TIEMPO DE ESPERA SUPERADO", toast());
            return r;
        }
        // Part 2 of 2 arrives before part 1; the voucher is still printed part 1 first, each ';'
        // field becoming a line that ends with a newline.
        receiveSms(RECIBE, "REC;" + code + ";MOVISTAR;2;2;VALOR 5.00;GRACIAS");
        receiveSms(RECIBE, "REC;" + code + ";MOVISTAR;2;1;RECARGA MOVISTAR;NUMERO 0997654321");
        receiveSms(RECIBE, "RECARGA REALIZADO DE FORMA EXITOSA");
        returnResult(r, load);
        assertEquals("RECARGA MOVISTAR\nNUMERO 0997654321\nVALOR 5.00\nGRACIAS\n", text(next(r, PrintTest.class), R.id.editText_input));
        return r;
    }

    @Test
    public void airtimeWithPrintCollectsTheVoucher() throws Exception {
        airtimeWithPrint(true);
    }

    @Test
    public void offlineHistoryFindsAndReprintsStoredPayments() throws Exception {
        recargas r = airtimeWithPrint(true);
        // The stored sale carries today's date in dd/MM/yyyy, the same pattern the date buttons
        // are filled with below.
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        ConsultarPagos c = Robolectric.buildActivity(ConsultarPagos.class).setup().get();
        ListView lista = c.findViewById(R.id.lista);
        click(c, R.id.btn_buscar);
        assertEquals("Ingrese Fechas o Referencia ", toast());

        type(c, R.id.et_referencia, "0990000000");
        click(c, R.id.btn_buscar);
        assertEquals("No hay Registros ", toast());
        type(c, R.id.et_referencia, "0997654321");
        click(c, R.id.btn_buscar);
        // A row reads reference, newline, value, date and a mark; the check mark records that the
        // sale was confirmed.
        assertEquals("0997654321\n5.0-" + hoy + "-\u2713", lista.getAdapter().getItem(0).toString());

        type(c, R.id.et_referencia, "");
        ((android.widget.Button) c.findViewById(R.id.btn_fecha)).setText(hoy);
        // Clearing the adapter before each search makes the count check prove that this search
        // refilled the list.
        lista.setAdapter(null);
        click(c, R.id.btn_buscar);
        assertEquals(1, lista.getAdapter().getCount());
        ((android.widget.Button) c.findViewById(R.id.btn_fechahasta)).setText(hoy);
        lista.setAdapter(null);
        click(c, R.id.btn_buscar);
        assertEquals(1, lista.getAdapter().getCount());
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        ((android.widget.Button) c.findViewById(R.id.btn_fecha)).setText("31/12/" + (year - 1));
        ((android.widget.Button) c.findViewById(R.id.btn_fechahasta)).setText("01/01/" + (year + 1));
        lista.setAdapter(null);
        click(c, R.id.btn_buscar);
        assertEquals(1, lista.getAdapter().getCount());

        // Tapping a stored row reprints the voucher saved with it, with no new SMS.
        select(c, R.id.lista, lista.getAdapter().getItem(0).toString());
        assertEquals("RECARGA MOVISTAR\nNUMERO 0997654321\nVALOR 5.00\nGRACIAS\n", text(next(c, PrintTest.class), R.id.editText_input));
    }

    @Test
    public void unconfirmedPaymentIsAskedAgain() throws Exception {
        airtimeWithPrint(false);
        ConsultarPagos c = Robolectric.buildActivity(ConsultarPagos.class).setup().get();
        type(c, R.id.et_referencia, "0997654321");
        click(c, R.id.btn_buscar);
        ListView lista = c.findViewById(R.id.lista);
        String row = lista.getAdapter().getItem(0).toString();
        // A sale that got no confirmation is stored with an "x" mark instead of the check mark.
        assertTrue(row.endsWith("-x"));
        shadowOf(c.getApplication()).denyPermissions(SEND_SMS);
        select(c, R.id.lista, row);
        Load load = next(c, Load.class);
        // With SEND_SMS denied, Load opens but must not send the re-query.
        assertFalse("sent before SEND_SMS was granted", sentSms().contains("RECCNS"));
        shadowOf(c.getApplication()).grantPermissions(SEND_SMS);
        load.onRequestPermissionsResult(1, new String[] {READ_PHONE_STATE, SEND_SMS}, new int[] {0, 0});
        // The body has an empty field before the code, so splitting "ENVIA: RECCNS  code" on
        // single spaces yields "", then the code at index 3.
        String code = sentSms().split(" ")[3];
        assertEquals(ENVIA + ": RECCNS  " + code, sentSms());
        receiveSms(RECIBE, "REC;" + code + ";MOVISTAR;1;1;RECARGA MOVISTAR;REIMPRESO");
        receiveSms(RECIBE, "CONSULTA REALIZADO DE FORMA EXITOSA");
        returnResult(c, load);
        assertEquals("RECARGA MOVISTAR\nREIMPRESO\n", text(next(c, PrintTest.class), R.id.editText_input));
    }

    @Test
    public void dataPackageAndGameBySms() throws Exception {
        menu m = enterMenu();
        // The catalog rows seeded here are what the package, game and streaming spinners list; the
        // package entry is shown as "$3.00 - 1GB 7 DIAS".
        new mapeo(m).actualizarTarjetas("PQC1", "1GB 7 DIAS", "3.00", "CLARO");
        new mapeo(m).actualizarJuegos("FF100", "100 DIAMANTES", "1.00", "FREE FIRE", "ID DE JUGADOR");
        click(m, R.id.btnPaquetes);
        Operadoras o = next(m, Operadoras.class);
        click(o, R.id.btn_Claro);
        paquetes p = next(o, paquetes.class);
        select(p, R.id.sppaq, "$3.00 - 1GB 7 DIAS");
        type(p, R.id.txNumRecarga, "0991234567");
        click(p, R.id.btnpaquete);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ENVIA + ": PQC1 1234 0991234567", sentSms());
        receiveSms(CUENTA, "PAQUETE ACTIVADO");
        // Counts showing dialogs whose message is the reply, so a reply handled twice would show
        // two.
        assertEquals("the reply is shown once", 1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(android.R.id.message) != null
                        && "PAQUETE ACTIVADO".equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())).count());

        select(p, R.id.sppaq, "$3.00 - 1GB 7 DIAS");
        type(p, R.id.txNumRecarga, "0991234567");
        click(p, R.id.btnpaquete);
        press(AlertDialog.BUTTON_POSITIVE);
        Load load = next(p, Load.class);
        // The print variant adds "." before the code, so after "ENVIA:", product, password and
        // number the code is token 5.
        String code = sentSms().split(" ")[5];
        assertTrue(sentSms().startsWith(ENVIA + ": PQC1 1234 0991234567 . "));
        // Here the confirmation arrives before the voucher part, and the voucher is still
        // collected.
        receiveSms(RECIBE, "PAQUETE REALIZADO DE FORMA EXITOSA");
        receiveSms(RECIBE, "REC;" + code + ";CLARO;1;1;PAQUETE 1GB;0991234567");
        returnResult(p, load);
        assertEquals("PAQUETE 1GB\n0991234567\n", text(next(p, PrintTest.class), R.id.editText_input));

        click(m, R.id.btn_juegos);
        juegos j = next(m, juegos.class);
        select(j, R.id.sp_producto, "FREE FIRE");
        select(j, R.id.sp_valor, "100 DIAMANTES");
        type(j, R.id.txNumRecarga, "778899");
        click(j, R.id.btnpaquete);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ENVIA + ": FF100 1234 778899", sentSms());

        new mapeo(m).actualizarStreaming("SPT1", "PREMIUM 1 MES", "5.99", "SPOTIFY", "P1", "0", "0", "0", "TELEFONO");
        click(m, R.id.btnStreaming);
        Streaming s = next(m, Streaming.class);
        select(s, R.id.sp_producto, "SPOTIFY");
        select(s, R.id.sp_valor, "$5.99 PREMIUM 1 MES");
        type(s, R.id.txNumRecarga, "0991234567");
        click(s, R.id.btnpaquete);
        // The streaming sale is sent to CUENTA right away, with no print question to answer.
        assertEquals(CUENTA + ": SPT1 1234 0991234567", sentSms());
    }

    @Test
    public void packageListUpdateBySms() throws Exception {
        menu m = enterMenu();
        click(m, R.id.btnPaquetes);
        Operadoras o = next(m, Operadoras.class);
        click(o, R.id.btn_Tuenti);
        paquetes p = next(o, paquetes.class);
        p.actualizacion("APAQ");
        shadowOf(p.getApplication()).denyPermissions(SEND_SMS);
        // Accepting the update dialog opens Update, which must wait for SEND_SMS before sending
        // "APAQ".
        press(AlertDialog.BUTTON_POSITIVE);
        Update u = next(p, Update.class);
        assertFalse("sent before SEND_SMS was granted", String.valueOf(sentSms()).contains("APAQ"));
        shadowOf(p.getApplication()).grantPermissions(SEND_SMS);
        u.onRequestPermissionsResult(1, new String[] {READ_PHONE_STATE, SEND_SMS}, new int[] {0, 0});
        assertTrue(sentSms().startsWith(ENVIA + ": APAQ 1234 "));
        // Each reply is "APAQ;part;total;" followed by code,name pairs; two parts carry three
        // packages, all stored.
        receiveSms(RECIBE, "APAQ;1;2;PT1,1GB TUENTI;PT2,3GB TUENTI");
        receiveSms(RECIBE, "APAQ;2;2;PT3,5GB TUENTI");
        returnResult(p, u);
        assertEquals("Actualización Exitosa", dialogMessage());
        // The stored list maps each package name to its code.
        assertEquals("PT3", new mapeo(p).paquetes().get("5GB TUENTI"));
        assertEquals(4, ((android.widget.Spinner) p.findViewById(R.id.sppaq)).getAdapter().getCount());
    }

    @Test
    public void depositAndPasswordChangeBySms() throws Exception {
        menu m = enterMenu();
        // The first argument is the bank id that the deposit request carries after the password,
        // "10" here.
        new mapeo(m).actualizarBancos("10", "BANCO PICHINCHA CTA 2100000001", "200");
        click(m, R.id.btnDepositos);
        deposito d = next(m, deposito.class);
        select(d, R.id.sp01, "BANCO PICHINCHA CTA 2100000001");
        type(d, R.id.txNdeposito, "5500");
        click(d, R.id.btnDeposito);
        // The empty amount is caught before anything is sent.
        assertEquals("¡Ingrese el monto a depositar!", toast());
        type(d, R.id.txMonto, "20");
        click(d, R.id.btnDeposito);
        // Body order is password, bank id, deposit number, amount and today's date as ddMMyyyy.
        assertEquals(CUENTA + ": DEPOSITO 1234 10 5500 20 " + new SimpleDateFormat("ddMMyyyy").format(new Date()), sentSms());
        receiveSms(CUENTA, "Deposito 5500 registrado");
        assertEquals("Deposito 5500 registrado", dialogMessage());

        click(m, R.id.btnNvaClave);
        cambioclave c = next(m, cambioclave.class);
        type(c, R.id.et_pass, "1234");
        type(c, R.id.txcontrasenia, "5678");
        type(c, R.id.txcontraseniaconfir, "5678");
        click(c, R.id.btnCclave);
        assertEquals(ENVIA + ": CLAVE 1234 5678", sentSms());
        // A rejection keeps the old password; only the success reply stores the new one.
        receiveSms(RECIBE, "Clave incorrecta");
        assertEquals("1234", account().getPassword());
        receiveSms(RECIBE, "Clave modificada con exito");
        assertEquals("5678", account().getPassword());
        assertEquals("Clave modificada con exito", dialogMessage());
    }

    /** Opens the water bill form (city spinner, account number) in SMS mode. */
    private consultar billForm() {
        // Seeds one service with two fields: a city spinner filled from the additional-values row,
        // and an account number entered as text.
        menu m = enterMenu();
        mapeo orm = new mapeo(m);
        orm.actualizarServicios("102", "AGUA POTABLE");
        orm.actualizarServiciosCampos("102", "CIUDAD", "1", "1", "1", "0");
        orm.actualizarServiciosCampos("102", "NUMERO DE CUENTA", "2", "2", "0", "1");
        orm.actualizarServiciosCamposAdicionales("102", "1", "GYE", "GUAYAQUIL");
        click(m, R.id.btnServicios);
        servicios s = next(m, servicios.class);
        select(s, R.id.lv_servicios, "AGUA POTABLE");
        consultar c = next(s, consultar.class);
        click(c, R.id.btn_consultar);
        // Querying with the account field empty is refused before any SMS.
        assertEquals("¡No Se Aceptan Campos Vacios!", toast());
        ((EditText) ((LinearLayout) c.findViewById(R.id.container)).getChildAt(3)).setText("0990001");
        return c;
    }

    @Test
    public void billPaymentBySmsAsksAgainForAMissingVoucherPart() throws Exception {
        consultar c = billForm();
        click(c, R.id.btn_consultar);
        Load query = next(c, Load.class);
        // Query fields are ';'-separated: index 0 ends in "CNS", index 2 is the query code, 3 the
        // service id, 4 the account.
        String[] sent = sentSms().split(";");
        assertEquals(ENVIA + ": CNS", sent[0]);
        assertEquals("102", sent[3]);
        assertEquals("0990001", sent[4]);
        // Reply fields after the code are name, amount, commission and total; 12.75 + 0.35 gives
        // the 13.10 shown.
        receiveSms(RECIBE, "CNS;" + sent[2] + ";ANA TORRES;12.75;0.35;13.10");
        returnResult(c, query);
        assertEquals("Nombre: ANA TORRES", text(c, R.id.tv_nombre));
        assertEquals("Total a pagar: 13.10", text(c, R.id.tv_deuda));

        click(c, R.id.pagar);
        Load pay = next(c, Load.class);
        // The payment body ends its first field in "PAG" and repeats the query code at index 5 and
        // the total at index 6.
        String[] pago = sentSms().split(";");
        assertEquals("PAG", pago[0].substring(pago[0].length() - 3));
        assertEquals(sent[2], pago[5]);
        assertEquals("13.10", pago[6]);
        receiveSms(RECIBE, "PAGO;" + pago[2] + ";AGUA;2;1;PAGO AGUA POTABLE;ANA TORRES");
        // Only part 1 of 2 has arrived; after 61 s the app asks again for the missing part with a
        // PAGOCNS request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(ENVIA + ": PAGOCNS;1234;" + sent[2] + ";1;1;13.10", sentSms());
        receiveSms(RECIBE, "PAGO;" + pago[2] + ";AGUA;2;2;TOTAL 13.10");
        receiveSms(RECIBE, "PAGO REALIZADO DE FORMA EXITOSA");
        returnResult(c, pay);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("PAGO AGUA POTABLE\nANA TORRES\nTOTAL 13.10\n", text(next(c, PrintTest.class), R.id.editText_input));
        List<CatalogoPagos> pagos = new mapeo(c).obtenerPagos("s_Referencia = '0990001'", false);
        // The payment stored under that reference is marked confirmed, with 1.
        assertEquals(1, pagos.get(0).getIb_confirmacion());
    }

    @Test
    public void closedPaymentScreenStopsAskingForMissingParts() throws Exception {
        consultar c = billForm();
        click(c, R.id.btn_consultar);
        Load query = next(c, Load.class);
        String code = sentSms().split(";")[2];
        receiveSms(RECIBE, "CNS;" + code + ";ANA TORRES;12.75;0.35;13.10");
        returnResult(c, query);
        click(c, R.id.pagar);
        Load pay = next(c, Load.class);
        receiveSms(RECIBE, "PAGO;" + sentSms().split(";")[2] + ";AGUA;2;1;PAGO AGUA POTABLE;ANA TORRES");
        // Load is closed while part 2 is still missing, so no later request for it may go out,
        // even after 101 s.
        pay.finish();
        returnResult(c, pay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        assertFalse(sentSms().contains("PAGOCNS"));
    }

    @Test
    public void smsScreensReleaseTheirReceiverWhenClosed() {
        enterMenu();
        // One set of extras covers what the four screens read when they start.
        Intent extras = new Intent().putExtra("operadora", "CLARO").putExtra("campo", "APAQ").putExtra("Usuario", "vendedor").putExtra("Clave", "1234");
        for (Class<? extends Activity> screen : java.util.Arrays.asList(juegos.class, paquetes.class, loader.class, Update.class)) {
            int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
            // Each screen is run through its whole lifecycle; the count of registered receivers
            // must then equal the count before it was built.
            Robolectric.buildActivity(screen, extras).setup().pause().stop().destroy();
            assertEquals(screen.getSimpleName(), before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        }
    }

    @Test
    public void billQueryErrorReplyIsShown() throws Exception {
        consultar c = billForm();
        click(c, R.id.btn_consultar);
        Load query = next(c, Load.class);
        // An "ERROR;" reply shows the text after the separator and keeps the pay button disabled.
        receiveSms(RECIBE, "ERROR;Servicio no disponible");
        returnResult(c, query);
        assertEquals("Servicio no disponible", toast());
        assertFalse(c.findViewById(R.id.pagar).isEnabled());
    }

    @Test
    public void manifestReceiverLogsServiceSms() throws Exception {
        // Only SMS from RECIBE are logged under the tag, so exactly one log item, holding the
        // message body, is expected.
        receiveSms(RECIBE, "AVISO DEL SERVICIO");
        receiveSms("5555", "OTRO MENSAJE");
        List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("OTRO_2->");
        assertEquals(1, logs.size());
        assertEquals("AVISO DEL SERVICIO", logs.get(0).msg);
    }
}
