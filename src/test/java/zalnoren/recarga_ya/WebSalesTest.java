/*
 * Drives the web mode: each test signs in against the SOAP service and then runs one sale,
 * deposit, password change or payment through its screens. Because the calls finish off the main
 * thread, results are awaited as toasts, dialogs or filled lists instead of being read at once.
 * Validation failures are checked first, with toasts that appear right away, and the balance query
 * afterwards shows that the sale was debited. The expected balances match a start of 100.00, for
 * example 100.00 − 10.00 = 90.00.
 */
package zalnoren.recarga_ya;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebSalesTest extends AppTestBase {

    /**
     * Polls until the latest toast equals the text, since web replies arrive after the click.
     */
    private void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    private void assertBalance(menu m, String saldo) {
        click(m, R.id.btnSaldo);
        // The balance toast must start with "SALDO SIN COMISION ", the amount and a space, so
        // "90.00" can't match a longer figure.
        await(() -> toast() != null && toast().startsWith("SALDO SIN COMISION " + saldo + " "));
    }

    @Test
    public void airtimeTopUpDebitsBalanceAndOffersReceipt() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnRecargas);
        recargas r = next(m, recargas.class);
        type(r, R.id.txClaro, "0991234567");
        type(r, R.id.txvclaro, "10");
        click(r, R.id.btnRClaro);
        awaitDialog("¿Desea Imprimir Recibo?");
        press(AlertDialog.BUTTON_POSITIVE);
        PrintTest p = next(r, PrintTest.class);
        assertTrue(text(p, R.id.editText_input).startsWith("RECARGA CLARO\nReferencia: 0991234567\nValor: $10.00"));
        assertBalance(m, "90.00");

        // the movements list shows the sale
        click(m, R.id.btnMovimientos);
        movimientos mv = next(m, movimientos.class);
        ListView lista = mv.findViewById(R.id.lista);
        await(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        // A movement row is date, time, reference, amount and status, separated by " | ".
        assertTrue(lista.getAdapter().getItem(0).toString().matches("\\d{4}-\\d\\d-\\d\\d \\| \\d\\d:\\d\\d:\\d\\d \\| 0991234567 \\| 10.00 \\| APROBADA"));
    }

    @Test
    public void airtimeChecksAndServiceCodes() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnRecargas);
        recargas r = next(m, recargas.class);
        type(r, R.id.txDirectv, "12345");
        type(r, R.id.txvDirectv, "10");
        click(r, R.id.btnRDirectv);
        // A five-digit smart card number is rejected before the missing value is checked.
        assertEquals("Numero Smart Card Incorrecto", toast());
        type(r, R.id.txMovistar, "0991234567");
        click(r, R.id.btnRMovistar);
        assertEquals("Ingrese el Valor a Recargar", toast());

        type(r, R.id.txMovistar, "0991234567");
        type(r, R.id.txvMovistar, "10.5");
        click(r, R.id.btnRMovistar);
        // A decimal value and an out-of-range value each get their own toast.
        awaitToast("No incluir decimales");
        type(r, R.id.txMovistar, "0991234567");
        type(r, R.id.txvMovistar, "150");
        click(r, R.id.btnRMovistar);
        awaitToast("Valor no permitido");
        // The first 60 leaves 40.00 of 100.00, so the same 60 a second time is refused with "Saldo
        // Insuficiente".
        for (int i = 0; i < 2; i++) {
            type(r, R.id.txMovistar, "0991234567");
            type(r, R.id.txvMovistar, "60");
            click(r, R.id.btnRMovistar);
            if (i == 0) {
                awaitDialog("¿Desea Imprimir Recibo?");
                press(AlertDialog.BUTTON_NEGATIVE);
            }
        }
        awaitToast("Saldo Insuficiente");

        // With an expired token the sale sends the user back to acceso, and the stored user and
        // password are cleared.
        account().setToken("caducado");
        type(r, R.id.txMovistar, "0991234567");
        type(r, R.id.txvMovistar, "5");
        click(r, R.id.btnRMovistar);
        awaitStarted(r);
        next(r, acceso.class);
        assertEquals("", account().getUser());
        assertEquals("", account().getPassword());
    }

    @Test
    public void dataPackageOfTheChosenOperator() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnPaquetes);
        Operadoras o = next(m, Operadoras.class);
        click(o, R.id.btn_Claro);
        paquetes p = next(o, paquetes.class);
        assertNotNull(((android.widget.ImageView) p.findViewById(R.id.imagentitle)).getDrawable());
        // The spinner offers three packages of the chosen operator.
        assertEquals(3, ((Spinner) p.findViewById(R.id.sppaq)).getAdapter().getCount());

        type(p, R.id.txNumRecarga, "0991234567");
        click(p, R.id.btnpaquete);
        assertEquals("¡No Se Aceptan Campos Vacios!", toast());

        select(p, R.id.sppaq, "$10.00 - 5GB 30 DIAS");
        type(p, R.id.txNumRecarga, "0991234567");
        click(p, R.id.btnpaquete);
        awaitDialog("¿Desea Imprimir Recibo?");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Transaccion Exitosa", toast());
        assertBalance(m, "90.00");
    }

    @Test
    public void gameTopUp() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btn_juegos);
        juegos j = next(m, juegos.class);
        select(j, R.id.sp_producto, "FREE FIRE");
        assertEquals("ID DE JUGADOR", text(j, R.id.et_etiqueta));
        select(j, R.id.sp_valor, "520 DIAMANTES");
        assertEquals("520 DIAMANTES", text(j, R.id.txpaqselect));
        type(j, R.id.txNumRecarga, "778899");
        click(j, R.id.btnpaquete);
        awaitDialog("¿Desea Imprimir Recibo?");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(text(next(j, PrintTest.class), R.id.editText_input).startsWith("FREE FIRE 520 DIAMANTES\nReferencia: 778899"));
        assertBalance(m, "95.00");
    }

    @Test
    public void streamingPlanAsksForEmailWhenItNeedsOne() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnStreaming);
        Streaming s = next(m, Streaming.class);
        select(s, R.id.sp_producto, "NETFLIX");
        select(s, R.id.sp_valor, "$7.99 PLAN BASICO");
        // This plan needs an email, so the email row is visible and the sale is refused until it
        // is filled.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_email).getVisibility());
        type(s, R.id.txNumRecarga, "0991234567");
        click(s, R.id.btnpaquete);
        assertEquals("¡Ingrese el Email!", toast());
        type(s, R.id.tx_Email, "cliente@correo.ec");
        click(s, R.id.btnpaquete);
        awaitToast("Recarga Exitosa");
        // 100.00 − 7.99 leaves 92.01.
        assertBalance(m, "92.01");
    }

    @Test
    public void internationalTopUpChecksInOrderThenSucceeds() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnRecInt);
        RecargasInternacionales r = next(m, RecargasInternacionales.class);
        click(r, R.id.btnrecargaint);
        assertEquals("SELECCIONE EL PRODUCTO QUE DESEA UTILIZAR", toast());
        select(r, R.id.sp_pais, "COLOMBIA");
        select(r, R.id.sp_operadora, "CLARO CO");
        select(r, R.id.sp_productos, "RECARGA");
        select(r, R.id.sp_valores, "SALDO 10 USD 10.00");
        // Checks run in order: product, then number, customer name and identification; an 8-digit
        // number fails, a 10-digit one passes.
        type(r, R.id.txNumRecarga, "57300123");
        click(r, R.id.btnrecargaint);
        assertEquals("INGRESE EL NUMERO A RECARCAR", toast());
        type(r, R.id.txNumRecarga, "5730012345");
        click(r, R.id.btnrecargaint);
        assertEquals("INGRESE EL NOMBRE DEL CLIENTE", toast());
        type(r, R.id.et_nombrecliente, "PEDRO");
        click(r, R.id.btnrecargaint);
        assertEquals("INGRESE LA IDENTIFICACION", toast());
        type(r, R.id.et_Identificacion, "1700000001");
        click(r, R.id.btnrecargaint);
        awaitToast("Recarga Exitosa");
        assertBalance(m, "90.00");
        // the next top-up starts again from the country
        select(r, R.id.sp_pais, "COLOMBIA");
        select(r, R.id.sp_operadora, "CLARO CO");
    }

    @Test
    public void bankDepositIsRecordedOnce() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnDepositos);
        deposito d = next(m, deposito.class);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(d, R.id.txfecha));
        click(d, R.id.txfecha);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // The month argument is zero-based, so 0 shows as month 01 in the field.
        picker.updateDate(2026, 0, 5);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("05/01/2026", text(d, R.id.txfecha));

        type(d, R.id.txNdeposito, "5500");
        type(d, R.id.txMonto, "20");
        click(d, R.id.btnDeposito);
        assertEquals("¡Selecione el banco y numero de cuenta!", toast());
        // The same bank, number and amount twice: the first is recorded, the repeat fails with
        // "Error en la Transaccion".
        for (int i = 0; i < 2; i++) {
            select(d, R.id.sp01, "BANCO PICHINCHA CTA 2100000001");
            type(d, R.id.txNdeposito, "5500");
            type(d, R.id.txMonto, "20");
            click(d, R.id.btnDeposito);
            if (i == 0) {
                awaitDialog("¿Desea Imprimir Recibo?");
                press(AlertDialog.BUTTON_NEGATIVE);
                assertEquals("Deposito registrado", toast());
            }
        }
        awaitToast("Error en la Transaccion");

        account().setToken("caducado");
        select(d, R.id.sp01, "BANCO PICHINCHA CTA 2100000001");
        type(d, R.id.txNdeposito, "5501");
        type(d, R.id.txMonto, "20");
        click(d, R.id.btnDeposito);
        awaitStarted(d);
        next(d, acceso.class);
        // Here an expired token also returns to acceso, with a toast asking to sign in in web
        // mode.
        assertEquals("Ingrese en modo WEB", toast());
    }

    private static void changePassword(cambioclave c, String actual, String nueva, String confirmacion) {
        type(c, R.id.et_pass, actual);
        type(c, R.id.txcontrasenia, nueva);
        type(c, R.id.txcontraseniaconfir, confirmacion);
        click(c, R.id.btnCclave);
    }

    @Test
    public void changePasswordChecksThenAsksTheService() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnNvaClave);
        cambioclave c = next(m, cambioclave.class);
        click(c, R.id.btnCclave);
        assertEquals("¡No Se Aceptan Campos Vacios!", toast());
        changePassword(c, "1111", "5678", "5678");
        assertEquals("¡Clave ingresada es incorrecta!", toast());
        changePassword(c, "1234", "5678", "5679");
        assertEquals("¡Claves Diferentes, Verifique!", toast());
        changePassword(c, "1234", "5678", "5678");
        awaitToast("Cambio de Clave, Realizada");
        // Success clears the current-password field and stores the new password.
        assertEquals("", text(c, R.id.et_pass));
        assertEquals("5678", account().getPassword());
        // the service now knows the new password
        acceso a = org.robolectric.Robolectric.buildActivity(acceso.class).setup().get();
        type(a, R.id.txUsuario, "vendedor");
        type(a, R.id.txClave, "5678");
        click(a, R.id.btnEnviar);
        awaitStarted(a);
        next(a, menu.class);
    }

    @Test
    public void paymentHistoryListsSalesAndPrintsTheirReceipt() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnRecargas);
        recargas r = next(m, recargas.class);
        type(r, R.id.txTuenti, "0987654321");
        type(r, R.id.txvtuenti, "3");
        click(r, R.id.btnRTuenti);
        awaitDialog("¿Desea Imprimir Recibo?");
        press(AlertDialog.BUTTON_NEGATIVE);

        click(m, R.id.btnConsultaPagos);
        ConsultarPagos c = next(m, ConsultarPagos.class);
        click(c, R.id.btn_buscar);
        // In web mode the history asks only for dates.
        assertEquals("Ingrese Fechas ", toast());
        ((android.widget.Button) c.findViewById(R.id.btn_fecha)).setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        click(c, R.id.btn_buscar);
        ListView lista = c.findViewById(R.id.lista);
        await(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        assertTrue(lista.getAdapter().getItem(0).toString().startsWith("0987654321\n3.00-"));
        select(c, R.id.lista, lista.getAdapter().getItem(0).toString());
        awaitStarted(c);
        assertTrue(text(next(c, PrintTest.class), R.id.editText_input).startsWith("RECARGA TUENTI\nReferencia: 0987654321\n"));
    }

    @Test
    public void billQueryAndPayment() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnServicios);
        servicios s = next(m, servicios.class);
        ListView lista = s.findViewById(R.id.lv_servicios);
        assertEquals(2, lista.getAdapter().getCount());
        // The search filters by name regardless of case; clearing it brings both services back.
        type(s, R.id.et_search, "agua");
        assertEquals(1, lista.getAdapter().getCount());
        type(s, R.id.et_search, "");
        assertEquals(2, lista.getAdapter().getCount());
        select(s, R.id.lv_servicios, "AGUA POTABLE");
        consultar c = next(s, consultar.class);
        LinearLayout campos = c.findViewById(R.id.container);
        Spinner ciudad = (Spinner) campos.getChildAt(1);
        // The field container alternates label and input, so the city spinner is child 1 and the
        // account field child 3.
        EditText cuenta = (EditText) campos.getChildAt(3);
        assertEquals("QUITO", ciudad.getSelectedItem());

        cuenta.setText("0990009");
        click(c, R.id.btn_consultar);
        await(() -> "Referencia no encontrada".equals(toast()));
        assertFalse(c.findViewById(R.id.pagar).isEnabled());

        cuenta.setText("0990001");
        click(c, R.id.btn_consultar);
        await(() -> c.findViewById(R.id.pagar).isEnabled());
        assertEquals("Nombre: ANA TORRES", text(c, R.id.tv_nombre));
        assertEquals("Comisión: 0.35", text(c, R.id.tv_comision));
        assertEquals("Total a pagar: 13.10", text(c, R.id.tv_deuda));
        click(c, R.id.pagar);
        awaitDialog("¿Desea Imprimir Recibo?");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(text(next(c, PrintTest.class), R.id.editText_input).startsWith("PAGO DE SERVICIO 102 ANA TORRES"));
        // 100.00 − 13.10 leaves 86.90, the total including the 0.35 commission.
        assertBalance(m, "86.90");

        // Querying the paid account again reports that the bill is already paid.
        click(c, R.id.btn_consultar);
        await(() -> "La factura ya fue pagada".equals(toast()));
    }
}
