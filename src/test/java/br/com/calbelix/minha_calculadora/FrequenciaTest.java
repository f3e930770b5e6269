/*
 * Robolectric tests of the frequency-table screens in English. A size and values go in, and the
 * result screen shows the sorted list, K, C, the lower limit il and the class columns. Both of its
 * buttons save the table to BDTabFreq, which the history list shows newest first and can reopen,
 * keep or delete.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Frequency table from the menu, its result screen, and its history list. */
public class FrequenciaTest extends AppTest {

    private static void insere(Tabela_frequencia a, String valor) {
        digita(a, R.id.idTabelaFreqEditTextValores, valor);
        clica(a, R.id.idTabFreqButtonValores);
    }

    /**
     * The size is the count of values given, so the last insert starts the result screen that
     * proxima returns.
     */
    static Tabela_freq_result tabela(Tabela_frequencia a, String... valores) {
        digita(a, R.id.idTabelaFreqEditTextAmostra, String.valueOf(valores.length));
        clica(a, R.id.idTabFreqButtonAmostra);
        for (String v : valores) {
            insere(a, v);
        }
        return proxima(a, Tabela_freq_result.class);
    }

    @Test
    public void workedExampleFromMenuCountsBoundaryValuesUpAndMenuSavesIt() {
        idioma(2);
        Tabela_frequencia a = abre(R.id.idMenuTabFreq, Tabela_frequencia.class);
        digita(a, R.id.idTabelaFreqEditTextAmostra, "10");
        clica(a, R.id.idTabFreqButtonAmostra);
        insere(a, "8");
        insere(a, "99");
        // Delete drops only the last value, 99. The previous-values text keeps 8 and the prompt
        // goes back to value 2.
        clica(a, R.id.idiomaTabFreApagar);
        assertEquals("8.0\r\r", texto(a, R.id.idtabfrevaloresdeantes));
        assertEquals("Enter the value 2", texto(a, R.id.idTabelaFreqTextView));
        for (String v : new String[]{"2", "10", "4", "6", "4", "9", "5", "7", "8"}) {
            insere(a, v);
        }
        Tabela_freq_result r = proxima(a, Tabela_freq_result.class);
        String rol = texto(r, R.id.idOrdemCrescente);
        assertTrue(rol, rol.contains("Growing sequence\n2.0\r\r4.0\r\r4.0\r\r5.0\r\r6.0\r\r7.0\r\r8.0\r\r8.0\r\r9.0\r\r10.0"));
        assertTrue(rol, rol.contains("Value of K: 3.00\nValue of C: 4.00\nValue of il: 0.00"));
        // Worked: K = 3 classes of width C = 4 span 12 over the range 10 − 2 = 8. The surplus of 4
        // is split 2 below and 2 above, so il = 0. Classes are closed on the left, so 4 and 8
        // count upward: {2}, {4,4,5,6,7} and {8,8,9,10} give 1, 5 and 4, that is 10, 60 and 100
        // percent cumulative.
        assertEquals("0.00  |--  4.00\n4.00  |--  8.00\n8.00  |--  12.00\n", texto(r, R.id.idintervalo));
        assertEquals("1\n5\n4\n", texto(r, R.id.idfa));
        assertEquals("0.1000\n0.5000\n0.4000\n", texto(r, R.id.idfr));
        assertEquals("10.00\n60.00\n100.00\n", texto(r, R.id.idfac));

        // The menu button saves a row whose indice starts with the size and whose tagfa holds the
        // counts.
        clica(r, R.id.idiomaTabFreqMenu);
        proxima(r, DrawableActivityMain.class);
        try (Cursor c = r.openOrCreateDatabase("BancoCalculadoraEstatistica", 0, null)
                .rawQuery("SELECT indice, tagfa FROM BDTabFreq", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).startsWith("Sample: 10\nHistoric: "));
            assertEquals("1\n5\n4\n", c.getString(1));
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void emptyMiddleClassCountsZeroAndEqualValuesStillGiveATable() {
        idioma(2);
        Tabela_freq_result r = tabela(abre(R.id.idMenuTabFreq, Tabela_frequencia.class),
                "0", "0", "0", "0", "0", "0", "6", "6", "6", "9", "9", "9", "9");
        // Range 9 against K·C = 12 leaves 3, split as 1.5 below 0 and 1.5 above 9. The class from
        // 1.5 to 4.5 holds no value and still shows a count of 0.
        assertTrue(texto(r, R.id.idOrdemCrescente).contains("Value of K: 4.00\nValue of C: 3.00\nValue of il: -1.50"));
        assertEquals("-1.50  |--  1.50\n1.50  |--  4.50\n4.50  |--  7.50\n7.50  |--  10.50\n", texto(r, R.id.idintervalo));
        assertEquals("6\n0\n3\n4\n", texto(r, R.id.idfa));
        // Equal values still give a table whose cumulative column ends at 100.00.
        r = tabela(abre(R.id.idMenuTabFreq, Tabela_frequencia.class), "5", "5", "5");
        assertTrue(texto(r, R.id.idfac).endsWith("100.00\n"));
    }

    @Test
    public void refusesEmptyOrZeroSizeAndEmptyValueAndDeleteWithNothingStored() {
        idioma(2);
        Tabela_frequencia a = abre(R.id.idMenuTabFreq, Tabela_frequencia.class);
        // The smallest size taken is 3, and until then the value field stays disabled.
        clica(a, R.id.idTabFreqButtonAmostra);
        assertEquals("Enter the sample value", ShadowToast.getTextOfLatestToast());
        digita(a, R.id.idTabelaFreqEditTextAmostra, "2");
        clica(a, R.id.idTabFreqButtonAmostra);
        assertEquals("Please enter a sample larger than 2", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.idTabelaFreqEditTextValores).isEnabled());

        digita(a, R.id.idTabelaFreqEditTextAmostra, "3");
        clica(a, R.id.idTabFreqButtonAmostra);
        assertTrue(a.findViewById(R.id.idTabelaFreqEditTextValores).isEnabled());
        // After "-", "." and one delete, the prompt reads value 1 and no result screen has
        // started.
        clica(a, R.id.idTabFreqButtonValores);
        assertEquals("Please, insert a value", ShadowToast.getTextOfLatestToast());
        insere(a, "-");
        insere(a, ".");
        clica(a, R.id.idiomaTabFreApagar);
        assertEquals("Enter the value 1", texto(a, R.id.idTabelaFreqTextView));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void historyListsNewestFirstReopensKeepsAndDeletesASavedTable() {
        idioma(2);
        Tabela_freq_result r = tabela(abre(R.id.idMenuTabFreq, Tabela_frequencia.class), "1", "2", "3", "4");
        // This button also saves before restarting the input screen, so rows for sizes 4 and then
        // 5 are stored.
        clica(r, R.id.idiomaTabFreqOutraOp);
        r = tabela(proxima(r, Tabela_frequencia.class), "1", "1", "1", "1", "4");
        clica(r, R.id.idiomaTabFreqOutraOp);
        Tabela_frequencia a = proxima(r, Tabela_frequencia.class);

        clica(a, R.id.animation_Tab_Freq);
        list_view_tab_fre l = proxima(a, list_view_tab_fre.class);
        ListView lista = l.findViewById(R.id.ListViewTabFre);
        assertEquals(2, lista.getAdapter().getCount());
        assertTrue(((String) lista.getAdapter().getItem(0)).startsWith("Sample: 5\nHistoric: "));
        assertTrue(((String) lista.getAdapter().getItem(1)).startsWith("Sample: 4\nHistoric: "));

        lista.performItemClick(null, 0, 0);
        idle();
        r = proxima(l, Tabela_freq_result.class);
        // The reopened table 1, 1, 1, 1, 4 has counts 4 and 1, and its buttons now read Keep and
        // Delete.
        assertEquals("4\n1\n", texto(r, R.id.idfa));
        assertEquals("Keep", texto(r, R.id.idiomaTabFreqMenu));
        assertEquals("Delete", texto(r, R.id.idiomaTabFreqOutraOp));
        // Delete removes that row and returns to the list.
        clica(r, R.id.idiomaTabFreqOutraOp);
        l = proxima(r, list_view_tab_fre.class);
        lista = l.findViewById(R.id.ListViewTabFre);
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(((String) lista.getAdapter().getItem(0)).startsWith("Sample: 4\nHistoric: "));

        lista.performItemClick(null, 0, 0);
        idle();
        r = proxima(l, Tabela_freq_result.class);
        assertEquals("2\n2\n", texto(r, R.id.idfa));
        // Keep returns to the list without saving again, so the list still holds one row.
        clica(r, R.id.idiomaTabFreqMenu);
        l = proxima(r, list_view_tab_fre.class);
        assertEquals(1, ((ListView) l.findViewById(R.id.ListViewTabFre)).getAdapter().getCount());
    }
}
