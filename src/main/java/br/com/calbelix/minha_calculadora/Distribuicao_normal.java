/*
 * Computes normal-distribution probabilities from a mean, a standard deviation and one or two
 * bounds typed by the user. It shows each result with a worked breakdown in a dialog and saves it
 * to a local SQLite history. A radio choice sets indicadorDeOperacao and enables either the OK
 * button or the insert button. For the between case, the insert step stores the lower bound first
 * and OK then runs with the upper bound. okButton1 checks the fields, botaoInsereValores picks one
 * of three resolve methods, and each fills respostaProbabilidade through calcularIntegralNormal
 * before handing text to mensagemDeAlerta. Labels and messages follow
 * DrawableActivityMain.contIdioma, and a Firebase child value is copied into SharedPreferences
 * between onStart and onStop.
 */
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

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.math3.distribution.NormalDistribution;

public class Distribuicao_normal extends AppCompatActivity {

    /**
     * The third field is reused: it holds the single bound for the greater/less cases, and for the
     * between case first the lower bound and then, after okButton2 clears it, the upper bound.
     */
    public EditText meuEdittextMediaHistorica, meuEditTextDesvioPadrao, meuEditTextUmaProbabilidade;
    public TextView meuTextViewProbabilidade;
    private LottieAnimationView botaohistorico;
    public LottieAnimationView buttonOk, buttonInserir;
    public RadioButton radioButtonMaiorQue, radioButtonMenorQue, radioButtonEntreValores;
    public RadioGroup radioGroup;
    /**
     * Holds ">", "<" or "> <", set only by the radio listener; botaoInsereValores sends anything
     * other than ">" or "<" to resolveEntreValores.
     */
    public String indicadorDeOperacao;
    /**
     * Result text built in mensagemDeAlerta and read later by the dialog's button callbacks, both
     * for saving to the history and for copying to the clipboard, so it must not change while the
     * dialog is open.
     */
    private String print;
    /**
     * Title of the history row: a language prefix with the raw mean text, to which the callbacks
     * append the formatted time before saving.
     */
    private String indice;
    private ImageView barra;
    /**
     * Opened lazily by carregaTarefas on first use and closed in onDestroy; gravarNovaTarefa
     * relies on carregaTarefas having run first in onCreate.
     */
    private SQLiteDatabase BD;
    private ArrayAdapter<String>   itensAdaptador;
    /**
     * Parallel lists filled by carregaTarefas: the same index in itens, prints and ids describes
     * the same table row, newest first.
     */
    private ArrayList<String>      itens, prints;
    private ArrayList<Integer>     ids;
    /**
     * MaiorQueEntreValores keeps the lower bound stored by okButton2 between the two steps of the
     * between case; respostaProbabilidade is written by each resolve method and read by
     * mensagemDeAlerta when it adds the probability and percentage lines.
     */
    double MaiorQueEntreValores, respostaProbabilidade;
    /**
     * Day/month and hour:minute, appended to indice to tell history rows apart.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");
    /**
     * Four decimals for probabilities, e.g. 0.158655 shows as "0.1587"; decimal2 gives two
     * decimals for the percentage, e.g. 15.8655 becomes "15.87".
     */
    DecimalFormat decimal = new DecimalFormat("0.0000");
    DecimalFormat decimal2 = new DecimalFormat("0.00");
    ClasseVerificaValor numero = new ClasseVerificaValor();
    /**
     * Filled by the language switch in onCreate; when contIdioma is not 1 to 4, no case runs and
     * these stay null.
     */
    String idiomaTitulo, outraOperação, menu, toast1, toast2, toast3, toast4, toast5, toast6, TUTORIAIS;
    TextView idiomaMedia, idiomaDesvio;

    //Firebase
    DatabaseReference DataBaseMain, DBFilhaTube_dist_normal;
    /**
     * Kept so onStop can detach exactly the listener that onStart attached.
     */
    private ValueEventListener ouvinteTutorial;

    public Distribuicao_normal(){
        // The references are built when the activity object is created, so they are ready before
        // onStart attaches the listener.
        DataBaseMain = FirebaseDatabase.getInstance().getReference();
        DBFilhaTube_dist_normal = DataBaseMain.child("you_tube8_dist_normal");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribuicao_normal);

