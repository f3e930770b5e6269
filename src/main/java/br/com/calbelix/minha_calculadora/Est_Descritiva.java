/*
 * Runs a descriptive-statistics calculator screen in four languages. The user first fixes how many
 * values there are, then types them one at a time, and after the last one a dialog reports sums,
 * quartiles, means, variance and related figures. Input flows from okButton1 (size and array
 * allocation) through okButton2 and ArraySoma (one value each) to atualiza, which either prompts
 * for the next value or calls resultado once the counters show the array is full. The counters
 * contArray and contEditText and the report strings indice and print are instance state that
 * resultado consumes once, and both closing buttons of its dialog save the report to a local
 * SQLite table before restarting or leaving the activity. While the activity is started, a
 * Firebase listener copies a string from one node into SharedPreferences.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class Est_Descritiva extends AppCompatActivity {

    /**
     * Name of the SharedPreferences file that guardaNoSharedPreferences writes to.
     */
    String TUTORIAIS;
    String copy;
    /**
     * Localized messages filled per language in onCreate: toast1 for an empty size field, toast2
     * for a size of 0, toast3 for a value that is not a number, and toast5 for the tutorial
     * button.
     */
    String toast1, toast2, toast3, toast4, toast5;
    ImageView interrogacao;
    /**
     * Root and child references; onStart listens on the child node and onStop detaches that
     * listener.
     */
    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    DatabaseReference DBFilhaTube_est_desc = DataBaseMain.child("you_tube1_est_desc");
    /**
     * Kept so onStop can remove the same listener that onStart registered.
     */
    private ValueEventListener ouvinteTutorial;
    /**
     * Opened lazily by carregaTarefas and closed in onDestroy; gravarNovaTarefa needs it already
     * open.
     */
    private SQLiteDatabase BD;
    /**
     * Count of values to collect. The default only matters for the atualiza call in onCreate,
     * which runs before okButton1 sets the real size.
     */
    public int amostra = 5;
    /**
     * Number of values stored so far, which is also the next free index in array.
     */
    public int contArray = 0;
    /**
     * Runs one ahead of the value number shown in the prompt, because atualiza post-increments it.
     * It equals amostra + 1 exactly when every value has been entered.
     */
    public int contEditText = 1;
    /**
     * Allocated by okButton1 with length amostra, filled by ArraySoma and sorted in place by
     * resultado.
     */
    public double array[];
    public LottieAnimationView botaoAmostra, botaoInserir, botaoApagar;
    public EditText editTextAmostra;
    /**
     * Four decimals for means and dispersion figures, two for sums, quartiles, range and the
     * percentage.
     */
    DecimalFormat decimal = new DecimalFormat("0.0000");
    DecimalFormat decimalDois = new DecimalFormat("0.00");
    public EditText valorInserido;
    public TextView valoresAnteriores, textoSomatorio;
    /**
     * Running totals that start at 0 (or 1 for the product) and are never cleared, so resultado
     * gives correct figures only on its first call in an activity instance.
     */
    double mediana = 0;
    double soma = 0;
    double somaFracoes = 0;
    double produto = 1;
    double somaQuad = 0;
    double media = 0;
    double variancia = 0;
    double temp;
    TextView idiomaAmostra;
    /**
     * rolComoVeio holds the values in input order, rolCrescente the sorted ones, and valorDeAntes
     * the list shown while typing.
     */
    String rolComoVeio = "";
    String rolCrescente = "";
    String valorDeAntes = "";
    String insira_o_valor_X, tamanhoN, titulo, menu, outraOperacao;
    /**
     * Label prefixes that resultado appends to. indice becomes the saved task title and print the
     * saved and displayed report.
     */
    private String indice = "";
    private String print = "";
    /**
     * Day/month and time appended to indice to form each saved task title.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");

    double mediaGeometrica;

    Switch amostraPopulacao;

    /**
     * True while the switch selects a sample (variance divides by n - 1); false for a population
     * (divides by n).
     */
    Boolean amostraPopBoolean = true;

    ClasseVerificaValor mensgemInterroga = new ClasseVerificaValor();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_est__descritiva);

        editTextAmostra = findViewById(R.id.idAmostra);
        // Focus starts on the size field, since nothing else accepts input until okButton1 accepts
        // a size.
        editTextAmostra.requestFocus();
        botaoAmostra = findViewById(R.id.idButtonAmostra);
        textoSomatorio = findViewById(R.id.idTextoSomatorio);
        valorInserido = findViewById(R.id.idInsereValor);
        // The value field and insert button stay disabled until a size is accepted; okButton1
        // enables both, and onKeyUp uses botaoAmostra's enabled state to tell the two phases
        // apart.
        valorInserido.setEnabled(false);
        botaoInserir = findViewById(R.id.idButtonSomatorio);
        botaoInserir.setEnabled(false);
        valoresAnteriores = findViewById(R.id.idestdescanteriores);
        botaoApagar = findViewById(R.id.buttonApagar);
        idiomaAmostra = findViewById(R.id.idiomaAmostraEstDes);
        ImageView barra = findViewById(R.id.barraEstDesc);
        amostraPopulacao = findViewById(R.id.switch1);
        interrogacao = findViewById(R.id.imageViewInterrogacao);
