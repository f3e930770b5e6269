/*
 * Runs the chi-square test of independence screen in English. Table size, significance level and
 * cell values are entered in that order, and each step enables the next. The final message is
 * checked for the critical value, the computed statistic, the decision and the p-value range. Two
 * helpers enter the size and fill the cells row by row, while the base class reads the dialog,
 * presses its buttons and reads the saved history row.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Chi-square test of independence, in English, on the committed chi-square tables, from the menu to the history table. */
public class QuiQuadradoTest extends AppTest {

    /**
     * Every expected string here is English, so each test starts with language 2.
     */
    @Before
    public void ingles() {
        idioma(2);
    }

    @Test
    public void twoByTwoFromMenuIsRejectedAndSaved() {
        Teste_Qui_Quadrado q = abre(R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class);
        tamanho(q, "2", "2");
        digita(q, R.id.idQuiEditTextNS, "0.05");
        // The level must be confirmed before the cell field is enabled, which the refusal test
        // also checks.
        clica(q, R.id.idQuiButtonNSOk);
        digita(q, R.id.idQuiEditTextLinhaColunas, "20");
        clica(q, R.id.idQuiButtonInserir);
        // After the first cell the label moves on to the next one, row by row.
        assertEquals("Row: 1  Column: 2", ((TextView) q.findViewById(R.id.idQuiTextViewLinhaColuna)).getText().toString());
        // Together with the first 20 this gives rows 20 30 and 30 20. Every row and column total
        // is 50 of 100, so each expected count is 25, and each cell adds 5²/25 = 1, for a
        // statistic of 4.0000.
        celulas(q, "30", "30", "20");
        String m = mensagem();
        assertTrue(m.startsWith("Row1 Column1: 20.0\nRow1 Column2: 30.0\nRow2 Column1: 30.0\nRow2 Column2: 20.0\n"));
        // With 1 degree of freedom the 0.05 critical value is 3.8415. The statistic 4 exceeds it,
        // so H0 is rejected and the p-value lies between the 0.025 and 0.05 columns. Step lines
        // end in CRLF.
        assertTrue(m.contains("Step 3\r\n   CR > 3.8415\r\n"));
        assertTrue(m.contains("Calculated Chi² = 4.0000"));
        assertTrue(m.contains("H0 is rejected at a 0.05 significance level"));
        assertTrue(m.endsWith("P-Value: In between 0.0250 and 0.0500"));
        botao(DialogInterface.BUTTON_POSITIVE);
        proxima(q, Teste_Qui_Quadrado.class);
        // The saved row's label starts with the first cell, and its second value is the whole
        // message.
        String[] linha = linhaSalva(q, "BDTesteQui");
        assertTrue(linha[0].startsWith("Row1 Column1: 20.0\nHistoric: "));
        assertEquals(m, linha[1]);
    }

    @Test
    public void twoByThreeIsNotRejected() {
        Teste_Qui_Quadrado q = abre(R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class);
        tamanho(q, "2", "3");
        digita(q, R.id.idQuiEditTextNS, "0.05");
        clica(q, R.id.idQuiButtonNSOk);
        // Rows 10 20 30 and 20 20 20 have column totals 30 40 50 out of 120, so each row expects
        // 15 20 25. The statistic is 2 × (25/15 + 0 + 1) = 5.3333, which is below 5.9915 for 2
        // degrees of freedom.
        celulas(q, "10", "20", "30", "20", "20", "20");
        String m = mensagem();
        assertTrue(m.contains("CR > 5.9915\r\n"));
        assertTrue(m.contains("Calculated Chi² = 5.3333"));
        assertTrue(m.contains("H0 is not rejected at a 0.05 significance level"));
        assertTrue(m.endsWith("P-Value: In between 0.0500 and 0.1000"));
    }

    @Test
    public void eachAlphaReadsItsColumnOfTheTable() {
        // Each significance level paired with the 2-degree critical value the message must show
        // for it.
        String[][] niveis = {
                {"0.99", "0.0201"}, {"0.975", "0.0506"}, {"0.95", "0.1026"}, {"0.9", "0.2107"},
                {"0.1", "4.6052"}, {"0.05", "5.9915"}, {"0.025", "7.3778"}, {"0.01", "9.2103"},
        };
        Teste_Qui_Quadrado q = abre(R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class);
        for (String[] n : niveis) {
            tamanho(q, "2", "3");
            digita(q, R.id.idQuiEditTextNS, n[0]);
            clica(q, R.id.idQuiButtonNSOk);
            // Identical rows give a statistic of 0, so only the critical value is checked.
            celulas(q, "10", "20", "30", "10", "20", "30");
            assertTrue(n[0] + ": " + mensagem(), mensagem().contains("CR > " + n[1] + "\r\n"));
            botao(DialogInterface.BUTTON_POSITIVE);
            // Saving starts a new screen, and the loop continues on that one.
            q = proxima(q, Teste_Qui_Quadrado.class);
        }
    }

