/*
 * Robolectric tests of the binomial, Poisson and normal screens in Portuguese. Each fills fields
 * through the private helpers and presses OK or Enter. It then checks the refusal toasts, the
 * worked probabilities in the dialog, and, after a save button, the single history row and the
 * screen that opens next.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Binomial, Poisson and normal distribution calculators, in Portuguese, from the menu to the history table. */
public class DistribuicoesTest extends AppTest {

    @Before
    public void portugues() {
        idioma(1);
    }

    @Test
    public void binomialAtMostFromMenuSavesItsRow() {
        Binomial b = abre(R.id.idMenuBinomial, Binomial.class);
        // Worked: n = 10, k = 3 and p = 0.3 give E = np = 3 and variance np(1 − p) = 2.1. The
        // deviation √2.1 ≈ 1.449 shows as 1.45, and P[X ≤ 3] = 0.6496.
        binomial(b, R.id.idBinomialRadioMax, "10", "3", "0.3");
        assertTrue(mensagem().contains("Esperança Matemática E(x): 3.00\nVariância: 2.10\nDesvio Padrão: 1.45"));
        assertTrue(mensagem().endsWith("P[X = 3] = 0.2668\n\nProbabilidade de \nP[X = 0] + (...) + P[X = 3] = 0.6496"));
        // The positive button saves and restarts Binomial.
        botao(DialogInterface.BUTTON_POSITIVE);
        proxima(b, Binomial.class);
        assertTrue(tarefa(b, "BDBinomial").startsWith("Amostra: 10\nHistórico: "));
    }

    @Test
    public void binomialRefusalsThenAtLeastAndExact() {
        Binomial b = abre(R.id.idMenuBinomial, Binomial.class);
        digita(b, R.id.idDNormalEditTextMediaHistorica, "10");
        digita(b, R.id.idDNormalEditTextProbabilidade, "3");
        digita(b, R.id.idDNormalEditTextDesvioPadrao, "0.3");
        // Enter pressed before any option is chosen gets the same toast as empty fields.
        enter(b);
        assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast());
        clica(b, R.id.idBinomialRadioMin);
        assertTrue(b.findViewById(R.id.idBinomialButtonOk).isEnabled());
        assertEquals("Probabilidade de no mínimo", texto(b, R.id.idDNormalTextViewProbabilidade));
        // A success count above n, a probability above 1, and an empty or "." probability are each
        // refused by toast, and the screen stays open.
        digita(b, R.id.idDNormalEditTextProbabilidade, "12");
        clica(b, R.id.idBinomialButtonOk);
        assertEquals("Amostra não pode ser menor que o sucesso", ShadowToast.getTextOfLatestToast());
        digita(b, R.id.idDNormalEditTextProbabilidade, "3");
        digita(b, R.id.idDNormalEditTextDesvioPadrao, "1.5");
        clica(b, R.id.idBinomialButtonOk);
        assertEquals("Não existe probabilidade maior que 1", ShadowToast.getTextOfLatestToast());
        for (String p : new String[]{"", "."}) {
            digita(b, R.id.idDNormalEditTextDesvioPadrao, p);
            clica(b, R.id.idBinomialButtonOk);
            assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(b.isFinishing());

        binomial(b, R.id.idBinomialRadioMin, "10", "3", "0.3");
        // P[X ≥ 3] = 1 − P[X ≤ 2] = 1 − (0.6496 − 0.2668) = 0.6172.
        assertTrue(mensagem().endsWith("P[X = 3] + (...) + P[X = 10] = 0.6172"));
        botao(DialogInterface.BUTTON_POSITIVE);
        b = proxima(b, Binomial.class);
        binomial(b, R.id.idBinomialRadioExato, "10", "3", "0.3");
        assertTrue(mensagem().endsWith("Distribuição de Probabilidade\nP[X = 3] = 0.2668"));
    }

