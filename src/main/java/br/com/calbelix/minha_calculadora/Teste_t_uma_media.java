package br.com.calbelix.minha_calculadora;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Screen for the one-sample t-test. It reads the inputs, looks up the critical t and an
 * approximate p-value in bundled spreadsheets, shows the steps in a dialog and stores each result
 * in a local SQLite table.
 */
public class Teste_t_uma_media extends AppCompatActivity
{
    private SQLiteDatabase BD;
    private ArrayList<Integer> ids;
    private ArrayList<String> itens;
    private ArrayAdapter<String> itensAdaptador;
    private ArrayList<String> prints;

    //Metodo que carrega as tarefas do banco nas listas
    public void carregaTarefas(){

        // Any database error is only printed. In that case the lists may keep their old contents
        // or stay null.
        try {
            //Abrir banco de dados
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica",MODE_PRIVATE,null);

            //Criar tabela de dados
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDTesteTumaMedia(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");


            //recuperar tarefas - O RAWQuery é usado para consultar uma tabela (SELECT) - O segundo paramentro refere-se aos argumentos opcionais da seleção.
            Cursor cursor = BD.rawQuery("SELECT * FROM BDTesteTumaMedia ORDER BY id DESC", null);

            //recuperar os indices das colunas
            int indiceId = cursor.getColumnIndex("id");
            int indiceColunaTask = cursor.getColumnIndex("task");
            int indiceColunaPrint = cursor.getColumnIndex("print");

            itens = new ArrayList<String>();
            prints = new ArrayList<String>();
            ids = new ArrayList<Integer>();

            //listar tarefas
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The id column is read as text and then parsed, in the same order as the DESC
                // query, so ids, itens and prints stay aligned by position.
                ids.add(Integer.parseInt(cursor.getString(indiceId)));
                itens.add( cursor.getString(indiceColunaTask));
                prints.add( cursor.getString(indiceColunaPrint));
                cursor.moveToNext();
            }
            cursor.close();

        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    public void vaiPraClasseListView(){
        Intent intent = new Intent(this,list_view_principal.class);

        // The title stays null when contIdioma is outside 1–4, and then the extra is simply not
        // sent.
        String tituloBOLISTVIEW = null;
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                tituloBOLISTVIEW = "Teste T uma média";
                break;
            case 2:
                tituloBOLISTVIEW = "T-test - One-sample";
                break;
            case 3:
                tituloBOLISTVIEW = "Prueba T una media";
                break;
            case 4:
                tituloBOLISTVIEW = "假设检验t均值";

                break;
        }

        if (tituloBOLISTVIEW != null) {
            intent.putExtra("titulohistorico", tituloBOLISTVIEW);
        }
        // The table name is passed so the history list reads this screen's own table.
        intent.putExtra("nomeBanco", "BDTesteTumaMedia");
        startActivity(intent);

    }
    //Retorna dados de uma determinada coluna e linha da planilha excel
    public String excel(int coluna, int linha, String nomeArquivo){
        // The workbook is opened and parsed again from the assets on every call, once per cell
        // that is read, and closed with its stream after the read.
        try (InputStream inputStream = getAssets().open(nomeArquivo)) {
            Workbook workbook= Workbook.getWorkbook(inputStream);
            Sheet sheet=workbook.getSheet(0);
            Cell celulaExcel=sheet.getCell(coluna,linha);
            String celula = celulaExcel.getContents();
            workbook.close();
            return celula;
        } catch (Exception e) {
            // Any failure, such as a missing asset or a cell out of range, returns an empty
            // string. The callers pass this straight to Double.parseDouble, which throws
            // NumberFormatException on "", so the calculation aborts.
            return "";
        }
    }// fim excel
    double valorCoordenada =0; // extrai o valor da coluna excel
    public RadioGroup radioGroup;
    public String indicadorDeLateralidade;
    public RadioButton radioButtonEsquerda, radioButtonDireita, radioButtonBilateral;
    public LottieAnimationView buttonOk;
    public EditText meuEditTextNívelSignificancia,
            meuEditTextAmostra,
            meuEditTextDesviopadrao,
            meuEditTextMediaHistorica,
            meuEditTextMediaAmostra;
    public DecimalFormat decimal = new DecimalFormat("0.0000");
    /**
     * Each run appends to this text and nothing here clears it. Both dialog buttons leave the
     * activity, and "Outra operação" starts a fresh instance, so every instance starts again from
     * an empty string.
     */
    public String praTabela = "";
    private LottieAnimationView botaohistorico;
    private ImageView barra;

    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");
    private String print, indice;
    String TUTORIAIS, MENSAGEM_ERRO;
    String idiomaTitulo, outraOperação, menu, toast1, toast2, toast3, toast4, toast6;
    TextView idiomaMediaPopualacao, idiomaAmostra, idiomaMediaAmostra, idiomaDesvio, idiomaSignificancia;
    /**
     * Both references are created as soon as the activity is constructed. The child node feeds
     * onStart.
     */
    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    DatabaseReference DBFilhaTube_teste_uma = DataBaseMain.child("you_tube9_teste_uma");
    private ValueEventListener ouvinteTutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_t_uma_media);

