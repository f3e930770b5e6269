/*
 * Exercises the main menu activity under Robolectric. It covers the language flags that restart
 * the menu with translated labels and help, the navigation drawer actions, and Back being ignored.
 * It also covers the banner WebView, which needs a network, the rating prompt that depends on how
 * often the menu starts, and the values read from the Firebase database into shared preferences.
 * Private helpers at the end drive the drawer, the Back key, the banner touch and the vibration
 * check, and read the page a WebView loaded. Each test sets the language through idioma before
 * opening a menu.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

/** The main menu: flags, Back, drawer, banner, rating prompt, remote settings, Conta and the normal formula screen. */
public class MenuTest extends AppTest {

    /**
     * Store listing of this app; the drawer's rate entry, the share text and the positive answer
     * of the rating prompt are all expected to use it.
     */
    private static final String LOJA = "https://play.google.com/store/apps/details?id=br.com.calbelix.minha_calculadora";

    @Test
    public void flagsSwitchLanguageAndRebuildMenu() {
        idioma(2);
        DrawableActivityMain menu = menu();
        assertEquals("file:///android_asset/donate.html", pagina(menu, R.id.webView1));
        // A flag restarts the menu rather than relabelling it in place. The old instance finishes
        // and the language index is stored under contIdioma, 3 after the Spanish flag. Labels and
        // the banner page are then read from the new instance.
        clica(menu, R.id.ides);
        assertTrue(menu.isFinishing());
        assertEquals(3, prefs().getInt("contIdioma", 0));
        menu = proxima(menu, DrawableActivityMain.class);
        assertEquals("Estadística descriptiva", texto(menu, R.id.textoMenu1));
        assertEquals("Prueba Chi-Cuadrado", texto(menu, R.id.textoMenu11));
        assertEquals("file:///android_asset/contribucion.html", pagina(menu, R.id.webView1));
        clica(menu, R.id.idpt);
        menu = proxima(menu, DrawableActivityMain.class);
        assertEquals("Estatística descritiva", texto(menu, R.id.textoMenu1));
        assertEquals("file:///android_asset/contribuicao.html", pagina(menu, R.id.webView1));
        clica(menu, R.id.idch);
        menu = proxima(menu, DrawableActivityMain.class);
        assertEquals("描述性统计", texto(menu, R.id.textoMenu1));
        // Switching to Chinese opens a help dialog on the new menu, which is dismissed with the
        // negative button.
        assertEquals("Help", shadowOf(dialogo()).getTitle().toString());
        botao(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog ajuda = dialogo();
        clica(menu, R.id.idch);
        proxima(menu, DrawableActivityMain.class);
        // Choosing Chinese again leaves the same dialog as the latest one, so the help is not
        // shown a second time.
        assertSame(ajuda, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backDoesNothingOnMenu() {
        idioma(2);
        DrawableActivityMain menu = menu();
        volta(menu);
        assertFalse(menu.isFinishing());
        // Back neither finishes the menu nor starts another activity.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void drawerHintStorePagesAndContribution() {
        idioma(1);
        DrawableActivityMain menu = menu();
        gaveta(menu, R.id.nav_formulas);
        assertEquals("Mantenha os botões pressionados para visualizar as fórmulas", mensagem());
        gaveta(menu, R.id.nav_avalieApp);
        // The rate entry opens the store listing and also sets NVezesBoolean, the flag the rating
        // prompt sets, so both routes mark the app as rated.
        Intent loja = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals(LOJA, loja.getDataString());
        assertTrue(prefs().getBoolean("NVezesBoolean", false));
        gaveta(menu, R.id.nav_outroApp);
        assertEquals("https://play.google.com/store/apps/details?id=br.com.calbelix.statistics_calculator",
                shadowOf(menu).getNextStartedActivity().getDataString());
        gaveta(menu, R.id.nav_cash);
        proxima(menu, Conta.class);
        // Conta is started on top while the menu stays alive beneath it.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void drawerShareAndReportOpenEmailChoosers() {
        idioma(2);
        DrawableActivityMain menu = menu();
        // Share and report each finish the menu after starting a chooser, which email checks; that
        // is why a fresh menu is opened before the second action.
        gaveta(menu, R.id.nav_share);
        Intent email = email(menu, "Compartilhe");
        // Share sends to a single empty recipient with the store listing as body, and its title
        // and subject are in Portuguese even though the language is English.
        assertArrayEquals(new String[]{""}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("App de estatística", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(LOJA, email.getStringExtra(Intent.EXTRA_TEXT));
        menu = menu();
        gaveta(menu, R.id.nav_reporteProblem);
        email = email(menu, "Send us an email");
        assertArrayEquals(new String[]{"suporte@calculadora.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Error or suggestions", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void vibrationDialogTurnsCalculatorVibrationOffAndOn() {
        idioma(2);
        DrawableActivityMain menu = menu();
        gaveta(menu, R.id.nav_vibrar);
        // The question depends on the current state: vibration starts on, so the first dialog
        // offers to turn it off.
        assertEquals("Turn off the vibration?", mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        // Both the static flag and the VibrarOuNao preference change, and a calculator button
        // press is then checked against the vibrator service.
        assertFalse(DrawableActivityMain.vibracaoBotoes);
        assertFalse(prefs().getBoolean("VibrarOuNao", true));
        assertFalse(vibra());
        menu = menu();
        gaveta(menu, R.id.nav_vibrar);
        assertEquals("Turn on the vibration?", mensagem());
        // The second dialog turns vibration back on with its neutral button, not the positive one.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(DrawableActivityMain.vibracaoBotoes);
        assertTrue(prefs().getBoolean("VibrarOuNao", false));
        assertTrue(vibra());
    }

    @Test
    public void bannerTapWarnsOfflineAndOpensContaOnline() {
        idioma(2);
        DrawableActivityMain menu = menu();
        // With no transport given, rede leaves the device offline, so touching the banner only
        // shows a toast and starts nothing.
        rede();
        toca(menu);
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        rede(NetworkCapabilities.TRANSPORT_WIFI);
        toca(menu);
        Conta conta = proxima(menu, Conta.class);
        // Once online, the banner opens Conta, which loads the same language page as the menu
        // banner, here the English one.
        assertEquals("file:///android_asset/donate.html", pagina(conta, R.id.webViewConta));
    }

    @Test
    public void contaShowsThePageOfTheLanguage() {
        // Each pair is a language index and the asset page Conta must load for it: 1 is Portuguese
        // and 3 is Spanish.
        Object[][] casos = {{1, "contribuicao.html"}, {3, "contribucion.html"}};
        for (Object[] c : casos) {
            idioma((Integer) c[0]);
            DrawableActivityMain menu = menu();
            gaveta(menu, R.id.nav_cash);
            Conta conta = proxima(menu, Conta.class);
            assertEquals("file:///android_asset/" + c[1], pagina(conta, R.id.webViewConta));
            // Back finishes Conta, unlike on the menu.
            volta(conta);
            assertTrue(conta.isFinishing());
        }
    }

    @Test
    public void sixthMenuStartOnlineAsksForRatingUntilRated() {
        idioma(2);
        prefs().edit().putBoolean("caguei", false).commit();
        // The first five menu starts show no prompt; the sixth asks for a rating.
        for (int i = 1; i <= 5; i++) {
            menu();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        menu();
        assertEquals("Do you like the app? Rate it in the store.", mensagem());
        // Neutral postpones: NVezesBoolean stays false, so the prompt can come back.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(prefs().getBoolean("NVezesBoolean", false));
        AlertDialog depois = dialogo();
        // NVezesInt is written directly before each later start. At 11 and offline no new dialog
        // appears, so the prompt also needs a network.
        prefs().edit().putInt("NVezesInt", 11).commit();
        rede();
        menu();
        assertSame(depois, ShadowAlertDialog.getLatestAlertDialog());
        // With a cellular connection and the counter at 17 the prompt shows again; positive opens
        // the store and marks the app as rated.
        rede(NetworkCapabilities.TRANSPORT_CELLULAR);
        prefs().edit().putInt("NVezesInt", 17).commit();
        DrawableActivityMain menu = menu();
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LOJA, shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("NVezesBoolean", false));
        prefs().edit().putInt("NVezesInt", 23).commit();
        AlertDialog avaliado = dialogo();
        // Once the app is rated, a start shows no prompt and leaves NVezesInt at 23, so the
        // counter no longer advances.
        menu();
        assertSame(avaliado, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(23, prefs().getInt("NVezesInt", 0));
    }

    @Test
    public void remoteSettingsAreCopiedOnStartAndObeyedAfterwards() {
        // Both the default locale and the stored language are Portuguese, and wifi is on so the
        // start can read the database.
        Locale.setDefault(new Locale("pt", "BR"));
        idioma(1);
        rede(NetworkCapabilities.TRANSPORT_WIFI);
        prefs().edit().putBoolean("caguei", false).commit();
        DrawableActivityMain menu = menu();
        assertEquals("file:///android_asset/contribuicao.html", pagina(menu, R.id.webView1));
        // A single start copies each remote value into its own preference key, including the texts
        // for each language and the banner switches.
        assertTrue(prefs().getBoolean("mostraMensagemPedido", false));
        assertEquals("Sponsor this app.", prefs().getString("mensagemPatroEN", null));
        assertEquals("Ajude este app a conseguir um patrocinador.", prefs().getString("mensagemPatroAppPT", null));
        assertEquals("Do you like the app? Rate it in the store.", prefs().getString("SharedPMensagemIngles", null));
        assertFalse(prefs().getBoolean("SharedPBancoInter", true));
        assertFalse(prefs().getBoolean("SharedPBannerGringa", true));
        assertEquals("contador_teste", prefs().getString("SharedPContadorBanner", null));
        // A second start still shows the Portuguese contribution page, and a banner tap still
        // opens Conta even though the copied banner flags are false.
        menu = menu();
        assertEquals("file:///android_asset/contribuicao.html", pagina(menu, R.id.webView1));
        toca(menu);
        proxima(menu, Conta.class);
    }

    @Test
    public void remoteFlagsWithNoValueFallBackToTheirDefaults() throws Exception {
        // The JSON tree behind the database instance is private, so it is reached by reflection
        // and edited in place.
        Field campo = FirebaseDatabase.class.getDeclaredField("raiz");
        campo.setAccessible(true);
        JSONObject raiz = (JSONObject) campo.get(FirebaseDatabase.getInstance());
        Object mostrar = raiz.get("mostrarPedido");
        Object inter = raiz.get("bancoInter");
        // JSONObject.NULL gives keys that are present but hold no value. The menu start must then
        // remove the stored preferences instead of keeping the true and false written below.
        raiz.put("mostrarPedido", JSONObject.NULL).put("bancoInter", JSONObject.NULL);
        try {
            prefs().edit().putBoolean("mostraMensagemPedido", true).putBoolean("SharedPBancoInter", false).commit();
            menu();
            assertFalse(prefs().contains("mostraMensagemPedido"));
            assertFalse(prefs().contains("SharedPBancoInter"));
        } finally {
            raiz.put("mostrarPedido", mostrar).put("bancoInter", inter);
        }
    }

    @Test
    public void normalFormulaScreenShowsItsLabelsInTheLanguage() {
        idioma(3);
        DrawableActivityMain menu = menu();
        // A long press on a menu entry opens its formula screen instead of the calculator, as the
        // drawer hint about holding buttons describes.
        menu.findViewById(R.id.idMenuDistribicaoNormal).performLongClick();
        idle();
        Formula_DistribuicaoNormal formula = proxima(menu, Formula_DistribuicaoNormal.class);
        assertEquals("Distribución normal", texto(formula, R.id.formulaDistNormalTitulo));
        assertEquals("σ = Desviación estándar", texto(formula, R.id.formulaDistNormalDesvio));
        volta(formula);
        assertTrue(formula.isFinishing());
    }

    /**
     * Runs a drawer item as if it were tapped, through the NavigationView's menu, then idles so
     * any dialog or started activity is visible to the assertions.
     */
    private static void gaveta(DrawableActivityMain menu, int item) {
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Checks that the activity started a chooser with the given title and finished itself, then
     * returns the wrapped intent so the caller can check its extras.
     */
    private static Intent email(Activity a, String titulo) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(titulo, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertTrue(a.isFinishing());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Opens the descriptive statistics calculator from a menu and presses its sample button; the
     * result tells whether that press made the device vibrate.
     */
    private static boolean vibra() {
        Est_Descritiva calculadora = abre(R.id.idMenuAmostra, Est_Descritiva.class);
        clica(calculadora, R.id.idButtonAmostra);
        return shadowOf(calculadora.getSystemService(Vibrator.class)).isVibrating();
    }

    /**
     * Sends only an ACTION_DOWN at the view's origin to the banner WebView; the tests above expect
     * that alone to trigger the banner's action.
     */
    private static void toca(DrawableActivityMain menu) {
        menu.findViewById(R.id.webView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /**
     * Back is sent as a key down and then a key up, the pair a real press produces, so handlers on
     * either event run.
     */
    private static void volta(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Reads the last URL loaded into the WebView with the given id from its Robolectric shadow.
     */
    private static String pagina(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

}
