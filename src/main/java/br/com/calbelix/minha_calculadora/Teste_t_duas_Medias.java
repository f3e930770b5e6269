/*
 * Runs a two-sample pooled t test: the user enters two means, two standard deviations, two sample
 * sizes and a significance level, picks a side, and gets a five-step report in a dialog. okButton1
 * checks the fields and calls inserirValores. That method reads the critical t from a spreadsheet
 * asset through excel, computes the statistic and a p-value estimated from a z table, appends the
 * report to praTabela and passes it to mensagemDeAlerta. The dialog's save buttons store the
 * report in a local SQLite table through gravarNovaTarefa and then restart this screen or open the
 * main one. All visible text follows DrawableActivityMain.contIdioma, and while the screen is
 * started one Firebase value is mirrored into shared preferences.
 */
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
import android.text.SpannableString;
import android.text.Spanned;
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

import jxl.Sheet;
import jxl.Workbook;

public class Teste_t_duas_Medias extends AppCompatActivity {

    /**
     * Opened the first time carregaTarefas runs, which happens in onCreate, and closed in
     * onDestroy; gravarNovaTarefa writes through it, so it relies on that first call having
     * happened.
     */
    private SQLiteDatabase BD;
    /**
     * Parallel to prints and ids: the same index refers to the same table row, and carregaTarefas
     * fills all three newest-first because its query orders by id descending.
     */
    private ArrayList<String> itens;
    private ArrayList<String> prints;
    private ArrayList<Integer> ids;
    private ArrayAdapter<String> itensAdaptador;
    public LottieAnimationView buttonOk;
    private LottieAnimationView botaohistorico;
    private ImageView barra;
    /**
     * Copy of the finished report taken by mensagemDeAlerta, so the dialog's save and copy
     * listeners work on the text that was shown.
     */
    private String print;
    /**
     * Label prefix built from the raw text of the two mean fields; the save listeners append the
     * formatted time before storing it as the task column.
     */
    private String indice;

    /**
     * Critical t value read from the t table by inserirValores and handed to the helper that
     * writes steps 3 and 5.
     */
    public double valorCoordenada = 0;
    /**
     * Holds "<", ">" or "≠" once a radio button is checked and stays null before that; it is
     * written into the hypothesis line of the report.
     */
    public String indicadorDeLateralidade;
    /**
     * Four fixed decimals, e.g. 1.41421 prints as 1.4142, using the default locale's decimal
     * separator.
     */
    public DecimalFormat decimal = new DecimalFormat("0.0000");
    /**
     * Report text grows only by appending and is never cleared here; a fresh, empty copy comes
     * from the new instance that voltarParaMesmaClasse starts after a save.
     */
    public String praTabela = "";
    public EditText meuEditTextMedia1;
    public EditText meuEditTextMedia2;
    public EditText meuEditTextDesviopadrao1;
    public EditText meuEditTextDesviopadrao2;
    public EditText meuEditTextAmostra1;
    public EditText meuEditTextAmostra2;
    public EditText meuEditTextNívelSignificancia;
    public RadioGroup radioGroup;
    public RadioButton radioButtonEsquerda;
    public RadioButton radioButtonDireita;
    public RadioButton radioButtonBilateral;

    TextView idiomaMedia1;
    TextView idiomaMedia2;
    TextView idiomaDesvio1;
    TextView idiomaDesvio2;
    TextView idiomaAmostra1;
    TextView idiomaAmostra2;
    TextView idiomaSignificancia;

    String idiomaTitulo;
    String outraOperação;
    String menu;
    String MENSAGEM_ERRO;
    String toast1,toast2,toast3,toast4,toast6;

    /**
     * Helper for the t-table column, the z-table coordinates and the texts of steps 3 and 5.
     */
    ClasseVerificaValor numero = new ClasseVerificaValor();

    /**
     * Pattern day/month, then hour:minute, appended to each saved label so entries in the history
     * can be told apart.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");

    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    /**
     * Node read by the listener that onStart registers.
     */
    DatabaseReference DBFilhaTube_teste_duas = DataBaseMain.child("you_tube10_teste_duas");
    /**
     * Kept so that onStop can remove exactly the listener that onStart added.
     */
    private ValueEventListener ouvinteTutorial;