//------------------------------------------------------------------------------------------
        botaoInserir.playAnimation();
        // The insert button starts clamped to a short frame range while disabled; okButton1
        // switches it to another range when it enables the button.
        botaoInserir.setMinAndMaxFrame(32, 33);
//------------------------------------------------------------------------------------------

        switch (DrawableActivityMain.contIdioma) {
            // contIdioma picks the language: 1 Portuguese, 2 English, 3 Spanish, 4 Chinese. Each
            // case loads the header image into barra and fills every label and message used later.
            // Any other value matches no case and leaves these strings null.
            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/bbtoolballogoestdescritiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                amostraPopulacao.setText("Amostra");
                idiomaAmostra.setText("Tamanho da amostra");
                insira_o_valor_X = "Insira o valor ";
                indice = "Amostra: ";
                print = "Rol amostral\n";
                tamanhoN = "Tamanho da amostra: ";
                toast1 = "Insira o valor da amostra";
                toast2 = "Insira uma amostra maior que 0";
                toast3 = "Insira um valor";
                toast4 = "Tarefa Salva!";
                toast5 = "Tutorial em breve";
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/InglesEstdescritiva2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                amostraPopulacao.setText("Sample");
                idiomaAmostra.setText("Sample size");
                insira_o_valor_X = "Enter value ";
                indice = "Sample: ";
                print = "Sample sequence\n";
                tamanhoN = "Sample size: ";
                toast1 = "Enter the sample value";
                toast2 = "Please enter a sample larger than 0";
                toast3 = "Please enter a value";
                toast4 = "Saved task!";
                toast5 = "Coming soon tutorial";
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Espanhol%2FEstadisticaDescriptiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                amostraPopulacao.setText("Muestra");
                idiomaAmostra.setText("Tamaño de la muestra");
                insira_o_valor_X = "Introduzca el valor ";
                indice = "Muestra: ";
                print = "Rol muestreo\n";
                tamanhoN = "Tamaño de la muestra: ";
                toast1 = "Introduzca el valor de la muestra";
                toast2 = "Inserte una muestra mayor que 0";
                toast3 = "Introduzca un valor";
                toast4 = "Tarea Salva!";
                toast5 = "Próximamente tutorial";
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/China%2Festdescritiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                amostraPopulacao.setText("样本");
                idiomaAmostra.setText("样本容量");
                insira_o_valor_X = "输入值 ";
                indice = "样本: ";
                print = "样本序列\n";
                tamanhoN = "样本容量: ";
                toast1 = "输入样本的值";
                toast2 = "请输入大于0的样本";
                toast3 = "请输入一个值";
                toast4 = "任务保存！";
                toast5 = "即将推出的教程";
                break;
        }

        // Shows the prompt for value 1 and moves contEditText to 2; the delete handler's
        // contEditText > 2 test depends on this starting point.
        atualiza();
        // Opens the database and creates the table, so BD is ready before any dialog button calls
        // gravarNovaTarefa.
        carregaTarefas();

