package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

/** Drives the app the way a user does: from the launcher through the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // jxl calls System.gc() each time the screens open a table; skipping it keeps the runs short.
        System.setProperty("jxl.nogc", "true");
    }

    /**
     * Decimals must print with a dot to match expected texts such as "5.0000".
     */
    @Before
    public void localeUs() {
        Locale.setDefault(Locale.US);
    }

    /** Stores a language as if chosen on an earlier launch, so the start screen keeps it. */
    static void idioma(int contIdioma) {
        // commit() rather than apply(), so the values are on disk before the first screen reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit()
                .putInt("contador", 2).putInt("contIdioma", contIdioma).commit();
    }

    /** The app's single preference file (its preference names are null). */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    /** Puts the device on a network with these transports, or offline when none is given. */
    static void rede(int... transportes) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (transportes.length == 0) {
            // With no active network info, the device reads as offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        // The NetworkInfo always says Wi-Fi. The transports under test are carried only by the
        // capabilities below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capacidades = ShadowNetworkCapabilities.newInstance();
        for (int t : transportes) {
            shadowOf(capacidades).addTransportType(t);
        }
        // The capabilities are attached to the active network, so a lookup of the active network's
        // capabilities finds them.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capacidades);
    }

    static void idle() {
        // Runs the tasks posted to the main looper, so dialogs and started activities exist before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T inicia(Class<T> classe, Intent intent) {
        // setup() drives the activity through create, start and resume, so it is visible and
        // clickable.
        T activity = Robolectric.buildActivity(classe, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code de} started last, from the intent it built. */
    static <T extends Activity> T proxima(Activity de, Class<T> classe) {
        // Each call consumes one started intent. When none is left it returns null and fails the
        // assertNotNull.
        Intent intent = shadowOf(de).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return inicia(classe, intent);
    }

    static DrawableActivityMain menu() {
        AMainActivity start = inicia(AMainActivity.class, null);
        clica(start, R.id.buttonStar);
        return proxima(start, DrawableActivityMain.class);
    }

    static <T extends Activity> T abre(int entrada, Class<T> classe) {
        DrawableActivityMain menu = menu();
        clica(menu, entrada);
        return proxima(menu, classe);
    }

    static void clica(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void digita(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogo() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static String mensagem() {
        return shadowOf(dialogo()).getMessage().toString();
    }

    static void botao(int qual) {
        dialogo().getButton(qual).performClick();
        idle();
    }

    /** The task and print of the only row that a history table holds. */
    static String[] linhaSalva(Activity a, String tabela) {
        // The database name must match the app's. The count of 1 holds only because each test
        // starts with empty app data.
        try (Cursor c = a.openOrCreateDatabase("BancoCalculadoraEstatistica", 0, null)
                .rawQuery("SELECT task, print FROM " + tabela, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1)};
        }
    }
}
