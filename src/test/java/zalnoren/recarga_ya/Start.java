/*
 * Starts the app for a manual look rather than checking anything: it brings up the SOAP backend
 * from the stub data, points "ws.server" at it, resolves the launcher activity from the manifest
 * and prints the text of every visible text view on its screen. The backend must be running and
 * the property set before the activity is built.
 */
package zalnoren.recarga_ya;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import backend.SoapBackend;

/**
 * The start (README): runs the backend replacement on 127.0.0.1, then the launcher activity that
 * the manifest declares, under Robolectric, and prints the texts on its screen. Not part of the
 * default test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Data files come from the stubs/data directory, resolved against the working directory.
        SoapBackend backend = new SoapBackend(Paths.get("stubs/data"));
        // The port defaults to 8088 unless the ws.port property overrides it; the port start
        // returns is the one used in the URL.
        System.setProperty("ws.server", "http://127.0.0.1:" + backend.start(Integer.getInteger("ws.port", 8088)));
        System.out.println("[start] backend at " + System.getProperty("ws.server"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers the launcher intent is the one started.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("[start] " + launcher.activityInfo.name + " resumed:");
        print(activity.getWindow().getDecorView());
        backend.stop();
    }

    /**
     * Walks the view tree depth first and prints each shown TextView, including subclasses such as
     * buttons and fields, with its hint in parentheses when its text is empty.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
