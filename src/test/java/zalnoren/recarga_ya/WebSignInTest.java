/*
 * Drives the sign-in screen, the one-time-code screen and the menu through Robolectric against the
 * local SOAP backend. Each test then checks what the flow left in the stored account and in the
 * local catalogue tables. Most tests begin with signIn, which hands back the menu activity, and
 * read results through account() or a new mapeo. Work the app does in the background is waited for
 * with await, awaitDialog or awaitStarted before any assertion. One test swaps the shared backend
 * for one that reads an edited copy of stubs/data.
 */
package zalnoren.recarga_ya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.SoapBackend;

public class WebSignInTest extends AppTestBase {

    @Test
    public void signInStoresSessionAndSyncsEveryCatalogue() {
        signIn("vendedor", "1234", true);
        AccountData account = account();
        assertEquals("vendedor", account.getUser());
        assertEquals("1234", account.getPassword());
        // The backend issues a random hexadecimal token on a plain sign-in, so only a non-empty
        // value can be checked.
        assertTrue(account.getToken().length() > 0);
        assertTrue(account.isRecovery());

        mapeo orm = new mapeo(Robolectric.buildActivity(android.app.Activity.class).get());
        // These counts and key/value pairs come from the catalogue files the backend reads from
        // stubs/data, so editing those files changes what these lines expect.
        assertEquals(2, orm.obtenerServicios(true).size());
        assertEquals(2, orm.obtenerCampos(102).size());
        assertEquals("UIO", orm.SpinnerCampos("102", "1").get("QUITO"));
        assertEquals("PQC1", orm.paquetes("CLARO").get("$3.00 - 1GB 7 DIAS"));
        assertEquals("ID DE JUGADOR", orm.getjuegosnombre().get("FREE FIRE"));
        assertEquals("10", orm.ObtenerBancos().get("BANCO PICHINCHA CTA 2100000001"));
        assertEquals("7", orm.obtenerIdOperadora("CNT TV PREPAGO", true));
        assertTrue(orm.getPaisesRecargas().containsKey("COLOMBIA"));
        assertEquals("TELEFONO", orm.getStreamingnombre().get("NETFLIX"));
        assertEquals("7702", account.getPhone());
        assertEquals("5", account.getVersion());
        // Every dialog shown during sign-in, including the sync's progress dialog, must already be
        // closed here.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the sync's progress dialog stays open", d.isShowing());
        }
    }

    @Test
    public void syncAnswersWithoutDataKeepTheStoredCatalogues() {
        menu m = signIn("vendedor", "1234", true);
        // The backend answers a catalogue call with an empty result when the password does not
        // match, so this sync receives no rows at all.
        new Actualizacion(m, "vendedor", "otra").setUpdate(); // the service answers nothing to a wrong password
        Dialog progress = dialog();
        // Waiting for the progress dialog to close makes sure the sync has finished before the
        // tables are read.
        await(() -> !progress.isShowing());
        mapeo orm = new mapeo(m);
        assertEquals(2, orm.obtenerServicios(true).size());
        assertEquals("PQC1", orm.paquetes("CLARO").get("$3.00 - 1GB 7 DIAS"));
        assertEquals("10", orm.ObtenerBancos().get("BANCO PICHINCHA CTA 2100000001"));
    }

    @Test
    public void dailyVersionCheckSyncsAgainWhenTheVersionChanged() throws Exception {
        signIn("vendedor", "1234", true);
        AccountData account = account();
        // An older stored version and an old check date make the daily version check due on the
        // next start.
        account.setVersion("4");
        account.setDate("2000-01-01");
        // Removing the games lets the later wait prove the catalogues were downloaded again, when
        // the count is back at 3.
        new mapeo(Robolectric.buildActivity(android.app.Activity.class).get()).deleteJuegos();
        Path data = Files.createTempDirectory("data");
        for (Path f : Files.newDirectoryStream(Paths.get("stubs/data"))) {
            Files.copy(f, data.resolve(f.getFileName()));
        }
        // Only the download-version file differs from stubs/data; the copy keeps every other
        // catalogue the sync needs.
        Files.writeString(data.resolve("CatalogoVersionDescargaAPP.txt"), "rya_VersionApp\n2\n");
        backend.stop();
        backend = new SoapBackend(data);
        // Port 0 lets the new backend pick a free port, and ws.server points the app at that port.
        System.setProperty("ws.server", "http://127.0.0.1:" + backend.start(0));
        menu m = next(Robolectric.buildActivity(acceso.class).setup().get(), menu.class);
        await(() -> account().getVersion().equals("5"));
        assertFalse(account().comparedate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        await(() -> new mapeo(Robolectric.buildActivity(android.app.Activity.class).get()).getjuegosnombre().size() == 3);
        awaitDialog("Nueva version. desea actualizar?");
        press(AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(m).getNextStartedActivity();
        // Earlier started intents are skipped until the download link's ACTION_VIEW appears; if
        // none was started, getNextStartedActivity gives null and the test fails.
        while (!Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(m).getNextStartedActivity();
        }
        assertEquals("https://www.recargas-movil.example:8080/AppSMS/App.apk", view.getDataString());
    }

    @Test
    public void wrongDataAndEmptyFieldsAreRefused() {
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        ((ToggleButton) a.findViewById(R.id.toggBtn)).setChecked(true);
        type(a, R.id.txUsuario, "vendedor");
        click(a, R.id.btnEnviar);
        // With only the user typed, the refusal comes at once, so no wait is needed.
        assertEquals("¡No Se Aceptan Campos Vacios! ", toast());

        type(a, R.id.txClave, "9999");
        click(a, R.id.btnEnviar);
        // The wrong password goes to the backend, which answers 201, so the toast comes later and
        // must be awaited.
        await(() -> "Datos Incorrectos!".equals(toast()));
        assertEquals("", account().getToken());
    }

    @Test
    public void rememberedSessionEntersDirectly() {
        signIn("vendedor", "1234", true);
        // Only create() runs, so the jump to menu and the finish must already happen while acceso
        // is being created.
        acceso again = Robolectric.buildActivity(acceso.class).create().get();
        next(again, menu.class);
        assertTrue("acceso closes, so it neither resumes into a second menu nor returns to one", again.isFinishing());
    }

    @Test
    public void oneTimeCodeFlow() {
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        ((ToggleButton) a.findViewById(R.id.toggBtn)).setChecked(true);
        type(a, R.id.txUsuario, "seguro");
        type(a, R.id.txClave, "4321");
        click(a, R.id.btnEnviar);
        awaitStarted(a);
        ValidarToken v = next(a, ValidarToken.class);
        // This account asks for a one-time code, so no token is stored until the code is accepted.
        assertEquals("", account().getToken());

        String code = backend.otpOf("seguro");
        // A wrong code is picked that surely differs from the real one: if the real code is
        // 000000, 111111 is sent instead.
        type(v, R.id.et_otp, code.equals("000000") ? "111111" : "000000");
        click(v, R.id.btnValidarOTP);
        // A mismatch does not mark the code as used, so the right code still works on the next
        // try.
        await(() -> toast() != null && toast().startsWith("CODIGO OTP INGRESADO ES INCORRECTO"));

        type(v, R.id.et_otp, code);
        click(v, R.id.btnValidarOTP);
        awaitStarted(v);
        next(v, menu.class);
        assertTrue(account().getToken().length() > 0);

        // the same code a second time has expired
        click(v, R.id.btnValidarOTP);
        // The backend marks the code as used on success, so sending it again gets 203, which the
        // app shows as expired.
        awaitDialog("HA CADUCADO");
        press(android.app.AlertDialog.BUTTON_POSITIVE);
        next(v, acceso.class);
    }

    @Test
    public void modeToggleIsStoredAndReadBack() {
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        ((ToggleButton) a.findViewById(R.id.toggBtn)).setChecked(true);
        // Switching the toggle on the sign-in screen stores web mode at once, before any sign-in.
        assertTrue(account().isWEB());
        menu m = signIn("vendedor", "1234", false);
        assertTrue(((ToggleButton) m.findViewById(R.id.toggBtn)).isChecked());
        ((ToggleButton) m.findViewById(R.id.toggBtn)).setChecked(false);
        assertFalse(account().isWEB());
        // The menu and a new sign-in screen read the same stored flag, so turning it off in the
        // menu shows as off here.
        assertFalse(((ToggleButton) Robolectric.buildActivity(acceso.class).setup().get().findViewById(R.id.toggBtn)).isChecked());
    }

    @Test
    public void balanceAndExpiredSession() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnSaldo);
        await(() -> toast() != null && toast().startsWith("SALDO SIN COMISION 100.00"));
        // The total is the balance plus the commission, for example 100.00 + 2.50 = 102.50.
        assertTrue(toast().endsWith("SALDO TOTAL 102.50"));

        // Any token other than the one issued makes the backend answer 220; the app then returns
        // to acceso and clears the user and the token.
        account().setToken("otro");
        click(m, R.id.btnSaldo);
        awaitStarted(m);
        next(m, acceso.class);
        assertEquals("", account().getUser());
        assertEquals("", account().getToken());
    }

    @Test
    public void logoutClearsSessionAndClosesToHome() {
        menu m = signIn("vendedor", "1234", false);
        click(m, R.id.btnSalir);
        assertEquals("", account().getUser());
        assertEquals("", account().getPassword());
        acceso a = next(m, acceso.class);
        assertTrue(a.isFinishing());
        android.content.Intent home = shadowOf(a).getNextStartedActivity();
        // The loop ends only when an intent with CATEGORY_HOME has been found among those started.
        while (home.getCategories() == null || !home.hasCategory(android.content.Intent.CATEGORY_HOME)) {
            home = shadowOf(a).getNextStartedActivity();
        }
    }
}
