/*
 * Collects a sample size and then that many X/Y pairs, keeps them in parallel arrays and a two-row
 * table, and once the last pair arrives computes sums, means, variances, correlation and the
 * least-squares line Y = A + BX, which it shows in a dialog. okButton1 sizes the arrays. okButton2
 * passes each valid pair to insereValoreArray, and atualizaTextViews then either shows the next
 * label or calls resultado once the count reaches the sample size. From the dialog the report is
 * stored in a local SQLite table before the screen moves to the graph or the main screen, and the
 * copy button puts the same text on the clipboard. User-visible strings are chosen by
 * DrawableActivityMain.contIdioma, and a Firebase listener active between onStart and onStop
 * copies one node into SharedPreferences.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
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

/**
 * Screen that reads a sample size, then that many X/Y pairs, and shows the linear regression of Y
 * on X. contTextView* hold the next label number once a label is shown, and contArray*
 * hold how many pairs are stored.
 */
public class Reg_Lin_Amostras extends AppCompatActivity {
    public EditText editTextAmostra, editTextValorX, editTextValorY;
    public LottieAnimationView botaoInserir, botaoOk;
    public LottieAnimationView apagarRegressao;
    private ImageView barra;
    TextView idiomaAmostra;
    /**
     * Null until okButton1 sizes them to amostra, then filled in entry order by insereValoreArray,
     * with contArrayX/contArrayY as the next free index.
     */
    double[] arrayX, arrayY;
    /**
     * After each label is shown contTextViewX equals contArrayX + 2, so at the check in
     * atualizaTextViews it is contArrayX + 1; for example with two pairs stored the label reads X3
     * and the counter is 4.
     */
    public int contTextViewX = 1, contTextViewY = 1, contArrayX = 0, contArrayY = 0;
    public TextView textViewValorX, textViewValorY;
    String insira_o_valor_X, insira_o_valor_Y;
    String toast1, toast2, toast3, toast4, toast6, outraOperação, menu, grafico, titulo;
    String valorDeAntesX = "", valorDeAntesY = "";
    /**
     * decimal prints sums, means and spreads with two decimal places, decimal4 prints the
     * correlation and the line coefficients with four.
     */
    DecimalFormat decimal = new DecimalFormat("0.00"), decimal4 = new DecimalFormat("0.0000");
    /**
     * Running sums start at zero and are added to only inside resultado, which reads them as
     * totals over the whole sample.
     */
    double coefCor = 0, A, B, mediaX, mediaY, coeficienteCorrelacao, somaX = 0, somaY = 0, somaQuadX = 0, somaQuadY = 0, somaXY = 0;
    /**
     * Until okButton1 replaces it with the typed size, this value only bounds the first
     * atualizaTextViews call made from onCreate.
     */
    int amostra = 5;
    /**
     * sinal stays empty unless B is positive; a negative B already carries its own minus sign when
     * formatted.
     */
    String sinal = "", indice;
    public TableLayout table_layout;
    /**
     * Keep the pairs exactly as typed, for the listing in the report and as extras for the graph
     * screen.
     */
    String[] stringX, stringY;
    /**
     * Day/month and hour:minute appended to the history label when a report is saved.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");
    /**
     * Opened lazily by carregaTarefas and closed in onDestroy; gravarNovaTarefa relies on it
     * having been opened first.
     */
    private SQLiteDatabase BD;
    private LottieAnimationView botaoHistorico;
    /**
     * Accumulates the report: resultado appends to it, and the same text is shown, saved and
     * copied.
     */
    private String print = "";
    String TUTORIAIS;