        meuEditTextMediaHistorica = findViewById(R.id.idTHUmaMediaEditTextMediaHistorica);
        meuEditTextMediaHistorica.requestFocus();
        meuEditTextAmostra = findViewById(R.id.idTHUmaMediaEditTextAmostra);
        meuEditTextMediaAmostra = findViewById(R.id.idTHUmaMediaEditTextMediaAmostra);
        meuEditTextDesviopadrao = findViewById(R.id.idTHUmaMediaEditTextDesvioPadrao);
        meuEditTextNívelSignificancia = findViewById(R.id.idTHUmaMediaEditTextNS);
        // Places the cursor after any preset text in the significance field.
        meuEditTextNívelSignificancia.setSelection(meuEditTextNívelSignificancia.getText().length());

        idiomaMediaPopualacao = findViewById(R.id.idiomaTesTUmaMediaPop);
        idiomaAmostra = findViewById(R.id.idiomaTesTUmaAmostra);
        idiomaMediaAmostra = findViewById(R.id.idiomaTesTUmaMediaAmostra);
        idiomaDesvio = findViewById(R.id.idiomaTesTUmaDesvio);
        idiomaSignificancia = findViewById(R.id.idiomaTesTUmaSignificancia);

        botaohistorico=findViewById(R.id.animation_TesteTUma);

        //Botão de confirmação de dados inseridos
        buttonOk = findViewById(R.id.idTHUmaMediaButtonOk);
        // OK stays disabled until a tail is chosen. Until then indicadorDeLateralidade is null,
        // and okButton1 refuses to proceed while the button is disabled.
        buttonOk.setEnabled(false);

        //Botões de radio, algebra, maior que, menor que, bilateral
        radioGroup = findViewById(R.id.idTHUmaMediaRadioGroup);
        radioButtonEsquerda = findViewById(R.id.idTHUmaMediaRadioButtonEsquerda);
        radioButtonDireita = findViewById(R.id.idTHUmaMediaRadioButtonDireita);
        radioButtonBilateral = findViewById(R.id.idTHUmaMediaRadioButtonBilateral);

        barra = findViewById(R.id.barraTestUmaMedia);

        buttonOk.playAnimation();
        // Frames 32–33 hold the animation on the unchecked box until a radio button is picked.
        buttonOk.setMinAndMaxFrame(32,33); // inicia o frame no checkbox normal, não seleciona

