/*
 * Computes simple linear regression statistics from summary totals the user types in: the sample
 * size and the sums of X, Y, X², Y² and XY, not raw points. onCreate binds the inputs and sets
 * labels, toast texts and the banner image for the language code in
 * DrawableActivityMain.contIdioma, then opens the local SQLite history. The insert button or the
 * Enter key runs resultado, which validates the input, derives means, variances, correlation and
 * the fitted line, and shows a localized report in a dialog. The dialog's graph and menu buttons
 * both save the report as a history row before leaving, and its third button copies the report to
 * the clipboard. Between onStart and onStop a Firebase listener copies a remote string into
 * SharedPreferences.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Results are kept in fields (beta1, beta2, coefCor, indice, print) because the dialog's button
 * listeners and vaiProGrafico read them after resultado has returned.
 */
public class Reg_Lin_Somatorio extends AppCompatActivity {

        /////////////////////////// Uteis/////////////////////////
    DecimalFormat decimal = new DecimalFormat("0.00");
    /**
     * Four-decimal format used only for the correlation coefficient; every other derived number
     * uses the two-decimal format above.
     */
    DecimalFormat decimal4 = new DecimalFormat("0.0000");
    /**
     * Set to "+" in resultado when the slope is positive, so the equation shows an explicit plus;
     * a negative slope already carries its minus sign from the number format.
     */
    String sinal = "";
    private ImageView barra;
    /**
     * The six inputs, in the order resultado parses them: sample size, then the sums of X, Y, X²,
     * Y² and XY.
     */
    public EditText editAmostra, editSomaX,editSomaY,editSomaXQuad,editSomaYQuad,editSomaXY;
    TextView idiomaAmostra,idiomaSumX, idiomaSumY, idiomaSumQuaX,idiomaSumQuaY,idiomaSumXY;
    /**
     * Localized messages filled in onCreate for the chosen language; toast1 is shown for rejected
     * input and toast6 by the tutorial button.
     */
    String toast1,toast2, toast3, toast4,toast6;
    /**
     * Dialog texts chosen per language in resultado: menu labels the neutral button, titulo the
     * dialog title and grafico the positive button.
     */
    String menu, outraOperação, titulo, grafico;
    public LottieAnimationView botaoInserir;
    public LottieAnimationView botaoHistorico;
    /**
     * Intercept (beta1), slope (beta2) and correlation from the last accepted calculation, kept so
     * vaiProGrafico can pass them to the graph screen.
     */
    Double beta1,beta2,coefCor;

    ///////////////////////////Firebase e tutoriais//////////////////////////

    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    /**
     * Firebase child node watched between onStart and onStop; its string value is copied into
     * SharedPreferences.
     */
    DatabaseReference DBFilhaTube_reg_lin_soma = DataBaseMain.child("you_tube4_reg_lin_som");
    /**
     * Handle returned by addValueEventListener, needed in onStop to detach that same listener.
     */
    private ValueEventListener ouvinteTutorial;
    /**
     * Name of the SharedPreferences file passed to getSharedPreferences in
     * guardaNoSharedPreferences.
     */
    String TUTORIAIS;