    //variaveis da Firebase
    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    /**
     * Fixed child node that the listener watches between onStart and onStop.
     */
    DatabaseReference DBFilhaTube_reg_lin = DataBaseMain.child("you_tube3_reg_lin");
    private ValueEventListener ouvinteTutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg__lin__amostras);
        editTextAmostra = findViewById(R.id.idRegLinAmostra);
        editTextAmostra.requestFocus();
        textViewValorX = findViewById(R.id.idRegLinTextViewX);
        textViewValorY = findViewById(R.id.idRegLinTextViewY);
        editTextValorX = findViewById(R.id.idRegLinEditTextX);
        editTextValorY = findViewById(R.id.idRegLinEditTextY);
        // Pair inputs and the insert button stay disabled until okButton1 accepts a size, so no
        // pair can be stored before the arrays exist.
        editTextValorX.setEnabled(false);
        editTextValorY.setEnabled(false);
        table_layout = findViewById(R.id.idtablelayoutreglin);
        botaoInserir = findViewById(R.id.idRegLinInserir);
        botaoOk = findViewById(R.id.idRegLinAmostraButton);
        botaoInserir.setEnabled(false);
        apagarRegressao = findViewById(R.id.buttonApagaReg);
        idiomaAmostra = findViewById(R.id.idiomaRegLinAmostra);
        barra = findViewById(R.id.barraRegLin);

        Glide.with(getApplicationContext()).load("").into(barra);
        botaoInserir.playAnimation();
        botaoInserir.setMinAndMaxFrame(32, 33);//BOTÃO DE INSERIR ANIMAÇÃO

        // Picks the texts for languages 1 to 4; labels built later by atualizaTextViews and by the
        // error toasts read these fields.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogoregressaolinear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaAmostra.setText("Tamanho da amostra");
                insira_o_valor_X = "Valor de X";
                insira_o_valor_Y = "Valor de Y";
                toast1 = "Insira a amostra";
                toast2 = "Preencha os dois campos";
                toast3 = "Insira um valor";
                toast4 = "Tarefa Salva!";
                toast6 = "Tutorial em breve";
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesRegressaolinear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaAmostra.setText("Sample size");
                insira_o_valor_X = "Value of X";
                insira_o_valor_Y = "Value of Y";
                toast1 = "Enter the sample value";
                toast2 = "Fill in the fields below";
                toast3 = "Please enter a value";
                toast4 = "Saved task!";
                toast6 = "Coming soon tutorial";
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FregresionLineal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaAmostra.setText("Tamaño de la muestra");
                insira_o_valor_X = "Valor de X";
                insira_o_valor_Y = "Valor de Y";
                toast1 = "Inserte la muestra";
                toast2 = "Rellene los dos campos";
                toast3 = "Introduzca un valor";
                toast4 = "Saved task!";
                toast6 = "Próximamente tutorial";
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fregress%C3%A3o-linear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barra);
                idiomaAmostra.setText("样本容量");
                insira_o_valor_X = "X的值";
                insira_o_valor_Y = "Y的价值";
                toast1 = "输入样本值";
                toast2 = "填写下面的字段";
                toast3 = "请输入一个值";
                toast4 = "保存的任务!";
                toast6 = "即将推出的教程";
                break;
        }

        // Runs before any save because it is what opens BD and creates the table that
        // gravarNovaTarefa inserts into.
        carregaTarefas();
        // Shows the first labels (X1/Y1) and moves both label counters to 2.
        atualizaTextViews();

        //BOTÃO HISTORICO ANIMAÇÃO
        botaoHistorico = findViewById(R.id.animation_RegLinAmostra);
        botaoHistorico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });

        //BOTÃO TUTORIAL
        LottieAnimationView play = findViewById(R.id.animation_reg_lin_play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibracao_de_leve();
                Toast.makeText(Reg_Lin_Amostras.this, toast6, Toast.LENGTH_LONG).show();
            }
        });

        //BOTAO 1 OK
        botaoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okButton1();
            }
        });

        //BOTAO 2 INSERIR
        botaoInserir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okButton2();
            }
        });

        //BOTAO APAGAR REGRESSÃO ANIMAÇÃO
        apagarRegressao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs at least one stored pair (counter above 2). Subtracting 2 and
                // letting atualizaTextViews add 1 steps the label back one: with one pair stored
                // the counter goes 3 to 1, the label shows X1 again and contArrayX drops to 0, so
                // the next insert overwrites that slot.
                if (contTextViewX > 2) {
                    vibracao_de_leve();
                    apagarRegressao.playAnimation();
                    contTextViewX -= 2;
                    contTextViewY -= 2;
                    contArrayX--;
                    contArrayY--;
                    // Rebuilding the table from the lowered counts drops the last column; the
                    // array slot keeps its old value until overwritten.
                    ImprimeRegs();
                    atualizaTextViews();
                }
            }
        });
    }

    /**
     * Called after every insert and delete. When the label counter has passed the last pair
     * (amostra + 1) every slot is filled and resultado runs instead of a new label; with amostra
     * 3, the third insert leaves the counter at 4 and triggers the result.
     */
    public void atualizaTextViews() {

        if (contTextViewX == amostra + 1) {
            resultado();
        } else {
            // Post-increment shows the current number and leaves each counter one past it.
            textViewValorX.setText(insira_o_valor_X + contTextViewX++);
            textViewValorY.setText(insira_o_valor_Y + contTextViewY++);
        }
    }

    /**
     * Both strings must already be numeric, as okButton2 checks; the typed text and its parsed
     * value go into the same index before both counts advance, keeping X and Y in step.
     */
    public void insereValoreArray(String valorX, String valorY) {
        double doubleValorX, doubleValorY;
        doubleValorX = Double.parseDouble(valorX);
        doubleValorY = Double.parseDouble(valorY);
        stringX[contArrayX] = valorX;
        stringY[contArrayY] = valorY;
        arrayX[contArrayX++] = doubleValorX;
        arrayY[contArrayY++] = doubleValorY;
        // Redraw first, then let atualizaTextViews decide between the next label and the result.
        ImprimeRegs();
        atualizaTextViews();
    }

    /**
     * Clears the inputs and rebuilds the whole table from scratch: row one holds the stored X
     * values and row two the Y values, one cell per pair up to the current counts.
     */
    public void ImprimeRegs() {
        editTextValorY.setText("");
        editTextValorX.setText("");
        editTextValorX.requestFocus();
        // Removing all rows first keeps each redraw from stacking on top of the previous table.
        table_layout.removeAllViews();
        //primeira linha
        TableRow tr1 = new TableRow(this);
        tr1.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < contArrayX; i++) {
            TextView tV = new TextView(this);
            tV.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tV.setPadding(1, 1, 25, 1);
            Double g = (arrayX[i]);
            // String.valueOf on a Double prints Java's default form, so a typed 3 is shown as 3.0.
            String vals = String.valueOf(g);
            tV.setText(vals);
            tr1.addView(tV);
        }
        table_layout.addView(tr1);
        //segunda linha
        TableRow tr2 = new TableRow(this);
        tr2.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < contArrayY; i++) {
            TextView tV = new TextView(this);
            tV.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tV.setPadding(1, 1, 25, 1);
            Double g = (arrayY[i]);
            String vals = String.valueOf(g);
            tV.setText(vals);
            tr2.addView(tV);
        }
        table_layout.addView(tr2);
    }//ImprimeRegs

    /**
     * Computes the least-squares statistics from sums over the amostra pairs. With Sxy = ΣXY −
     * ΣXΣY/n, Sxx = ΣX² − (ΣX)²/n and Syy likewise, r = Sxy/√(Sxx·Syy), B = Sxy/Sxx and A = meanY
     * − B·meanX. Example: X 1,2,3 and Y 2,4,6 give ΣX 6, ΣY 12, ΣX² 14, ΣY² 56, ΣXY 28, so Sxy 4,
     * Sxx 2, Syy 8, r 1, B 2 and A 0.
     */
    public void resultado() {
        // The sums are fields, so these loops add onto whatever they already hold; they start at
        // zero.
        for (int i = 0; i < amostra; i++) {
            somaX = somaX + arrayX[i];
            somaY = somaY + arrayY[i];
        }
        for (int i = 0; i < amostra; i++) {
            somaQuadX = somaQuadX + (arrayX[i] * arrayX[i]);
            somaQuadY = somaQuadY + (arrayY[i] * arrayY[i]);
        }
        for (int i = 0; i < amostra; i++) {
            somaXY = somaXY + (arrayX[i] * arrayY[i]);
        }
        //médias
        mediaX = (somaX / amostra);
        mediaY = (somaY / amostra);
        //coeficiente de correlação
        coeficienteCorrelacao = (somaXY - ((somaX * somaY) / amostra)) / Math.sqrt((somaQuadX - ((somaX * somaX) / amostra)) * (somaQuadY - ((somaY * somaY) / amostra)));
        //regressão B e A
        B = ((somaXY - ((somaX * somaY) / amostra)) / (somaQuadX - ((somaX * somaX) / amostra)));
        // When all X values are equal Sxx is 0, so B and r are not finite numbers and the report
        // shows whatever DecimalFormat prints for them.
        A = mediaY - B * mediaX;
        // Only a positive B gets an explicit "+"; for B equal to zero the sign is left empty.
        if (B > 0) {
            sinal = "+";
        }

        // Lists every pair with its original typed text, for example "XY1 (1, 2)".
        for (int i = 0; i < amostra; i++) {
            print += "XY" + (i + 1) + " (" + stringX[i] + ", " + stringY[i] + ")\n";
        }

        //Variâncias desvio padrão
        double varX = ((1) / (amostra - 1d)) * (somaQuadX - (somaX * somaX) / amostra);
        double varY = ((1) / (amostra - 1d)) * (somaQuadY - (somaY * somaY) / amostra);
        // Sets the dialog texts and history label, then appends the localized report; the
        // determination coefficient is r² shown as a percentage, so r 0.9 gives 81.00%.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                menu = "Menu";
                titulo = "Regressão linear";
                outraOperação = "Outra";
                grafico = "Gráfico";
                indice = "Amostra: " + amostra + "\nHistórico: ";
                print += "\nTamanho da amostra: " + amostra + "\nSoma de X quad: " + decimal.format(somaQuadX)
                        + "\nSoma de Y quad: " + decimal.format(somaQuadY) + "\nSomaX: " + decimal.format(somaX)
                        + "\nSomaY: " + decimal.format(somaY) + "\nSoma de XY: " + decimal.format(somaXY)
                        + "\n\nMédia de X: " + decimal.format(mediaX) + "\nMédia de Y: " + decimal.format(mediaY)
                        + "\nVariância de X: " + decimal.format(varX) + "\nVariância de Y: " + decimal.format(varY)
                        + "\nDesvio padrão de X: " + decimal.format(Math.sqrt(varX)) + "\nDesvio padrão de Y: "
                        + decimal.format(Math.sqrt(varY)) + "\n\nCoeficiente de correlação:  \n" + decimal4.format(coeficienteCorrelacao)
                        + "\nCoeficiente de Determinação:  \n" + decimal.format((Math.pow(coeficienteCorrelacao, 2)) * 100) + "%"
                        + "\n\nEquação de regressão: \nY = " + decimal4.format(A) + " " + sinal + " " + decimal4.format(B) + "X";
                break;
            case 2:
                menu = "Menu";
                titulo = "Linear Regression";
                outraOperação = "Another";
                grafico = "Graph";
                indice = "Sample: " + amostra + "\nHistoric: ";
                print += "\nSample size: " + amostra + "\nSum of square X: " + decimal.format(somaQuadX)
                        + "\nSum of square Y: " + decimal.format(somaQuadY) + "\nSum of X: " + decimal.format(somaX)
                        + "\nSum of Y: " + decimal.format(somaY) + "\nSum of XY: " + decimal.format(somaXY)
                        + "\n\nMean of X: " + decimal.format(mediaX) + "\nMean of Y: " + decimal.format(mediaY)
                        + "\nVariance of X: " + decimal.format(varX) + "\nVariance of Y: " + decimal.format(varY)
                        + "\nStandard Deviation of X: " + decimal.format(Math.sqrt(varX)) + "\nStandard Deviation of Y: "
                        + decimal.format(Math.sqrt(varY)) + "\n\nCorrelation coefficient:  \n" + decimal4.format(coeficienteCorrelacao)
                        + "\nDetermination coefficient:  \n" + decimal.format((Math.pow(coeficienteCorrelacao, 2)) * 100) + "%"
                        + "\n\nRegression equation: \nY = " + decimal4.format(A) + " " + sinal + " " + decimal4.format(B) + "X";
                break;
            case 3:
                menu = "Menu";
                titulo = "Regresión lineal";
                outraOperação = "Otra";
                grafico = "Gráfico";
                indice = "Muestra: " + amostra + "\nHistórico: ";
                print += "\nTamaño de la muestra: " + amostra + "\nSuma de X cuadrado: " + decimal.format(somaQuadX)
                        + "\nSuma de Y cuadrado: " + decimal.format(somaQuadY) + "\nSuma de X: " + decimal.format(somaX)
                        + "\nSuma de Y: " + decimal.format(somaY) + "\nSuma de XY: " + decimal.format(somaXY)
                        + "\n\nMedia de X: " + decimal.format(mediaX) + "\nMedia de Y: " + decimal.format(mediaY)
                        + "\nVarianza de X: " + decimal.format(varX) + "\nVarianza de Y: " + decimal.format(varY)
                        + "\nDesviación estándar de X: " + decimal.format(Math.sqrt(varX)) + "\nDesviación estándar de Y: "
                        + decimal.format(Math.sqrt(varY)) + "\n\nCoeficiente de correlación:  \n" + decimal4.format(coeficienteCorrelacao)
                        + "\nCoeficiente de determinación:  \n" + decimal.format((Math.pow(coeficienteCorrelacao, 2)) * 100) + "%"
                        + "\n\nEcuación de regresión: \nY = " + decimal4.format(A) + " " + sinal + " " + decimal4.format(B) + "X";
                break;
            case 4:
                menu = "菜单";
                titulo = "线性回归";
                outraOperação = "其他操作";
                grafico = "线性图";
                indice = "样本: " + amostra + "\n记录: ";
                print += "\n样本容量: " + amostra + "\n总和X²: " + decimal.format(somaQuadX)
                        + "\n总和Y²: " + decimal.format(somaQuadY) + "\nX的总和: " + decimal.format(somaX)
                        + "\ny的总和: " + decimal.format(somaY) + "\nXY的总和: " + decimal.format(somaXY)
                        + "\n\nX的平均值: " + decimal.format(mediaX) + "\nY的平均值: " + decimal.format(mediaY)
                        + "\nX的方差: " + decimal.format(varX) + "\ny的方差: " + decimal.format(varY)
                        + "\nX的标准偏差: " + decimal.format(Math.sqrt(varX)) + "\ny的标准偏差: "
                        + decimal.format(Math.sqrt(varY)) + "\n\n相关系数: " + decimal4.format(coeficienteCorrelacao)
                        + "\n确定系数: " + decimal.format((Math.pow(coeficienteCorrelacao, 2)) * 100) + "%"
                        + "\n\n回归方程:\nY = " + decimal4.format(A) + " " + sinal + " " + decimal4.format(B) + "X";
                break;
        }

        // Not cancelable, so the user leaves only through one of the buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(titulo);
        builder.setMessage(print);
        builder.setIcon(R.drawable.check);
        //BOTÃO PARA PULAR DE CLASSE
        builder.setPositiveButton(grafico, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String dataFormatada = formataData.format(data);
                String impressaoParaSalvar = print;
                gravarNovaTarefa(indice + dataFormatada, impressaoParaSalvar);
                vaiProGrafico();
            }
        });
        //BOTÃO DE VOLTAR PARA CLASSE 1
        builder.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Date data = new Date();
                String dataFormatada = formataData.format(data);
                String impressaoParaSalvar = print;
                gravarNovaTarefa(indice + dataFormatada, impressaoParaSalvar);
                voltarParaClasseUm();
            }
        });
        //BOTÃO DE COPIAR O RESULTADO
        builder.setNegativeButton("⧉", null);
        AlertDialog alert = builder.create();
        alert.show();
        // Buttons exist only once the dialog is shown. Setting the listener directly on the button
        // replaces the dialog's own click handling, so copying leaves the dialog open.
        Button button2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        SpannableString buttonText = new SpannableString("\u29C9");
        // The size is 18 in density-independent units (the true flag), over the single glyph.
        buttonText.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        button2.setText(buttonText);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // "texto_copiado" is only the clip label; the clip content is the full report.
            ClipData clip = ClipData.newPlainText("texto_copiado", print);
            clipboard.setPrimaryClip(clip);
        });
    }

    /**
     * Passes both values as bound arguments, then reloads through carregaTarefas; any exception is
     * printed and the caller carries on to the next screen.
     */
    public void gravarNovaTarefa(String texto, String print) {
        try {
            BD.execSQL("INSERT INTO BDRegLinAmostra(task, print) VALUES(?, ?)", new Object[]{texto, print});
            carregaTarefas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database once per activity instance, makes sure the table exists, and walks every
     * row newest first (ORDER BY id DESC), reading id, label and report. Any failure is printed
     * and swallowed.
     */
    public void carregaTarefas() {
        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDRegLinAmostra(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            Cursor meuCursor = BD.rawQuery("SELECT * FROM BDRegLinAmostra ORDER BY id DESC", null);
            int indiceColunaID = meuCursor.getColumnIndex("id");
            int indiceColunaTarefa = meuCursor.getColumnIndex("task");
            int indiceColunaPrint = meuCursor.getColumnIndex("print");
            ArrayList<String> linhas = new ArrayList<>();
            ArrayList<String> linhasprint = new ArrayList<>();
            ArrayList<Integer> id = new ArrayList<>();
            meuCursor.moveToFirst();
            while (!meuCursor.isAfterLast()) {
                id.add(Integer.parseInt(meuCursor.getString(indiceColunaID)));
                linhas.add(meuCursor.getString(indiceColunaTarefa));
                linhasprint.add(meuCursor.getString(indiceColunaPrint));
                meuCursor.moveToNext();
            }
            meuCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts list_view_principal with this table's name and a localized title as extras.
     */
    public void vaiPraClasseListView() {
        Intent intent = new Intent(this, list_view_principal.class);
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                intent.putExtra("titulohistorico", "Regressão linear");
                break;
            case 2:
                intent.putExtra("titulohistorico", "Linear Regression");
                break;
            case 3:
                intent.putExtra("titulohistorico", "Regresión lineal");
                break;
            case 4:
                intent.putExtra("titulohistorico", "线性回归");
                break;
        }
        intent.putExtra("nomeBanco", "BDRegLinAmostra");
        startActivity(intent);
    }

    /**
     * finish() removes this screen from the back stack after starting the main one.
     */
    public void voltarParaClasseUm() {
        startActivity(new Intent(Reg_Lin_Amostras.this, DrawableActivityMain.class));
        finish();
    }

    /**
     * Starting a new instance resets every counter, array and sum, since they are all instance
     * fields.
     */
    public void voltarParaMesmaClasse() {
        startActivity(new Intent(Reg_Lin_Amostras.this, Reg_Lin_Amostras.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Enter drives whichever step is current: while botaoOk is still enabled it submits the sample
     * size, afterwards each Enter submits a pair. The key event is still passed on to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (botaoOk.isEnabled()) {
                    okButton1();
                } else {
                    okButton2();
                }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Rejects an empty field or a size of zero. Otherwise it allocates all four arrays to the new
     * size, enables pair entry and disables itself, so nothing shown here re-enables it and the
     * size stays fixed on this screen.
     */
    public void okButton1() {
        //BOTÃO 1 OK
        if (editTextAmostra.getText().toString().equals("") || Integer.parseInt(editTextAmostra.getText().toString()) == 0) {
            vibracao(botaoOk);
            Toast.makeText(Reg_Lin_Amostras.this, toast1, Toast.LENGTH_LONG).show();
        } else {
            vibracao_de_leve();
            int amostraAparecer = Integer.parseInt(editTextAmostra.getText().toString());
            amostra = amostraAparecer;
            arrayX = new double[amostra];
            arrayY = new double[amostra];
            stringX = new String[amostra];
            stringY = new String[amostra];
            botaoInserir.setEnabled(true);
            editTextValorX.setEnabled(true);
            editTextValorY.setEnabled(true);
            botaoOk.setEnabled(false);
            editTextValorX.requestFocus();
            botaoOk.playAnimation();
            botaoOk.setMinAndMaxFrame(48, 63);
            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(32, 47);
        }

    }

    public void okButton2() {

        // Both fields must pass ClasseVerificaValor.ehNumero before anything is parsed; otherwise
        // the error feedback runs and nothing is stored.
        if (!ClasseVerificaValor.ehNumero(editTextValorX.getText().toString()) || !ClasseVerificaValor.ehNumero(editTextValorY.getText().toString())) {
            vibracao(botaoInserir);
            Toast.makeText(Reg_Lin_Amostras.this, toast2, Toast.LENGTH_SHORT).show();
        } else {
            vibracao_de_leve();
            botaoInserir.setMinAndMaxFrame(65, 81);
            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(65, 81);
            insereValoreArray(editTextValorX.getText().toString(), editTextValorY.getText().toString());
        }

    }

    /**
     * Error feedback: plays frames 0 to 16 on the given button and, when the global
     * DrawableActivityMain.vibracaoBotoes setting is on, a 250 ms vibration.
     */
    public void vibracao(LottieAnimationView b) {
        b.setMinAndMaxFrame(0, 16);
        b.playAnimation();
        b.setMinAndMaxFrame(0, 16);
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator rr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            VibrationEffect vibEffect = VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE);
            rr.vibrate(vibEffect);
        }
    }

    /**
     * Short 33 ms tap, only when the global vibration setting is on.
     */
    public void vibracao_de_leve() {
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator rr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            VibrationEffect vibEffect = VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE);
            rr.vibrate(vibEffect);
        }
    }

    /**
     * Bubble-sorts arrayX and arrayY ascending, each on its own, so X1 is the smallest X and XN/YN
     * the largest X and Y. A, B and r were computed earlier, so the sort does not change them, and
     * the typed-string arrays stay in entry order.
     */
    public void vaiProGrafico() {
        //Ordenando para o Grafico
        for (int i = 0; i < amostra; i++) {
            for (int j = 0; j < amostra - 1; j++) {
                if (arrayX[j] > arrayX[j + 1]) {
                    Double temp = arrayX[j];
                    arrayX[j] = arrayX[j + 1];
                    arrayX[j + 1] = temp;
                }
                if (arrayY[j] > arrayY[j + 1]) {
                    Double temp = arrayY[j];
                    arrayY[j] = arrayY[j + 1];
                    arrayY[j + 1] = temp;
                }
            }
        }

        // Every extra is sent as a string; MyArrayX/MyArrayY carry the typed values in their
        // original order.
        Intent intent = new Intent(this, graficos.class);
        intent.putExtra("beta1", String.valueOf(A));
        intent.putExtra("beta2", String.valueOf(B));
        intent.putExtra("amostra", String.valueOf(amostra));
        intent.putExtra("coef", String.valueOf(coeficienteCorrelacao));
        intent.putExtra("XN", String.valueOf(arrayX[amostra - 1]));
        intent.putExtra("YN", String.valueOf(arrayY[amostra - 1]));
        intent.putExtra("X1", String.valueOf(arrayX[0]));
        intent.putExtra("MyArrayX", stringX);
        intent.putExtra("MyArrayY", stringY);
        startActivity(intent);
        finish();//"destroi" a tela
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is added on every onStart and removed in onStop, and each change in that
        // node is written to SharedPreferences under a fixed key. Cancellation is ignored.
        ouvinteTutorial = DBFilhaTube_reg_lin.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_reg_lin", value);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Removing the listener added in onStart keeps exactly one listener registered per visible
     * period.
     */
    @Override
    protected void onStop() {
        super.onStop();
        DBFilhaTube_reg_lin.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BD is closed only if carregaTarefas managed to open it.
        if (BD != null) BD.close();
    }

    /**
     * Stores one string under the given key in the preferences file named by TUTORIAIS; apply()
     * writes it asynchronously.
     */
    public void guardaNoSharedPreferences(String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Opens the given address with an ACTION_VIEW intent, letting the system choose the app that
     * handles it.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

}