    @Test
    public void poissonAtMostFromMenuSavesItsRowFromMenuButton() {
        Poisson p = abre(R.id.idMenuPoisson, Poisson.class);
        // For mean 2 and k = 1, P[X ≤ 1] = e^−2·(1 + 2) ≈ 0.1353·3 = 0.4060.
        poisson(p, R.id.idPoissonRadioMax, "2", "1");
        assertTrue(mensagem().endsWith("P[X = 0] + (...) + P[X = 1] = 0.4060"));
        // Unlike the positive button, the neutral one saves and then starts the menu.
        botao(DialogInterface.BUTTON_NEUTRAL);
        proxima(p, DrawableActivityMain.class);
        assertTrue(tarefa(p, "BDPoisson").startsWith("Média: 2\nHistórico: "));
    }

    @Test
    public void poissonRefusesZeroMeanThenAtLeastAndExact() {
        Poisson p = abre(R.id.idMenuPoisson, Poisson.class);
        // A mean of 0, empty, "0.0" or "." is refused with the all-fields toast.
        poisson(p, R.id.idPoissonRadioMin, "0", "1");
        assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast());
        for (String media : new String[]{"", "0.0", "."}) {
            digita(p, R.id.idDNormalEditTextMediaHistorica, media);
            clica(p, R.id.idPoissonButtonOk);
            assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(p.isFinishing());

        poisson(p, R.id.idPoissonRadioMin, "2", "1");
        // P[X ≥ 1] = 1 − e^−2 = 0.8647. The exact case below gives 2·e^−2 = 0.2707 as the whole
        // message.
        assertTrue(mensagem().endsWith("P[X = 1]  + (...) +  P[X = ꝏ]  =  0.8647"));
        botao(DialogInterface.BUTTON_POSITIVE);
        p = proxima(p, Poisson.class);
        poisson(p, R.id.idPoissonRadioExato, "2", "1");
        assertEquals("Média: 2.0\n\nP[X = 1] = 0.2707", mensagem());
    }

    @Test
    public void normalGreaterThanFromMenuSavesItsRow() {
        Distribuicao_normal n = abre(R.id.idMenuDistribicaoNormal, Distribuicao_normal.class);
        normal(n, R.id.idDNormalRadioMaiorQue, "10", "2", "12");
        // normal leaves OK unpressed. Worked: z = (12 − 10)/2 = 1.00, whose table area from the
        // mean is 0.3413, so P[X > 12] = 0.5 − 0.3413 = 0.1587.
        clica(n, R.id.idDNormalButtonOk);
        assertTrue(mensagem().contains("P[X > 12.0] = 0.5 - 0.3413\r\nP[X > 12.0] = 0.1587"));
        assertTrue(mensagem().endsWith("Probabilidade: 0.1587\nPorcentagem: 15.87%"));
        botao(DialogInterface.BUTTON_POSITIVE);
        proxima(n, Distribuicao_normal.class);
        assertTrue(tarefa(n, "BDDisNormal").startsWith("Média(μ): 10\nHistórico: "));
    }