//--------- BOTAO GIF PARA CLASSE LIST VIEW PRINCIPAL
        LottieAnimationView animation_EstDescritiva = findViewById(R.id.animation_EstDescritiva);
        animation_EstDescritiva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short vibration, then the history list for this calculator's table.
                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });


        //---  BOTAO TUTORIAL
        LottieAnimationView animation_EstDescritiva_play = findViewById(R.id.animation_EstDescritiva_play);
        animation_EstDescritiva_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                // The tutorial button only shows the toast5 message here.
                Toast.makeText(Est_Descritiva.this, toast5, Toast.LENGTH_LONG).show();
            }
        });
        //---  FIM BOTAO TUTORIAL


// ---- SWITCH POPULACAO OU AMOSTRA ----
        amostraPopulacao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means sample wording and an n - 1 divisor in resultado; unchecked means
                // population wording and an n divisor. indice, print and tamanhoN are reset
                // because resultado appends the count and the report to them, and the flag is read
                // only when resultado runs.
                if (isChecked) {
                    switch (DrawableActivityMain.contIdioma) {
                        case 1:
                            amostraPopulacao.setText("Amostra");
                            idiomaAmostra.setText("Tamanho da amostra");
                            indice = "Amostra: ";
                            print = "Rol amostral\n";
                            tamanhoN = "Tamanho da amostra: ";
                            break;
                        case 2:
                            amostraPopulacao.setText("Sample");
                            idiomaAmostra.setText("Sample size");
                            indice = "Sample: ";
                            print = "Sample sequence\n";
                            tamanhoN = "Sample size: ";
                            break;
                        case 3:
                            amostraPopulacao.setText("Muestra");
                            idiomaAmostra.setText("Tamaño de la muestra");
                            indice = "Muestra: ";
                            print = "Rol muestreo\n";
                            tamanhoN = "Tamanho de la muestra: ";
                            break;
                        case 4:
                            amostraPopulacao.setText("样本");
                            idiomaAmostra.setText("样本容量");
                            indice = "样本: ";
                            print = "样本序列\n";
                            tamanhoN = "样本量: ";
                            break;
                    }
                    amostraPopBoolean = true;
                } else {
                    switch (DrawableActivityMain.contIdioma) {
                        case 1:
                            amostraPopulacao.setText("População");
                            idiomaAmostra.setText("Tamanho da população");
                            indice = "População: ";
                            print = "Rol populacional\n";
                            tamanhoN = "Tamanho da população: ";
                            break;
                        case 2:
                            amostraPopulacao.setText("Population");
                            idiomaAmostra.setText("Population size");
                            indice = "Population: ";
                            print = "Population sequence\n";
                            tamanhoN = "Population size: ";
                            break;
                        case 3:
                            amostraPopulacao.setText("Población");
                            idiomaAmostra.setText("Tamaño de la población");
                            indice = "Población: ";
                            print = "Rol población\n";
                            tamanhoN = "Tamaño de la población: ";
                            break;
                        case 4:
                            amostraPopulacao.setText("人口");
                            idiomaAmostra.setText("人口规模");
                            indice = "人口: ";
                            print = "人口序列\n";
                            tamanhoN = "人口规模: ";
                            break;
                    }
                    amostraPopBoolean = false;
                }
            }
        });

        interrogacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the text returned by mensgemInterroga.mensagemPopulacao() in a help
                // dialog.
                interrogacaoMensagem(mensgemInterroga.mensagemPopulacao());
            }
        });


        botaoAmostra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton1();
            }
        });

        botaoInserir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton2();
            }
        });

        botaoApagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contEditText exceeds 2 only once at least one value is stored. It drops by 2
                // because atualiza adds 1 back after showing the prompt. With one value stored
                // (contEditText 3, contArray 1) this yields contEditText 1 and contArray 0, then
                // atualiza shows value 1 and sets contEditText to 2. The removed number stays in
                // array and the next insert overwrites it.
                if (contEditText > 2) {
                    vibracao_de_leve();
                    botaoApagar.playAnimation();

                    contEditText -= 2;
                    contArray -= 1;
                    ImprimeArray();
                    atualiza();
                }
            }
        });


    }//-- onCreate()

    /**
     * Example with amostra 3: after value 1 (contEditText 2) it prompts value 2 and sets 3; after
     * value 2 it prompts value 3 and sets 4; after value 3, 4 equals amostra + 1, so resultado
     * runs. With amostra 1, the first value already finds contEditText 2 and finishes.
     */
    public void atualiza() {
        if (contEditText == amostra + 1) {
            resultado();
        } else {
            textoSomatorio.setText(insira_o_valor_X + contEditText++);
        }
    }


    /**
     * Needs okButton1 to have allocated array. The text was already checked by
     * ClasseVerificaValor.ehNumero in okButton2, which guards this parseDouble. The value goes
     * into the next free slot, then the list and the prompt are refreshed.
     */
    public void ArraySoma(String s) {
        double valor = Double.parseDouble(String.valueOf(s));

        array[contArray++] = valor;

        ImprimeArray();
        atualiza();
    }


    /**
     * Rebuilds the shown list from the first contArray values, so after a delete the removed value
     * disappears. It also clears the input field for the next entry.
     */
    public void ImprimeArray() {
        valorDeAntes = "";
        for (int i = 0; i < contArray; i++) {
            valorDeAntes += array[i] + "\r\r";

        }
        valorInserido.setText("");
        valoresAnteriores.setText(String.valueOf(valorDeAntes));
    }


    /**
     * Assumes array holds amostra values. The dialog is not cancelable and both closing buttons
     * restart or leave the activity, so the never-cleared totals are summed only once per
     * instance.
     */
    public void resultado() {

        for (int i = 0; i < amostra; i++) {
            soma += array[i];
            somaQuad += array[i] * array[i];
            produto *= array[i];
            somaFracoes += 1D / array[i];
        }

        // Arithmetic mean from the running sum; for 2, 4, 6 this is 12 / 3 = 4.
        media = soma / amostra;

        mediaGeometrica = mediaGeometric(array, amostra);


        //rol como veio
        for (int i = 0; i < amostra; i++) {
            // Recorded before sorting, so the report shows the input order.
            rolComoVeio += array[i] + "  ";
        }

        //bolha para rol crescente
        for (int i = 0; i < amostra; i++) {
            // Bubble sort into ascending order in place: each pass swaps adjacent out-of-order
            // pairs. Afterwards array[0] is the minimum and array[amostra - 1] the maximum, which
            // the report and quatis depend on.
            for (int j = 0; j < amostra - 1; j++) {
                if (array[j] > array[j + 1]) {
                    temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
        }

        //rol crescente
        for (int i = 0; i < amostra; i++) {
            rolCrescente += array[i] + "  ";
        }

        //1º quartil, mediana, 3º quartil
        // Quartiles are computed only for 3 or more values. Below that, each half holds at most
        // the minimum or the maximum, which are then the quartiles.
        double os1 = array[0], os3 = array[amostra - 1];
        // For 1, 2, 3, 4, 5: mediana = array[2] = 3. quatis(2, false) averages array[0] and
        // array[1] to 1.5, and quatis(2, true) averages array[3] and array[4] to 4.5. For an odd
        // count, amostra / 2 leaves the median out of both halves.
        mediana = quatis(amostra, false);
        if (amostra >= 3) {
            os1 = quatis(amostra / 2, false);
            os3 = quatis(amostra / 2, true);
        }

        //var
        if (amostraPopBoolean) {
            // Uses Σx² - (Σx)²/n. For 2, 4, 6: 56 - 144 / 3 = 8, so the sample variance is 8 / 2 =
            // 4 and the population variance 8 / 3 ≈ 2.6667. Standard deviation is 2, coefficient
            // of variation 2 / 4 × 100 = 50%, and standard error 2 / √3 ≈ 1.1547.
            variancia = (1D / (amostra - 1D)) * (somaQuad - ((soma * soma) / amostra));
        } else {
            variancia = (1D / amostra) * (somaQuad - ((soma * soma) / amostra));
        }

        // Builds the title, button labels, the saved title prefix (for example "Amostra:
        // 3\nHistórico: ") and the full report. A mean of 0 gives an infinite or NaN coefficient
        // of variation.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                titulo = "Estatística descritiva";
                outraOperacao = "Outra operação";
                menu = "Menu";
                indice += amostra + "\nHistórico: ";
                print += rolComoVeio + "\n\nRol crescente\n" + rolCrescente + "\n\n" + tamanhoN + amostra + "\nSomatório de X: " + decimalDois.format(soma) + "\nSomatório de X quadrado: " + decimalDois.format(somaQuad) + "\n\nValor mínimo: " + array[0] + "\n1º Quartil: " + decimalDois.format(os1) + "\nMediana: " + decimalDois.format(mediana) + "\n3º Quartil: " + decimalDois.format(os3) + "\nValor máximo: " + array[amostra - 1] + "\nAmplitude: " + decimalDois.format(array[amostra - 1] - array[0]) + "\n\nMédia aritmética: " + decimal.format(media) + "\nMédia geométrica: " + decimal.format(mediaGeometrica) + "\nVariância de X: " + decimal.format(variancia) + "\nDesvio Padrão de X: " + decimal.format(Math.sqrt(variancia)) + "\nCoeficiente de Variação: " + decimalDois.format((Math.sqrt(variancia) / media) * 100D) + "%\nErro Padrão: " + decimal.format(Math.sqrt(variancia) / Math.sqrt(amostra));
                break;
            case 2:
                titulo = "Descriptive statistics";
                outraOperacao = "Another operation";
                menu = "Menu";
                indice += amostra + "\nHistoric: ";
                print += rolComoVeio + "\n\nGrowing sequence\n" + rolCrescente + "\n\n" + tamanhoN + amostra + "\nSum of X: " + decimalDois.format(soma) + "\nSum of square X: " + decimalDois.format(somaQuad) + "\n\nMinimum value: " + array[0] + "\n1st Quartile: " + decimalDois.format(os1) + "\nMedian: " + decimalDois.format(mediana) + "\n3rd Quartile: " + decimalDois.format(os3) + "\nMaximum: " + array[amostra - 1] + "\nRange: " + decimalDois.format(array[amostra - 1] - array[0]) + "\n\nArithmetic mean: " + decimal.format(media) + "\nGeometric mean: " + decimal.format(mediaGeometrica) + "\nVariance of X: " + decimal.format(variancia) + "\nStandard Deviation of X: " + decimal.format(Math.sqrt(variancia)) + "\nCoefficient of variation: " + decimalDois.format((Math.sqrt(variancia) / media) * 100) + "%\nStandard error: " + decimal.format(Math.sqrt(variancia) / Math.sqrt(amostra));
                break;
            case 3:
                titulo = "Estadística descriptiva";
                outraOperacao = "Otra operación";
                menu = "Menu";
                indice += amostra + "\nHistoria: ";
                print += rolComoVeio + "\n\nRol creciente\n" + rolCrescente + "\n\n" + tamanhoN + amostra + "\nSuma de X: " + decimalDois.format(soma) + "\nSuma de X cuadrado: " + decimalDois.format(somaQuad) + "\n\nValor mínimo: " + array[0] + "\n1º cuartil: " + decimalDois.format(os1) + "\nMediana: " + decimalDois.format(mediana) + "\n3º cuartil: " + decimalDois.format(os3) + "\nMáximo: " + array[amostra - 1] + "\nAmplitud: " + decimalDois.format(array[amostra - 1] - array[0]) + "\n\nMedia aritmética: " + decimal.format(media) + "\nMedia geométrica: " + decimal.format(mediaGeometrica) + "\nVarianza de X: " + decimal.format(variancia) + "\nDesviación estándar de X: " + decimal.format(Math.sqrt(variancia)) + "\nCoeficiente de variación: " + decimalDois.format((Math.sqrt(variancia) / media) * 100D) + "%\nError estándar: " + decimal.format(Math.sqrt(variancia) / Math.sqrt(amostra));
                break;
            case 4:
                titulo = "描述性统计";
                outraOperacao = "其他操作";
                menu = "菜单";
                indice += amostra + "\n记录: ";
                print += rolComoVeio + "\n\n成长序列\n" + rolCrescente + "\n\n" + tamanhoN + amostra + "\nX的总和: " + decimalDois.format(soma) + "\n总和x²: " + decimalDois.format(somaQuad) + "\n\n最低的数字: " + array[0] + "\n第一个四分位数: " + decimalDois.format(os1) + "\n中位数: " + decimalDois.format(mediana) + "\n第三个四分位数: " + decimalDois.format(os3) + "\n最大值: " + array[amostra - 1] + "\n振幅: " + decimalDois.format(array[amostra - 1] - array[0]) + "\n\n算术平均值: " + decimal.format(media) + "\n几何平均值: " + decimal.format(mediaGeometrica) + "\n方差: " + decimal.format(variancia) + "\n標準差: " + decimal.format(Math.sqrt(variancia)) + "\n变异系数: " + decimalDois.format((Math.sqrt(variancia) / media) * 100D) + "%\n標準誤: " + decimal.format(Math.sqrt(variancia) / Math.sqrt(amostra));
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Est_Descritiva.this);
        // Back and outside taps do not close it; only the two save buttons do, and each saves
        // before navigating.
        builder.setCancelable(false);
        builder.setTitle(titulo);
        builder.setMessage(print);
        builder.setIcon(R.drawable.check);

        // Saves the report under a date-stamped title, then opens a fresh instance so every
        // counter and total starts over.
        builder.setPositiveButton(outraOperacao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String data_hoje = formataData.format(data);
                gravarNovaTarefa(indice + data_hoje, print);
                voltarParaMesmaClasse();
            }
        });

        // Saves the same way, then returns to the main screen.
        builder.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String data_hoje = formataData.format(data);
                gravarNovaTarefa(indice + data_hoje, print);
                voltarParaClasseUm();
            }
        });

        // The null listener is only a placeholder; the real copy handler is attached after show().
        builder.setNegativeButton("⧉", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show(). Setting a listener directly on the
        // button replaces the dialog's own click handling, so copying leaves the dialog open. The
        // span renders the copy symbol at 18 dp.
        Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        SpannableString mySpannableString = new SpannableString("⧉");
        mySpannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        b.setText(mySpannableString);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole report as plain text under the label texto_copiado.
                ClipData clip = ClipData.newPlainText("texto_copiado", print);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    /**
     * Takes the aux-th root of the product of the first aux values. A negative product with a
     * fractional exponent gives NaN from Math.pow, and any zero value makes the result 0.
     */
    public double mediaGeometric(double[] array, int aux) {

        double prod = 1;
        for (int i = 0; i < aux; i++) {
            prod *= array[i];
        }
        // For 2 and 8, prod is 16 and 16^(1/2) = 4. A product too large for a double becomes
        // Infinity, and so does its root.
        return Math.pow(prod, 1D / aux);

    }

    /**
     * Plain dialog with an empty title; unlike the result dialog it stays cancelable.
     */
    public void interrogacaoMensagem(String msg) {
        AlertDialog.Builder builderInterrogacao = new AlertDialog.Builder(Est_Descritiva.this);
        builderInterrogacao.setTitle("");
        builderInterrogacao.setMessage(msg);
        builderInterrogacao.setIcon(R.drawable.interrogacao);
        builderInterrogacao.show();
    }


    /**
     * Returns the median of the first n sorted values when di is false, or of the last n when di
     * is true. For odd n that is the middle element; for even n it is the average of the two
     * middle ones.
     */
    public double quatis(int n, boolean di) {
        double numero = 0;
        if (n % 2 == 1) {
            if (!di) {
                numero = array[n / 2];
            } else {
                // The last n values start at amostra - n, and their middle is amostra - n + n / 2,
                // which for odd n equals amostra - n / 2 - 1. For amostra 7 and n 3 this is index
                // 5.
                numero = array[amostra - n / 2 - 1];
            }
        } else {
            if (!di) {
                numero = (array[(n / 2) - 1] + array[n / 2]) / 2D;
            } else {
                // The two middle values of the last n sit at amostra - n / 2 - 1 and amostra - n /
                // 2; for amostra 5 and n 2 these are indexes 3 and 4.
                numero = (array[amostra - (n / 2) - 1] + array[amostra - (n / 2)]) / 2D;
            }
        }
        return numero;
    }


    public void gravarNovaTarefa(String tarefa, String print) {
        try {
            // Bound parameters keep the title and report text out of the SQL itself. Any exception
            // is printed and the save is skipped without telling the user.
            BD.execSQL("INSERT INTO BDEstDesc(task, print) VALUES(?, ?)", new Object[]{tarefa, print});
            carregaTarefas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void carregaTarefas() {
        try {
            // Opened only once, on the first call; later calls reuse the same handle.
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            // Creates the table on first use. The autoincrement id gives the newest-first order
            // used by the query below.
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDEstDesc(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            Cursor cursor = BD.rawQuery("SELECT * FROM BDEstDesc ORDER BY id DESC", null);

            int indiceId = cursor.getColumnIndex("id");
            int indiceTask = cursor.getColumnIndex("task");
            int indicePrint = cursor.getColumnIndex("print");

            ArrayList<String> task = new ArrayList<String>();
            ArrayList<String> print = new ArrayList<String>();
            ArrayList<Integer> id = new ArrayList<Integer>();


            cursor.moveToFirst();
            while (cursor != null && !cursor.isAfterLast()) {
                id.add(Integer.parseInt(cursor.getString(indiceId)));
                task.add(cursor.getString(indiceTask));
                print.add(cursor.getString(indicePrint));
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vaiPraClasseListView() {
        // Sends a localized title and the table name BDEstDesc, which gravarNovaTarefa writes to,
        // under the keys titulohistorico and nomeBanco.
        Intent vaiPraListView = new Intent(this, list_view_principal.class);
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                vaiPraListView.putExtra("titulohistorico", "Estatística descritiva");
                break;
            case 2:
                vaiPraListView.putExtra("titulohistorico", "Descriptive Statistics");
                break;
            case 3:
                vaiPraListView.putExtra("titulohistorico", "Estadística descriptiva");
                break;
            case 4:
                vaiPraListView.putExtra("titulohistorico", "描述性统计");
                break;
        }

        vaiPraListView.putExtra("nomeBanco", "BDEstDesc");
        startActivity(vaiPraListView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();//metodo q encerra a atividade
    }

    public void voltarParaClasseUm() {
        // Finishing here keeps this screen off the back stack after a save.
        Intent VaiPraClasseUm = new Intent(this, DrawableActivityMain.class);
        startActivity(VaiPraClasseUm);
        finish();
    }

    public void voltarParaMesmaClasse() {
        // Starting a new instance is what resets the counters, totals and report strings for the
        // next calculation.
        Intent VaiPraMesmaClasse = new Intent(this, Est_Descritiva.class);
        startActivity(VaiPraMesmaClasse);
        finish();
    }

//-------------------------------------------- VIBRACAO DE BOTOES --------------------------------------------

    public void vibracao(LottieAnimationView animacao) {
        // Feedback for rejected input: plays the given animation over a fixed frame range and,
        // when DrawableActivityMain.vibracaoBotoes is on, vibrates for 250 ms instead of the 33 ms
        // tap of vibracao_de_leve.
        animacao.setMinAndMaxFrame(0, 16);
        animacao.playAnimation();
        animacao.setMinAndMaxFrame(0, 16);
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);// Vibrate for 250 milliseconds
            v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void vibracao_de_leve() {
        // Short tap feedback for accepted actions, also controlled by
        // DrawableActivityMain.vibracaoBotoes.
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

//-------------------------------------------- FIM VIBRACAO DE BOTOES --------------------------------------------


//-------------------------------------------- TECLA ENTER DO TECLADO --------------------------------------------


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter submits the size while botaoAmostra is still enabled, and a value once okButton1
        // has disabled it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (botaoAmostra.isEnabled()) {
                    okButton1();
                } else {
                    okButton2();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

//-------------------------------------------- TECLA ENTER DO TECLADO --------------------------------------------


    public void okButton1() {
        // Accepts any non-empty field whose integer value is not 0. Otherwise it picks the message
        // by cause: toast1 for empty text, toast2 for a zero.
        if (!editTextAmostra.getText().toString().equals("") && Integer.parseInt(editTextAmostra.getText().toString()) != 0) {
            vibracao_de_leve();
            amostra = Integer.parseInt(editTextAmostra.getText().toString());
            // A new array sized to the count; contArray is not reset here, so values fill it from
            // index 0 only on the first accepted size.
            array = new double[amostra];

            // Switches to the value phase: the size button is disabled and the value field and
            // insert button become active.
            botaoAmostra.setEnabled(false);
            botaoInserir.setEnabled(true);
            valorInserido.setEnabled(true);
            valorInserido.requestFocus();

            botaoAmostra.playAnimation();
            botaoAmostra.setMinAndMaxFrame(48, 63);

            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(32, 47);

        } else {
            vibracao(botaoAmostra);
            if (editTextAmostra.getText().toString().equals("")) {
                Toast.makeText(this, toast1, Toast.LENGTH_LONG).show();// "Insira o valor da amostra"
            } else {
                Toast.makeText(this, toast2, Toast.LENGTH_LONG).show(); // "Insira uma amostra maior que 0"
            }
            editTextAmostra.requestFocus();
        }

    }

    /**
     * Does nothing but warn when the field does not read as a number. Otherwise it plays the
     * insert animation and stores the value.
     */
    public void okButton2() {
        if (!ClasseVerificaValor.ehNumero(valorInserido.getText().toString())) {
            // Longer error vibration and the toast3 message; the field is left as typed.
            vibracao(botaoInserir);
            Toast.makeText(this, toast3, Toast.LENGTH_SHORT).show();// "Insira um valor"
        } else {
            vibracao_de_leve();

            // The frame range is set both before and after playAnimation, around the insert
            // animation.
            botaoInserir.setMinAndMaxFrame(65, 81);
            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(65, 81);
            ArraySoma(valorInserido.getText().toString());
        }
    }


    @Override
    protected void onStart() {
        // Registers a listener that copies the node's string into SharedPreferences on the first
        // read and on every later change, until onStop removes it.
        super.onStart();
        // --------- ATUALIZA SHARED PREFERENCES DIRETO DO  FIREBASE ---------
        ouvinteTutorial = DBFilhaTube_est_desc.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node gives null, and putString with null removes the key.
                String tutorialFireBase = snapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_est_desc", tutorialFireBase);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        // --------- FIM ATUALIZA SHARED PREFERENCES DIRETO DO  FIREBASE ---------
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the listener from onStart, so a stopped screen gets no callbacks and the next
        // onStart does not stack a second one.
        DBFilhaTube_est_desc.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BD may still be null if carregaTarefas failed before opening it.
        if (BD != null) BD.close();
    }


    /**
     * Stores link under key dado; apply writes asynchronously without blocking the UI.
     */
    public void guardaNoSharedPreferences(String dado, String link) {
        SharedPreferences s = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putString(dado, link);
        editor.apply();
    }

    private void goToUrl(String url) {
        // Opens the address in whatever activity handles ACTION_VIEW for it.
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }


}
