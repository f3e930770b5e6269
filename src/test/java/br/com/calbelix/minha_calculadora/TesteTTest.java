/*
 * Fills the one-sample and two-sample t test forms, reads the report dialog and checks hypotheses,
 * critical region, decision and p-value against numbers worked by hand. umaMedia and duasMedias
 * fill a form and press OK. relatorio reads the shown report, confirms it and swaps in the screen
 * that replaces the finished one, so later cases run on that new instance. Critical values come
 * from t table rows chosen by degrees of freedom and alpha. The p-values checked here equal the
 * standard normal tail of Tcal, doubled for two-sided tests, with 0.0001 as the smallest value
 * shown.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One- and two-sample t tests from the menu, on the committed t and z tables. */
public class TesteTTest extends AppTest {

    /**
     * MAIOR picks H1 greater than with CR > c, MENOR picks less than and DIF two-sided, as the
     * reports below show; the _1 ids belong to the one-mean screen and the _2 ids to the two-means
     * screen.
     */
    private static final int MAIOR_1 = R.id.idTHUmaMediaRadioButtonDireita;
    private static final int MENOR_1 = R.id.idTHUmaMediaRadioButtonEsquerda;
    private static final int DIF_1 = R.id.idTHUmaMediaRadioButtonBilateral;
    private static final int MAIOR_2 = R.id.idTHDuasMediasRadioButtonDireita;
    private static final int MENOR_2 = R.id.idTHDuasMediaRadioButtonEsquerda;
    private static final int DIF_2 = R.id.idTHDuasMediasRadioButtonBilateral;

    private static void umaMedia(Activity a, String mu0, String n, String media, String s, String alfa, int lado) {
        digita(a, R.id.idTHUmaMediaEditTextMediaHistorica, mu0);
        digita(a, R.id.idTHUmaMediaEditTextAmostra, n);
        digita(a, R.id.idTHUmaMediaEditTextMediaAmostra, media);
        digita(a, R.id.idTHUmaMediaEditTextDesvioPadrao, s);
        digita(a, R.id.idTHUmaMediaEditTextNS, alfa);
        // lado 0 clicks nothing, so the side last chosen on that screen stays checked, or no side
        // is checked on a new screen.
        if (lado != 0) {
            clica(a, lado);
        }
        clica(a, R.id.idTHUmaMediaButtonOk);
    }

    private static void duasMedias(Activity a, String m1, String m2, String s1, String s2, String n1, String n2,
                                   String alfa, int lado) {
        // Unlike umaMedia, the side is always clicked, and before the fields.
        clica(a, lado);
        digita(a, R.id.idTHDuasMediasEditTextMedia1, m1);
        digita(a, R.id.idTHDuasMediasEditTextMedia2, m2);
        digita(a, R.id.idTHDuasMediasEditTextDesvio1, s1);
        digita(a, R.id.idTHDuasMediasEditTextDesvio2, s2);
        digita(a, R.id.idTHDuasMediasEditTextAmostra1, n1);
        digita(a, R.id.idTHDuasMediasEditTextAmostra2, n2);
        digita(a, R.id.idTHDuasMediasEditTextNS, alfa);
        clica(a, R.id.idTHDuasMediasButtonOk);
    }

    /**
     * a is a one-slot holder: confirming finishes the current screen, and the caller's next case
     * must use the screen that proxima returns.
     */
    private static String relatorio(Activity[] a, Class<? extends Activity> classe) {
        assertTrue(dialogo().isShowing());
        String texto = mensagem();
        botao(DialogInterface.BUTTON_POSITIVE);
        a[0] = proxima(a[0], classe);
        return texto;
    }

