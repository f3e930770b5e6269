/*
 * Drives the history screens end to end. A result saved from a calculator screen must appear as
 * one row in its history list. Opening that row must show the same text, which can be copied to
 * the clipboard and then deleted from both the list and its SQLite table. A second case saves two
 * frequency tables, deletes one through the intent a result screen sends to the list, and
 * recreates the list to check that one row is left.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The history lists: a saved result is listed, shown, copied and deleted, and the lists link to Conta. */
public class HistoricoTest extends AppTest {

    @Test
    public void savedResultIsListedShownCopiedAndDeleted() {
        // Eight values whose result message is captured before the positive button saves it; the
        // same text must later come back unchanged from the history row.
        Est_Descritiva est = DescritivaTest.amostra("8");
        DescritivaTest.insere(est, "2", "4", "4", "4", "5", "5", "7", "9");
        String resultado = mensagem();
        botao(DialogInterface.BUTTON_POSITIVE);
        // Saving closes this calculator and starts a fresh one, and the history button on that new
        // one leads to the list.
        assertTrue(est.isFinishing());
        Est_Descritiva outra = proxima(est, Est_Descritiva.class);
        clica(outra, R.id.animation_EstDescritiva);
        list_view_principal lista = proxima(outra, list_view_principal.class);
        assertEquals("Descriptive Statistics", texto(lista, R.id.tituloDoHistorico));
        ListView linhas = lista.findViewById(R.id.ListViewPrincipal);
        assertEquals(1, linhas.getAdapter().getCount());
        assertTrue(((String) linhas.getAdapter().getItem(0)).startsWith("Sample: 8\nHistoric: "));

        linhas.performItemClick(linhas.getAdapter().getView(0, null, linhas), 0, 0);
        idle();
        assertEquals(resultado, mensagem());
        assertEquals("Historic", shadowOf(dialogo()).getTitle().toString());
        // Neutral copies the result but leaves the dialog open, so positive can still be pressed
        // on the same dialog afterwards.
        botao(DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clip = (ClipboardManager) lista.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(resultado, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialogo().isShowing());

        botao(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialogo().isShowing());
        assertEquals("Task removed!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, linhas.getAdapter().getCount());
        // Deletion must reach the stored table and not just the adapter, so the table is queried
        // directly; try-with-resources closes the cursor.
        try (Cursor c = lista.openOrCreateDatabase("BancoCalculadoraEstatistica", 0, null).rawQuery("SELECT id FROM BDEstDesc", null)) {
            assertEquals(0, c.getCount());
        }

        clica(lista, R.id.imageViewContribuicao);
        assertFalse(proxima(lista, Conta.class).isFinishing());
    }

    @Test
    public void frequencyHistoryDeletesOnlyOnceWhenTheListIsRecreated() {
        idioma(2);
        Tabela_frequencia a = abre(R.id.idMenuTabFreq, Tabela_frequencia.class);
        // Two tables are saved, so one row should remain after a single deletion.
        for (int i = 0; i < 2; i++) {
            Tabela_freq_result r = FrequenciaTest.tabela(a, "1", "2", "3");
            clica(r, R.id.idiomaTabFreqOutraOp);
            a = proxima(r, Tabela_frequencia.class);
        }
        clica(a, R.id.animation_Tab_Freq);
        list_view_tab_fre l = proxima(a, list_view_tab_fre.class);
        ((ListView) l.findViewById(R.id.ListViewTabFre)).performItemClick(null, 0, 0);
        idle();
        Tabela_freq_result r = proxima(l, Tabela_freq_result.class);
        clica(r, R.id.idiomaTabFreqOutraOp);
        // The list is built from the intent the result screen started, so it carries the deletion.
        // Recreating the list runs its creation again with that same intent. A count of 1 rather
        // than 0 shows the deletion was not applied twice.
        ActivityController<list_view_tab_fre> apaga = Robolectric.buildActivity(list_view_tab_fre.class,
                shadowOf(r).getNextStartedActivity()).setup();
        apaga.recreate();
        assertEquals(1, ((ListView) apaga.get().findViewById(R.id.ListViewTabFre)).getAdapter().getCount());
    }
}
