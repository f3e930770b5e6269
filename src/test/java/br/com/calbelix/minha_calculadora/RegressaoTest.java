/*
 * Covers linear regression entered as pairs or as six sums, the result dialog and saved history
 * row, and the graph screen each result opens. Helpers open the screens, enter data, read table
 * rows, read the graph viewport, and tap a point by converting graph coordinates to pixels. The
 * example x = 1..5, y = 2 4 5 4 5 is used in both forms, so the two screens must agree.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.PointsGraphSeries;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Linear regression from pairs and from sums, and the graph each opens with its own extras. */
public class RegressaoTest extends AppTest {

    /**
     * Joins the text of every cell in one table row with single spaces and trims the trailing
     * space.
     */
    private static String linha(Activity a, int tabela, int linha) {
        TableRow row = (TableRow) ((TableLayout) a.findViewById(tabela)).getChildAt(linha);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            s.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    private static void par(Reg_Lin_Amostras a, String x, String y) {
        digita(a, R.id.idRegLinEditTextX, x);
        digita(a, R.id.idRegLinEditTextY, y);
        clica(a, R.id.idRegLinInserir);
    }

    /**
     * Opens the pairs screen from the menu and confirms a sample size of n, after which pairs can
     * be entered.
     */
    private static Reg_Lin_Amostras pares(int n) {
        Reg_Lin_Amostras a = abre(R.id.idMenuRegLin, Reg_Lin_Amostras.class);
        digita(a, R.id.idRegLinAmostra, String.valueOf(n));
        clica(a, R.id.idRegLinAmostraButton);
        return a;
    }

    /**
     * Values go into the fields in the order of ids, sample size first and the cross product last.
     * Passing fewer values leaves the remaining fields empty, which the refusal test relies on.
     */
    private static Reg_Lin_Somatorio somas(String... valores) {
        Reg_Lin_Somatorio a = abre(R.id.idMenuRegLinSomatorio, Reg_Lin_Somatorio.class);
        int[] ids = {R.id.idRegLinSomaAmostra, R.id.idRegLinSomaX, R.id.idRegLinSomaY,
                R.id.idRegLinSomaXQuad, R.id.idRegLinSomaYQuad, R.id.idRegLinSomaXY};
        for (int i = 0; i < valores.length; i++) {
            digita(a, ids[i], valores[i]);
        }
        clica(a, R.id.idRegLinSomaButton);
        return a;
    }

    /**
     * The saved label starts with the sample, and the returned second value is the full message.
     */
    private static String salvo(Activity a, String tabela) {
        String[] linha = linhaSalva(a, tabela);
        assertTrue(linha[0].startsWith("Sample: "));
        return linha[1];
    }

    /**
     * The graph's first series is the one holding the plotted points.
     */
    private static PointsGraphSeries<?> pontos(graficos g) {
        return (PointsGraphSeries<?>) ((GraphView) g.findViewById(R.id.graph)).getSeries().get(0);
    }

    /**
     * Drawing once into an offscreen bitmap makes the graph work out its content area. The point
     * is then mapped linearly to pixels, with y measured down from the top. In a -7.5..7.5 view, x
     * = 5 sits 12.5/15 of the width from the left and y = 5 sits 2.5/15 of the height below the
     * top.
     */
    private static String toca(graficos g, double x, double y) {
        GraphView graph = g.findViewById(R.id.graph);
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        Viewport v = graph.getViewport();
        float px = graph.getGraphContentLeft() + (float) ((x - v.getMinX(false))
                / (v.getMaxX(false) - v.getMinX(false)) * graph.getGraphContentWidth());
        float py = graph.getGraphContentTop() + (float) ((v.getMaxY(false) - y)
                / (v.getMaxY(false) - v.getMinY(false)) * graph.getGraphContentHeight());
        // A down and an up at the same spot form a tap, and the toast it raises is returned.
        graph.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        graph.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reports the viewport's minX, maxX, minY and maxY as one string.
     */
    private static String vista(graficos g) {
        Viewport v = ((GraphView) g.findViewById(R.id.graph)).getViewport();
        return v.getMinX(false) + " " + v.getMaxX(false) + " " + v.getMinY(false) + " " + v.getMaxY(false);
    }

    @Test
    public void pairsFromMenuGiveWorkedExampleDeleteLastPairAndGraphShowsThePoints() {
        idioma(2);
        Reg_Lin_Amostras a = pares(5);
        par(a, "1", "2");
        par(a, "9", "9");
        // Deleting removes the last pair (9, 9), leaving only (1, 2) in the table and the prompt
        // back at X2.
        clica(a, R.id.buttonApagaReg);
        assertEquals("1.0", linha(a, R.id.idtablelayoutreglin, 0));
        assertEquals("2.0", linha(a, R.id.idtablelayoutreglin, 1));
        assertEquals("Value of X2", texto(a, R.id.idRegLinTextViewX));
        par(a, "2", "4");
        par(a, "3", "5");
        par(a, "4", "4");
        par(a, "5", "5");
        // The data give Σx 15, Σy 20, Σx² 55, Σy² 86 and Σxy 66, so Sxx = 10, Sxy = 6 and Syy = 6.
        // The slope is therefore 0.6, the intercept (20 − 9)/5 = 2.2, r = 6/√60 = 0.7746 and r² =
        // 60%.
        String m = mensagem();
        assertTrue(m, m.contains("Correlation coefficient:  \n0.7746"));
        assertTrue(m, m.contains("Determination coefficient:  \n60.00%"));
        assertTrue(m, m.contains("Y = 2.2000 + 0.6000X"));
        assertFalse(m, m.contains("(9, 9)"));

        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(salvo(a, "BDRegLinAmostra").contains("Y = 2.2000 + 0.6000X"));
        graficos g = proxima(a, graficos.class);
        assertEquals("Y = 2.20 + 0.60X", texto(g, R.id.textFormula));
        assertEquals("r = 0.7746", texto(g, R.id.textCoeficiente));
        // Data from 1 to 5 gives a square view from -7.5 to 7.5.
        assertEquals("-7.5 7.5 -7.5 7.5", vista(g));
        assertEquals("1 2 3 4 5", linha(g, R.id.idtablelayoutreglinGraph, 0));
        assertEquals("2 4 5 4 5", linha(g, R.id.idtablelayoutreglinGraph, 1));
        assertEquals(1.0, pontos(g).getLowestValueX(), 1e-9);
        assertEquals(5.0, pontos(g).getHighestValueX(), 1e-9);
        // At (5, 5) the line predicts 2.2 + 3.0 = 5.2, so the residual is -0.20.
        assertEquals("X = 5.00\nY = 5.00\nê = -0.20", toca(g, 5, 5));

        // Back from the graph returns to the screen that opened it.
        g.onBackPressed();
        idle();
        proxima(g, Reg_Lin_Amostras.class);
    }

    @Test
    public void sumsFromMenuGiveWorkedExampleAndGraphShowsTheInterceptsForSums() {
        idioma(2);
        // These are the sums of the pairs example, so the results must match, with two decimals in
        // the dialog.
        Reg_Lin_Somatorio a = somas("5", "15", "20", "55", "86", "66");
        String m = mensagem();
        assertTrue(m, m.contains("Correlation coefficient:  \n0.7746"));
        assertTrue(m, m.contains("Y = 2.20 + 0.60X"));

        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(salvo(a, "BDRegSoma").contains("Y = 2.20 + 0.60X"));
        graficos g = proxima(a, graficos.class);
        assertEquals("Y = 2.20 + 0.60X", texto(g, R.id.textFormula));
        assertEquals("r = 0.7746", texto(g, R.id.textCoeficiente));
        // With no pairs the table has no coordinates, and the plotted point is the intercept (0,
        // 2.2).
        assertEquals("Without coordinate", linha(g, R.id.idtablelayoutreglinGraph, 0));
        assertEquals(0.0, pontos(g).getHighestValueX(), 1e-9);
        assertEquals(2.2, pontos(g).getHighestValueY(), 1e-6);
        assertEquals("X = 0.00\nY = 2.20\nê = 0.00", toca(g, 0, 2.2));

        g.onBackPressed();
        idle();
        proxima(g, Reg_Lin_Somatorio.class);
    }

    @Test
    public void negativeSlopeKeepsItsOwnSignInEveryEquation() {
        idioma(2);
        Reg_Lin_Amostras a = pares(3);
        // The points lie on y = 4 − x: Sxx = 14 − 12 = 2 and Sxy = 10 − 12 = -2, giving slope -1
        // and intercept (6 + 6)/3 = 4.
        par(a, "1", "3");
        par(a, "2", "2");
        par(a, "3", "1");
        String m = mensagem();
        assertTrue(m, m.contains("Y = 4.0000  -1.0000X"));
        // The minus sign replaces the plus instead of following it.
        assertFalse(m, m.contains("+"));
        // Neutral saves the result and returns to the menu instead of opening the graph.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(salvo(a, "BDRegLinAmostra").contains("-1.0000X"));
        proxima(a, DrawableActivityMain.class);

        Reg_Lin_Somatorio s = somas("3", "6", "6", "14", "14", "10");
        m = mensagem();
        assertTrue(m, m.contains("Y = 4.00  -1.00X"));
        assertFalse(m, m.contains("+"));
        botao(DialogInterface.BUTTON_POSITIVE);
        graficos g = proxima(s, graficos.class);
        assertEquals("Y = 4.00 -1.00X", texto(g, R.id.textFormula));
        // The points reach x = 4, where 4 − x = 0 is the line's x-intercept, and tapping there
        // gives a zero residual.
        assertEquals(4.0, pontos(g).getHighestValueX(), 1e-6);
        assertEquals("X = 4.00\nY = 0.00\nê = 0.00", toca(g, 4, 0));
    }

    @Test
    public void sumsScreenRefusesAnEmptyField() {
        idioma(2);
        // Only five values are given, so the last field is empty and nothing is computed or
        // opened.
        Reg_Lin_Somatorio a = somas("5", "15", "20", "55", "86");
        assertEquals("Please enter the values correctly", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void zeroSampleAndValuesThatAreNoNumberAreRefused() {
        idioma(2);
        Reg_Lin_Amostras a = abre(R.id.idMenuRegLin, Reg_Lin_Amostras.class);
        // A sample of 00 is zero and is refused, and the confirm button stays enabled for another
        // try.
        digita(a, R.id.idRegLinAmostra, "00");
        clica(a, R.id.idRegLinAmostraButton);
        assertEquals("Enter the sample value", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.idRegLinAmostraButton).isEnabled());

        a = pares(2);
        // A lone dot or minus sign is not a number, so neither pair is accepted and the prompt
        // stays at X1.
        par(a, ".", "1");
        par(a, "1", "-");
        assertEquals("Fill in the fields below", ShadowToast.getTextOfLatestToast());
        assertEquals("Value of X1", texto(a, R.id.idRegLinTextViewX));

        somas("5", "-", "20", "55", "86", "66");
        assertEquals("Please enter the values correctly", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void graphOfDataBelowOneOrNegativeKeepsAnOpenSquareView() {
        idioma(2);
        Reg_Lin_Amostras a = pares(2);
        par(a, "0.2", "0.5");
        par(a, "0.4", "0.9");
        botao(DialogInterface.BUTTON_POSITIVE);
        // Data below one still gives a view of ±1.5 rather than shrinking to the data range.
        assertEquals("-1.5 1.5 -1.5 1.5", vista(proxima(a, graficos.class)));

        a = pares(2);
        par(a, "-3", "-2");
        par(a, "-2", "-1");
        botao(DialogInterface.BUTTON_POSITIVE);
        // With negative data down to -3 the view is ±3.0, symmetric about the origin.
        assertEquals("-3.0 3.0 -3.0 3.0", vista(proxima(a, graficos.class)));
    }
}