        switch (DrawableActivityMain.contIdioma) {
            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/bbtoolballogotestetumamedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMediaPopualacao.setText("Média histórica");
                idiomaAmostra.setText("Tamanho da amostra");
                idiomaMediaAmostra.setText("Média amostral");
                idiomaDesvio.setText("Desvio padrão amostral");
                idiomaSignificancia.setText("Nível de Significância");

                //Botão de radio, algebra, maior que, menor que, bilateral
                radioButtonEsquerda.setText("Unilateral à esquerda (<)");
                radioButtonDireita.setText("Unilateral à direita (>)");
                radioButtonBilateral.setText("Bilateral(\u2260)");

                idiomaTitulo = "Teste de Hipótese uma média";
                outraOperação = "Outra operação";
                menu = "Menu";
                toast1 = "Preencha todos os campos corretamente";
                toast3 = "Nível de significância deve ser 0.1 ou 0.05 ou 0,025 ou 0,01 ou 0,005";
                toast4 = "Tarefa salva!";
                toast6 = "Tutorial em breve";

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/inglesTestetumamedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMediaPopualacao.setText("Population mean (\u03BC)");
                idiomaAmostra.setText("Sample size");
                idiomaMediaAmostra.setText("Sample mean");
                idiomaDesvio.setText("Sample standard deviation");
                idiomaSignificancia.setText("Significance level");

                //Botão de radio, algebra, maior que, menor que, bilateral
                radioButtonEsquerda.setText("Left tailed test (<)");
                radioButtonDireita.setText("Right tailed test (>)");
                radioButtonBilateral.setText("Two tailed test (\u2260)");

                idiomaTitulo = "T-test - One-sample";
                outraOperação = "Another operation";
                menu = "Menu";
                toast1 = "Fill all fields correctly";
                toast3 = "Significance level should be 0.1 or 0.05 or 0,025 or 0,01 or 0,005";
                toast4 = "Saved task!";
                toast6 = "Coming soon tutorial";

                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Espanhol%2FpruebaTunaMedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMediaPopualacao.setText("Media histórica (\u03BC)");
                idiomaAmostra.setText("Tamaño de la muestra");
                idiomaMediaAmostra.setText("Media muestral");
                idiomaDesvio.setText("Desviacion estandar");
                idiomaSignificancia.setText("Nivel de significación");

                //Botón de radio, algebra, mayor que, menos que, bilateral
                radioButtonEsquerda.setText("Unilateral izquierda (<)");
                radioButtonDireita.setText("Unilateral derecho (>)");
                radioButtonBilateral.setText("Bilateral (\u2260)");

                idiomaTitulo = "Prueba T - una muestra";
                outraOperação = "otra operación";
                menu = "Menu";
                toast1 = "Rellene los campos correctamente";
                toast3 = "El nivel de significanción debe ser 0.1 or 0.05 or 0,025 or 0,01 or 0,005";
                toast4 = "Saved task!";
                toast6 = "Próximamente tutorial";

                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/China%2FtesteT-uma-media.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMediaPopualacao.setText("总体平均数 (μ)");
                idiomaAmostra.setText("样本容量");
                idiomaMediaAmostra.setText("样本平均数");
                idiomaDesvio.setText("样本标准差");
                idiomaSignificancia.setText("顯著水準");

                //Botón de radio, algebra, mayor que, menos que, bilateral
                radioButtonEsquerda.setText("左尾測試 (<)");
                radioButtonDireita.setText("右尾測試 (>)");
                radioButtonBilateral.setText("雙尾測試 (≠)");

                idiomaTitulo = "假设检验t均值";
                outraOperação = "其他操作";
                menu = "菜单";
                toast1 = "正確填寫所有字段";
                toast3 = "显着差异应为0.1或0.05或0.025或0.01或0.005";
                toast4 = "保存的任務";
                toast6 = "即将推出的教程";

                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){

                    case R.id.idTHUmaMediaRadioButtonEsquerda:
                        indicadorDeLateralidade="<";
                        break;
                    case R.id.idTHUmaMediaRadioButtonDireita:
                        indicadorDeLateralidade=">";
                        break;
                    case R.id.idTHUmaMediaRadioButtonBilateral:
                        indicadorDeLateralidade="\u2260";
                        break;
                }//fim switch

                //Ao clicar em um elemento da radio, o botão Ok fica habilitado.
                buttonOk.setEnabled(true);

