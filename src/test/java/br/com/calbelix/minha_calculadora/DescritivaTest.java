/*
 * Robolectric tests of the descriptive statistics screens in English. Each opens a screen from the
 * menu, sets a size and types values through insere. It then checks the result dialog, the toasts,
 * the sample/population switch, the clipboard copy and, for value and frequency pairs, the row
 * saved in BDEstDesc.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Descriptive statistics from a list of values or of value and frequency pairs, reached from the menu. */
public class DescritivaTest extends AppTest {

    /**
     * Each value goes through the value field and the insert button. Once the count reaches the
     * size that was set, the screen shows the result dialog that mensagem reads.
     */
    static void insere(Activity a, String... valores) {
        for (String v : valores) {
            digita(a, R.id.idInsereValor, v);
            clica(a, R.id.idButtonSomatorio);
        }
    }

    /**
     * Stores English (code 2) first, so each string checked below is the English one. The size may
     * be empty to test refusals.
     */
    static Est_Descritiva amostra(String n) {
        idioma(2);
        Est_Descritiva est = abre(R.id.idMenuAmostra, Est_Descritiva.class);
        digita(est, R.id.idAmostra, n);
        clica(est, R.id.idButtonAmostra);
        return est;
    }

    @Test
    public void sampleGivesTheWorkedFiguresAndCopiesThem() {
        Est_Descritiva est = amostra("8");
        insere(est, "2", "4", "4", "4", "5", "5", "7", "9");
        String m = mensagem();
        assertEquals("Descriptive statistics", shadowOf(dialogo()).getTitle().toString());
        // Worked: the sum is 40, so the mean is 5. The squared deviations 9+1+1+1+0+0+4+16 = 32
        // give 32/7 = 4.5714, whose root is 2.1381. The median is (4+5)/2 = 4.5.
        for (String s : new String[]{"Sample size: 8", "Arithmetic mean: 5.0000", "Median: 4.50", "1st Quartile: 4.00",
                "3rd Quartile: 6.00", "Variance of X: 4.5714", "Standard Deviation of X: 2.1381"}) {
            assertTrue(s, m.contains(s));
        }
        // The negative button copies the whole message and leaves the dialog showing.
        botao(DialogInterface.BUTTON_NEGATIVE);
        ClipboardManager clip = (ClipboardManager) est.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(m, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialogo().isShowing());
    }

    @Test
    public void populationSwitchDividesTheVarianceByN() {
        Est_Descritiva est = amostra("8");
        // Clicking unchecks the switch, which selects population and relabels the size field. The
        // same 32 is then divided by N = 8, giving 4.0000.
        est.findViewById(R.id.switch1).performClick();
        assertFalse(((Switch) est.findViewById(R.id.switch1)).isChecked());
        assertEquals("Population size", texto(est, R.id.idiomaAmostraEstDes));
        insere(est, "2", "4", "4", "4", "5", "5", "7", "9");
        assertTrue(mensagem().contains("Population size: 8"));
        assertTrue(mensagem().contains("Variance of X: 4.0000"));
    }

    @Test
    public void deleteDropsOnlyTheLastValue() {
        Est_Descritiva est = amostra("8");
        // Delete with nothing stored keeps the prompt at value 1. After 2 and 100, one delete
        // drops only 100, so the remaining values rebuild the first test's data.
        clica(est, R.id.buttonApagar);
        assertEquals("Enter value 1", texto(est, R.id.idTextoSomatorio));
        insere(est, "2", "100");
        clica(est, R.id.buttonApagar);
        assertEquals("Enter value 2", texto(est, R.id.idTextoSomatorio));
        assertEquals("2.0\r\r", texto(est, R.id.idestdescanteriores));
        insere(est, "4", "4", "4", "5", "5", "7", "9");
        assertFalse(mensagem().contains("100"));
        assertTrue(mensagem().contains("Arithmetic mean: 5.0000"));
    }

    @Test
    public void emptyOrZeroSizeIsRefusedWithoutDialog() {
        // An empty size and a zero size are each refused by toast. The value field stays disabled
        // and no dialog opens.
        Est_Descritiva est = amostra("");
        assertEquals("Enter the sample value", ShadowToast.getTextOfLatestToast());
        digita(est, R.id.idAmostra, "0");
        clica(est, R.id.idButtonAmostra);
        assertEquals("Please enter a sample larger than 0", ShadowToast.getTextOfLatestToast());
        assertFalse(est.findViewById(R.id.idInsereValor).isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void partialNumbersAreRefusedAndSmallSamplesGiveRealFigures() {
        Est_Descritiva est = amostra("3");
        insere(est, "-", ".");
        assertEquals("Please enter a value", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter value 1", texto(est, R.id.idTextoSomatorio));
        insere(est, "10", "1000", "100000");
        // The cube root of 10·1000·100000 = 10^9 is 1000. With two values {2, 4} the quartiles are
        // 2, 3 and 4, and with one value {5} all three are 5.
        assertTrue(mensagem().contains("Geometric mean: 1000.0000"));
        insere(amostra("2"), "2", "4");
        assertTrue(mensagem().contains("1st Quartile: 2.00\nMedian: 3.00\n3rd Quartile: 4.00"));
        insere(amostra("1"), "5");
        assertTrue(mensagem().contains("1st Quartile: 5.00\nMedian: 5.00\n3rd Quartile: 5.00"));
    }

    @Test
    public void helpImageExplainsSampleAndPopulation() {
        Est_Descritiva est = amostra("");
        clica(est, R.id.imageViewInterrogacao);
        assertTrue(mensagem().contains("Population: the variance is divided by N."));
    }

    @Test
    public void frequencyPairsGiveTheStatisticsOfTheRepeatedValuesAndSave() {
        idioma(2);
        Est_Descritiva_Frequencia est = abre(R.id.idMenuFrequencias, Est_Descritiva_Frequencia.class);
        digita(est, R.id.idAmostra, "2");
        clica(est, R.id.idButtonAmostra);
        digita(est, R.id.idInsereFrequencia, "3");
        // Here the size counts distinct values. "-" is refused, and the frequency field keeps 3
        // because the fields clear only on an accepted insert.
        insere(est, "-");
        assertEquals("3", texto(est, R.id.idInsereFrequencia));
        insere(est, "2");
        insere(est, "5");
        assertEquals("Please enter a value", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter value 2", texto(est, R.id.idTextoSomatorio));
        digita(est, R.id.idInsereFrequencia, "1");
        // The value field still holds 5 from the insert refused for its empty frequency, so this
        // press adds 5 with frequency 1.
        clica(est, R.id.idButtonSomatorio);
        String m = mensagem();
        // Worked: the data expand to 2, 2, 2, 5. That gives mean 11/4 = 2.75, squared deviations
        // 3·0.5625 + 5.0625 = 6.75, and variance 6.75/3 = 2.25.
        assertTrue(m.contains("Sample size: 4"));
        assertTrue(m.contains("Arithmetic mean: 2.7500"));
        assertTrue(m.contains("Variance of X: 2.2500"));
        // The neutral button saves, finishes the screen and starts the menu.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(est.isFinishing());
        proxima(est, DrawableActivityMain.class);
        String[] linha = linhaSalva(est, "BDEstDesc");
        assertTrue(linha[0].startsWith("Sample: 4\nHistoric: "));
        assertEquals(m, linha[1]);
    }
}
