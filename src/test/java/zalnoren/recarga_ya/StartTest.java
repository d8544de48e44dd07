/*
 * Checks that the manifest's launcher intent resolves to acceso and that acceso builds its login
 * form: user and password fields, the estado check box, and toggBtn starting unchecked.
 */
package zalnoren.recarga_ya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The first resolved launcher activity must be acceso, the login screen.
        assertEquals(acceso.class.getName(), info.activityInfo.name);
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        assertNotNull(a.findViewById(R.id.txUsuario));
        assertTrue(a.findViewById(R.id.txClave) instanceof EditText);
        assertTrue(a.findViewById(R.id.estado) instanceof CheckBox);
        assertFalse(((ToggleButton) a.findViewById(R.id.toggBtn)).isChecked());
    }
}