    /**
     * Used as the name of the shared-preferences file in guardaNoSharedPreferences.
     */
    String TUTORIAIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        setContentView(R.layout.activity_teste_t_duas__medias);

        // TextViews
        idiomaMedia1 =(TextView) findViewById(R.id.idiomaTestDuasMedia1);
        idiomaMedia2 =(TextView) findViewById(R.id.idiomaTestDuasMedia2);
        idiomaDesvio1 =(TextView) findViewById(R.id.idiomaTestDuasDesvio1);
        idiomaDesvio2 =(TextView) findViewById(R.id.idiomaTestDuasDesvio2);
        idiomaAmostra1 =(TextView) findViewById(R.id.idiomaTestDuasAmostra1);
        idiomaAmostra2 =(TextView) findViewById(R.id.idiomaTestDuasAmostra2);
        idiomaSignificancia =(TextView) findViewById(R.id.idiomaTestDuasSignificancia);

        // EditText
        meuEditTextMedia1 = (EditText) findViewById(R.id.idTHDuasMediasEditTextMedia1);      // object variable meuEditTextMedia1
        // Puts the cursor in the first mean field as the screen opens.
        meuEditTextMedia1.requestFocus();
        meuEditTextMedia2 = (EditText) findViewById(R.id.idTHDuasMediasEditTextMedia2);
        meuEditTextDesviopadrao1 = (EditText) findViewById(R.id.idTHDuasMediasEditTextDesvio1);
        meuEditTextDesviopadrao2 = (EditText) findViewById(R.id.idTHDuasMediasEditTextDesvio2);
        meuEditTextAmostra1 = (EditText) findViewById(R.id.idTHDuasMediasEditTextAmostra1);
        meuEditTextAmostra2 = (EditText) findViewById(R.id.idTHDuasMediasEditTextAmostra2);
        meuEditTextNívelSignificancia = (EditText) findViewById(R.id.idTHDuasMediasEditTextNS);
        // Moves the cursor to the end of any text the layout put in the significance field, so
        // typing appends to it.
        meuEditTextNívelSignificancia.setSelection(meuEditTextNívelSignificancia.getText().length());

        // Button
        botaohistorico = (LottieAnimationView) findViewById(R.id.animation_TesteTDuas) ;
        buttonOk = (LottieAnimationView) findViewById(R.id.idTHDuasMediasButtonOk);
        // Stays disabled until a side is chosen in the radio group; okButton1 checks isEnabled,
        // and that check also confirms that a side was picked.
        buttonOk.setEnabled(false);

        radioGroup = (RadioGroup) findViewById(R.id.idTHDuasMediasRadioGroup);
        radioButtonEsquerda = (RadioButton) findViewById(R.id.idTHDuasMediaRadioButtonEsquerda);   // object variable radioButtonEsquerda
        radioButtonDireita = (RadioButton) findViewById(R.id.idTHDuasMediasRadioButtonDireita);
        radioButtonBilateral = (RadioButton) findViewById(R.id.idTHDuasMediasRadioButtonBilateral);

        // ImageView
        barra = (ImageView) findViewById(R.id.barraTestDuasMedias);

        buttonOk.playAnimation();
        // Restricts the OK animation to frames 32–33 for as long as no side has been picked.
        buttonOk.setMinAndMaxFrame(32,33);