    @Test
    public void pValueRangeAtBothEndsOfTheTable() {
        Teste_Qui_Quadrado q = abre(R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class);
        tamanho(q, "2", "2");
        digita(q, R.id.idQuiEditTextNS, "0.05");
        clica(q, R.id.idQuiButtonNSOk);
        // Equal cells give 0, which is below every table entry, so the range ends at 1.0000.
        celulas(q, "10", "10", "10", "10");
        assertTrue(mensagem().contains("Calculated Chi² = 0.0000"));
        assertTrue(mensagem().endsWith("P-Value: In between 0.9950 and 1.0000"));
        botao(DialogInterface.BUTTON_POSITIVE);

        q = proxima(q, Teste_Qui_Quadrado.class);
        tamanho(q, "2", "2");
        digita(q, R.id.idQuiEditTextNS, "0.05");
        clica(q, R.id.idQuiButtonNSOk);
        // Every expected count is 50 and each cell adds 50²/50 = 50, for 200. That is beyond the
        // largest table entry, so a single p-value is shown instead of a range, written with a
        // comma.
        celulas(q, "100", "0", "0", "100");
        assertTrue(mensagem().contains("Calculated Chi² = 200.0000"));
        assertTrue(mensagem().endsWith("P-Value: 0,0000"));
    }

    @Test
    public void refusesBadSizeBadAlphaAndEmptyCell() {
        Teste_Qui_Quadrado q = abre(R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class);
        // Each pair must be refused with the same toast and must leave the level controls
        // disabled.
        String[][] tamanhos = {{"1", "2"}, {"2", "0"}, {"", "2"}, {"01", "2"}, {"12", "11"}};
        for (String[] t : tamanhos) {
            // The reset makes sure each toast checked comes from this pair and not from the one
            // before.
            ShadowToast.reset();
            tamanho(q, t[0], t[1]);
            assertEquals(t[0] + "x" + t[1], "Fill both fields correctly", ShadowToast.getTextOfLatestToast());
            assertFalse(q.findViewById(R.id.idQuiButtonNSOk).isEnabled());
            assertFalse(q.findViewById(R.id.idQuiEditTextNS).isEnabled());
        }
        tamanho(q, "2", "2");
        assertTrue(q.findViewById(R.id.idQuiEditTextNS).isEnabled());
        digita(q, R.id.idQuiEditTextNS, "");
        clica(q, R.id.idQuiButtonNSOk);
        assertEquals("Fill in the level of significance", ShadowToast.getTextOfLatestToast());
        digita(q, R.id.idQuiEditTextNS, "0.5");
        clica(q, R.id.idQuiButtonNSOk);
        // A level outside the listed ones is refused, and cell input stays disabled until a level
        // is accepted.
        assertEquals("Significance level should be 0.99 or 0.975 or 0,95 or 0,9 or 0,1 or 0,05 or 0,025 or 0,01",
                ShadowToast.getTextOfLatestToast());
        assertFalse(q.findViewById(R.id.idQuiButtonInserir).isEnabled());
        assertFalse(q.findViewById(R.id.idQuiEditTextLinhaColunas).isEnabled());
        digita(q, R.id.idQuiEditTextNS, "0.05");
        clica(q, R.id.idQuiButtonNSOk);
        assertTrue(q.findViewById(R.id.idQuiEditTextLinhaColunas).isEnabled());
        // An empty cell and a lone dot both get the same request for row 1 column 1, and the
        // screen stays open.
        clica(q, R.id.idQuiButtonInserir);
        assertEquals("Enter the cell value of row1 column1", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        digita(q, R.id.idQuiEditTextLinhaColunas, ".");
        clica(q, R.id.idQuiButtonInserir);
        assertEquals("Enter the cell value of row1 column1", ShadowToast.getTextOfLatestToast());
        assertFalse(q.isFinishing());
    }

    /**
     * Enters rows and columns and confirms them with the size button.
     */
    private static void tamanho(Teste_Qui_Quadrado q, String linhas, String colunas) {
        digita(q, R.id.idQuiEditTextLinhas, linhas);
        digita(q, R.id.idQuiEditTextColunas, colunas);
        clica(q, R.id.idQuiButtonOk);
    }

    /**
     * Types and inserts each value in turn, so the table fills row by row starting at row 1 column
     * 1.
     */
    private static void celulas(Teste_Qui_Quadrado q, String... valores) {
        for (String v : valores) {
            digita(q, R.id.idQuiEditTextLinhaColunas, v);
            clica(q, R.id.idQuiButtonInserir);
        }
    }
}