        meuEdittextMediaHistorica = findViewById(R.id.idDNormalEditTextMediaHistorica);
        // Focus starts on the mean field, the first of the inputs.
        meuEdittextMediaHistorica.requestFocus();
        meuEditTextDesvioPadrao = findViewById(R.id.idDNormalEditTextDesvioPadrao);
        meuEditTextUmaProbabilidade = findViewById(R.id.idDNormalEditTextProbabilidade);
        meuTextViewProbabilidade = findViewById(R.id.idDNormalTextViewProbabilidade);
        botaohistorico = findViewById(R.id.animation_DistNormal);
        // Both action buttons start disabled; only a radio choice enables one of them, which is
        // how onKeyUp knows nothing has been selected yet.
        buttonOk = findViewById(R.id.idDNormalButtonOk); buttonOk.setEnabled(false);
        buttonInserir = findViewById(R.id.idDNormalButtonInserir); buttonInserir.setEnabled(false);
        radioGroup = findViewById(R.id.idDNormalRadioGroup);
        radioButtonMaiorQue = findViewById(R.id.idDNormalRadioMaiorQue);
        radioButtonMenorQue = findViewById(R.id.idDNormalRadioMenorQue);
        radioButtonEntreValores = findViewById(R.id.idDNormalRadioEntreValores);
        idiomaMedia = findViewById(R.id.idiomaDistNormalMedia);
        idiomaDesvio = findViewById(R.id.idiomaDistNormaDesvio);
        barra = findViewById(R.id.barraDistNormal);

        // Both buttons play their animation, held on a small frame range while idle.
        buttonInserir.playAnimation(); buttonInserir.setMinAndMaxFrame(32,33);
        buttonOk.playAnimation();  buttonOk.setMinAndMaxFrame(32,33);

        // Each case loads the header image through Glide and sets the field labels, the dialog
        // title, the two dialog button captions and the toast messages for one language.
        switch (DrawableActivityMain.contIdioma) {
            case 1: {
                //link barra distribuição normal
                String barraNormal = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogodistribuicaonormal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                Glide.with(getApplicationContext()).load(barraNormal).into(barra);

                idiomaMedia.setText("Média Histórica (μ)");
                idiomaDesvio.setText("Desvio padrão");

                meuTextViewProbabilidade.setText("Probabilidade [X]");
                radioButtonMaiorQue.setText("Maior que");
                radioButtonMenorQue.setText("Menor que");
                radioButtonEntreValores.setText("Entre valores");

                idiomaTitulo = "Distribuição normal";
                outraOperação = "Outra operação";
                menu = "Menu";

                toast1 = "Preencha os campos";
                toast2 = "Tem que preencher o campo, vei";
                toast3 = "Esse valor deve ser maior que ";
                toast4 = "Tarefa salva!";
                toast5 = "Insira os valores e selecione uma opção";
                toast6 = "Tutorial em breve";
            }break;
            case 2: {
                //link barra distribuição normal
                String barraNormal = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesDistribuicaonormal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                Glide.with(getApplicationContext()).load(barraNormal).into(barra);

                idiomaMedia.setText("Populational mean (μ)");
                idiomaDesvio.setText("Standard deviation");

                meuTextViewProbabilidade.setText("Probability [X]");
                radioButtonMaiorQue.setText("Bigger then");
                radioButtonMenorQue.setText("Less than");
                radioButtonEntreValores.setText("Between values");

                idiomaTitulo = "Normal distribution";
                outraOperação = "Another operation";
                menu = "Menu";

                toast1 = "Fill in the fields";
                toast2 = "Fill in the fields";
                toast3 = "This value must be greater than ";
                toast4 = "Saved task!";
                toast5 = "Select the option";
                toast6 = "Coming soon tutorial";
            }break;
            case 3: {
                //link barra distribuição normal
                String barraNormal = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FdistribucionNormal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                Glide.with(getApplicationContext()).load(barraNormal).into(barra);

                idiomaMedia.setText("Media poblacional (μ)");
                idiomaDesvio.setText("Desviación estándar");

                meuTextViewProbabilidade.setText("Probabilidad [X]");
                radioButtonMaiorQue.setText("Mayor que");
                radioButtonMenorQue.setText("Menos que");
                radioButtonEntreValores.setText("Entre valores");

                idiomaTitulo = "Distribución normal";
                outraOperação = "Otra operación";
                menu = "Menu";

                toast1 = "Rellene todos los campos";
                toast2 = "Rellene todos los campos";
                toast3 = "Este valor debe ser mayor que ";
                toast4 = "Saved task!";
                toast5 = "seleccione la opción";
                toast6 = "Próximamente tutorial";
            }break;
            case 4: {
                //link barra distribuição normal
                String barraNormal = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fdistribuicao-normal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                Glide.with(getApplicationContext()).load(barraNormal).into(barra);

                idiomaMedia.setText("总体平均数 (μ)");
                idiomaDesvio.setText("标准偏差");

                meuTextViewProbabilidade.setText("x的概率");
                radioButtonMaiorQue.setText("大于");
                radioButtonMenorQue.setText("少于");
                radioButtonEntreValores.setText("价值之间");

                idiomaTitulo = "正态分布";
                outraOperação = "其他操作";
                menu = "菜单";

                toast1 = "填写字段";
                toast2 = "填写字段";
                toast3 = "该值必须大于 ";
                toast4 = "任务保存";
                toast5 = "选择选项";
                toast6 = "即将推出的教程";
            }break;
        }