    /////////////////////////////// BD ////////////////////////////
    private SQLiteDatabase BD;
    private  ArrayAdapter<String> itensAdaptador;
    /**
     * Day/month and hour:minute stamp appended to each history title when a report is saved.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm" );
    /**
     * Parallel lists rebuilt by carregaTarefas: the same index holds one row's id, title and
     * report text, with the newest row first.
     */
    private ArrayList<String> itens;private ArrayList<String> prints;private ArrayList<Integer> ids;
    /**
     * History title prefix and full report text for the current result; built in resultado and
     * read by the dialog buttons when saving or copying.
     */
    private String indice,print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg__lin__somatorio);
        // Focus starts on the sample size field, the first value the user enters.
        editAmostra = findViewById(R.id.idRegLinSomaAmostra); editAmostra.requestFocus(); editSomaX = findViewById(R.id.idRegLinSomaX); editSomaY = findViewById(R.id.idRegLinSomaY);
        editSomaXQuad = findViewById(R.id.idRegLinSomaXQuad);   editSomaYQuad = findViewById(R.id.idRegLinSomaYQuad);editSomaXY = findViewById(R.id.idRegLinSomaXY);botaoInserir = findViewById(R.id.idRegLinSomaButton); idiomaAmostra =findViewById(R.id.idiomaRegLinSomaAmostra);
        idiomaSumX = findViewById(R.id.idiomaRegLinSomaSumX); idiomaSumY = findViewById(R.id.idiomaRegLinSomaSumY);idiomaSumQuaX = findViewById(R.id.idiomaRegLinSomaSumQuaX);idiomaSumQuaY = findViewById(R.id.idiomaRegLinSomaSumQuaY); idiomaSumXY = findViewById(R.id.idiomaRegLinSomaSumXY);
        barra = findViewById(R.id.barraRegLinSoma);

                    // Language code 1 to 4 (Portuguese, English, Spanish, Chinese) picks the
                    // banner image loaded by Glide, the field labels and the toast texts; any
                    // other value leaves the labels as the layout sets them and the toast strings
                    // null.
                    switch (DrawableActivityMain.contIdioma) {
                        case 1://///////////////////////BRASIL/////////////////////////
                            Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/bbtoolballogoregressaolinearsomatorio.png?alt=media&token=TOKEN_PLACEHOLDER").into(barra); idiomaAmostra.setText("Tamanho da amostra") ;  idiomaSumX.setText("Somatório de X");  idiomaSumY.setText("Somatório de Y"); idiomaSumQuaX.setText("Somatório de X quadrado");  idiomaSumQuaY.setText("Somatório de Y quadrado");
                            idiomaSumXY.setText("Somatório de XY");   toast1 = "Insira os valores corretamente"; toast4 = "Tarefa Salva!"; toast6 ="Tutorial em breve";

                            break;
                        case 2: /////////////////////////EUA////////////////////////////
                            Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/inglesRegressaolinearsomatorio.png?alt=media&token=TOKEN_PLACEHOLDER").into(barra); idiomaAmostra.setText("Sample size") ;  idiomaSumX.setText("Sum X");  idiomaSumY.setText("Sum of Y"); idiomaSumQuaX.setText("Sum of X squared");  idiomaSumQuaY.setText("Sum of Y squared");
                            idiomaSumXY.setText("Sum of XY");  toast1 = "Please enter the values correctly";  toast4 = "Saved task!"; toast6 ="Coming soon tutorial";

                            break;
                        case 3: /////////////////////////////ESP/////////////////////////
                            Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/Espanhol%2FregresionConSuma.png?alt=media&token=TOKEN_PLACEHOLDER").into(barra); idiomaAmostra.setText("Tamaño de la muestra") ;  idiomaSumX.setText("Sumatorio de X");  idiomaSumY.setText("Sumatorio de Y"); idiomaSumQuaX.setText("Sumatorio X cuadrado");  idiomaSumQuaY.setText("Sumatorio Y cuadrado");
                            idiomaSumXY.setText("Sumatorio de XY");  toast1 = "Introduzca los valores correctamente";  toast4 = "Saved task!"; toast6 ="Próximamente tutorial"; break;

                        case 4: /////////////////////////////CHINA/////////////////////////
                            Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/China%2Fregressao-com-soma.png?alt=media&token=TOKEN_PLACEHOLDER").into(barra); idiomaAmostra.setText("样本容量") ;  idiomaSumX.setText("X的总和");  idiomaSumY.setText("y的总和"); idiomaSumQuaX.setText("总和X²");  idiomaSumQuaY.setText("总和Y²");
                            idiomaSumXY.setText("XY的总和");  toast1 = "请正确输入值";toast4 = "保存的任务"; toast6 ="即将推出的教程";
                            break;
                    }

        // Opens the history database and creates its table here, so BD is ready before any dialog
        // button calls gravarNovaTarefa.
        carregaTarefas();

         botaoHistorico = findViewById(R.id.animation_RegLinSoma);
            // Light vibration, then opens the shared history list filtered to this activity's
            // table.
            botaoHistorico.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vibracao_de_leve();
                    vaiPraClasseListView();
                }
            });

        LottieAnimationView botaoJaBaixado2Regressão = findViewById(R.id.animation_reg_lin_soma_play);
        // The tutorial button only shows the toast6 message; the string synced in onStart is not
        // read here.
        botaoJaBaixado2Regressão.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { vibracao_de_leve();
                Toast.makeText(Reg_Lin_Somatorio.this, toast6, Toast.LENGTH_LONG).show();
            }
        });

        botaoInserir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              resultado();
            }
        });

    }/// Fim ON CREATE //////////////////////////////////////////////////////////////

    /**
     * Validates the six fields, derives the statistics from the sums and shows the report dialog;
     * rejected input instead plays the error frames, vibrates for longer and shows toast1.
     */
    public void resultado(){

        // Empty fields and sums that do not read as numbers are rejected here. Any other text goes
        // straight to parsing below.
        if (editAmostra.getText().toString().equals("") ||
                !ClasseVerificaValor.ehNumero(editSomaX.getText().toString()) || !ClasseVerificaValor.ehNumero(editSomaY.getText().toString())|| !ClasseVerificaValor.ehNumero(editSomaXQuad.getText().toString())||
                !ClasseVerificaValor.ehNumero(editSomaYQuad.getText().toString()) || !ClasseVerificaValor.ehNumero(editSomaXY.getText().toString()) )  {

            botaoInserir.playAnimation();
            // Rejected input plays only frames 0 to 16 of the button animation; accepted input
            // below plays frames 48 to 64.
            botaoInserir.setMinAndMaxFrame(0, 16);
            vibracao();
            Toast.makeText(Reg_Lin_Somatorio.this, toast1, Toast.LENGTH_LONG).show();

        } else {
            vibracao_de_leve();
            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(48, 64);

            // Sample size is parsed as an integer and the sums as doubles. The divisions by
            // amostra below are floating point, so a size of 0 yields infinite or NaN results
            // rather than an exception.
            int amostra = Integer.parseInt(editAmostra.getText().toString());
            double somaX = Double.parseDouble(editSomaX.getText().toString());
            double somaY = Double.parseDouble(editSomaY.getText().toString());
            double somaXQuad = Double.parseDouble(editSomaXQuad.getText().toString());
            double somaYQuad = Double.parseDouble(editSomaYQuad.getText().toString());
            double somaXY = Double.parseDouble(editSomaXY.getText().toString());

            // Worked example with points (1,2), (2,4), (3,6): n = 3, ΣX = 6, ΣY = 12, ΣX² = 14,
            // ΣY² = 56, ΣXY = 28, giving mediaX = 2 and mediaY = 4.
            double mediaX = somaX / amostra;     double mediaY = somaY / amostra;
            double somaPorVezesXY = somaX * somaY;
            double quadSomaX = somaX * somaX;
            double  quadSomaY  = somaY * somaY;
            // Corrected sums of squares and cross products, for example Sxx = ΣX² − (ΣX)²/n. In
            // the example SxX = 14 − 36/3 = 2, SyY = 56 − 144/3 = 8 and SxY = 28 − 72/3 = 4.
            double SxX = somaXQuad - (quadSomaX / amostra);
            double SyY = somaYQuad - (quadSomaY / amostra);
            double SxY = somaXY - (somaPorVezesXY / amostra);
            // Pearson correlation is r = SxY / √(SxX·SyY); in the example 4 / √16 = 1. A zero
            // divisor makes r NaN or infinite.
            double divisor = SxX * SyY;
            coefCor = SxY / Math.sqrt(divisor);  // coeficiente de correlação//
            // Least-squares slope SxY/SxX and intercept mean(Y) − slope·mean(X); in the example
            // 4/2 = 2 and 4 − 2·2 = 0, so the equation prints as Y = 0.00 + 2.00X.
            beta2 = SxY / SxX;  // Cálculo do Beta2 = B1 regressão//
            beta1 = mediaY - (beta2 * mediaX); // Cálculo do Beta1 = B0 regressão//

            if (beta2 > 0) {sinal = "+";   }

            // Sample variance uses n − 1 in the denominator. In the example X gets 2/2 = 1 and Y
            // gets 8/2 = 4, so the printed standard deviations are 1.00 and 2.00. A sample size of
            // 1 makes the factor 1/0.0, which is infinity.
            double potAmostra = 1.0 / (amostra - 1.0); Double varianciaX = SxX * potAmostra;
            Double varianciaY = SyY * potAmostra;

            /////////////////////////////////////////////AlertDialog/////////////////////////////

            switch (DrawableActivityMain.contIdioma) {
                // Each language builds the same report. It holds the sums as typed, the means,
                // variances and standard deviations to two decimals, r to four decimals, r² as a
                // percentage (100·1² prints 100.00% in the example) and the fitted equation.
                // indice becomes the history title prefix.
                case 1://///////////////////////BRASIL/////////////////////////
                    menu = "Menu"; titulo = "Regressão linear";outraOperação = "Outra"; grafico = "Gráfico";
                    indice = "Amostra: "+ amostra + "\nHistórico: ";
                    print = "Tamanho da amostra: " + amostra + "\nSomatório de X: " + somaX +
                            "\nSomatório de Y: " + somaY + "\nSoma X Quadrado: " + somaXQuad +
                            "\nSoma Y Quadrado: " + somaYQuad + "\nSoma de XY: " + somaXY +
                            "\n\nMédia de X: " + decimal.format(mediaX) + "\nMédia de Y: " + decimal.format(mediaY) +
                            "\nVariância de X: " + decimal.format(varianciaX) + "\nVariância de Y: " + decimal.format(varianciaY) +
                            "\nDesvio padrão de X: " + decimal.format(Math.sqrt(varianciaX)) + "\nDesvio padrão de Y: " + decimal.format(Math.sqrt(varianciaY)) +
                            "\n\nCoeficiente de correlação:  \n" + decimal4.format(coefCor) +
                            "\nCoeficiente de Determinação:  \n" + decimal.format(100*Math.pow(coefCor,2)) +
                            "%\n\nEquação de regressão: \nY = "+ decimal.format(beta1) +" "+ sinal +" "+ decimal.format(beta2) +"X";
                    break;
                case 2: /////////////////////////EUA////////////////////////////
                    menu = "Menu"; titulo = "Linear Regression";outraOperação = "Another"; grafico = "Graph";
                    indice = "Sample: "+ amostra + "\nHistoric: ";
                    print = "Sample size: " + amostra +
                            "\nSum of X: " + somaX +
                            "\nSum of Y: " + somaY +
                            "\nSum of X squared: " + somaXQuad +
                            "\nSum of Y squared: " + somaYQuad +
                            "\nSum of XY: " + somaXY +
                            "\n\nMean of X: " + decimal.format(mediaX) +
                            "\nMean of Y: " + decimal.format(mediaY) +
                            "\nVariance of X: " + decimal.format(varianciaX) +
                            "\nVariance of Y: " + decimal.format(varianciaY) +
                            "\nStandard Deviation of X: " + decimal.format(Math.sqrt(varianciaX)) +
                            "\nStandard Deviation of Y: " + decimal.format(Math.sqrt(varianciaY)) +
                            "\n\nCorrelation coefficient:  \n" + decimal4.format(coefCor) +
                            "\nDetermination coefficient:  \n" + decimal.format(100*Math.pow(coefCor,2)) +
                            "%\n\nRegression equation: \nY = "+ decimal.format(beta1) +" "+ sinal +" "+ decimal.format(beta2) +"X";
                    break;
                case 3: /////////////////////////////ESP/////////////////////////
                    menu = "Menu"; titulo = "Regresión lineal"; outraOperação = "Otra"; grafico = "Gráfico";
                    indice = "Muestra: "+ amostra+ "\nHistórico: ";
                    print = "Tamaño de la muestra: " + amostra +
                            "\nSumatorio de X: " + somaX +
                            "\nSumatorio de Y: " + somaY +
                            "\nSumatorio de X cuadrado: " + somaXQuad +
                            "\nSumatorio de Y cuadrado: " + somaYQuad +
                            "\nSumatorio de XY: " + somaXY +
                            "\n\nMedia de X: " + decimal.format(mediaX) +
                            "\nMedia de Y: " + decimal.format(mediaY) +
                            "\nVarianza de X: " + decimal.format(varianciaX) +
                            "\nVarianza de Y: " + decimal.format(varianciaY) +
                            "\nDesviación estándar de X: " + decimal.format(Math.sqrt(varianciaX)) +
                            "\nDesviación estándar de Y: " + decimal.format(Math.sqrt(varianciaY)) +
                            "\n\nCoeficiente de correlación:  \n" + decimal4.format(coefCor) +
                            "\nCoeficiente de determinación:  \n" + decimal.format(100*Math.pow(coefCor,2)) +
                            "%\n\nEcuación de regresión: \nY = "+ decimal.format(beta1) +" "+ sinal +" "+ decimal.format(beta2) +"X"; break;


                case 4: /////////////////////////////CHINA/////////////////////////
                    menu = "菜单"; titulo = "线性回归";outraOperação = "其他操作"; grafico = "线性图";
                    indice = "样本: "+ amostra+ "\n记录: ";
                    print = "样本容量: " + amostra +
                            "\nX的总和: " + somaX +
                            "\nY的总和: " + somaY +
                            "\n总和X²: " + somaXQuad +
                            "\n总和Y²: " + somaYQuad +
                            "\nXY的总和: " + somaXY +
                            "\n\nX的平均值: " + decimal.format(mediaX) +
                            "\nY的平均值: " + decimal.format(mediaY) +
                            "\nX的方差: " + decimal.format(varianciaX) +
                            "\nY的方差: " + decimal.format(varianciaY) +
                            "\nX的标准偏差: " + decimal.format(Math.sqrt(varianciaX)) +
                            "\nY的标准偏差: " + decimal.format(Math.sqrt(varianciaY)) +
                            "\n\n相关系数: " + decimal4.format(coefCor) +
                            "\nD确定系数: " + decimal.format(100*Math.pow(coefCor,2)) +
                            "%\n\n回归方程: \nY = "+ decimal.format(beta1) +" "+ sinal +" "+ decimal.format(beta2) +"X";
                    break;

            }

///////////////// Configuração do AlertDialog ///////////////////////////////
            AlertDialog.Builder bolinha = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog closes only through its buttons; the title and message
            // come from the language switch above.
            bolinha.setCancelable(false); bolinha.setTitle(titulo);  bolinha.setMessage(print); bolinha.setIcon(R.drawable.check);
            bolinha.setPositiveButton(grafico, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saves the report with the current timestamp appended to the title, then
                    // opens the graph; the save runs before the navigation that finishes this
                    // activity.
                    Date data = new Date(); String dataHora = formataData.format(data); gravarNovaTarefa(indice+dataHora, print); vaiProGrafico();
                }
            });
            bolinha.setNeutralButton(menu, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same save as the graph button, then returns to the main activity.
                    Date data = new Date(); String dataHora = formataData.format(data);gravarNovaTarefa(indice+dataHora, print); voltarParaClasseUm();
                }
            });

            // The copy button is registered with no listener here; its real handler is attached
            // after show() below.
            bolinha.setNegativeButton("\u29C9",null);
            AlertDialog alertaCaixa = bolinha.create();
            alertaCaixa.show();

            // getButton only returns the button once the dialog has been shown, so this styling
            // and the listener below must follow show().
            Button botaoCopiar = alertaCaixa.getButton(AlertDialog.BUTTON_NEGATIVE); // Muda o tamanho do botão negativo
            // Enlarges the copy symbol to 18 dp; the span covers index 0 to 1, the string's single
            // character.
            SpannableString letra = new SpannableString("\u29C9"); letra.setSpan(new AbsoluteSizeSpan(18,true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  botaoCopiar.setText(letra);
            // Setting the button's own click listener bypasses the dialog's default dismiss, so
            // copying leaves the report open.
            alertaCaixa.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                ClipboardManager clipMgr = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives the same report text the dialog shows.
                ClipData clipData = ClipData.newPlainText("texto_copiado", print);
                clipMgr.setPrimaryClip(clipData);
            });

        }
    }

    /**
     * Inserts one history row using bound parameters, so the report text is passed as a value
     * rather than spliced into the SQL. It then reloads the lists; any failure is printed and
     * otherwise ignored.
     */
    public void gravarNovaTarefa(String indice, String print){
        try{
            BD.execSQL("INSERT INTO BDRegSoma(task, print) VALUES(?, ?)", new Object[]{indice, print});
            carregaTarefas();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the database once per activity instance and makes sure the table exists. It then
     * rebuilds ids, itens and prints from every row; any exception is printed and swallowed.
     */
    public void carregaTarefas(){
        try{
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDRegSoma(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");
            // id is AUTOINCREMENT, so ordering by id descending lists the newest reports first.
            Cursor c = BD.rawQuery("SELECT * FROM BDRegSoma ORDER BY id DESC", null);
            int indiceColunaID = c.getColumnIndex("id");int indiceColunaTarefa = c.getColumnIndex("task");int indiceColunaPrint = c.getColumnIndex("print");
            // isAfterLast is true for an empty result, so with no rows the loop below does not run
            // and the lists stay empty.
            itens = new ArrayList<String>();prints = new ArrayList<String>();ids = new ArrayList<Integer>();c.moveToFirst();
            // The id column is read as a string and parsed back to an integer for the ids list.
            while (!c.isAfterLast()){  ids.add(Integer.parseInt(c.getString(indiceColunaID))); itens.add(c.getString(indiceColunaTarefa));prints.add(c.getString(indiceColunaPrint));c.moveToNext(); }
            c.close();
        }catch (Exception e){ e.printStackTrace();}
    }

///////////////////////////////////////////////metodos//////////////////////////////////////
    public void voltarParaClasseUm(){
        // Starts the main activity and finishes this one so it does not stay on the back stack.
        startActivity(new Intent(this, DrawableActivityMain.class));
        finish();
    }
    public void voltarParaMesmaClasse(){
        // Restarts this screen as a new instance and finishes the current one, which resets every
        // field.
        startActivity(new Intent(this, Reg_Lin_Somatorio.class));
        finish();
    }

    /**
     * Opens the shared history list. It passes a localized title and the table name so that screen
     * reads this activity's rows.
     */
    public void vaiPraClasseListView(){ Intent intent = new Intent(this, list_view_principal.class);

        switch (DrawableActivityMain.contIdioma){
            case 1:intent.putExtra("titulohistorico", "Regressão linear");break;
            case 2:intent.putExtra("titulohistorico", "Linear Regression");break;
            case 3:intent.putExtra("titulohistorico", "Regresión lineal");break;
            case 4:intent.putExtra("titulohistorico", "回归总和");break;

        }
        intent.putExtra("nomeBanco", "BDRegSoma");
        startActivity(intent);
    }
   @Override public void onBackPressed(){ super.onBackPressed(); finish(); }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_ENTER) { resultado(); } return super.onKeyUp(keyCode, event);}
    /**
     * Both vibration helpers do nothing unless the app-wide vibracaoBotoes flag is on; this one
     * vibrates for 250 ms on errors, the next for 33 ms on taps.
     */
    public void vibracao(){ if(DrawableActivityMain.vibracaoBotoes){ Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  vib.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE)); } }
    public void vibracao_de_leve(){ if(DrawableActivityMain.vibracaoBotoes){ Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); vib.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE)); } }
    /**
     * Sends the fitted line and correlation to the graph screen as strings, for example "0.0" and
     * "2.0" for the worked example. It adds fixed values for the sample and point fields and a
     * single localized "no coordinate" label as the only X and Y entries, then finishes this
     * activity.
     */
    public void vaiProGrafico(){
        Intent pontos = new Intent(Reg_Lin_Somatorio.this, graficos.class);
        pontos.putExtra("beta1", String.valueOf(beta1));        pontos.putExtra("beta2", String.valueOf(beta2));        pontos.putExtra("amostra", String.valueOf(0));
        pontos.putExtra("coef", String.valueOf(coefCor));
        pontos.putExtra("XN", String.valueOf(22));         pontos.putExtra("YN", String.valueOf(22));        pontos.putExtra("X1", String.valueOf(22));
        String nenhum = null, nenhum2 = null;

        switch (DrawableActivityMain.contIdioma){
            case 1: nenhum =  "Sem coordenada"; nenhum2 = "Sem coordenada";   break;
            case 2: nenhum = "Without coordinate";  nenhum2 = "Without coordinate"; break;
            case 3: nenhum = "Sin coordenadas"; nenhum2 = "Sin coordenadas"; break;
            case 4: nenhum = "没有坐标"; nenhum2 = "没有坐标"; break;
        }

        String[] MyArrayX = {nenhum}; String[] MyArrayY = {nenhum2};
        pontos.putExtra("MyArrayX", MyArrayX); pontos.putExtra("MyArrayY", MyArrayY);
        startActivity(pontos);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The listener is added on every onStart and removed in onStop. Each stored value replaces
        // the previous one under the same key.
        ouvinteTutorial = DBFilhaTube_reg_lin_soma.addValueEventListener(new ValueEventListener() { @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {guardaNoSharedPreferences("SharedPTube_reg_lin_soma", snapshot.getValue(String.class));}
            // Read failures are ignored, so SharedPreferences keeps whatever value was stored
            // before.
            @Override public void onCancelled(@NonNull DatabaseError error) { }  });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches with the handle saved in onStart, so the next onStart does not stack a second
        // listener on the node.
        DBFilhaTube_reg_lin_soma.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened by carregaTarefas; the null check covers the case where
        // opening failed.
        if (BD != null) BD.close();
    }

    /**
     * Writes one key with apply(), which updates the in-memory preferences at once and saves to
     * disk in the background.
     */
    public void guardaNoSharedPreferences(String Chave, String Valor){ SharedPreferences TUTOR = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);SharedPreferences.Editor editor2 = TUTOR.edit(); editor2.putString(Chave, Valor); editor2.apply(); }
    /**
     * Opens the given address with an ACTION_VIEW intent, letting the system choose the app that
     * handles it.
     */
    private void goToUrl (String url) { Uri uriUrl = Uri.parse(url); Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl); startActivity(launchBrowser); }

}