        // Values 1 to 4 choose Portuguese, English, Spanish or Chinese texts, including the banner
        // image, the dialog title, the button captions and the toasts; any other value leaves
        // these string fields null and the labels as the layout set them.
        switch (DrawableActivityMain.contIdioma){
            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogotestetduasmedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMedia1.setText("Média 1");
                idiomaMedia2.setText("Média 2");
                idiomaDesvio1.setText("Desvio 1");
                idiomaDesvio2.setText("Desvio 2");
                idiomaAmostra1.setText("Amostra 1");
                idiomaAmostra2.setText("Amostra 2");
                idiomaSignificancia.setText("Nível de significância");
                radioButtonEsquerda.setText("Unilateral à esquerda (<)");
                radioButtonDireita.setText("Unilateral à direita (>)");
                radioButtonBilateral.setText("Bilateral(≠)");
                idiomaTitulo ="Teste T duas médias";
                outraOperação ="Outra operação";
                menu ="Menu";
                toast1 ="Preencha todos os campos corretamente";
                toast3 = "Nível de significância deve ser 0.1 ou 0.05 ou 0,025 ou 0,01 ou 0,005";
                toast4 ="Tarefa salva!";
                toast6 = "Tutorial em breve";
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesTestetduasmedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMedia1.setText("Mean 1");
                idiomaMedia2.setText("Mean 2");
                idiomaDesvio1.setText("Std Dev 1");
                idiomaDesvio2.setText("Std Dev 2");
                idiomaAmostra1.setText("Sample 1");
                idiomaAmostra2.setText("Sample 2");
                idiomaSignificancia.setText("Significance level");
                radioButtonEsquerda.setText("Left tailed test (<)");
                radioButtonDireita.setText("Right tailed test (>)");
                radioButtonBilateral.setText("Two tailed test (≠)");
                idiomaTitulo ="T test - Two samples";
                outraOperação ="Another operation";
                menu ="Menu";
                toast1 ="Fill all fields correctly";
                toast3 = "Significance level should be 0.1 or 0.05 or 0,025 or 0,01 or 0,005";
                toast4 ="Saved task!";
                toast6 = "Coming soon tutorial";
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FpruebaTDosMedias.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMedia1.setText("Media 1");
                idiomaMedia2.setText("Media 2");
                idiomaDesvio1.setText("Desv 1");
                idiomaDesvio2.setText("Desv 2");
                idiomaAmostra1.setText("Muestra 1");
                idiomaAmostra2.setText("Muestra 2");
                idiomaSignificancia.setText("Nivel de significación");
                radioButtonEsquerda.setText("Unilateral izquierda (<)");
                radioButtonDireita.setText("Unilateral derecho (>)");
                radioButtonBilateral.setText("Bilateral (≠)");
                idiomaTitulo ="Prueba T - dos muestra";
                outraOperação ="Otra operación";
                menu ="Menu";
                toast1 ="Rellene los campos correctamente";
                toast3 = "El nivel de significanción debe ser 0.1 or 0.05 or 0,025 or 0,01 or 0,005";
                toast4 ="Saved task!";
                toast6 = "Próximamente tutorial";
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2FtesteT-duas-media.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaMedia1.setText("平均1");
                idiomaMedia2.setText("平均2");
                idiomaDesvio1.setText("标准差1");
                idiomaDesvio2.setText("标准差2");
                idiomaAmostra1.setText("样本1");
                idiomaAmostra2.setText("样本2");
                idiomaSignificancia.setText("顯著性差異的可能");
                radioButtonEsquerda.setText("左尾測試 (<)");
                radioButtonDireita.setText("右尾測試 (>)");
                radioButtonBilateral.setText("雙尾測試 (≠)");
                idiomaTitulo ="假设检验两个平均值";
                outraOperação ="其他操作";
                menu ="菜单";
                toast1 ="正確填寫所有字段";
                toast3 = "显着差异应为0.1或0.05或0.025或0.01或0.005";
                toast4 ="保存的任務";
                toast6 = "即将推出的教程";
                break;
        }

        // Choosing a side records its symbol, enables the other inputs and the OK button, and
        // replays the button animation; this listener is the only place in this class that enables
        // buttonOk.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId){