                // The second setMinAndMaxFrame call replaces the range set by the first, so only
                // frames 0–16 play.
                buttonOk.playAnimation();
                buttonOk.setMinAndMaxFrame(32,48); // "morphing" box-ok confirma
                buttonOk.setMinAndMaxFrame(0, 16); // "morphing" box-ok confirmado
            }//fim onChecked
        });//fim resposta radioGroup

        //Metodo chamado para recuperar os registros do banco e jogá-los para os ArrayLists

        carregaTarefas();

        //Vai pra Classe ListView
        botaohistorico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibracao_de_leve();

                vaiPraClasseListView();
            }
        });

        LottieAnimationView animationCalcPlayTesteTuma = findViewById(R.id.animation_testeT_uma_Mdia_play);
        animationCalcPlayTesteTuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                Toast.makeText(Teste_t_uma_media.this, toast6, Toast.LENGTH_LONG).show();
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                okButton1();

            }//fim click
        });//fim resposta button

    }//fim onCreate

    //Início dos passos matemáticos
    public void inserirValores(String indicadorDeLateralidadeRecebido)
    {

        //Declaração de variáveis
        double MEDIA_HISTOPICA, MEDIA_AMOSTRAL, DESVIOPADRAO, QUANTIDADE_AMOSTRA, nivel_de_signoificância;

        //Passando valores dos EditTexts para variáveis locais
        MEDIA_HISTOPICA = Double.parseDouble(meuEditTextMediaHistorica.getText().toString());
        // The sample size is parsed as an int, so input like "10.5" throws here. The value is then
        // held as a double for the square root in the formula.
        QUANTIDADE_AMOSTRA = Integer.parseInt(meuEditTextAmostra.getText().toString());
        MEDIA_AMOSTRAL = Double.parseDouble(meuEditTextMediaAmostra.getText().toString());
        DESVIOPADRAO = Double.parseDouble(meuEditTextDesviopadrao.getText().toString());
        nivel_de_signoificância = Double.parseDouble(meuEditTextNívelSignificancia.getText().toString());

        //Instanciando um objeto da classe personalizada para pegar os valores corretos de acordo com o nivel de significancia.
        ClasseVerificaValor classObjeto = new ClasseVerificaValor();

        // Picks the t-table column from the significance level. For a two-tailed test the level is
        // halved first, so 0.1 selects the 0.05 column. For a one-tailed test it is passed through
        // unchanged.
        int nivelSignificanciaPraColunaExcel;

        //Se a lateralidade selecionada pelo usuário for a "\u2260", faça...
        if (indicadorDeLateralidadeRecebido.equals("\u2260"))
        {
            /*
                Variável nivelSignificanciaPraColunaExcel recebe NivelSignificancia/2, quando a lateralidade é bilateral.
                Em um teste t bilateral, o nivel de significância é dividido por dois e a coluna da tabela excel é escolhida pelo resultado obtido.
                Ou seja, se o nivel de significância for 0.1, ele fica 0.05 no calculo.
            */
            nivelSignificanciaPraColunaExcel = classObjeto.colunaTabelaT(nivel_de_signoificância / 2.0);
        }
        else
        {
            //Se for à esquerda ou à direita, o nivel de significância é passado direto para este método.
            nivelSignificanciaPraColunaExcel = classObjeto.colunaTabelaT(nivel_de_signoificância);
        }

        //Posição da linha na planilha: amostra menos 2.
        int posicaoLinhaExcel = (int) QUANTIDADE_AMOSTRA - 2;

        /*
         valorCoordenada recebe o valor da célula da tabela-t para o grau de liberdade e o nivel de significância.
         Até a linha 39 a posição é usada diretamente; acima disso, cada faixa usa uma linha fixa (40 a 43).
         */

        if (posicaoLinhaExcel<=39) {
            // The row is n − 2, so n = 10 (9 degrees of freedom) reads row 8. Rows 0 to 39 are
            // indexed directly. Larger samples share fixed rows: n 42–51 use row 40, n 52–61 row
            // 41, n 62–121 row 42, and anything above uses row 43.
            valorCoordenada = Double.parseDouble(excel(nivelSignificanciaPraColunaExcel, posicaoLinhaExcel, "tabela_t.xls"));
        } else if (posicaoLinhaExcel<=49) {
            valorCoordenada = Double.parseDouble(excel(nivelSignificanciaPraColunaExcel, 40, "tabela_t.xls"));
        }else if (posicaoLinhaExcel<=59) {
            valorCoordenada = Double.parseDouble(excel(nivelSignificanciaPraColunaExcel, 41, "tabela_t.xls"));
        }else if (posicaoLinhaExcel<=119) {
            valorCoordenada = Double.parseDouble(excel(nivelSignificanciaPraColunaExcel, 42, "tabela_t.xls"));
        }else {
            valorCoordenada = Double.parseDouble(excel(nivelSignificanciaPraColunaExcel, 43, "tabela_t.xls"));
        }//fim IFs


        // The one-sample t statistic is (sample mean − historical mean) / (s / √n). For example, a
        // mean of 52 against 50, with s = 4 and n = 16, gives 2 / (4 / 4) = 2.0. A standard
        // deviation of zero is refused in okButton1.
        double Tcal = (MEDIA_AMOSTRAL - MEDIA_HISTOPICA)/(DESVIOPADRAO/Math.sqrt(QUANTIDADE_AMOSTRA));

        // The t statistic is looked up in the normal (Z) table, so this p-value is a normal
        // approximation rather than one taken from the t distribution.
        double Z = Tcal;
        double pvalor = 0;

        // acima de 3,09 é abaixo de 0,0001 o pvalor
        if(!(Z > 3.09) && !(Z < -3.09)){
            // The row and column returned for Z are each shifted down by one before reading
            // tabela_z.xls. One tail is 0.5 minus that table cell; a two-tailed test counts both.
            int[] vetorColunaLinhaExcel = classObjeto.calculaTesteZ(Z);
            //p-valor obtido a partir da tabela Z
            pvalor = (indicadorDeLateralidadeRecebido.equals("\u2260") ? 2 : 1) * (0.5 - Double.parseDouble(excel(vetorColunaLinhaExcel[0]-1, vetorColunaLinhaExcel[1]-1, "tabela_z.xls")));
        } else {
            // Beyond ±3.09 the Z table is not consulted, and the p-value is reported as the fixed
            // value 0.0001.
            pvalor = 1E-4;
        }

        String respostaPasso3 = classObjeto.respostaPasso3(indicadorDeLateralidadeRecebido, valorCoordenada);
        String respostaPasso5 = classObjeto.respostaPasso5(indicadorDeLateralidadeRecebido, valorCoordenada, Tcal);

        switch (DrawableActivityMain.contIdioma) {
            case 1:
                praTabela += "\r\nMédia Histórica: " + MEDIA_HISTOPICA;
                praTabela += "\r\nAmostra: " + (int) QUANTIDADE_AMOSTRA;
                praTabela += "\r\nMédia amostral: " + MEDIA_AMOSTRAL;
                praTabela += "\r\nDesvio padrão: " + DESVIOPADRAO;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nNível de significância: " + nivel_de_signoificância;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nPasso 1\r\n   H0: μ = " + MEDIA_HISTOPICA + "\r\n   H1: μ " + indicadorDeLateralidadeRecebido + " " + MEDIA_HISTOPICA;
                praTabela += "\r\n\r\nPasso 2\r\n   Fórmula Tcal pra uma média";
                praTabela += "\r\n\r\nPasso 3\r\n   " + respostaPasso3;
                praTabela += "\r\n\r\nPasso 4\r\n   Tcal =  " + decimal.format(Tcal);
                praTabela += "\r\n\r\nPasso 5\r\n   " + respostaPasso5 + " a nível de significância " + nivel_de_signoificância;
                praTabela += "\n\nP-Valor: " + decimal.format(pvalor);
                break;
            case 2:
                praTabela += "\r\nPopulation mean (\u03BC): " + MEDIA_HISTOPICA;
                praTabela += "\r\nSample: " + (int) QUANTIDADE_AMOSTRA;
                praTabela += "\r\nSample mean: " + MEDIA_AMOSTRAL;
                praTabela += "\r\nStandard deviation: " + DESVIOPADRAO;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nSignificance level: " + nivel_de_signoificância;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nStep 1\r\n   H0: μ = " + MEDIA_HISTOPICA + "\r\n   H1: μ " + indicadorDeLateralidadeRecebido + " " + MEDIA_HISTOPICA;
                praTabela += "\r\n\r\nStep 2\r\n   Formula Tcal for an mean";
                praTabela += "\r\n\r\nStep 3\r\n   " + respostaPasso3;
                praTabela += "\r\n\r\nStep 4\r\n   Tcal =  " + decimal.format(Tcal);
                praTabela += "\r\n\r\nStep 5\r\n   " + respostaPasso5 + " at a " + nivel_de_signoificância + " significance level.";
                praTabela += "\n\nP-Value: " + decimal.format(pvalor);
                break;
            case 3:
                praTabela += "\r\nMedia Histórica (\u03BC): " + MEDIA_HISTOPICA;
                praTabela += "\r\nMuestra: " + (int) QUANTIDADE_AMOSTRA;
                praTabela += "\r\nMedia muestral: " + MEDIA_AMOSTRAL;
                praTabela += "\r\nDesviacion estandar: " + DESVIOPADRAO;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nNivel de significación: " + nivel_de_signoificância;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nPaso 1\r\n   H0: μ = " + MEDIA_HISTOPICA + "\r\n   H1: μ " + indicadorDeLateralidadeRecebido + " " + MEDIA_HISTOPICA;
                praTabela += "\r\n\r\nPaso 2\r\n   Fórmula Tcal para una media";
                praTabela += "\r\n\r\nPaso 3\r\n   " + respostaPasso3;
                praTabela += "\r\n\r\nPaso 4\r\n   Tcal =  " + decimal.format(Tcal);
                praTabela += "\r\n\r\nPaso 5\r\n   " + respostaPasso5 + " a nivel de significación " + nivel_de_signoificância;
                praTabela += "\n\nP-Valor: " + decimal.format(pvalor);
                break;
            case 4:
                praTabela += "\r\n人口意味着 (μ): " + MEDIA_HISTOPICA;
                praTabela += "\r\n样本量: " + (int) QUANTIDADE_AMOSTRA;
                praTabela += "\r\n样本平均值: " + MEDIA_AMOSTRAL;
                praTabela += "\r\n標準差: " + DESVIOPADRAO;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n顯著水準: " + nivel_de_signoificância;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\n第1步\r\n   H0: μ = " + MEDIA_HISTOPICA + "\r\n   H1: μ " + indicadorDeLateralidadeRecebido + " " + MEDIA_HISTOPICA;
                praTabela += "\r\n\r\n第2步\r\n   公式T计算平均值";
                praTabela += "\r\n\r\n第3步\r\n   " + respostaPasso3;
                praTabela += "\r\n\r\n第4步\r\n   T计算 =  " + decimal.format(Tcal);
                praTabela += "\r\n\r\n第5步\r\n   " + respostaPasso5;
                praTabela += "\n\nP值: " + decimal.format(pvalor);
                break;
        }//switch


        mensagemDeAlerta();

    }//Fim teste única média

    public void mensagemDeAlerta(){

        switch (DrawableActivityMain.contIdioma) {
            case 1:
                indice = "Média: " + meuEditTextMediaHistorica.getText().toString() + "\nHistórico: ";
                break;
            case 2:
                indice = "Mean: " + meuEditTextMediaHistorica.getText().toString() + "\nHistoric: ";
                break;
            case 3:
                indice = "Media: " + meuEditTextMediaHistorica.getText().toString() + "\nHistórico: ";
                break;
            case 4:
                indice = "平均: " + meuEditTextMediaHistorica.getText().toString() + "\n记录: ";
                break;}

        // The finished text is saved into print so that the save and the copy action both use the
        // same result.
        print=praTabela;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through one of its buttons. Both the
        // positive and the neutral button save the result before leaving.
        builder.setCancelable(false);
        builder.setTitle(idiomaTitulo);
        builder.setMessage(praTabela);
        builder.setIcon(R.drawable.check);
        builder.setPositiveButton(outraOperação, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Date datAtual = new Date();
                String dataFormatada  = formataData.format(datAtual);
                // The history label is the historical mean followed by the current date and time
                // in "dd/MM - HH:mm" form.
                gravarNovaTarefa(indice+dataFormatada,print);

                voltarParaMesmaClasse();
            }
        });
        builder.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Date datAtual = new Date();
                String dataFormatada  = formataData.format(datAtual);
                gravarNovaTarefa(indice+dataFormatada,print);

                voltarParaClasseUm();
            }
        });

        // Adiciona o botão de aviso para copiar os resultados
        builder.setNegativeButton("⧉", null); // null pois quero que o click ocorra e fique aberto o AlertDialog

        AlertDialog alert = builder.create();
        alert.show();

        // getButton returns the button only after show(). Its listener is attached here, instead
        // of through setNegativeButton, so tapping copy does not dismiss the dialog.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        SpannableString span = new SpannableString("⧉");
        // Sets the copy symbol to 18 dp; true means the size is in density-independent pixels.
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        nbutton.setText(span);

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Cria um novo ClipData para enviar a mensagem para a área de transferência
            ClipData clip = ClipData.newPlainText("texto_copiado", print);
            // Define a área de transferência como o texto a ser copiado
            clipboard.setPrimaryClip(clip);
        });

    }//Fim mensagemDeAlerta
    public void gravarNovaTarefa(String task, String print) {

        try {
            // The values are bound as parameters, so quotes or newlines in the result text do not
            // alter the SQL.
            String sql = "INSERT INTO BDTesteTumaMedia(task, print) VALUES(?, ?)";
            BD.execSQL(sql, new Object[]{task, print});
            //Atualiza as listas de tarefas
            carregaTarefas();

        }catch (Exception e){
            e.printStackTrace();
        }//Fim Catch try

    }//Fim gravarBD
    //volta para a tela principal
    public void voltarParaClasseUm(){
        // Goes to the main screen and removes this one from the back stack.
        startActivity(new Intent(this, DrawableActivityMain.class));
        finish();
    }
    public void voltarParaMesmaClasse(){
        // Starting a new instance and finishing this one resets every field and the accumulated
        // result text.
        startActivity(new Intent(this, Teste_t_uma_media.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling and ends this screen.
        super.onBackPressed();
        finish();
    }

    //Desencadeia vibração do Button ok
    public void vibracao()
    {
        // When OK is enabled, the confirmed-box frames are replayed as visual feedback for the
        // error.
        if (buttonOk.isEnabled()){
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(0, 16);
        }
        if(DrawableActivityMain.vibracaoBotoes) {
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            // A 250 ms buzz signals an error. vibracao_de_leve uses 33 ms for ordinary taps. Both
            // vibrate only when vibracaoBotoes is set.
            vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }// fim vibração

    public void vibracao_de_leve(){

        if(DrawableActivityMain.vibracaoBotoes) {
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        //Uma vibração curta
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new listener is registered on every onStart and removed again in onStop.
        ouvinteTutorial = DBFilhaTube_teste_uma.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Every change to the remote node is copied locally under the key
                // SharedPTube_teste_uma. The preferences file name is taken from TUTORIAIS.
                guardaNoSharedPreferences("SharedPTube_teste_uma", snapshot.getValue(String.class));

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        DBFilhaTube_teste_uma.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BD != null) BD.close();
    }

    public void guardaNoSharedPreferences(String chave, String valor){
        //Implementando o SharedPreferences
        //Cria um arquivo pra salvar informações erros! (Recebe nome do arquivo e como será salvo (método))
        SharedPreferences sharedPreferences = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        //Usado pra trabalhar nesses arquivos
        //1 As informações precisam ser editadas
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //Recebe chave única
        editor.putString(chave,valor);
        editor.apply();

    }//fim guardaNoSharedPreferences

    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
    //Ao digitar enter, temos a mesma ação do clique no botão Ok.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Pressing Enter runs the same checks as tapping OK, including refusing to proceed until a
        // tail is chosen.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            okButton1();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void okButton1(){
        // All five fields must hold numbers, a tail must be chosen, the sample size must be at
        // least 2 (one degree of freedom) and the standard deviation must not be zero. Otherwise
        // the user gets a buzz and toast1.
        if(!ClasseVerificaValor.ehNumero(meuEditTextMediaHistorica.getText().toString()) ||
                meuEditTextAmostra.getText().toString().isEmpty() ||
                !ClasseVerificaValor.ehNumero(meuEditTextMediaAmostra.getText().toString()) ||
                !ClasseVerificaValor.ehNumero(meuEditTextDesviopadrao.getText().toString()) ||
                meuEditTextNívelSignificancia.getText().toString().isEmpty() ||
                !buttonOk.isEnabled() ||
                Integer.parseInt(meuEditTextAmostra.getText().toString()) < 2 ||
                Double.parseDouble(meuEditTextDesviopadrao.getText().toString()) == 0){
            //Se algum estiver vazio, uma mensagem é mostrada na tela
            vibracao();
            Toast.makeText(this, toast1, Toast.LENGTH_SHORT).show();

        }//Fim IF EditText DesvioPadrao vazio
        else
        {
            //Nivel de significancia só pode ser 0.1 ou 0.05 ou 0,025 ou 0,01 ou 0,005 porque são os valores de tabelas neste trabalho
            if(meuEditTextNívelSignificancia.getText().toString().equals("0.1") || meuEditTextNívelSignificancia.getText().toString().equals("0.05") || meuEditTextNívelSignificancia.getText().toString().equals("0.025") || meuEditTextNívelSignificancia.getText().toString().equals("0.01") || meuEditTextNívelSignificancia.getText().toString().equals("0.005"))
            {
                // Only these five exact strings are accepted, matching the columns available in
                // the t table. Any other spelling is rejected with toast3, including a comma
                // decimal or a value like "0.10".
                vibracao_de_leve();
                buttonOk.playAnimation();
                buttonOk.setMinAndMaxFrame(48,64); // FAZ O CHECKBOX FAZER O CENTRO CIRCULAR ANTES DE REVELAR O BOTÃO PARA PROSSEGUIR
                inserirValores(indicadorDeLateralidade);
            } else {
                vibracao();
                Toast.makeText(this,toast3, Toast.LENGTH_LONG).show();
            }
        }// Fim else
    }//fim okButton1
}//Fim T Uma Média
