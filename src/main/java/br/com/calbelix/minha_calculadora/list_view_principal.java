/*
 * Lists saved calculation history from a SQLite table whose name comes in the nomeBanco extra,
 * newest first. Tapping an entry opens a dialog showing its stored print text, with options to
 * delete the row, keep it or copy the text. Three parallel lists, itens, prints and ids, are
 * rebuilt together by carregaTarefas and indexed by list position, so any reload must refill all
 * three. The interface language comes from DrawableActivityMain.contIdioma, with values 1 to 4
 * choosing the header images and the dialog strings.
 */
package br.com.calbelix.minha_calculadora;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class list_view_principal extends AppCompatActivity {
    /**
     * Dialog title and positive and negative labels, filled per language in alertaApagaTarefa; any
     * other contIdioma value leaves the previous contents.
     */
    String[] historico =new String[3];
    /**
     * Opened lazily in carregaTarefas and closed in onDestroy.
     */
    private SQLiteDatabase BD;
    private ListView minhaLista;
    private ArrayList<String> itens;
    private ArrayList<String> prints;
    private ArrayList<Integer> ids;
    private ArrayAdapter<String> itensAdaptador;
    private TextView titulo;
    private ImageView contribuicao;
    private ImageView barra;
    private String nomeBanco;
    private String tituloHistorico;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_principal);
        minhaLista = (ListView) findViewById(R.id.ListViewPrincipal);
        titulo = (TextView) findViewById(R.id.tituloDoHistorico);
        Bundle extrasNome = getIntent().getExtras();
        nomeBanco = extrasNome.getString("nomeBanco");
        Bundle extrastitulo = getIntent().getExtras();
        tituloHistorico = extrastitulo.getString("titulohistorico");
        barra = (ImageView) findViewById(R.id.barraListViewPrincipal);
        contribuicao = (ImageView) findViewById(R.id.imageViewContribuicao);
        // Each language loads a header image into barra and a contribution image into
        // contribuicao; a value outside 1 to 4 loads neither.
        int contIdioma = DrawableActivityMain.contIdioma;
        switch (contIdioma) {
            case 1:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/historico.png?alt=media&token=YOUR_TOKEN_1")
                        .into(barra);
                //contribuicao
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/contribuicao.png?alt=media&token=YOUR_TOKEN_2")
                        .into(contribuicao);
                break;
            case 2:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesHistorico%20.png?alt=media&token=YOUR_TOKEN_3")
                        .into(barra);
                //contribuicao
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesContribuicao.png?alt=media&token=YOUR_TOKEN_4")
                        .into(contribuicao);
                break;
            case 3:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/historico.png?alt=media&token=YOUR_TOKEN_1")
                        .into(barra);

                //contribuicao
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2Fcontribucion.png?alt=media&token=YOUR_TOKEN_5")
                        .into(contribuicao);
                break;
            case 4:
                //historico
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fhistorico.png?alt=media&token=YOUR_TOKEN_6")
                        .into(barra);

                //contribuicao
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fdonate.png?alt=media&token=YOUR_TOKEN_7")
                        .into(contribuicao);
                break;
        }
        //Chama método para então carregar as tarefas
        carregaTarefas();
        // The title comes from the titulohistorico extra, so each caller can label its own
        // history.
        titulo.setText(tituloHistorico);
        minhaLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertaApagaTarefa(position);
            }
        });
        contribuicao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Conta();
            }
        });
    }
    /**
     * Opens the database once, ensures the table exists, then rebuilds ids, itens and prints and a
     * new adapter from all rows in descending id order. Because removerTarefa calls it after every
     * delete, list positions always match the three lists. Any exception is printed and swallowed,
     * leaving whatever was loaded before the failure.
     */
    public void carregaTarefas() {
        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", android.content.Context.MODE_PRIVATE, null);
            //Executa a criação da tabela se ela não existir
            BD.execSQL("CREATE TABLE IF NOT EXISTS " + nomeBanco + " (id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            //Cria um cursor para realizar leitura do banco de dados
            Cursor cursor = BD.rawQuery("SELECT * FROM " + nomeBanco + " ORDER BY id DESC", null);
            //Recupera o indice das colunas
            int indiceColunaID = cursor.getColumnIndex("id");
            int indiceColunaTarefa = cursor.getColumnIndex("task");
            int indiceColunaPrints = cursor.getColumnIndex("print");
            //Cria a lista de itens na forma de Array
            itens = new ArrayList<String>();
            prints = new ArrayList<String>();
            ids = new ArrayList<Integer>();
            //Cria a estrutura de dados para receber os dados do BD para o objeto, neste caso, itens
            itensAdaptador = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, itens) {
                // Forces black text on every row.
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView t = (TextView) v.findViewById(android.R.id.text1);
                    t.setTextColor(Color.BLACK);
                    return v;
                }
            };
            //Define o adaptador
            minhaLista.setAdapter(itensAdaptador);
            //Percorrer a tabela obtendo as tarefas
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The id column is read as text and parsed back to an integer.
                ids.add(Integer.parseInt(cursor.getString(indiceColunaID)));
                itens.add(cursor.getString(indiceColunaTarefa));
                prints.add(cursor.getString(indiceColunaPrints));
                cursor.moveToNext();
            }
            // Closed only on success; when an exception is thrown, the catch below handles it
            // instead.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Metodo que remove a tarefa com base em seu id
    private void removerTarefa(Integer id) {
        try {
            BD.execSQL("DELETE FROM " + nomeBanco + " WHERE id=" + id);
            carregaTarefas();
            int contIdioma = DrawableActivityMain.contIdioma;
            switch (contIdioma) {
                case 1:
                    Toast.makeText(this, "Tarefa Removida!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(this, "Task removed!", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, "Tarea removida!", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "任务已删除！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a dialog that cannot be cancelled from outside, showing the entry's print text. Delete
     * removes the row with the id at the same position, Keep only closes the dialog, and the
     * neutral ⧉ button copies the text.
     */
    private void alertaApagaTarefa(final Integer posicao) {
        // posicao is the list position, not the row id; the id is looked up through ids when
        // deleting.
        final String selecionado = prints.get(posicao);
        int contIdioma = DrawableActivityMain.contIdioma;
        switch (contIdioma) {
            case 1:
                historico[0] = "Histórico";
                historico[1] = "Apagar";
                historico[2] = "Manter";
                break;
            case 2:
                historico[0]= "Historic";
                historico[1] = "Delete";
                historico[2] = "Keep";
                break;
            case 3:
                historico[0]= "Histórico";
                historico[1] = "Borrar";
                historico[2] = "Mantener";
                break;
            case 4:
                historico[0]= "历史";
                historico[1] = "删除";
                historico[2] = "保持";
                break;
        }
        AlertDialog alerta = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setIcon(R.drawable.check)
                .setTitle(historico[0])
                .setMessage(selecionado)
                .setPositiveButton(historico[1], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removerTarefa(ids.get(posicao));
                    }
                }).setNegativeButton(historico[2], null)
                .setNeutralButton("⧉", null)
                .create();
        // The dialog must be shown before getButton, because its buttons are created only then.
        alerta.show();
        // botão neutro copia o texto do item para a área de transferência
        Button neutralButton = alerta.getButton(AlertDialog.BUTTON_NEUTRAL);
        SpannableString spannableString = new SpannableString("⧉");
        // Enlarges the single ⧉ character to 18 density-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        neutralButton.setText(spannableString);
        // Setting the listener directly on the button replaces the dialog's own handler, so
        // copying leaves the dialog open.
        neutralButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the entry's print text, not the list label.
            ClipData clip = ClipData.newPlainText("texto_copiado", selecionado);
            clipboard.setPrimaryClip(clip);
        });

    }
    /**
     * Opened by a tap on the contribution image.
     */
    public void Conta() {
        startActivity(new Intent(list_view_principal.this, Conta.class));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the case where carregaTarefas never opened the database.
        if (BD != null) BD.close();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
