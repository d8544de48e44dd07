package zalnoren.recarga_ya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebSignInTest extends AppTestBase {

    @Test
    public void signInStoresSessionAndSyncsCatalogues() {
        menu m = signIn("vendedor", "1234", true);
        AccountData account = account();
        assertEquals("vendedor", account.getUser());
        assertEquals("1234", account.getPassword());
        assertTrue(account.getToken().length() > 0);
        assertTrue(account.isRecovery());
        assertNotNull(m);
    }
}
