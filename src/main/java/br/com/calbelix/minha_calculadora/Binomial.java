package br.com.calbelix.minha_calculadora;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.math3.distribution.BinomialDistribution;

/**
 * Most state lives in fields that the solvers and the dialog share, and many strings are filled
 * only by the language switch in onCreate, so the other methods assume onCreate has already run.
 */
public class Binomial extends AppCompatActivity {

    public EditText editTextAmostra;
    public LottieAnimationView buttonOk;

    public EditText editTextSucesso;
    public EditText editTextProbabilidade;
    private LottieAnimationView historico;

    public RadioGroup radioGroup;
    public RadioButton radioButtonMax;
    public RadioButton radioButtonMin;
    public RadioButton radioButtonExato;
    /**
     * Set to "exato", "maximo" or "minimo" by the radio listener and null until a radio button is
     * checked, which is why okButton1 also requires buttonOk to be enabled before
     * botaoInsereValores calls equals on it.
     */
    public String indicadorDeOperacao;
    /**
     * Four decimal places for each P[X = i] and for the summed probability, e.g. 0.125 is shown as
     * 0.1250, using the locale's decimal separator.
     */
    public DecimalFormat decimal = new DecimalFormat("0.0000");
    /**
     * Two decimal places for the mean, the variance and the standard deviation.
     */
    public DecimalFormat decimalDois = new DecimalFormat("0.00");
    public TextView textViewSucesso;
    /**
     * Report text that a solver and mostraEsperancaMatematica extend with +=, and that is never
     * cleared here; it starts empty only because each dialog exit replaces or finishes this
     * activity.
     */
    public String praTabela = "";
    private ImageView barra;
    Fatorial resultFatoracao = new Fatorial();
    Fatorial potenciacao = new Fatorial();
    /**
     * Running total of the probabilities in the at-most and at-least tables. Like praTabela, it is
     * reset only by the activity being recreated.
     */
    double somatorioProbabilidades = 0;
    boolean distribuicao = false;