    @Test
    public void oneMeanFromMenuShowsReportSavesAndListsIt() {
        idioma(2);
        Teste_t_uma_media a = abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class);
        // Tcal = (52 − 50) / (4 / √16) = 2.0 with 15 df; the one-sided 0.05 bound is 1.7531, so H0
        // is rejected, and 0.0228 is the normal upper tail at 2.00.
        umaMedia(a, "50", "16", "52", "4", "0.05", MAIOR_1);
        String texto = mensagem();
        assertEquals("T-test - One-sample", shadowOf(dialogo()).getTitle().toString());
        assertTrue(texto, texto.contains("H1: μ > 50.0"));
        assertTrue(texto, texto.contains("Step 3\r\n   CR > 1.7531"));
        assertTrue(texto, texto.contains("Step 4\r\n   Tcal =  2.0000"));
        assertTrue(texto, texto.contains("Step 5\r\n   Tcal belongs to the critical region, therefore, H0 is rejected"
                + " at a 0.05 significance level."));
        assertTrue(texto, texto.endsWith("P-Value: 0.0228"));

        // Confirming saves the report and reopens the calculator: one saved row under
        // BDTesteTumaMedia holds a label and the full report text.
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        Teste_t_uma_media outra = proxima(a, Teste_t_uma_media.class);
        String[] linha = linhaSalva(outra, "BDTesteTumaMedia");
        assertTrue(linha[0], linha[0].startsWith("Mean: 50\nHistoric: "));
        assertEquals(texto, linha[1]);

