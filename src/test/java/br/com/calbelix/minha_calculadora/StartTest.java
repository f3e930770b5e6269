/*
 * Relaunches the launcher activity and reads shared preferences to check the first-launch language
 * choice and the sponsorship prompt. The language is mapped from the device locale only when none
 * is stored, and is then kept under contIdioma. The prompt is detected by comparing the latest
 * alert dialog before and after a launch. It needs the mostraMensagemPedido flag, a high enough
 * launch count, Wi-Fi or cellular, and caguei not set to false.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The launcher: first-launch language, the start button and the fifth-launch sponsorship prompt. */
public class StartTest extends AppTest {

    /**
     * Launcher from the latest pede call, kept so its dialog buttons and the activities it starts
     * can be checked.
     */
    private AMainActivity ultimo;

    @Test
    public void launcherPicksDeviceLanguageAndStartButtonOpensMenu() {
        DrawableActivityMain menu = menu();
        assertEquals(2, DrawableActivityMain.contIdioma);
        assertEquals("Descriptive statistics", ((TextView) menu.findViewById(R.id.textoMenu1)).getText().toString());
    }

    @Test
    public void firstLaunchMapsDeviceLanguageOnceAndKeepsIt() {
        // Each case is locale, stored setting and button text: pt maps to 1, es to 3 and zh to 4,
        // while fr, not among them, maps to 2, the English setting.
        Object[][] casos = {{"fr", 2, "Start"}, {"pt", 1, "Começar"}, {"es", 3, "Comienzo"}, {"zh", 4, "启动"}};
        for (Object[] c : casos) {
            // Clearing makes each case a first launch; otherwise the first stored setting would
            // stick.
            prefs().edit().clear().commit();
            Locale.setDefault(new Locale((String) c[0]));
            AMainActivity start = inicia(AMainActivity.class, null);
            assertEquals(c[1], DrawableActivityMain.contIdioma);
            assertEquals(c[1], prefs().getInt("contIdioma", 0));
            assertEquals(c[2], ((TextView) start.findViewById(R.id.Comecar)).getText().toString());
        }
        // No clear here: the zh setting stored by the last case wins over the US locale.
        Locale.setDefault(Locale.US);
        AMainActivity start = inicia(AMainActivity.class, null);
        assertEquals(4, DrawableActivityMain.contIdioma);
        assertEquals("启动", ((TextView) start.findViewById(R.id.Comecar)).getText().toString());
    }

    @Test
    public void fifthLaunchAsksForSponsorshipUntilDontCare() {
        rede(NetworkCapabilities.TRANSPORT_WIFI);
        for (int i = 1; i <= 4; i++) {
            assertFalse(pede());
        }
        assertTrue(pede());
        AMainActivity start = ultimo;
        assertEquals("Help me", shadowOf(dialogo()).getTitle().toString());
        assertEquals("Help this app find a sponsor.", mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"comercial@patrocinador.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Sponsor this app.", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(start.isFinishing());

        // Launches six and seven ask again after the positive and negative buttons; only the
        // neutral button stores caguei as false, and the eighth launch then stays quiet.
        assertTrue(pede());
        botao(DialogInterface.BUTTON_NEGATIVE);
        proxima(ultimo, DrawableActivityMain.class);
        assertTrue(pede());
        botao(DialogInterface.BUTTON_NEUTRAL);
        proxima(ultimo, DrawableActivityMain.class);
        assertFalse(prefs().getBoolean("caguei", true));
        assertFalse(pede());
        assertEquals(9, prefs().getInt("contador", 0));
    }

    @Test
    public void sponsorshipNeedsRemoteFlagFifthLaunchAndWifiOrCellular() {
        idioma(1);
        // Each case breaks one condition of the passing case at the end: flag off, count 4, no
        // network, Ethernet only.
        assertFalse(pede(false, 5));
        assertFalse(pede(true, 4));
        rede();
        assertFalse(pede(true, 5));
        rede(NetworkCapabilities.TRANSPORT_ETHERNET);
        assertFalse(pede(true, 5));
        rede(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(pede(true, 5));
        assertEquals("Dá essa força", shadowOf(dialogo()).getTitle().toString());
        assertEquals("Ajude este app a conseguir um patrocinador.", mensagem());
    }

    private boolean pede(boolean mostrar, int contador) {
        prefs().edit().putBoolean("mostraMensagemPedido", mostrar).putInt("contador", contador).commit();
        return pede();
    }

    private boolean pede() {
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        ultimo = inicia(AMainActivity.class, null);
        AlertDialog depois = ShadowAlertDialog.getLatestAlertDialog();
        // True only for a new dialog that is showing, so a dialog left from an earlier launch does
        // not count.
        return depois != null && depois != antes && depois.isShowing();
    }
}