    @Test
    public void normalLessThanBetweenValuesAndRefusals() {
        Distribuicao_normal n = abre(R.id.idMenuDistribicaoNormal, Distribuicao_normal.class);
        enter(n);
        assertEquals("Insira os valores e selecione uma opção", ShadowToast.getTextOfLatestToast());
        normal(n, R.id.idDNormalRadioMenorQue, "10", "0", "12");
        clica(n, R.id.idDNormalButtonOk);
        assertEquals("Preencha os campos", ShadowToast.getTextOfLatestToast());
        // Like deviation 0, deviation 0.0 and a mean of "-" are each refused with the
        // fill-the-fields toast.
        for (String[] campo : new String[][]{{"0.0", "10"}, {"2", "-"}}) {
            digita(n, R.id.idDNormalEditTextDesvioPadrao, campo[0]);
            digita(n, R.id.idDNormalEditTextMediaHistorica, campo[1]);
            clica(n, R.id.idDNormalButtonOk);
            assertEquals("Preencha os campos", ShadowToast.getTextOfLatestToast());
        }
        digita(n, R.id.idDNormalEditTextMediaHistorica, "10");
        digita(n, R.id.idDNormalEditTextDesvioPadrao, "2");
        clica(n, R.id.idDNormalButtonOk);
        // Less than 12 adds the area to the lower half: 0.5 + 0.3413 = 0.8413.
        assertTrue(mensagem().contains("P[X < 12.0] = 0.5 + 0.3413\r\nP[X < 12.0] = 0.8413"));
        botao(DialogInterface.BUTTON_POSITIVE);

        n = proxima(n, Distribuicao_normal.class);
        normal(n, R.id.idDNormalRadioEntreValores, "10", "2", "");
        // For between values, OK stays disabled until a lower bound is taken. An empty field gets
        // a toast, and "." is not taken.
        assertFalse(n.findViewById(R.id.idDNormalButtonOk).isEnabled());
        clica(n, R.id.idDNormalButtonInserir);
        assertEquals("Tem que preencher o campo, vei", ShadowToast.getTextOfLatestToast());
        digita(n, R.id.idDNormalEditTextProbabilidade, ".");
        clica(n, R.id.idDNormalButtonInserir);
        assertFalse(n.findViewById(R.id.idDNormalButtonOk).isEnabled());
        // Inserting 8 clears the field, relabels it for the upper bound and enables OK. The bounds
        // 8 and 12 lie one deviation either side of 10, so the message adds 0.3413 twice.
        digita(n, R.id.idDNormalEditTextProbabilidade, "8");
        clica(n, R.id.idDNormalButtonInserir);
        assertEquals("", ((EditText) n.findViewById(R.id.idDNormalEditTextProbabilidade)).getText().toString());
        assertEquals("e prob[X menor que]", texto(n, R.id.idDNormalTextViewProbabilidade));
        assertTrue(n.findViewById(R.id.idDNormalButtonOk).isEnabled());
        digita(n, R.id.idDNormalEditTextProbabilidade, "12");
        clica(n, R.id.idDNormalButtonOk);
        assertTrue(mensagem().contains("P[8.0 < X < 12.0] = 0.3413 + 0.3413\r\nP[8.0 < X < 12.0] = 0.6827"));
        botao(DialogInterface.BUTTON_POSITIVE);

        n = proxima(n, Distribuicao_normal.class);
        normal(n, R.id.idDNormalRadioEntreValores, "10", "2", "12");
        clica(n, R.id.idDNormalButtonInserir);
        digita(n, R.id.idDNormalEditTextProbabilidade, "11");
        // An upper bound below the inserted 12 is refused, and the screen stays open.
        clica(n, R.id.idDNormalButtonOk);
        assertEquals("Esse valor deve ser maior que 12.0", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing());
    }

    /**
     * Picks the option first, then fills n, the success count and p into fields whose ids the
     * normal screen also uses, and presses OK.
     */
    private static void binomial(Binomial b, int escolha, String n, String k, String p) {
        clica(b, escolha);
        digita(b, R.id.idDNormalEditTextMediaHistorica, n);
        digita(b, R.id.idDNormalEditTextProbabilidade, k);
        digita(b, R.id.idDNormalEditTextDesvioPadrao, p);
        clica(b, R.id.idBinomialButtonOk);
    }

    private static void poisson(Poisson p, int escolha, String media, String k) {
        clica(p, escolha);
        digita(p, R.id.idDNormalEditTextMediaHistorica, media);
        digita(p, R.id.idDNormalEditTextProbabilidade, k);
        clica(p, R.id.idPoissonButtonOk);
    }

    /**
     * Fills the fields without pressing any button, so the caller picks OK or the insert button
     * used for between values.
     */
    private static void normal(Distribuicao_normal n, int escolha, String media, String desvio, String x) {
        clica(n, escolha);
        digita(n, R.id.idDNormalEditTextMediaHistorica, media);
        digita(n, R.id.idDNormalEditTextDesvioPadrao, desvio);
        digita(n, R.id.idDNormalEditTextProbabilidade, x);
    }

    /**
     * Sends a key-up Enter straight to onKeyUp, then idles the looper so the resulting toast or
     * dialog is visible.
     */
    private static void enter(Activity a) {
        a.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The task of the only row of the history table. */
    private static String tarefa(Activity a, String tabela) {
        // Also checks that the saved print equals the dialog still showing, so each save covers
        // both columns.
        String[] linha = linhaSalva(a, tabela);
        assertEquals(mensagem(), linha[1]);
        return linha[0];
    }
}