        // The history lists labels, not reports, and its single entry shows the save happened
        // once.
        clica(outra, R.id.animation_TesteTUma);
        list_view_principal historico = proxima(outra, list_view_principal.class);
        ListView lista = historico.findViewById(R.id.ListViewPrincipal);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals(linha[0], lista.getAdapter().getItem(0));
    }

    @Test
    public void twoMeansFromMenuShowsReportAndSavesOnMenu() {
        idioma(2);
        Teste_t_duas_Medias a = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        // Pooled variance is (9·4 + 11·9) / 20 = 6.75, so Tcal = 2 / (√6.75 · √(1/10 + 1/12)) ≈
        // 1.80 with 20 df; that is below the two-sided bound 2.086, so H0 stands, and 0.0718 is
        // twice the normal tail at 1.80.
        duasMedias(a, "20", "18", "2", "3", "10", "12", "0.05", DIF_2);
        String texto = mensagem();
        assertEquals("T test - Two samples", shadowOf(dialogo()).getTitle().toString());
        assertTrue(texto, texto.contains("H1: μ1 ≠ μ2"));
        assertTrue(texto, texto.contains("Step 2\r\n   Formula Tcal for two means"));
        assertTrue(texto, texto.contains("Step 3\r\n   CR < -2.086 or CR > 2.086"));
        assertTrue(texto, texto.contains("Step 5\r\n   Tcal does not belong to the critical region, therefore, H0 is not"
                + " rejected at a 0.05 significance level."));
        assertTrue(texto, texto.endsWith("P-Value: 0.0718"));

        // The neutral button also saves, but starts the main menu instead of a new calculator.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(DrawableActivityMain.class.getName(), menu.getComponent().getClassName());
        String[] linha = linhaSalva(a, "BDTesteTDuasMedias");
        assertTrue(linha[0], linha[0].startsWith("Mean 1: 20 and Mean 2: 18\nHistoric: "));
        assertEquals(texto, linha[1]);
    }

    @Test
    public void eachSidePicksItsColumnAndRegion() {
        idioma(2);
        Activity[] a = {abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class)};
        umaMedia(a[0], "50", "16", "48", "4", "0.05", MENOR_1);
        String texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("Step 3\r\n   CR < -1.7531\r\n"));
        assertTrue(texto, texto.contains("therefore, H0 is rejected at a 0.05"));
        // Tcal = 2 / (4 / √15) ≈ 1.94 with 14 df; 2.5096 is the 14-df t value with 0.0125 in each
        // tail, so two-sided alpha is split between the tails, and 0.0524 is twice the normal tail
        // at 1.94.
        umaMedia(a[0], "50", "15", "52", "4", "0.025", DIF_1);
        texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("Step 3\r\n   CR < -2.5096 or CR > 2.5096\r\n"));
        assertTrue(texto, texto.contains("therefore, H0 is not rejected at a 0.025"));
        assertTrue(texto, texto.endsWith("P-Value: 0.0524"));
        // Mean 47 gives Tcal ≈ −2.90, past −2.5096, so the same setup now rejects.
        umaMedia(a[0], "50", "15", "47", "4", "0.025", DIF_1);
        texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("therefore, H0 is rejected at a 0.025"));

        a[0] = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        // Tcal ≈ 1.80 as above exceeds the one-sided 20-df bound 1.7247, and p is one normal tail,
        // 0.0359; on the left side the positive Tcal keeps H0.
        duasMedias(a[0], "20", "18", "2", "3", "10", "12", "0.05", MAIOR_2);
        texto = relatorio(a, Teste_t_duas_Medias.class);
        assertTrue(texto, texto.contains("Step 3\r\n   CR > 1.7247\r\n"));
        assertTrue(texto, texto.contains("therefore, H0 is rejected at a 0.05"));
        assertTrue(texto, texto.endsWith("P-Value: 0.0359"));
        duasMedias(a[0], "20", "18", "2", "3", "10", "12", "0.05", MENOR_2);
        texto = relatorio(a, Teste_t_duas_Medias.class);
        assertTrue(texto, texto.contains("Step 3\r\n   CR < -1.7247\r\n"));
        assertTrue(texto, texto.contains("therefore, H0 is not rejected at a 0.05"));
    }

    @Test
    public void largeSamplesShareRows40To43() {
        idioma(2);
        // Each pair is sample size and expected one-sided 0.05 bound. With df = n − 1, df 40, 50,
        // 60 and 120 read their own rows, df 41, 51 and 61 read the next listed row up, and df 121
        // reads the normal value 1.6449.
        String[][] casos = {{"41", "1.6839"}, {"42", "1.6759"}, {"51", "1.6759"}, {"52", "1.6706"},
                {"61", "1.6706"}, {"62", "1.6577"}, {"121", "1.6577"}, {"122", "1.6449"}};
        Activity[] a = {abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class)};
        for (String[] caso : casos) {
            umaMedia(a[0], "50", caso[0], "51", "4", "0.05", MAIOR_1);
            String texto = relatorio(a, Teste_t_uma_media.class);
            assertTrue("n " + caso[0] + ": " + texto, texto.contains("CR > " + caso[1] + "\r\n"));
        }
        a[0] = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        for (String[] caso : casos) {
            // n2 = n − 19 beside n1 = 20 gives n1 + n2 − 2 = n − 1, the one-mean df; for example,
            // n 41 gives n2 22 and df 40.
            String n2 = String.valueOf(Integer.parseInt(caso[0]) - 20 + 1);
            duasMedias(a[0], "20", "18", "2", "3", "20", n2, "0.05", MAIOR_2);
            String texto = relatorio(a, Teste_t_duas_Medias.class);
            assertTrue("n1 + n2 " + (20 + Integer.parseInt(n2)) + ": " + texto, texto.contains("CR > " + caso[1] + "\r\n"));
        }
    }

    @Test
    public void tBeyond309ReportsPValue00001() {
        idioma(2);
        Activity[] a = {abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class)};
        // Tcal = 4, whose normal tail is below 0.0001, so the floor 0.0001 is shown; the left-side
        // −4 case gives the same.
        umaMedia(a[0], "50", "16", "54", "4", "0.05", MAIOR_1);
        String texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("Tcal =  4.0000"));
        assertTrue(texto, texto.endsWith("P-Value: 0.0001"));
        umaMedia(a[0], "50", "16", "46", "4", "0.05", MENOR_1);
        texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("Tcal =  -4.0000"));
        assertTrue(texto, texto.endsWith("P-Value: 0.0001"));
        // Tcal = 3.09 / (10 / √100) = 3.09 exactly, whose normal tail 0.0010 is still shown, not
        // floored.
        umaMedia(a[0], "0", "100", "3.09", "10", "0.05", MAIOR_1);
        texto = relatorio(a, Teste_t_uma_media.class);
        assertTrue(texto, texto.contains("Tcal =  3.0900"));
        assertTrue(texto, texto.endsWith("P-Value: 0.0010"));

        a[0] = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        // Means 30 and 18 give Tcal ≈ 12 / 1.11 ≈ 10.8, also floored at 0.0001.
        duasMedias(a[0], "30", "18", "2", "3", "10", "12", "0.05", MAIOR_2);
        texto = relatorio(a, Teste_t_duas_Medias.class);
        assertTrue(texto, texto.endsWith("P-Value: 0.0001"));
    }

    @Test
    public void refusesMissingSideUnlistedAlphaTooSmallSampleAndNonNumbers() {
        idioma(2);
        String niveis = "Significance level should be 0.1 or 0.05 or 0,025 or 0,01 or 0,005";
        Teste_t_uma_media uma = abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class);
        // All fields are valid but no side is chosen on a fresh screen, so the input is refused.
        umaMedia(uma, "50", "16", "52", "4", "0.05", 0);
        assertEquals("Fill all fields correctly", ShadowToast.getTextOfLatestToast());
        umaMedia(uma, "50", "16", "52", "4", "0.03", MAIOR_1);
        assertEquals(niveis, ShadowToast.getTextOfLatestToast());
        // Rows are sample size 1, a size written as 01, a bare minus as a mean, and zero
        // deviation; the side chosen by the previous call stays checked, so each row is refused
        // for its fields.
        String[][] ruins = {{"50", "1", "52", "4"}, {"50", "01", "52", "4"}, {"-", "16", "52", "4"}, {"50", "16", "52", "0.0"}};
        for (String[] r : ruins) {
            // Reset so that a refused case cannot pass on a toast left by an earlier one.
            ShadowToast.reset();
            umaMedia(uma, r[0], r[1], r[2], r[3], "0.05", 0);
            assertEquals(String.join(" ", r), "Fill all fields correctly", ShadowToast.getTextOfLatestToast());
        }
        // No alert dialog appeared for any refused input in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Teste_t_duas_Medias duas = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        duasMedias(duas, "20", "18", "2", "3", "10", "12", "0.03", DIF_2);
        assertEquals(niveis, ShadowToast.getTextOfLatestToast());
        // Both sizes 1, a lone dot as a mean, and a zero second deviation.
        ruins = new String[][] {{"20", "18", "2", "3", "1", "1"}, {".", "18", "2", "3", "10", "12"}, {"20", "18", "2", "0.0", "10", "12"}};
        for (String[] r : ruins) {
            ShadowToast.reset();
            duasMedias(duas, r[0], r[1], r[2], r[3], r[4], r[5], "0.05", DIF_2);
            assertEquals(String.join(" ", r), "Fill all fields correctly", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void stepsReadRightInChinesePortugueseAndSpanish() {
        // 4 is Chinese, 1 Portuguese and 3 Spanish. The inputs repeat earlier cases, so only the
        // wording changes, and the Chinese step 5 states the decision without the significance
        // level.
        idioma(4);
        Teste_t_uma_media uma = abre(R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class);
        umaMedia(uma, "50", "16", "52", "4", "0.05", MAIOR_1);
        String texto = mensagem();
        assertTrue(texto, texto.contains("第3步\r\n   拒绝域 > 1.7531\r\n"));
        assertTrue(texto, texto.endsWith("第5步\r\n   拒絕H0\n   接受H1\n\nP值: 0.0228"));

        idioma(1);
        Teste_t_duas_Medias duas = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        duasMedias(duas, "20", "18", "2", "3", "10", "12", "0.05", DIF_2);
        texto = mensagem();
        assertTrue(texto, texto.contains("Passo 3\r\n   RC < -2.086 ou RC > 2.086\r\n"));
        assertTrue(texto, texto.contains("Passo 5\r\n   Tcal não pertence à região crítica, portanto, não se rejeita H0"
                + " a nível de significância 0.05\n\nP-Valor: 0.0718"));

        idioma(3);
        duas = abre(R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class);
        duasMedias(duas, "20", "18", "2", "3", "10", "12", "0.05", MAIOR_2);
        texto = mensagem();
        assertTrue(texto, texto.contains("Paso 2\r\n   Fórmula Tcal para dos medias\r\n"));
        assertTrue(texto, texto.contains("Paso 3\r\n   RC > 1.7247\r\n"));
        assertTrue(texto, texto.contains("Paso 5\r\n   Tcal pertenece a la región crítica, por lo tanto, se rechaza H0"
                + " a nivel de significación 0.05\n\nP-Valor: 0.0359"));
    }
}