        // The selected option decides which button is active: OK for a single bound, Inserir for
        // the between case, where a lower bound must be stored before OK can run.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int opcaoEscolhida) {
                switch (opcaoEscolhida)
                {
                    case R.id.idDNormalRadioMaiorQue: {
                        switch (DrawableActivityMain.contIdioma) {
                            case 1:{
                                meuTextViewProbabilidade.setText("Prob[X maior que]");
                            }break;
                            case 2:{
                                meuTextViewProbabilidade.setText("Prob[X greater than]");
                            }break;
                            case 3:{
                                meuTextViewProbabilidade.setText("Prob[X mayor que]");
                            }break;
                            case 4:{
                                meuTextViewProbabilidade.setText("概率[x大于]");
                            }break;
                        }

                        // Read by botaoInsereValores to pick resolveMaiorQue.
                        indicadorDeOperacao = ">";
                        buttonOk.setEnabled(true);
                        buttonInserir.setEnabled(false);
                        buttonInserir.playAnimation(); buttonInserir.setMinAndMaxFrame(32,33);
                        buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(46,47); buttonOk.setMinAndMaxFrame(0,16);
                    }break;

                    case R.id.idDNormalRadioMenorQue: {
                        switch (DrawableActivityMain.contIdioma) {
                            case 1: {
                                meuTextViewProbabilidade.setText("Prob[X menor que]");
                            }break;
                            case 2: {
                                meuTextViewProbabilidade.setText("Prob[X less than]");
                            }break;
                            case 3: {
                                meuTextViewProbabilidade.setText("Prob[X menos que]");
                            }break;
                            case 4: {
                                meuTextViewProbabilidade.setText("概率[x小于]");
                            }break;
                        }

                        // Read by botaoInsereValores to pick resolveMenorQue.
                        indicadorDeOperacao = "<";
                        buttonOk.setEnabled(true);
                        buttonInserir.setEnabled(false);
                        buttonInserir.playAnimation(); buttonInserir.setMinAndMaxFrame(32,33);
                        buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(46,47); buttonOk.setMinAndMaxFrame(0,16);
                    }break;

                    case R.id.idDNormalRadioEntreValores: {
                        switch (DrawableActivityMain.contIdioma) {
                            case 1: {
                                // The label asks for the lower bound first because the between
                                // case collects "greater than" before "less than".
                                meuTextViewProbabilidade.setText("Prob[X maior que]");
                            }break;
                            case 2: {
                                meuTextViewProbabilidade.setText("Prob[X greater than]");
                            }break;
                            case 3: {
                                meuTextViewProbabilidade.setText("Prob[X mayor que]");
                            }break;
                            case 4: {
                                meuTextViewProbabilidade.setText("概率[x大于]");
                            }break;
                        }

                        // This value matches neither ">" nor "<", so botaoInsereValores falls
                        // through to resolveEntreValores.
                        indicadorDeOperacao = "> <";
                        // OK stays disabled until okButton2 has stored the lower bound; that
                        // method swaps the two buttons again.
                        buttonOk.setEnabled(false);
                        buttonInserir.setEnabled(true);
                        buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(16,32);
                        buttonInserir.playAnimation(); buttonInserir.setMinAndMaxFrame(32,47); buttonInserir.setMinAndMaxFrame(0,16);
                    }break;
                }
            }
        });

        //==========================================================================================
        //  BANCO DE DADOS
        //==========================================================================================
        carregaTarefas();

        //==========================================================================================
        //  HISTÓRICO
        //==========================================================================================
        botaohistorico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });

        //==========================================================================================
        //  TUTORIAL
        //==========================================================================================
        LottieAnimationView tutorial = findViewById(R.id.animation_distribuicao_normal_play);
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                Toast.makeText(Distribuicao_normal.this, toast6, Toast.LENGTH_LONG).show();
            }
        });

        //==========================================================================================
        //  BOTÃO OK 1
        //==========================================================================================
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton1();
            }
        });

        //==========================================================================================
        //  BOTÃO INSERIR
        //==========================================================================================
        buttonInserir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton2();
            }
        });
    }

    //==============================================================================================
    //
    //                                        MÉTODO
    //
    //==============================================================================================
    public void botaoInsereValores() {
        // Called only from okButton1 after validation; indicadorDeOperacao is always set by then
        // because OK is enabled only by a radio choice or by okButton2.
        if (indicadorDeOperacao.equals(">")){
            resolveMaiorQue();
        }else if (indicadorDeOperacao.equals("<")){
            resolveMenorQue();
        }
        else{
            resolveEntreValores();
        }
    }

    /*
     * Cálculo da integral normal
     */
    public static double calcularIntegralNormal(double media, double desvio, double xInicial, double xFinal) {

        // NormalDistribution requires a strictly positive desvio and throws otherwise, so okButton1
        // refuses any other.
        NormalDistribution distribuicaoNormal = new NormalDistribution(media, desvio);
        // probability(x0, x1) returns CDF(x1) − CDF(x0), so an infinite bound gives a tail: with
        // media 10, desvio 2 and bounds 12 to +∞ the result is 1 − 0.8413 = 0.1587. Commons Math
        // also rejects x0 greater than x1, which resolveEntreValores guards against.
        double resultado = distribuicaoNormal.probability(xInicial, xFinal);

        return resultado;
    }

    public void resolveMaiorQue(){
        vibracao_de_leve();
        buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(48,63);

        // Parsing cannot fail here because okButton1 has already accepted all three fields as
        // numbers.
        double media = Double.parseDouble(meuEdittextMediaHistorica.getText().toString());
        double desvio = Double.parseDouble(meuEditTextDesvioPadrao.getText().toString());
        double numInicio = Double.parseDouble(meuEditTextUmaProbabilidade.getText().toString());
        String cabeçalho = "";

        // The header repeats the inputs at the top of the result text that is shown and saved.
        switch (DrawableActivityMain.contIdioma) {
            case 1: {

                cabeçalho += "Média histórica: "+media;
                cabeçalho += "\nDesvio padrão: "+desvio + "\n\n";

            }break;
            case 2: {

                cabeçalho += "Mean value (μ): "+media;
                cabeçalho += "\nStandard deviation: "+desvio + "\n\n";

            }break;
            case 3: {

                cabeçalho += "Media histórica (μ): "+media;
                cabeçalho += "\nDesviacion estandar: "+desvio + "\n\n";

            }break;
            case 4: {

                cabeçalho += "平均值 (μ): "+media;
                cabeçalho += "\n标准偏差: "+desvio + "\n\n";

            }break;
        }

        // Upper tail: the area from the typed bound to +∞.
        respostaProbabilidade = calcularIntegralNormal(media, desvio, numInicio, Double.POSITIVE_INFINITY);
        String result = "";

        // The breakdown is written relative to the half below or above the mean. With media 10,
        // desvio 2, x 12 the tail is 0.1587, shown as "0.5 - 0.3413"; with x 8 it is 0.8413, shown
        // as "0.5 + 0.3413".
        if (numInicio > media) {
            result =  cabeçalho+"P[X > "+numInicio+"] = 0.5 - "+decimal.format(0.5 - respostaProbabilidade);
        }else {
            result =  cabeçalho+"P[X > "+numInicio+"] = 0.5 + "+decimal.format(respostaProbabilidade - 0.5);
        }

        // The final line repeats the total; mensagemDeAlerta then adds the probability and
        // percentage lines.
        mensagemDeAlerta(result +"\r\nP[X > "+numInicio+"] = "+decimal.format(respostaProbabilidade));

    }

    public void resolveMenorQue(){
        vibracao_de_leve();
        buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(48,64);

        double media = Double.parseDouble(meuEdittextMediaHistorica.getText().toString());
        double desvio = Double.parseDouble(meuEditTextDesvioPadrao.getText().toString());
        double numInicio = Double.parseDouble(meuEditTextUmaProbabilidade.getText().toString());
        String cabeçalho = "";

        switch (DrawableActivityMain.contIdioma) {
            case 1: {

                cabeçalho += "Média histórica: "+media;
                cabeçalho += "\nDesvio padrão: "+desvio + "\n\n";

            }break;
            case 2: {

                cabeçalho += "Mean value (μ): "+media;
                cabeçalho += "\nStandard deviation: "+desvio + "\n\n";

            }break;
            case 3: {

                cabeçalho += "Média histórica (μ): "+media;
                cabeçalho += "\nDesviacion estandar: "+desvio + "\n\n";

            }break;
            case 4: {

                cabeçalho += "平均值 (μ): "+media;
                cabeçalho += "\n标准偏差: "+desvio + "\n\n";

            }break;
        }

        // Lower tail: the area from −∞ up to the typed bound.
        respostaProbabilidade = calcularIntegralNormal(media, desvio, Double.NEGATIVE_INFINITY, numInicio);
        String result = "";

        // Same split around the mean, mirrored. With media 10, desvio 2, x 12 the result 0.8413
        // shows as "0.5 + 0.3413"; with x 8 the result 0.1587 shows as "0.5 - 0.3413".
        if (numInicio > media) {
            result =  cabeçalho+"P[X < "+numInicio+"] = 0.5 + "+decimal.format(respostaProbabilidade - 0.5);
        }else {
            result =  cabeçalho+"P[X < "+numInicio+"] = 0.5 - "+decimal.format(0.5 - respostaProbabilidade);
        }

        mensagemDeAlerta(result +"\r\nP[X < "+numInicio+"] = "+decimal.format(respostaProbabilidade));
    }

    /**
     * Runs as the second step of the between case, with MaiorQueEntreValores as the lower bound
     * and the current field as the upper bound.
     */
    public void resolveEntreValores(){

        double media = Double.parseDouble(meuEdittextMediaHistorica.getText().toString());
        double desvio = Double.parseDouble(meuEditTextDesvioPadrao.getText().toString());
        double numInicio = Double.parseDouble(meuEditTextUmaProbabilidade.getText().toString());
        String cabeçalho = "";

        // A lower bound above the upper bound is refused with a toast before
        // calcularIntegralNormal runs, since NormalDistribution.probability rejects a reversed
        // interval. Equal bounds pass and give 0.
        if(MaiorQueEntreValores > numInicio){
            buttonOk.setMinAndMaxFrame(0,16);
            vibracao(buttonOk);
            Toast.makeText(this, toast3+MaiorQueEntreValores, Toast.LENGTH_LONG).show();
        }
        else{
            vibracao_de_leve();
            buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(48,64);

            switch (DrawableActivityMain.contIdioma) {
                case 1: {
                    cabeçalho += "Média histórica: "+media;
                    cabeçalho += "\nDesvio padrão: "+desvio + "\n\n";

                }break;
                case 2: {
                    cabeçalho += "Mean value (μ): "+media;
                    cabeçalho += "\nStandard deviation: "+desvio + "\n\n";

                }break;
                case 3: {
                    cabeçalho += "Média histórica (μ): "+media;
                    cabeçalho += "\nDesviacion estandar: "+desvio + "\n\n";

                }break;
                case 4: {
                    cabeçalho += "平均值 (μ): "+media;
                    cabeçalho += "\n标准偏差: "+desvio + "\n\n";

                }break;
            }

            // The total is computed directly over the interval; the branches below only build the
            // text of the breakdown.
            respostaProbabilidade = calcularIntegralNormal(media, desvio, MaiorQueEntreValores, numInicio);
            String result = "";

            // Interval straddles the mean: the sum of the two pieces on each side. With media 10,
            // desvio 2, bounds 8 and 12 this shows "0.3413 + 0.3413" for a total of 0.6827.
            if (MaiorQueEntreValores <= media && numInicio > media) {
                result =   cabeçalho + "P["+MaiorQueEntreValores+" < X < "+numInicio+"] = " + decimal.format(calcularIntegralNormal(media, desvio, MaiorQueEntreValores, media))+" + "+decimal.format(calcularIntegralNormal(media, desvio, media, numInicio));
            }else if (MaiorQueEntreValores > media) {
                result =  cabeçalho + "P["+MaiorQueEntreValores+" < X < "+numInicio+"] = " + decimal.format(calcularIntegralNormal(media, desvio, media, numInicio)) +" - "+decimal.format(calcularIntegralNormal(media, desvio, media, MaiorQueEntreValores));
            }else {
                result =  cabeçalho + "P["+MaiorQueEntreValores+" < X < "+numInicio+"] = " + decimal.format(calcularIntegralNormal(media, desvio, MaiorQueEntreValores, media)) +" - "+decimal.format(calcularIntegralNormal(media, desvio, numInicio, media));
            }

            mensagemDeAlerta(result +"\r\nP["+MaiorQueEntreValores+" < X < "+numInicio+"] = "+decimal.format(respostaProbabilidade));
        }
    }

    /**
     * Builds the final text into print and opens a dialog that cannot be dismissed by tapping
     * outside. Both text buttons save the result and then leave this screen; the copy button keeps
     * the dialog open.
     */
    public void mensagemDeAlerta(final String texto) {

        switch (DrawableActivityMain.contIdioma) {
            case 1: {
                // The mean is read again from the field as typed, not from the parsed value, so
                // the history title keeps the user's own spelling of the number.
                indice = "Média(μ): "+meuEdittextMediaHistorica.getText().toString()+"\nHistórico: ";
            }break;

            case 2: {
                indice = "Mean(μ): "+meuEdittextMediaHistorica.getText().toString()+"\nHistoric: ";
            }break;

            case 3: {
                indice = "Media(μ): "+meuEdittextMediaHistorica.getText().toString()+"\nHistórico: ";
            }break;

            case 4: {
                indice = "平均(μ): "+meuEdittextMediaHistorica.getText().toString()+"\n记录: ";
            }break;
        }

        // print must be complete before the dialog is built, because the button callbacks read the
        // field rather than a local copy.
        print = texto;

        // Adds the probability with four decimals and the percentage with two, e.g. 0.6827 and
        // 68.27%.
        switch (DrawableActivityMain.contIdioma) {
            case 1: {
                print += "\n\nProbabilidade: " + decimal.format(respostaProbabilidade);
                print += "\nPorcentagem: " + decimal2.format(respostaProbabilidade * 100) + "%";
            }break;
            case 2: {
                print += "\n\nProbability: " + decimal.format(respostaProbabilidade);
                print += "\nPercentage: " + decimal2.format(respostaProbabilidade * 100) + "%";
            }break;
            case 3: {
                print += "\n\nProbabilidad: " + decimal.format(respostaProbabilidade);
                print += "\nPorcentaje: " + decimal2.format(respostaProbabilidade * 100) + "%";
            }break;
            case 4: {
                print += "\n\n可能性: " + decimal.format(respostaProbabilidade);
                print += "\n百分比: " + decimal2.format(respostaProbabilidade * 100) + "%";
            }break;
        }

        AlertDialog.Builder caixaDeMensagem = new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose one of the three buttons and the result cannot
        // be lost by a stray tap.
        caixaDeMensagem.setCancelable(false);
        caixaDeMensagem.setTitle(idiomaTitulo);
        caixaDeMensagem.setMessage(print);
        caixaDeMensagem.setIcon(R.drawable.check);

        // Saves with a timestamped title, then restarts this activity through
        // voltarParaMesmaClasse so the fields and the stored lower bound start empty.
        caixaDeMensagem.setPositiveButton(outraOperação, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                Date data = new Date();
                String dataFormatada = formataData.format(data);

                gravarNovaTarefa(indice+dataFormatada, print);
                voltarParaMesmaClasse();
            }
        });

        // Saves the same way, then goes to DrawableActivityMain and finishes this screen.
        caixaDeMensagem.setNeutralButton(menu, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                Date data = new Date();
                String dataFormatada = formataData.format(data);

                gravarNovaTarefa(indice+dataFormatada, print);
                voltarParaClasseUm();
            }
        });

        // A null listener here; the real handler is attached to the Button itself after show().
        caixaDeMensagem.setNegativeButton("⧉", null);

        AlertDialog alerta = caixaDeMensagem.create();

        // show() must come first, because getButton returns the dialog's buttons only after the
        // dialog has been created and shown.
        alerta.show();
        Button nButton = alerta.getButton(alerta.BUTTON_NEGATIVE);
        SpannableString texto2 = new SpannableString("⧉");
        // The size 18 is in dip because the second argument is true.
        texto2.setSpan(new AbsoluteSizeSpan(18, true), 0, 1,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        nButton.setText(texto2);

        // botão negativo copia o resultado para a área de transferência
        Button bt4 = alerta.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Setting the listener directly on the Button replaces the dialog's own click handling, so
        // copying does not dismiss the dialog and no history row is saved.
        bt4.setOnClickListener(view -> {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData dados = ClipData.newPlainText("texto_copiado", print);
            manager.setPrimaryClip(dados);
        });
    }

    /**
     * Inserts one history row and then reloads the in-memory lists so they match the table. A
     * failed insert is only logged, and the lists are left as they were.
     */
    public void gravarNovaTarefa(String task, String print) {
        try {
            // Bound arguments carry the values, so quotes or other symbols in the result text are
            // stored as typed.
            BD.execSQL("INSERT INTO BDDisNormal(task, print) VALUES(?, ?)", new Object[]{task, print});
            carregaTarefas();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database once, makes sure the table exists and reloads every row into the three
     * parallel lists. Runs from onCreate and after each insert; any failure is logged and
     * swallowed.
     */
    public void carregaTarefas(){

        try {
            // The handle is opened only on the first call and reused after that; onDestroy closes
            // it.
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            // The table name must match the "nomeBanco" extra that vaiPraClasseListView passes to
            // the history screen.
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDDisNormal(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            // Newest rows first, by descending autoincrement id.
            String consulta = "SELECT * FROM BDDisNormal ORDER BY id DESC";
            Cursor cursor = BD.rawQuery(consulta, null);
            int id = cursor.getColumnIndex("id");
            int columnTasks = cursor.getColumnIndex("task");
            int columnPrint = cursor.getColumnIndex("print");
            // Fresh lists on each call, so a reload never duplicates rows.
            itens = new ArrayList<>();
            prints = new ArrayList<>();
            ids = new ArrayList<>();
            // On an empty table moveToFirst finds no row, isAfterLast is true at once and the
            // lists stay empty.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){
                // The id is read as text and then parsed back to an int.
                ids.add(Integer.parseInt(cursor.getString(id)));
                itens.add(cursor.getString(columnTasks));
                prints.add(cursor.getString(columnPrint));
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the shared history list screen with a title in the current language and the name of
     * this screen's table.
     */
    public void vaiPraClasseListView(){
        Intent vaiPraClasseListView = new Intent(Distribuicao_normal.this, list_view_principal.class);
        switch (DrawableActivityMain.contIdioma) {
            case 1: {
                vaiPraClasseListView.putExtra("titulohistorico", "Distribuição Normal");
            }break;
            case 2: {
                vaiPraClasseListView.putExtra("titulohistorico", "Normal distribution");
            }break;
            case 3: {
                vaiPraClasseListView.putExtra("titulohistorico", "Distribución Normal");
            }break;
            case 4: {
                vaiPraClasseListView.putExtra("titulohistorico", "正态分布");
            }break;
        }
        vaiPraClasseListView.putExtra("nomeBanco", "BDDisNormal");
        startActivity(vaiPraClasseListView);
    }

    /**
     * Finishing after startActivity takes this screen off the back stack, so Back from the menu
     * does not return to the finished result.
     */
    public void voltarParaClasseUm(){
        Intent vaiParaClasseUm = new Intent(Distribuicao_normal.this, DrawableActivityMain.class);
        startActivity(vaiParaClasseUm);
        this.finish();
    }

    /**
     * Launches a fresh instance and finishes the current one, which resets every field, including
     * indicadorDeOperacao and MaiorQueEntreValores.
     */
    public void voltarParaMesmaClasse(){
        Intent mesmaClasse = new Intent(Distribuicao_normal.this, Distribuicao_normal.class);
        startActivity(mesmaClasse);
        this.finish();
    }

    public String excel(int linha, int coluna, String arquivo){

        try{
            InputStream lerDados = getAssets().open(arquivo);
            jxl.Workbook tabela = jxl.Workbook.getWorkbook(lerDados);
            jxl.Sheet planilha = tabela.getSheet(0); // pega a planilha 0
            return planilha.getCell(linha, coluna).getContents();//(coluna, linha)
        }
        catch (Exception e){

            return "";
        }
    }

    //==============================================================================================
    //
    //                                          BOTÕES
    //
    //==============================================================================================

    @Override
    public void onBackPressed() {
        // The default handling runs first and finish() follows.
        super.onBackPressed();
        this.finish();
    }

    /**
     * Error feedback: replays the button's first frames only when it is enabled, then gives a 250
     * ms vibration if the user's vibration setting is on.
     */
    public void vibracao(LottieAnimationView botao) {
        if (botao.isEnabled() == true) {
            botao.playAnimation(); botao.setMinAndMaxFrame(0,16);
        }
        if (DrawableActivityMain.vibracaoBotoes == true) {
            Vibrator vibrador = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrador.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Light feedback for successful actions: a 33 ms pulse, again only when
     * DrawableActivityMain.vibracaoBotoes is true.
     */
    public void vibracao_de_leve() {
        if (DrawableActivityMain.vibracaoBotoes == true) {
            Vibrator vibrador = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrador.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    protected void onStart() {
        // The listener added here fires once with the current value and again on every change of
        // the child, each time copying the string into SharedPreferences; onStop removes it, so it
        // runs only while the screen is started.
        super.onStart();

        //==========================================================================================
        //
        //                                      FIREBASE
        //
        //==========================================================================================

        //puxa a CHAVE FILHA do banco de dados
        ouvinteTutorial = DBFilhaTube_dist_normal.addValueEventListener(new ValueEventListener() {

            //SEMPRE que algo mudar dentro do CHAVE FILHA, esse método entra em execução
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                //dataSnapshot é tudo que esta DENTRO do CHAVE FILHA
                String DBtuto = dataSnapshot.getValue(String.class);
                // A missing child gives a null value, which putString then stores as is.
                guardaNoSharedPreferences("SharedPTube_dist_normal", DBtuto);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }//Entra no CHAVE FILHA e puxa tudo que esta dentro dele

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the listener added in onStart; without this, every start would add another
        // listener.
        DBFilhaTube_dist_normal.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BD may still be null if openOrCreateDatabase failed inside carregaTarefas.
        if (BD != null) BD.close();
    }

    //método para guardar um String DENTRO do SharedPreferences
    public void guardaNoSharedPreferences(String chave, String codigoDeAcesso)
    {
        //Nessa linha ele abre o TUTORIAIS ou cria um NOVO SharedPreferences
        SharedPreferences SP = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);

        //Esse comando permite que o Android GRAVE o texto no disco, no SharedPreferences TUTORIAIS
        SharedPreferences.Editor editor = SP.edit();

        //Informa o nome da variável (chave) e o conteúdo da variável (codigoDeAcesso)
        editor.putString(chave, codigoDeAcesso);

        //Comando para efetivar o comando (salvar de verdade dentro do SP
        editor.apply();
    }

    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter acts like tapping whichever action button is enabled. The shown code never enables
        // both at once, so "neither" means no radio option has been chosen yet.
        if (keyCode == KeyEvent.KEYCODE_ENTER){
            if (buttonOk.isEnabled() != true && buttonInserir.isEnabled() != true) {
                Toast.makeText(this, toast5, Toast.LENGTH_LONG).show();
                vibracao(buttonOk);
            } else if (buttonOk.isEnabled()) okButton1();
            else okButton2();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shared by the OK button and the Enter key. Only when every check passes does it call
     * botaoInsereValores; otherwise it gives error feedback and a toast.
     */
    public void okButton1() {
        // All three fields must hold numbers, and desvio one above 0, as NormalDistribution
        // requires.
        if (!ClasseVerificaValor.ehNumero(meuEdittextMediaHistorica.getText().toString()) ||
            !ClasseVerificaValor.ehNumero(meuEditTextDesvioPadrao.getText().toString()) ||
            !ClasseVerificaValor.ehNumero(meuEditTextUmaProbabilidade.getText().toString()) ||
            Double.parseDouble(meuEditTextDesvioPadrao.getText().toString()) <= 0) {
            vibracao(buttonOk);
            Toast.makeText(this, toast1, Toast.LENGTH_LONG).show();
        } else {
            //AQUI É ONDE INSERE A FUNÇÃO DO BOTÃO
            botaoInsereValores();
        }
    }

    /**
     * First step of the between case: if the value field holds a number, it becomes the lower
     * bound, the field is cleared for the upper bound and OK takes over from Inserir.
     */
    public void okButton2() {
        if (ClasseVerificaValor.ehNumero(meuEditTextUmaProbabilidade.getText().toString())) {
            vibracao_de_leve();
            // Kept in a field because the value field is cleared next and resolveEntreValores
            // needs this bound later.
            MaiorQueEntreValores = Double.parseDouble(meuEditTextUmaProbabilidade.getText().toString());
            meuEditTextUmaProbabilidade.setText("");

            switch (DrawableActivityMain.contIdioma) {
                case 1: {
                    // The label now asks for the upper bound.
                    meuTextViewProbabilidade.setText("e prob[X menor que]");
                }break;
                case 2: {
                    meuTextViewProbabilidade.setText("and prob[X less than]");
                }break;
                case 3: {
                    meuTextViewProbabilidade.setText("y prob[X menor que]");
                }break;
                case 4: {
                    meuTextViewProbabilidade.setText("和概率[X小于]");
                }break;
            }

            // From here OK is enabled and Inserir disabled, so Enter and taps go to okButton1,
            // which reaches resolveEntreValores through the "> <" indicator.
            buttonOk.setEnabled(true);
            buttonInserir.setEnabled(false);
            buttonInserir.playAnimation(); buttonInserir.setMinAndMaxFrame(48,63);
            buttonOk.playAnimation(); buttonOk.setMinAndMaxFrame(32,47); buttonOk.setMinAndMaxFrame(0,16);
        }else{
            vibracao(buttonInserir);
            Toast.makeText(this, toast2, Toast.LENGTH_LONG).show();
        }
    }
}
