/*
 * Shows a list of saved frequency-table results read from a local SQLite table and opens a chosen
 * one in Tabela_freq_result. onCreate sets the title and remote images from the language code in
 * DrawableActivityMain.contIdioma, then calls carregaTarefas, which fills parallel lists and the
 * adapter. If the launching intent asks for a deletion, it runs only after that load, because the
 * requested list position is turned into a row id through the freshly loaded ids. Taps on a row
 * pass that row's stored columns on as extras; taps on the image open Conta.
 */
package br.com.calbelix.minha_calculadora;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class list_view_tab_fre extends AppCompatActivity {


    private ListView minhaLista;
    private ArrayAdapter<String> itensAdaptador;
    /**
     * ids through tagfacs are parallel lists: index i in each holds a column of the same database
     * row, and i is also that row's position in the ListView.
     */
    ArrayList<Integer> ids;
    ArrayList<String> itens;
    ArrayList<String> rols;
    ArrayList<String> tagintervalos;
    ArrayList<String> tagfas;
    ArrayList<String> tagfrs;
    ArrayList<String> tagfps;
    ArrayList<String> tagfacs;
    public ImageView contribuicao;
    public ImageView imageView;
    public ImageView barra;
    public String apagar;
    public Integer ID;
    /**
     * Opened lazily by carregaTarefas, reused by removerTarefa and closed in onDestroy.
     */
    private SQLiteDatabase BD;
    TextView titulo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_tab_fre);
        minhaLista = findViewById(R.id.ListViewTabFre);
        imageView = findViewById(R.id.imageViewContribuicao2);
        titulo = findViewById(R.id.idiomaListTabFreqTitulo);

        // The launching intent must carry extras with an "apagar" string, or this line or the
        // equals below throws; any value other than "apagar" skips the deletion.
        this.apagar = this.getIntent().getExtras().getString("apagar");
        barra = findViewById(R.id.barraListViewTabFreq);
        // Codes 1 to 4 pick the title text and images; any other code keeps what the layout
        // defines.
        switch (DrawableActivityMain.contIdioma){
            case 1:
                titulo.setText("Tabela de frequência");
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/historico.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                //Configurando imaggem do botão de contribuir
                contribuicao = findViewById(R.id.imageViewContribuicao2);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/contribuicao.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(contribuicao);
                break;
            case 2:
                titulo.setText("Frequency table");
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesHistorico%20.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                //Configurando imaggem do botão de contribuir
                contribuicao = findViewById(R.id.imageViewContribuicao2);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesContribuicao.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(contribuicao);
                break;
            case 3:
                titulo.setText("Tabla de frecuencia");
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/historico.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);

                //Configurando imaggem do botão de contribuir
                contribuicao = findViewById(R.id.imageViewContribuicao2);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2Fcontribucion.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(contribuicao);
                break;
            case 4:
                titulo.setText("频率分布");
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fhistorico.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);

                //Configurando imaggem do botão de contribuir
                contribuicao = findViewById(R.id.imageViewContribuicao2);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fdonate.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(contribuicao);
                break;
        }

        // Must run before the deletion below, since the ids list it builds is what maps the
        // requested position to a row id.
        carregaTarefas();
        // A recreated screen (after rotation, say) has already deleted that row.
        if (apagar.equals("apagar") && savedInstanceState == null){
            // idPraApagar is a list position, not a row id: with ids [9, 7, 4] and "1", row 7 is
            // deleted and the list reloads as [9, 4].
            removerTarefa(this.ids.get(Integer.valueOf(this.getIntent().getExtras().getString("idPraApagar"))));
        }//Fim apagar tarefa

        // The clicked position indexes the parallel lists, so it stays valid only while they match
        // the adapter's contents.
        minhaLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posicao, long id) {
                vaiParaTelaResultado(posicao);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Conta();
            }
        });
    }

    //Fim oncreate

    //Método para buscar tarefas
    public void carregaTarefas() {

        try {
            // Opened only once; later reloads reuse the same handle.
            if (this.BD == null) this.BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            // Creating the table when absent lets a first run show an empty list instead of
            // failing on the query.
            this.BD.execSQL("CREATE TABLE IF NOT EXISTS BDTabFreq(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "indice VARCHAR, " +
                    "rol VARCHAR, " +
                    "tagintervalo VARCHAR, " +
                    "tagfa VARCHAR, " +
                    "tagfr VARCHAR, " +
                    "tagfp VARCHAR, " +
                    "tagfac VARCHAR)");

            // Newest rows come first, and list positions depend on this order, so the caller's
            // idPraApagar must come from a list in the same order.
            Cursor cursor = this.BD.rawQuery("SELECT * FROM BDTabFreq ORDER BY id DESC", null);
            //Recuperando os índices das colunas
            int indiceid = cursor.getColumnIndex("id");
            int indicecolunaTabFreq = cursor.getColumnIndex("indice");
            int indicerolcrescente = cursor.getColumnIndex("rol");
            int indicetagintervalo = cursor.getColumnIndex("tagintervalo");
            int indicetagfa = cursor.getColumnIndex("tagfa");
            int indicetagfr = cursor.getColumnIndex("tagfr");
            int indicetagfp = cursor.getColumnIndex("tagfp");
            int indicetagfac = cursor.getColumnIndex("tagfac");

            // adaptador
            ids = new ArrayList<Integer>();
            itens = new ArrayList<String>();
            rols = new ArrayList<String>();
            tagintervalos = new ArrayList<String>();
            tagfas = new ArrayList<String>();
            tagfrs = new ArrayList<String>();
            tagfps = new ArrayList<String>();
            tagfacs = new ArrayList<String>();
            itensAdaptador = new ArrayAdapter<String>(
                    getApplicationContext(),
                    android.R.layout.simple_list_item_1,
                    itens
            ) {
                @Override
                public View getView(int posicao, View convertView, ViewGroup parent) {
                    // The base view may be a recycled row, so the text color is set again on every
                    // call.
                    View view = super.getView(posicao, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setTextColor(Color.BLACK);
                    return view;
                }
            };
            minhaLista.setAdapter(itensAdaptador);

            // On an empty table moveToFirst fails, isAfterLast is true and the loop adds nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The id column is read as text and parsed back to an Integer for later DELETE
                // statements.
                ids.add(Integer.parseInt(cursor.getString(indiceid)));
                itens.add(cursor.getString(indicecolunaTabFreq));
                rols.add(cursor.getString(indicerolcrescente));
                tagintervalos.add(cursor.getString(indicetagintervalo));
                tagfas.add(cursor.getString(indicetagfa));
                tagfrs.add(cursor.getString(indicetagfr));
                tagfps.add(cursor.getString(indicetagfp));
                tagfacs.add(cursor.getString(indicetagfac));

                //método equivalente ao next()
                cursor.moveToNext();

            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Método para remover tarefas
    private void removerTarefa(Integer id) {
        try {
            // Deleting then reloading keeps the lists and the visible rows in step with the table.
            this.BD.execSQL("DELETE FROM BDTabFreq WHERE id=" + id);
            carregaTarefas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Método para ir para tela de Resultado
    public void vaiParaTelaResultado(Integer posicao) {
        Intent vaiPraResultado = new Intent(list_view_tab_fre.this, Tabela_freq_result.class);
        // The position is sent as a string under the key "boolean", which the result screen must
        // read under that name.
        vaiPraResultado.putExtra("boolean", posicao.toString());
        vaiPraResultado.putExtra("rolcrescente", rols.get(posicao));
        vaiPraResultado.putExtra("tagintervalo", tagintervalos.get(posicao));
        vaiPraResultado.putExtra("tagfa", tagfas.get(posicao));
        vaiPraResultado.putExtra("tagfr", tagfrs.get(posicao));
        vaiPraResultado.putExtra("tagfp", tagfps.get(posicao));
        vaiPraResultado.putExtra("tagfac", tagfacs.get(posicao));
        startActivity(vaiPraResultado);
        // Finishing removes this list from the back stack, so leaving the result screen does not
        // return here.
        finish();
    }


    public void Conta() {
        // Unlike the result screen, this one leaves the list open underneath.
        Intent vaiPraConta = new Intent(list_view_tab_fre.this, Conta.class);
        startActivity(vaiPraConta);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BD != null) BD.close();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

}