                switch (checkedId){
                    case R.id.idTHDuasMediaRadioButtonEsquerda:
                        indicadorDeLateralidade = "<";
                        break;
                    case R.id.idTHDuasMediasRadioButtonDireita:
                        indicadorDeLateralidade = ">";
                        break;
                    case R.id.idTHDuasMediasRadioButtonBilateral:
                        indicadorDeLateralidade = "≠";
                        break;
                }
                meuEditTextMedia2.setEnabled(true);
                meuEditTextDesviopadrao1.setEnabled(true);
                meuEditTextDesviopadrao2.setEnabled(true);
                meuEditTextAmostra1.setEnabled(true);
                meuEditTextAmostra2.setEnabled(true);
                meuEditTextNívelSignificancia.setEnabled(true);
                buttonOk.setEnabled(true);
                buttonOk.playAnimation();
                buttonOk.setMinAndMaxFrame(32, 48);
                buttonOk.setMinAndMaxFrame(0,16);
            }
        });

        // Opens the database and creates the table before any save can happen, so that BD is set
        // by the time a dialog button calls gravarNovaTarefa.
        carregaTarefas();

        // Opens the history list for this test after a short vibration.
        botaohistorico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });

        LottieAnimationView playTutorial = (LottieAnimationView) findViewById(R.id.animation_testeT_duas_medias_play);

        // The tutorial control only shows the toast6 message in the current language.
        playTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                Toast.makeText(Teste_t_duas_Medias.this, toast6, Toast.LENGTH_LONG).show();
            }
        });


        // Same path as the Enter key in onKeyUp: all checks live in okButton1.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okButton1();
            }
        });


    }

    /**
     * Assumes okButton1 has already checked the fields, because every field is parsed here with no
     * further checks; the sample sizes are parsed as integers.
     */
    public void inserirValores(String lateralidade){
        double mediaMain1 = Double.parseDouble(meuEditTextMedia1.getText().toString());
        double mediaMain2 = Double.parseDouble( meuEditTextMedia2.getText().toString());
        double desvioMain1 = Double.parseDouble(meuEditTextDesviopadrao1.getText().toString());
        double desvioMain2 = Double.parseDouble(meuEditTextDesviopadrao2.getText().toString());
        int amostraMain1 = Integer.parseInt(meuEditTextAmostra1.getText().toString());
        int amostraMain2 = Integer.parseInt(meuEditTextAmostra2.getText().toString());
        double significancia = Double.parseDouble(meuEditTextNívelSignificancia.getText().toString());
        double alfa = 0d;

        // A two-tailed test splits alpha between the two tails before the column lookup, e.g. 0.05
        // becomes 0.025; one-tailed tests use the level as entered.
        if(lateralidade == "≠"){
            alfa = significancia/2;
        }else{
            alfa = significancia;
        }

        // The helper maps the one-tail alpha to the t-table column that holds it.
        int colunaCoordenada = numero.colunaTabelaT(alfa);
        int soma = amostraMain1 + amostraMain2;
        // Pooled degrees of freedom n1 + n2 − 2; okButton1 refuses sums below 3, so the value is
        // at least 1.
        int grausLiberdade = soma - 2;
        // Row index is df − 1, so rows 0–39 cover df 1 to 40, and larger df values fall into the
        // grouped rows below.
        int tCoordenada = grausLiberdade - 1;
        // df up to 40 reads its own row; df 41–50 uses row 40, 51–60 uses row 41, 61–120 uses row
        // 42 and anything larger uses row 43. E.g. n1 = 30 and n2 = 25 give df 53 and row 41.
        if (tCoordenada <=39){
            String valor = excel(colunaCoordenada, tCoordenada, "tabela_t.xls");
            valorCoordenada = Double.parseDouble(valor);
        } else if (tCoordenada <=49){
            String valor = excel(colunaCoordenada, 40, "tabela_t.xls");
            valorCoordenada = Double.parseDouble(valor);
        } else if (tCoordenada <=59){
            String valor = excel(colunaCoordenada, 41, "tabela_t.xls");
            valorCoordenada = Double.parseDouble(valor);
        } else if (tCoordenada <= 119){
            String valor = excel(colunaCoordenada, 42, "tabela_t.xls");
            valorCoordenada = Double.parseDouble(valor);
        } else {
            String valor = excel(colunaCoordenada, 43, "tabela_t.xls");
            valorCoordenada = Double.parseDouble(valor);
        }

        // Pooled standard deviation sqrt(((n1−1)s1² + (n2−1)s2²)/(n1+n2−2)). E.g. n1 = n2 = 10, s1
        // = 2, s2 = 4 gives (36 + 144)/18 = 10, so s is about 3.1623.
        double s = Math.sqrt(((amostraMain1-1)*Math.pow(desvioMain1, 2)+(amostraMain2-1)*Math.pow(desvioMain2, 2))/(soma-2));
        // sqrt(1/n1 + 1/n2); the 1.0 literals keep the division in floating point. With n = 10 in
        // both samples this is sqrt(0.2), about 0.4472.
        double total = (Math.sqrt((1.0/amostraMain1+1.0/amostraMain2)));
        // Statistic (m1 − m2)/(s·sqrt(1/n1+1/n2)). Continuing the example with means 12 and 10:
        // 2/(3.1623·0.4472) is about 1.4142, and its sign follows the order of the means.
        double tcal = (mediaMain1 - mediaMain2)/(total*s);
        // Step 3 states the critical region and step 5 the decision; both are built by the helper
        // from the side, the critical value and, for step 5, tcal.
        String res3 = numero.respostaPasso3(lateralidade,valorCoordenada);
        String res5 = numero.respostaPasso5(lateralidade, valorCoordenada, tcal);


        double pValor = 0;

        // cálculo da tabela Z (com tcal) para estimar pValor -- INICIO
        if (tcal > 3.09 || tcal < -3.09){   // intervalo máximo (+ ou -) da tabela z
            // This fixed value is used as it stands for one-tailed and two-tailed tests alike; it
            // is not doubled.
            pValor = 0.0001;
        }else {
            // The helper returns 1-based table coordinates and both are shifted to 0-based before
            // being passed to excel as column and row.
            int[] cordZ = numero.calculaTesteZ(tcal);
            int valorC = cordZ[0] - 1;
            int valorV = cordZ[1] - 1;
            String cordenadaZ = excel(valorC, valorV, "tabela_z.xls");
            // One tail is 0.5 minus the table cell for tcal; a two-tailed test counts both. It uses
            // the z table as an approximation, not the t distribution with df.
            pValor = (lateralidade.equals("≠") ? 2 : 1) * (0.5 - Double.parseDouble(cordenadaZ));
        }
        // cálculo da tabela Z (com tcal) para estimar pValor -- FIM


        switch (DrawableActivityMain.contIdioma){
            // The report lists the inputs, then five steps: hypotheses, formula, critical region,
            // tcal to four decimals, and the decision. Case 4 leaves the significance level out of
            // step 5.
            case 1:
                praTabela += "\r\nMédia 1: " + mediaMain1;
                praTabela += "\r\nDesvio padrão 1: " + desvioMain1;
                praTabela += "\r\nAmostra 1: " + amostraMain1;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n\r\nMédia 2: " + mediaMain2;
                praTabela += "\r\nDesvio Padrão 2: " + desvioMain2;
                praTabela += "\r\nAmostra 2: " + amostraMain2;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nNível de significância: " + significancia;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nPasso 1\r\n   H0: μ1 = μ2\r\n   H1: μ1 " + lateralidade + " μ2";
                praTabela += "\r\n\r\nPasso 2\r\n   Fórmula Tcal pra duas médias";
                praTabela += "\r\n\r\nPasso 3\r\n   " + res3;
                praTabela += "\r\n\r\nPasso 4\r\n   Tcal = " + decimal.format(tcal);
                praTabela += "\r\n\r\nPasso 5\r\n   " + res5 + " a nível de significância " + significancia;
                praTabela += "\n\nP-Valor: " + decimal.format(pValor);
                break;
            case 2:
                praTabela += "\r\nMean 1: " + mediaMain1;
                praTabela += "\r\nStandard deviation 1: " + desvioMain1;
                praTabela += "\r\nSample 1: " + amostraMain1;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n\r\nMean 2: " + mediaMain2;
                praTabela += "\r\nStandard deviation 2: " + desvioMain2;
                praTabela += "\r\nSample 2: " + amostraMain2;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nSignificance level: " + significancia;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nStep 1\r\n   H0: μ1 = μ2\r\n   H1: μ1 " + lateralidade + " μ2";
                praTabela += "\r\n\r\nStep 2\r\n   Formula Tcal for two means";
                praTabela += "\r\n\r\nStep 3\r\n   " + res3;
                praTabela += "\r\n\r\nStep 4\r\n   Tcal = " + decimal.format(tcal);
                praTabela += "\r\n\r\nStep 5\r\n   " + res5 + " at a " + significancia + " significance level.";
                praTabela += "\n\nP-Value: " + decimal.format(pValor);
                break;
            case 3:
                praTabela += "\r\nMedia 1: " + mediaMain1;
                praTabela += "\r\nDesviación estándar 1: " + desvioMain1;
                praTabela += "\r\nMuestra 1: " + amostraMain1;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n\r\nMedia 2: " + mediaMain2;
                praTabela += "\r\nDesviación estándar 2: " + desvioMain2;
                praTabela += "\r\nMuestra 2: " + amostraMain2;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\nNivel de significación: " + significancia;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\nPaso 1\r\n   H0: μ1 = μ2\r\n   H1: μ1 " + lateralidade + " μ2";
                praTabela += "\r\n\r\nPaso 2\r\n   Fórmula Tcal para dos medias";
                praTabela += "\r\n\r\nPaso 3\r\n   " + res3;
                praTabela += "\r\n\r\nPaso 4\r\n   Tcal = " + decimal.format(tcal);
                praTabela += "\r\n\r\nPaso 5\r\n   " + res5 + " a nivel de significación " + significancia;
                praTabela += "\n\nP-Valor: " + decimal.format(pValor);
                break;
            case 4:
                praTabela += "\r\n均值1: " + mediaMain1;
                praTabela += "\r\n標準差1: " + desvioMain1;
                praTabela += "\r\n样本量1: " + amostraMain1;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n\r\n均值2: " + mediaMain2;
                praTabela += "\r\n標準差2: " + desvioMain2;
                praTabela += "\r\n样本量2: " + amostraMain2;
                praTabela += "\r\n\r\n----------------------------";
                praTabela += "\r\n顯著水準: " + significancia;
                praTabela += "\r\n----------------------------";
                praTabela += "\r\n\r\n第1步\r\n   H0: μ1 = μ2\r\n   H1: μ1 " + lateralidade + " μ2";
                praTabela += "\r\n\r\n第2步\r\n   公式T计算平均值";
                praTabela += "\r\n\r\n第3步\r\n   " + res3;
                praTabela += "\r\n\r\n第4步\r\n   Tcal = " + decimal.format(tcal);
                praTabela += "\r\n\r\n第5步\r\n   " + res5;
                praTabela += "\n\nP值: " + decimal.format(pValor);
                break;
        }
        // The dialog is shown only after the whole report has been appended, because it reads
        // praTabela as it stands now.
        mensagemDeAlerta();

    }



    /**
     * Builds the history label, then shows the report in a dialog that cannot be cancelled. Two
     * buttons save and leave the screen; the third copies the report and keeps the dialog open.
     */
    public void mensagemDeAlerta() {

        switch (DrawableActivityMain.contIdioma){
            case 1:
                // Uses the field text as typed rather than the parsed numbers, e.g. "Média 1: 12 e
                // Média 2: 10\nHistórico: "; the time is added when the entry is saved.
                indice = "Média 1: " + meuEditTextMedia1.getText().toString() + " e Média 2: " + meuEditTextMedia2.getText().toString() + "\nHistórico: ";
                break;
            case 2:
                indice = "Mean 1: " + meuEditTextMedia1.getText().toString() + " and Mean 2: " + meuEditTextMedia2.getText().toString() + "\nHistoric: ";
                break;
            case 3:
                indice = "Media 1: " + meuEditTextMedia1.getText().toString() + " e Media 2: " + meuEditTextMedia2.getText().toString() + "\nHistórico: ";
                break;
            case 4:
                indice = "平均 1: " + meuEditTextMedia1.getText().toString() + " 平均 2: " + meuEditTextMedia2.getText().toString() + "\n记录: ";
                break;
        }

        print = praTabela;
        AlertDialog.Builder builder = new AlertDialog.Builder(Teste_t_duas_Medias.this);
        // Back and outside touches do not close the dialog, so the user leaves through one of its
        // buttons or stays on it.
        builder.setCancelable(false);
        builder.setTitle(idiomaTitulo);
        builder.setMessage(praTabela);
        builder.setIcon(R.drawable.check);
        // Saves the labelled report, then restarts this screen so that the next test starts with
        // empty fields and an empty praTabela.
        builder.setPositiveButton(outraOperação, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String novaData = formataData.format(data);
                gravarNovaTarefa(indice + novaData, print);
                voltarParaMesmaClasse();
            }
        });
        // Saves the same way, then returns to the main screen.
        builder.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String novaData = formataData.format(data);
                gravarNovaTarefa(indice + novaData, print);
                voltarParaClasseUm();
            }
        });

        // The null listener here is replaced after show(); the button is fetched only after the
        // dialog has been shown.
        builder.setNegativeButton("⧉", null);
        AlertDialog dialog = builder.create();
        dialog.show(); //criar dialog

        Button botaoCopiar = dialog.getButton(AlertDialog.BUTTON_NEGATIVE); //pegar botao
        SpannableString spanString = new SpannableString("⧉"); //string espancada indicando o size
        // The span covers the single character and sets it to 18 density-independent pixels,
        // because the second argument is true.
        spanString.setSpan(new AbsoluteSizeSpan(18, true), 0,1, Spanned.SPAN_INCLUSIVE_INCLUSIVE); //transforma string em uma string espancada
        botaoCopiar.setText(spanString); //coloca string espancada no botao

        //acessar botao e setar o listener para ele
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("texto_copiado", print);
            clipboard.setPrimaryClip(clip);
        });

    }

    /**
     * Binds both values as parameters of the insert, then reloads the lists so they include the
     * new row. Any exception is printed, and the caller still goes on to leave the screen.
     */
    public void gravarNovaTarefa(String task, String print){
        try{
            BD.execSQL("INSERT INTO BDTesteTDuasMedias(task, print) VALUES(?, ?)", new Object[]{task, print});
            carregaTarefas();
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Opens the database only when BD is still null, makes sure the table exists with an
     * autoincrement id, and rebuilds the three lists from every row, newest first.
     */
    public void carregaTarefas(){
        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null); // criar um banco de dados
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDTesteTDuasMedias(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)"); // criando tabela
            Cursor cursor = BD.rawQuery("SELECT * FROM BDTesteTDuasMedias ORDER BY id DESC", null);
            int indiceID = cursor.getColumnIndex("id");
            int indiceCOLUNATASK = cursor.getColumnIndex("task");
            int indiceCOLUNAPRINT = cursor.getColumnIndex("print");

            itens = new ArrayList<String>();
            prints = new ArrayList<String>();
            ids = new ArrayList<Integer>();


            // On an empty table the cursor is already past the end, so the loop never runs and the
            // three lists stay empty.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                // The id column is read as text and parsed back into an Integer.
                ids.add(Integer.parseInt(cursor.getString(indiceID)));
                itens.add(cursor.getString(indiceCOLUNATASK));
                prints.add(cursor.getString(indiceCOLUNAPRINT));
                cursor.moveToNext();
            }
            // Any failure while opening, creating or reading is only printed; lists already
            // assigned keep whatever rows they received.
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the shared list screen with a title in the current language and the name of this
     * test's table under "nomeBanco".
     */
    public void vaiPraClasseListView(){
        Intent intent = new Intent(this, list_view_principal.class);


        switch (DrawableActivityMain.contIdioma){
            case 1:
                intent.putExtra("titulohistorico", "Teste T duas médias");
                break;
            case 2:
                intent.putExtra("titulohistorico", "T test - two samples");
                break;
            case 3:
                intent.putExtra("titulohistorico", "Prueba T dos medias");
                break;
            case 4:
                intent.putExtra("titulohistorico", "假设检验两个平均值");
                break;
        }

        intent.putExtra("nomeBanco", "BDTesteTDuasMedias");
        startActivity(intent);

    }

    /**
     * jxl's getCell takes (column, row), as the callers pass them.
     */
    public String excel(int coluna, int linha, String nomeArquivo) {
        Workbook workbook = null;
        // Stays empty when the file or the cell cannot be read, because any exception is caught
        // with no further action.
        String resultado = "";
        // The workbook is opened from the app assets on every call and closed with its stream
        // after the read. Only sheet 0 is read.
        try (InputStream lerDados = getAssets().open(nomeArquivo)) {
            workbook = Workbook.getWorkbook(lerDados);
            Sheet sheet = workbook.getSheet(0);
            resultado = sheet.getCell(coluna, linha).getContents();
            workbook.close();

        } catch (Exception e) {

        }
        return resultado;
    }

    /**
     * Finishes this screen after starting the main one, so Back does not return to the used form.
     */
    public void voltarParaClasseUm(){
        Intent intent = new Intent(this, DrawableActivityMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new instance of this screen and finishes the current one, so no earlier fields,
     * listeners or report carry over into the next test.
     */
    public void voltarParaMesmaClasse(){
        Intent intent = new Intent(this, Teste_t_duas_Medias.class);
        startActivity(intent);
        finish();
    }

    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    /**
     * Feedback for rejected input: it replays frames 0–16 of the OK animation when the button is
     * enabled, and vibrates for 250 ms when the global vibration setting is on.
     */
    public void vibracao() {
        if(buttonOk.isEnabled() == true){
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(0,16);
        }
        if (DrawableActivityMain.vibracaoBotoes == true){
            Vibrator vibrator =(Vibrator) getSystemService(VIBRATOR_SERVICE);
            int vibraTempo = 250;
            vibrator.vibrate(VibrationEffect.createOneShot(vibraTempo, VibrationEffect.DEFAULT_AMPLITUDE));
        }

    }

    /**
     * Short 33 ms tap used for accepted actions, also governed by the global vibration setting.
     */
    public void vibracao_de_leve() {
        if (DrawableActivityMain.vibracaoBotoes == true){
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            int vibraTempo = 33;
            vibrator.vibrate(VibrationEffect.createOneShot(vibraTempo, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A value change under this node is copied into shared preferences under the key
        // "SharedPTube_teste_duas", while the screen is started; onStop removes the listener.
        ouvinteTutorial = DBFilhaTube_teste_duas.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The node's value is read as a String and stored under a fixed key, replacing any
                // earlier value.
                String youSharedPreferences = snapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_teste_duas", youSharedPreferences);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener balances the one added in onStart, so changes do not reach this
        // screen while it is stopped.
        DBFilhaTube_teste_duas.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database handle opened by carregaTarefas, if it was ever opened.
        if (BD != null) BD.close();
    }

    public void guardaNoSharedPreferences(String chave, String dado){
        // Writes the value with apply, which saves it in the background without waiting for the
        // result.
        SharedPreferences sharedPreferences = this.getSharedPreferences(TUTORIAIS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(chave, dado);
        editor.apply();
    }

    private void goToUrl(String s) {
        // Parses the text as a URI and hands it to any app that can view it.
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter runs the same checks as tapping OK; the event is still passed on to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_ENTER){
            okButton1();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Entry point for both the OK animation and the Enter key. It runs the test only when every
     * field holds a number and a side has been chosen. buttonOk stays disabled until the radio
     * listener enables it, so the isEnabled check doubles as the side check.
     */
    public void okButton1(){
        // Only the means and the deviations go through ehNumero; the sample sizes and the
        // significance level are only checked for being non-empty here.
        if(ClasseVerificaValor.ehNumero(meuEditTextMedia1.getText().toString())
                && ClasseVerificaValor.ehNumero(meuEditTextMedia2.getText().toString())
                && meuEditTextAmostra1.getText().toString().isEmpty() == false
                && meuEditTextAmostra2.getText().toString().isEmpty() == false
                && ClasseVerificaValor.ehNumero(meuEditTextDesviopadrao1.getText().toString())
                && ClasseVerificaValor.ehNumero(meuEditTextDesviopadrao2.getText().toString())
                && meuEditTextNívelSignificancia.getText().toString().isEmpty() == false
                && buttonOk.isEnabled() == true){
            // Zero deviations and empty samples are refused by value, and so are two samples of
            // one, which leave no degree of freedom (n1 + n2 - 2 = 0).
            if (Double.parseDouble(meuEditTextDesviopadrao1.getText().toString()) == 0 || Integer.parseInt(meuEditTextAmostra1.getText().toString()) < 1
                    || Double.parseDouble(meuEditTextDesviopadrao2.getText().toString()) == 0 || Integer.parseInt(meuEditTextAmostra2.getText().toString()) < 1
                    || Integer.parseInt(meuEditTextAmostra1.getText().toString()) + Integer.parseInt(meuEditTextAmostra2.getText().toString()) < 3) {
                vibracao();
                Toast.makeText(Teste_t_duas_Medias.this, toast1, Toast.LENGTH_LONG).show();
            } else if(meuEditTextNívelSignificancia.getText().toString().equals("0.1")
                    || meuEditTextNívelSignificancia.getText().toString().equals("0.05")
                    ||meuEditTextNívelSignificancia.getText().toString().equals("0.025")
                    || meuEditTextNívelSignificancia.getText().toString().equals("0.01")
                    || meuEditTextNívelSignificancia.getText().toString().equals("0.005")){
                vibracao_de_leve();
                buttonOk.playAnimation();
                // Plays the success frames 48–64 of the OK animation before the report is computed
                // and shown.
                buttonOk.setMinAndMaxFrame(48, 64);
                inserirValores(indicadorDeLateralidade);
            } else{
                vibracao();
                Toast.makeText(Teste_t_duas_Medias.this, toast3, Toast.LENGTH_LONG).show();
            }
        }else{
            vibracao();
            Toast.makeText(Teste_t_duas_Medias.this, toast1, Toast.LENGTH_LONG).show();
        }
    }
}