    /**
     * History title prefix built by mensagemDeAlerta; the date is appended when the entry is
     * saved.
     */
    private String indice;
    /**
     * Last report text passed to mensagemDeAlerta.
     */
    private String print;
    /**
     * Parallel lists refilled by carregaTarefas: position j in ids, itens and prints describes one
     * saved row, newest row first.
     */
    private ArrayList<String> itens;
    private ArrayList<String> prints;
    private ArrayList<Integer> ids;
    private ArrayAdapter<String> itensAdaptador;
    /**
     * Database handle opened lazily by carregaTarefas and closed in onDestroy; gravarNovaTarefa
     * relies on it having been opened already.
     */
    private SQLiteDatabase BD;
    /**
     * Day/month plus 24-hour time, appended to indice to form the title of each saved history
     * entry.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");

    TextView idiomaAmostra;
    TextView idiomaProb;
    /**
     * Message strings set per language: toast1 for empty fields, toast3 when the success count
     * exceeds the sample, toast4 when p is above 1, toast6 for the tutorial button.
     */
    String toast1;
    String toast2;
    String toast3;
    String toast4;
    String toast5;
    String toast6;
    String outraOperacao;
    String idiomaDistribuicao;
    String titBinomial;
    String menu;
    String TUTORIAIS;


    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference(); //CRIAÇÃO DO OBJETO PARA ACESSAR A RAIZ
    DatabaseReference DBFilhaTube_binomial = DataBaseMain.child("you_tube6_binomial"); //CRIAÇÃO DO OBJETO PARA ACESSAR O FILHO
    /**
     * Kept so that onStop can detach exactly the listener that onStart registered.
     */
    private ValueEventListener ouvinteTutorial;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binomial);

        // Each view id is bound to the variable the solvers read, so the fields' roles follow the
        // variable names: sample size, success count and success probability.
        textViewSucesso = (TextView) findViewById(R.id.idDNormalTextViewProbabilidade);
        editTextAmostra = (EditText) findViewById(R.id.idDNormalEditTextMediaHistorica);
        editTextAmostra.requestFocus();
        editTextSucesso = (EditText) findViewById(R.id.idDNormalEditTextProbabilidade);
        editTextProbabilidade = (EditText) findViewById(R.id.idDNormalEditTextDesvioPadrao);
        // Puts the cursor after any text the field already holds.
        editTextProbabilidade.setSelection(editTextProbabilidade.getText().length());
        buttonOk = (LottieAnimationView) findViewById(R.id.idBinomialButtonOk);
        // Stays disabled until a radio button is checked; okButton1 treats this state as the
        // signal that an operation was chosen.
        buttonOk.setEnabled(false);
        radioGroup = (RadioGroup) findViewById(R.id.idBinomialRadioGroup);
        radioButtonMax = (RadioButton) findViewById(R.id.idBinomialRadioMax);
        radioButtonMin = (RadioButton) findViewById(R.id.idBinomialRadioMin);
        radioButtonExato = (RadioButton) findViewById(R.id.idBinomialRadioExato);
        idiomaAmostra = (TextView) findViewById(R.id.idiomaBinomialAmostra);
        idiomaProb = (TextView) findViewById(R.id.idiomaBinomialProb);
        // The animation plays held between frames 32 and 33 while the button is disabled.
        buttonOk.playAnimation();
        buttonOk.setMinAndMaxFrame(32,33);
        barra = findViewById(R.id.barraBinomial);
        // Language index kept by the main activity. Cases 1 to 4 set the labels and later messages
        // in Portuguese, English, Spanish and Chinese. Only case 4 also relabels the max and min
        // radio buttons and loads a separate banner image.
        switch (DrawableActivityMain.contIdioma){
            case 1:
                Glide.with(getApplicationContext()).load("https://calc-storage.example/o/bbtoolballogobinomial.png?alt=media&token=YOUR_STORAGE_TOKEN").into(barra);
                idiomaAmostra.setText("Tamanho da amostra");
                idiomaProb.setText("Probabilidade de sucesso");
                textViewSucesso.setText("Número de sucessos");
                radioButtonExato.setText("Exato");
                toast1 = "Preencha todos os campos";
                toast2 = "Amostra deve ser menor que 21. Fatorial desse número é muito grande. Dá pau na calculadora";
                toast3 = "Amostra não pode ser menor que o sucesso";
                toast4 = "Não existe probabilidade maior que 1";
                toast5 = "Tarefa salva!";
                toast6 = "Tutorial em breve";
                outraOperacao = "Outra";
                idiomaDistribuicao = "Distribuição";
                titBinomial = "Binomial";
                menu = "Menu";
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://calc-storage.example/o/bbtoolballogobinomial.png?alt=media&token=YOUR_STORAGE_TOKEN").into(barra);
                idiomaAmostra.setText("Sample size");
                idiomaProb.setText("Probability of success");
                textViewSucesso.setText("Amount of success");
                radioButtonExato.setText("Exactly");
                toast1 = "Please, fill in the fields";
                toast2 = "Sample must be less than 21. Factorial of that number is too large. Break the calculator";
                toast3 = "Sample can not be less than success";
                toast4 = "There is no probability greater than 1";
                toast5 = "Saved task!";
                toast6 = "Coming soon tutorial";
                outraOperacao = "Another";
                idiomaDistribuicao = "Distribution";
                titBinomial = "Binomial";
                menu = "Menu";
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://calc-storage.example/o/bbtoolballogobinomial.png?alt=media&token=YOUR_STORAGE_TOKEN").into(barra);
                idiomaAmostra.setText("Tamaño de la muestra");
                idiomaProb.setText("Probabilidad de éxito");
                textViewSucesso.setText("Número de éxitos");
                radioButtonExato.setText("Exacto");
                toast1 = "Rellene todos los campos";
                toast2 = "La muestra debe ser menor que 21. Factorial de ese número es muy grande. Dale palo en la calculadora";
                toast3 = "La muestra no puede ser menor que el éxito";
                toast4 = "No existe una probabilidad mayor que 1";
                toast5 = "Saved task!";
                toast6 = "Próximamente tutorial";
                outraOperacao = "Otra";
                idiomaDistribuicao = "Distribución";
                titBinomial = "Binomial";
                menu = "Menu";
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://calc-storage.example/o/China%2Fbinomial.png?alt=media&token=YOUR_STORAGE_TOKEN").into(barra);
                idiomaAmostra.setText("样本容量");
                idiomaProb.setText("成功的可能性");
                textViewSucesso.setText("成功的数量");
                radioButtonMax.setText("最大值");
                radioButtonMin.setText("最低限度");
                radioButtonExato.setText("确切                ");
                toast1 = "请填写字段";
                toast2 = "样本必须小于21.该数字的因子太大。打破计算器";
                toast3 = "样本不能少于成功";
                toast4 = "概率不大于1";
                toast5 = "任务保存";
                toast6 = "即将推出的教程";
                outraOperacao = "其他操作";
                idiomaDistribuicao = "分配";
                titBinomial = "二项式概率";
                menu = "菜单";
                break;
        }

        // Choosing a mode records it in indicadorDeOperacao and retitles the success label in the
        // current language, e.g. "Probability of at least" for English minimum.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.idBinomialRadioExato:
                        indicadorDeOperacao = "exato";
                        switch (DrawableActivityMain.contIdioma){
                            case 1:
                                textViewSucesso.setText("Probabilidade exata de");
                                break;
                            case 2:
                                textViewSucesso.setText("Exact probability of");
                                break;
                            case 3:
                                textViewSucesso.setText("Probabilidad exacta de");
                                break;
                            case 4:
                                textViewSucesso.setText("准确的概率");
                                break;
                        }
                        break;

                    case R.id.idBinomialRadioMax:
                        indicadorDeOperacao = "maximo";
                        switch (DrawableActivityMain.contIdioma){
                            case 1:
                                textViewSucesso.setText("Probabilidade de no máximo");
                                break;
                            case 2:
                                textViewSucesso.setText("Maximum of probability");
                                break;
                            case 3:
                                textViewSucesso.setText("Máxima probabilidad");
                                break;
                            case 4:
                                textViewSucesso.setText("最大概率");
                                break;
                        }
                        break;

                    case R.id.idBinomialRadioMin:
                        indicadorDeOperacao = "minimo";
                        switch (DrawableActivityMain.contIdioma){
                            case 1:
                                textViewSucesso.setText("Probabilidade de no mínimo");
                                break;
                            case 2:
                                textViewSucesso.setText("Probability of at least");
                                break;
                            case 3:
                                textViewSucesso.setText("Mínima probabilidad");
                                break;
                            case 4:
                                textViewSucesso.setText("至少可能性");
                                break;
                        }
                        break;

                }
                // Any selection enables OK. The second setMinAndMaxFrame replaces the range set
                // just before it, so frames 0 to 16 are the range left in effect.
                buttonOk.setEnabled(true);
                buttonOk.playAnimation();
                buttonOk.setMinAndMaxFrame(32,48);
                buttonOk.setMinAndMaxFrame(0,16);
            }
        });

        historico = (LottieAnimationView) findViewById(R.id.animation_Binomial);
        // Opens the saved-history list for this calculator after a short vibration.
        historico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });

        final LottieAnimationView animation_person = (LottieAnimationView) findViewById(R.id.animation_binomial_play);
        // The tutorial button only shows the toast6 message.
        animation_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibracao_de_leve();
                Toast.makeText(Binomial.this, toast6, Toast.LENGTH_LONG).show();
            }
        });


        // Opens or creates the database and table now, so BD is ready before a dialog button calls
        // gravarNovaTarefa.
        carregaTarefas();


        buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    okButton1();
                }
            });
    }

    /**
     * Any value other than "maximo" or "minimo" falls through to resolveExato. Only the minimum
     * path parses the three fields here and passes them in; the other two solvers parse the fields
     * themselves.
     */
    public void botaoInsereValores() {
        if (indicadorDeOperacao.equals("maximo")) {
            resolveMaximo();
        }
        else {
            if (indicadorDeOperacao.equals("minimo")) {
                int amostra = Integer.parseInt(editTextAmostra.getText().toString());
                int sucesso = Integer.parseInt(editTextSucesso.getText().toString());
                double probabilidade = Double.parseDouble(editTextProbabilidade.getText().toString());
                resolveMinimo(amostra, sucesso, probabilidade);
            }
            else{
                resolveExato();
            }
        }
    }

    /**
     * At-most mode: P[X ≤ k] = P[X = 0] + … + P[X = k]. For n = 3, k = 1, p = 0.5 the rows are P[X
     * = 0] = 0.1250 and P[X = 1] = 0.3750, and the sum line reads 0.5000.
     */
    public void resolveMaximo(){
        int amostra = Integer.parseInt(editTextAmostra.getText().toString());
        int sucesso = Integer.parseInt(editTextSucesso.getText().toString());
        double probabilidade = Double.parseDouble(editTextProbabilidade.getText().toString());


        // A success count above the sample is reported first. Otherwise the failure must be p > 1.
        // Both cases give the long vibration and a toast, and no dialog.
        if((sucesso > amostra) || (probabilidade > 1)){
            vibracao();
            if (sucesso > amostra) {
                Toast.makeText(this, toast3, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, toast4, Toast.LENGTH_SHORT).show();
            }
        }else{ vibracao_de_leve();
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(48,64);
            // One slot for each i from 0 to k, hence length k + 1.
            double[] probabilidades = new double[sucesso + 1];
            switch (DrawableActivityMain.contIdioma){
                case 1:
                    praTabela += "Amostra: " + amostra;
                    praTabela += "\nProb de sucesso: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 2:
                    praTabela += "Sample: " + amostra;
                    praTabela += "\nProb of success: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 3:
                    praTabela += "Muestra: " + amostra;
                    praTabela += "\nProb de éxito: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 4:
                    praTabela += "样本量: " + amostra;
                    praTabela += "\n成功的可能性: " + probabilidade;
                    praTabela += "\n\n";
                    break;
            }
            // The mean, variance and standard deviation lines go between the header and the
            // per-value table.
            mostraEsperancaMatematica(amostra, probabilidade);

            // Each term goes into the array, the running sum and a report line. The array index
            // equals i here.
            for (int i = 0; i <= sucesso; i++){
                probabilidades[i] = probabilidade_binomial(amostra,probabilidade, i);
                somatorioProbabilidades += probabilidades[i];
                praTabela += "P[X = " + i + "] = " + decimal.format(probabilidades[i]) + "\n";
            }
            // The closing line states the cumulative probability over the range 0 to k.
            switch (DrawableActivityMain.contIdioma){
                case 1:
                    praTabela += "\nProbabilidade de \nP[X = 0] + (...) + P[X = " + sucesso + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 2:
                    praTabela += "\nProbability of \nP[X = 0] + (...) + P[X = " + sucesso + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 3:
                    praTabela += "\nProbabilidad de \nP[X = 0] + (...) + P[X = " + sucesso + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 4:
                    praTabela += "\n的概率 \nP[X = 0] + (...) + P[X = " + sucesso + "] = " + decimal.format(somatorioProbabilidades);
                    break;
            }
            // The dialog shows the finished text and saves it when one of its buttons is pressed.
            mensagemDeAlerta(praTabela);
        }
    }

    /**
     * At-least mode: P[X ≥ k] = P[X = k] + … + P[X = n]. For n = 3, k = 2, p = 0.5 the loop visits
     * i = 2 (0.3750) and i = 3 (0.1250), and the total is 0.5000.
     */
    public void resolveMinimo(int amostra, int sucesso, double probabilidade){
        if((sucesso > amostra) || (probabilidade > 1)){
            vibracao();
            if (sucesso > amostra) {
                Toast.makeText(this, toast3, Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, toast4, Toast.LENGTH_LONG).show();
            }
        }else{
            vibracao_de_leve();
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(48,64);
            // Length n − k + 1 covers every i from k to n, e.g. 2 slots for n = 3, k = 2.
            double[] probabilidades = new double[(amostra - sucesso + 1)];
            switch (DrawableActivityMain.contIdioma){
                case 1:
                    praTabela += "Amostra: " + amostra;
                    praTabela += "\nProb de sucesso: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 2:
                    praTabela += "Sample: " + amostra;
                    praTabela += "\nProbability of: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 3:
                    praTabela += "Muestra: " + amostra;
                    praTabela += "\nProb de éxito: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 4:
                    praTabela += "样本量: " + amostra;
                    praTabela += "\n成功的可能性: " + probabilidade;
                    praTabela += "\n\n";
                    break;
            }

            mostraEsperancaMatematica(amostra, probabilidade);
            // cont is the array index, equal to i − sucesso, because the loop variable starts at k
            // rather than 0.
            int cont = 0;
            for (int i = sucesso; i <= (amostra); i++){
                    probabilidades[cont] = probabilidade_binomial(amostra,probabilidade, i);
                    somatorioProbabilidades += probabilidades[cont];
                    praTabela += "P[X = " + i + "] = " + decimal.format(probabilidades[cont]) + "\n";
                cont ++;
            }
            switch (DrawableActivityMain.contIdioma){
                case 1:
                    praTabela += "\nProbabilidade de \nP[X = " + sucesso + "] + (...) + P[X = " + amostra + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 2:
                    praTabela += "\nProbability of \nP[X = " + sucesso + "] + (...) + P[X = " + amostra + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 3:
                    praTabela += "\nProbabilidad de \nP[X = " + sucesso + "] + (...) + P[X = " + amostra + "] = " + decimal.format(somatorioProbabilidades);
                    break;
                case 4:
                    praTabela += "\n的概率 \nP[X = " + sucesso + "] + (...) + P[X = " + amostra + "] = " + decimal.format(somatorioProbabilidades);
                    break;
            }
            mensagemDeAlerta(praTabela);
        }
    }

    /**
     * Exact mode reports a single value and no sum. For n = 3, k = 2, p = 0.5 it shows P[X = 2] =
     * 0.3750.
     */
    public void resolveExato(){
        int amostra = Integer.parseInt(editTextAmostra.getText().toString());
        int sucesso = Integer.parseInt(editTextSucesso.getText().toString());
        double probabilidade = Double.parseDouble(editTextProbabilidade.getText().toString());

        if((sucesso > amostra) || (probabilidade > 1)){
            vibracao();
            if (sucesso > amostra) {
                Toast.makeText(this, toast3, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, toast4, Toast.LENGTH_SHORT).show();
            }
        }else{ vibracao_de_leve();
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(48,64);
            // The probability is computed before the header is written; the header does not depend
            // on it.
            double probabilidades = probabilidade_binomial(amostra, probabilidade, sucesso);
            switch (DrawableActivityMain.contIdioma){
                case 1:
                    praTabela += "Amostra: " + amostra;
                    praTabela += "\nProb de sucesso: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 2:
                    praTabela += "Sample: " + amostra;
                    praTabela += "\nProb of success: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 3:
                    praTabela += "Muestra: " + amostra;
                    praTabela += "\nProb de éxito: " + probabilidade;
                    praTabela += "\n\n";
                    break;
                case 4:
                    praTabela += "样本容量: " + amostra;
                    praTabela += "\n成功的可能性: " + probabilidade;
                    praTabela += "\n\n";
                    break;
            }
            mostraEsperancaMatematica(amostra, probabilidade);
            praTabela += "P[X = " + sucesso + "] = " + decimal.format(probabilidades);
            mensagemDeAlerta(praTabela);
        }
    }

    /**
     * Shows the report in a dialog. The two saving buttons store the report under a dated title
     * and then navigate away, and the copy button puts the report on the clipboard.
     */
    public void mensagemDeAlerta(final String print){
        switch (DrawableActivityMain.contIdioma){
            case 1:
                // The title uses the sample field's current text, not the parsed value.
                indice = "Amostra: " + editTextAmostra.getText().toString()
                        + "\nHistórico: ";
                break;
            case 2:
                indice = "Sample: " + editTextAmostra.getText().toString()
                        + "\nHistoric: ";
                break;
            case 3:
                indice = "Muestra: " + editTextAmostra.getText().toString()
                        + "\nHistórico: ";
                break;
            case 4:
                indice = "样本: " + editTextAmostra.getText().toString()
                        + "\n历史: ";
                break;
        }
        this.print = print;
        AlertDialog.Builder alerta = new AlertDialog.Builder(Binomial.this);
        // Back presses and outside taps do not close the dialog, so the user leaves it only
        // through one of the two saving buttons.
        alerta.setCancelable(false);
        alerta.setTitle(titBinomial);
        alerta.setMessage(print);
        alerta.setIcon(R.drawable.check);
        // "Another" saves the entry, then restarts this activity so every field starts fresh.
        alerta.setPositiveButton(outraOperacao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Date data = new Date();
                String dataFormatada = formataData.format(data);
                gravarNovaTarefa(indice + dataFormatada, print);
                voltarParaMesmaClasse();
            }
        });
        // "Menu" saves the entry, then goes to the main activity and finishes this one.
        alerta.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Date data = new Date();
                String dataFormatada = formataData.format(data);
                gravarNovaTarefa(indice + dataFormatada, print);
                voltarParaClasseUm();
            }
        });
        // Only a placeholder is set here. The real handler is attached after show(), because the
        // dialog's buttons can be fetched only once it is shown.
        alerta.setNegativeButton("⧉", null);

        AlertDialog alertDialog = alerta.create();
        alertDialog.show();

        // The negative button carries the copy glyph.
        Button botaoCopiar = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        SpannableString buttonText = new SpannableString("⧉");
        // Shows the single glyph at 18 density-independent pixels; the span covers characters 0 to
        // 1, the whole text.
        buttonText.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        botaoCopiar.setText(buttonText);


        // Putting the listener on the button itself keeps the dialog open after copying, whereas a
        // listener passed to setNegativeButton would dismiss it.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // Copiar para a área de transferência
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the full report text, the same text that gets saved.
            ClipData clip = ClipData.newPlainText("texto_copiado", print);
            clipboard.setPrimaryClip(clip);
        });
    }


    /**
     * Appends E(X) = n·p, Var(X) = n·p·(1 − p) and the standard deviation √Var, then the heading
     * for the table that follows. For n = 10, p = 0.3 these are 3.00, 2.10 and 1.45.
     */
    public void mostraEsperancaMatematica(int amostra, double probabilidade){

        double esperanca =  amostra * probabilidade;
        // Reuses n·p, so the variance is computed as E(X)·(1 − p).
        double variancia =  esperanca * (1 - probabilidade);
        switch (DrawableActivityMain.contIdioma){
            case 1:
                praTabela += "Esperança Matemática E(x): " + decimalDois.format(esperanca) + "\n";
                praTabela += "Variância: " + decimalDois.format(variancia) + "\n";
                praTabela += "Desvio Padrão: " + decimalDois.format(Math.sqrt(variancia)) + "\n\n";
                praTabela += "Distribuição de Probabilidade\n";
                break;
            case 2:
                praTabela += "Expected value E(x): " + decimalDois.format(esperanca) + "\n";
                praTabela += "Variance: " + decimalDois.format(variancia) + "\n";
                praTabela += "Standard deviation: " + decimalDois.format(Math.sqrt(variancia)) + "\n\n";
                praTabela += "Probability distribution\n";
                break;
            case 3:
                praTabela += "Esperanza Matemáticas E(x): " + decimalDois.format(esperanca) + "\n";
                praTabela += "Varianza: " + decimalDois.format(variancia) + "\n";
                praTabela += "Desviacion estandar: " + decimalDois.format(Math.sqrt(variancia)) + "\n\n";
                praTabela += "Distribución de Probabilidad\n";
                break;
            case 4:
                praTabela += "预期值 E(x): " + decimalDois.format(esperanca) + "\n";
                praTabela += "方差: " + decimalDois.format(variancia) + "\n";
                praTabela += "标准偏差: " + decimalDois.format(Math.sqrt(variancia)) + "\n\n";
                praTabela += "概率分布\n";
                break;
        }
    }


    /**
     * Inserts with bound parameters, so quotes in the text need no escaping, then reloads the
     * lists. Any failure, including an unopened BD, is only printed and the caller goes on
     * navigating.
     */
    public void gravarNovaTarefa(String indice, String print) {
        try {
            BD.execSQL("INSERT INTO BDBinomial(task, print) VALUES(?, ?)", new Object[]{indice, print});
            carregaTarefas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ids, itens and prints from BDBinomial. Called once in onCreate and after each
     * insert.
     */
    public void carregaTarefas() {
        try {
            // The database is opened only on the first call and reused afterwards.
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            // IF NOT EXISTS makes repeat calls leave the existing table and rows as they are.
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDBinomial(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            // Newest first, because ids grow with each insert.
            Cursor meuCursor = BD.rawQuery("SELECT * FROM BDBinomial ORDER BY id DESC", null);
            int indiceId = meuCursor.getColumnIndex("id");
            int indiceTask = meuCursor.getColumnIndex("task");
            int indicePrint = meuCursor.getColumnIndex("print");
            itens = new ArrayList<String>();
            prints = new ArrayList<String>();
            ids = new ArrayList<Integer>();
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and the lists stay empty.
            meuCursor.moveToFirst();
            while (!meuCursor.isAfterLast()) {
                // The id is read as text and parsed back to an int.
                ids.add(Integer.parseInt(meuCursor.getString(indiceId)));
                itens.add(meuCursor.getString(indiceTask));
                prints.add(meuCursor.getString(indicePrint));
                meuCursor.moveToNext();
            }
            meuCursor.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Passes a display title (Chinese for language 4, "Binomial" otherwise) and the table name, so
     * the list screen can show this calculator's saved rows.
     */
    public void vaiPraClasseListView(){
        Intent intent = new Intent(this, list_view_principal.class);
        if (DrawableActivityMain.contIdioma != 4) {
            intent.putExtra("titulohistorico", "Binomial");
        }
        else {
            intent.putExtra("titulohistorico", "二项式概率");
        }
        intent.putExtra("nomeBanco", "BDBinomial");
        startActivity(intent);
    }

    /**
     * Finishing here keeps this screen out of the back stack once the main activity is shown.
     */
    public void voltarParaClasseUm() {
        Intent intent = new Intent(this, DrawableActivityMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starting a new instance and finishing this one resets praTabela, somatorioProbabilidades and
     * the inputs for the next calculation.
     */
    public void voltarParaMesmaClasse() {
        Intent intent = new Intent(this, Binomial.class);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Error feedback: replays the OK animation over frames 0 to 16 when the button is enabled, and
     * vibrates for 250 ms if button vibration is turned on in the main activity.
     */
    public void vibracao(){
        if (buttonOk.isEnabled()) {
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(0, 16);
        }
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Confirmation feedback: a 33 ms vibration, only when the main activity's vibration setting is
     * on.
     */
    public void vibracao_de_leve(){
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }


    /**
     * Registers on every start. Each change to the node overwrites the stored value with the
     * node's current string.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ouvinteTutorial = DBFilhaTube_binomial.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String tutorial = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_binomial", tutorial);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Removes the listener registered in the matching onStart, so listeners do not pile up across
     * start/stop cycles.
     */
    @Override
    protected void onStop() {
        super.onStop();
        DBFilhaTube_binomial.removeEventListener(ouvinteTutorial);
    }

    /**
     * Closes the database handle opened by carregaTarefas.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BD != null) BD.close();
    }

    /**
     * The preferences file is named by the TUTORIALS field. apply returns immediately and writes
     * in the background.
     */
    public void guardaNoSharedPreferences(String chave, String valor){
        SharedPreferences sharedPreferences = Binomial.this.getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(chave, valor);
        editor.apply(); // DA UM APPLY E SALVA
    }

    /**
     * Builds a new distribution on each call and returns P(X = k). The library rejects a negative
     * trial count, or a p outside 0 to 1, with an exception, and returns 0 for k outside 0 to n.
     */
    public static double probabilidade_binomial(int numeroAmostras, double prob, int k){
        BinomialDistribution binomialDistribution = new BinomialDistribution(numeroAmostras, prob);
        double binomialProbability = binomialDistribution.probability(k);
        return  binomialProbability;
    }

    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Enter runs the same checks and solver as tapping OK; the key event is then still passed on
     * to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // podes adicionar mais condições de keyCode para mais botões
        if (keyCode == KeyEvent.KEYCODE_ENTER){
            okButton1();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void okButton1() {
        // All three fields must be filled, the probability with a number, and an operation must
        // have been chosen. Otherwise the user gets a vibration and the "fill in the fields" toast.
        if (editTextSucesso.getText().toString().equals("")
                || !ClasseVerificaValor.ehNumero(editTextProbabilidade.getText().toString())
                || editTextAmostra.getText().toString().equals("")
                || !buttonOk.isEnabled()) {
            vibracao();
            Toast.makeText(this, toast1, Toast.LENGTH_LONG).show();
        } else {
            botaoInsereValores();
        }
    }


}
