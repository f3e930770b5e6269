/*
 * Shows a frequency-table result that an earlier screen computed and passed in as string extras,
 * with labels in one of four languages chosen by DrawableActivityMain.contIdioma. The "boolean"
 * extra picks the mode: a fresh result gets buttons that save it to the SQLite table BDTabFreq and
 * then navigate away, while a stored entry gets keep and delete buttons that hand the choice back
 * to list_view_tab_fre. onCreate calls carregaTarefas before wiring any button, so the database is
 * open and the table exists before gravarNovaTarefa can insert. onDestroy closes the database, and
 * the back button is disabled.
 */
package br.com.calbelix.minha_calculadora;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Computes nothing itself: every figure on screen comes from the intent, and the only persistent
 * effect is the insert done by gravarNovaTarefa.
 */
public class Tabela_freq_result extends AppCompatActivity {
    public Button botaoMenu, botaoOutraOp;
    public TextView textInterva, textFa, textFr, textFp, textFac, textOrdemCrescente;
    public String ordemCrescente, intervalo, fa, fr, fp, fac, amostra;
    private String indicador, print, indice;
    /**
     * Day/month plus 24-hour time with no year, used only to stamp the label of a saved history
     * entry.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");
    TextView idiomaTitulo, idiomaIntervalo, idiomaFa, idiomaFr, idiomaFp, idiomaFac;
    Button idiomaMenu, idiomaOutraOperacao;
    String toast1, toast2, toast3, toast4, titulo, outraOperação, insere_X;
    /**
     * Opened on the first call to carregaTarefas and reused by later calls and by
     * gravarNovaTarefa, then closed in onDestroy.
     */
    private SQLiteDatabase BD;
    private LottieAnimationView botaoHistorico;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabela_freq_result);

        textInterva = findViewById(R.id.idintervalo);
        textFa = findViewById(R.id.idfa);
        textFr = findViewById(R.id.idfr);
        textFp = findViewById(R.id.idfp);
        textFac = findViewById(R.id.idfac);
        textOrdemCrescente = findViewById(R.id.idOrdemCrescente);

        botaoMenu = findViewById(R.id.idiomaTabFreqMenu);
        botaoOutraOp = findViewById(R.id.idiomaTabFreqOutraOp);

        idiomaTitulo = findViewById(R.id.idiomaTabFreqTitulo);
        idiomaMenu = findViewById(R.id.idiomaTabFreqMenu);
        idiomaOutraOperacao = findViewById(R.id.idiomaTabFreqOutraOp);
        idiomaIntervalo = findViewById(R.id.idiomaTabFreqIntervalo);
        idiomaFa = findViewById(R.id.idiomaTabFreqFa);
        idiomaFr = findViewById(R.id.idiomaTabFreqFr);
        idiomaFp = findViewById(R.id.idiomaTabFreqFp);
        idiomaFac = findViewById(R.id.idiomaTabFreqFac);

        // The starting intent must carry these string extras, since the values are used directly
        // and indicador is dereferenced by equals further down.
        Bundle extra = getIntent().getExtras();
        indicador = extra.getString("boolean");
        amostra = extra.getString("amostra");
        ordemCrescente = extra.getString("rolcrescente");
        intervalo = extra.getString("tagintervalo");
        fa = extra.getString("tagfa");
        fr = extra.getString("tagfr");
        fp = extra.getString("tagfp");
        fac = extra.getString("tagfac");

        // The strings are shown exactly as received, so any formatting such as line breaks per
        // class must already be in them.
        textOrdemCrescente.setText( ordemCrescente );
        textInterva.setText(intervalo);
        textFa.setText(fa);
        textFr.setText(fr);
        textFp.setText(fp);
        textFac.setText(fac);

        // Values 1 and 3 share the column abbreviations fa, fr, fp(%), fac(%) and differ only in
        // the title. Every other value goes to the else branch, where 2 gets English text and
        // anything else gets the Chinese text.
        if (DrawableActivityMain.contIdioma == 1 || DrawableActivityMain.contIdioma == 3) {
            if (DrawableActivityMain.contIdioma == 1) {
                idiomaTitulo.setText("Tabela de frequência");
            } else {
                idiomaTitulo.setText("Tabla de frecuencia");
            }
            idiomaIntervalo.setText("Intervalo");
            idiomaFa.setText("fa");
            idiomaFr.setText("fr");
            idiomaFp.setText("fp(%)");
            idiomaFac.setText("fac(%)");
            toast4 = "Tarefa salva!";
        } else {
            if (DrawableActivityMain.contIdioma == 2) {
                idiomaTitulo.setText("Frequency table");
                idiomaIntervalo.setText("Interval");
                idiomaFa.setText("F");
                idiomaFr.setText("rF");
                idiomaFp.setText("pF(%)");
                idiomaFac.setText("acF(%)");
            } else {
                idiomaTitulo.setText("频率表");
                idiomaIntervalo.setText("间隔");
                idiomaFa.setText("F");
                idiomaFr.setText("rF");
                idiomaFp.setText("pF(%)");
                idiomaFac.setText("acF(%)");
            }
            toast4 = "Saved task!";
        }

        // Runs before the listeners are attached, so BD is non-null and the table exists when a
        // button saves.
        carregaTarefas();

        // "foraDalista" marks a fresh result, whose two buttons save it to history before leaving.
        // Any other value is passed on as the list position of a saved entry, and the buttons then
        // choose whether to keep it or delete it.
        if ( indicador.equals( "foraDalista" ) ) {
            // Only values 1 to 4 set the button texts and the history heading. Any other value
            // leaves the texts from the layout.
            switch (DrawableActivityMain.contIdioma) {
                case 1:
                    botaoMenu.setText("Menu");
                    botaoOutraOp.setText("Outra Operação");
                    indice = "Amostra: " + amostra + "\n" + "Histórico: ";
                    break;
                case 2:
                    botaoMenu.setText("Menu");
                    botaoOutraOp.setText("Another operation");
                    indice = "Sample: " + amostra + "\n" + "Historic: ";
                    break;
                case 3:
                    botaoMenu.setText("Menu");
                    botaoOutraOp.setText("Otra operación");
                    indice = "Muestra: " + amostra + "\n" + "Histórico: ";
                    break;
                case 4:
                    botaoMenu.setText("菜单");
                    botaoOutraOp.setText("其他操作");
                    indice = "样本: " + amostra + "\n" + "历史: ";
            }
            // Saves the result, then returns to the main drawer screen. voltarParaClasseUm
            // finishes this activity, so it leaves the back stack.
            botaoMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date date = new Date();
                    String data = formataData.format(date);

                    // The entry label is the localized sample heading plus the current time from
                    // formataData, for example "Sample: 3\nHistoric: 05/03 - 14:30". The
                    // pattern has no year.
                    gravarNovaTarefa(indice + data, ordemCrescente, intervalo, fa, fr, fp, fac);
                    voltarParaClasseUm();
                }
            });
            // Saves in the same way, then opens a new input screen so the user can build another
            // table.
            botaoOutraOp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date date = new Date();
                    String data = formataData.format(date);

                    gravarNovaTarefa(indice + data, ordemCrescente, intervalo, fa, fr, fp, fac);
                    tudoDeNovo();
                }
            });

        } else {
            // In this mode the first button means keep and the second means delete. Both only pass
            // the choice on; neither writes to the database here.
            switch (DrawableActivityMain.contIdioma) {
                case 1:
                    botaoMenu.setText("Manter");
                    botaoOutraOp.setText("Apagar");
                    break;
                case 2:
                    botaoMenu.setText("Keep");
                    botaoOutraOp.setText("Delete");
                    break;
                case 3:
                    botaoMenu.setText("Mantener");
                    botaoOutraOp.setText("Borrar");
                    break;
                case 4:
                    botaoMenu.setText("保持");
                    botaoOutraOp.setText("删除");
            }

            // "naoApagar" tells the list screen to leave the entry in place.
            botaoMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vaiParaListaApagarId( "naoApagar" );
                }
            });

            // "apagar" asks the list screen to remove the entry at the position held in indicador.
            botaoOutraOp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vaiParaListaApagarId( "apagar" );
                }
            });
        }
    }

    /**
     * Inserts one row through bound arguments, so quotes or other SQL characters in the strings
     * are stored verbatim, and id is assigned by AUTOINCREMENT. Any exception is printed and
     * swallowed, so the calling button still navigates away even if the row was not written.
     */
    public void gravarNovaTarefa(String indice, String rol, String intervalo, String fa, String fr, String fp, String fac) {
        try {
            BD.execSQL("INSERT INTO BDTabFreq(indice, rol, tagintervalo, tagfa, tagfr, tagfp, tagfac) " +
                    "VALUES(?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{indice, rol, intervalo, fa, fr, fp, fac});
            // Re-reads the table after the insert, using the BD already opened.
            carregaTarefas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the private database file only if BD is still null, then creates BDTabFreq with an
     * autoincrement id and seven text columns when it is missing. It then walks every row. The
     * whole body is inside one try, so a failure at any step is only printed.
     */
    public void carregaTarefas() {
        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", Context.MODE_PRIVATE, null);
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDTabFreq(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "indice VARCHAR, " +
                        "rol VARCHAR, " +
                        "tagintervalo VARCHAR, " +
                        "tagfa VARCHAR, " +
                        "tagfr VARCHAR, " +
                        "tagfp VARCHAR, " +
                        "tagfac VARCHAR)");

            // Because ids only grow, descending id order puts the most recently saved entry first.
            Cursor cursor = BD.rawQuery("SELECT * FROM BDTabFreq ORDER BY id DESC", null  );

            // Column indexes are looked up once by name, so the loop does not depend on the column
            // order of SELECT *.
            int idxId = cursor.getColumnIndex("id");
            int idIndice = cursor.getColumnIndex("indice");
            int idRol = cursor.getColumnIndex("rol");
            int idIntervalo = cursor.getColumnIndex("tagintervalo");
            int idFa = cursor.getColumnIndex("tagfa");
            int idFr = cursor.getColumnIndex("tagfr");
            int idFp = cursor.getColumnIndex("tagfp");
            int idFac = cursor.getColumnIndex("tagfac");

            List<Integer> ids = new ArrayList<>();
            List<String> indiceTabFreq = new ArrayList<>();
            List<String> roll = new ArrayList<>();
            List<String> interva = new ArrayList<>();
            List<String> faa = new ArrayList<>();
            List<String> frr = new ArrayList<>();
            List<String> fpp = new ArrayList<>();
            List<String> facc = new ArrayList<>();

            // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
            // does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The integer id is read as a string and parsed back. For example, a stored 12
                // comes back as "12" and then becomes the Integer 12.
                ids.add(Integer.parseInt(cursor.getString(idxId)));
                indiceTabFreq.add(cursor.getString(idIndice));
                roll.add(cursor.getString(idRol));
                interva.add(cursor.getString(idIntervalo));
                faa.add(cursor.getString(idFa));
                frr.add(cursor.getString(idFr));
                fpp.add(cursor.getString(idFp));
                facc.add(cursor.getString(idFac));

                cursor.moveToNext();
            }
            // Closed once the loop has passed the last row, which releases the query's resources
            // while BD stays open.
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where openOrCreateDatabase never succeeded, so there is
        // nothing to close.
        if (BD != null) BD.close();
    }

    /**
     * Sends the stored entry's position and the keep-or-delete word to the history list, then
     * finishes this screen so that back from the list does not return here.
     */
    public void vaiParaListaApagarId( String apagar ) {
        Intent classIntent = new Intent (this, list_view_tab_fre.class);

        // indicador here holds the saved entry's list position, not "foraDalista", because only the
        // else branch reaches this method.
        classIntent.putExtra("idPraApagar", indicador );
        classIntent.putExtra("apagar", apagar );

        startActivity(classIntent);
        finish();
    }
    /**
     * Starts a fresh frequency-table input screen and finishes this one.
     */
    public void tudoDeNovo() {
        Intent intent1 = new Intent(this, Tabela_frequencia.class);
        startActivity(intent1);
        finish();
    }

    /**
     * Goes back to the main drawer activity and finishes this one.
     */
    public void voltarParaClasseUm() {
        Intent intent1 = new Intent(this, DrawableActivityMain.class);
        startActivity(intent1);
        finish();
    }

    /**
     * The empty body does not call super, so pressing back does nothing. The two buttons are the
     * only way off this screen, which means a fresh result is saved before leaving.
     */
    @Override
    public void onBackPressed() {
    }
}
