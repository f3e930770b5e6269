/*
 * Runs a chi-square test of independence on a contingency table that the user enters in three
 * stages: table size (okButton1), significance level (okButton2), then one cell at a time
 * (okButton3, insereArrays, atualiza). When the last cell arrives, resultado computes expected
 * frequencies and the statistic, reads the critical value and a p-value bracket from spreadsheets
 * in the app assets, and appends a localized step-by-step report to praImprimir. mensagemDeAlerta
 * shows that report in a dialog whose buttons save it to a local SQLite table, copy it, restart
 * the activity or return to the main screen. The counters, the table array and praImprimir are
 * instance state shared across these calls, so the stages must run in order. While the activity is
 * started, a Firebase listener copies one remote string into SharedPreferences.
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
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import static br.com.calbelix.minha_calculadora.DrawableActivityMain.contIdioma;
import static br.com.calbelix.minha_calculadora.DrawableActivityMain.vibracaoBotoes;

public class Teste_Qui_Quadrado extends AppCompatActivity {

    /**
     * Opened lazily by carregaTarefas, which onCreate calls, and closed in onDestroy;
     * gravarNovaTarefa relies on it already being open.
     */
    private SQLiteDatabase BD;
    /**
     * Both are set in mensagemDeAlerta: indice is the localized title prefix built from the first
     * cell, and print is the finished report that the dialog buttons save or copy.
     */
    private String indice, print;
    private ArrayAdapter<String> itensAdaptador;
    public EditText editTextLinha, editTextColuna, editTextNS, editTextLinhaColuna;
    public LottieAnimationView buttonInserirOk, buttonOk, buttonOkNS;
    /**
     * Table dimensions fixed by okButton1, each at least 2 and with (rows-1)*(cols-1) no more than
     * 100.
     */
    public int amostraLinha, amostraColuna;
    /**
     * Observed counts, allocated by okButton1 and filled row by row by insereArrays; resultado
     * reads the whole array.
     */
    public double[][] arrayLinhaColuna;
    public TextView textViewLinhaColuna, Yates1, Yates2;
    /**
     * Critical value read from the first spreadsheet in resultado and printed in step 3 of the
     * report.
     */
    double valorCoordenada = 0;
    /**
     * Zero-based position of the next cell to write. The column index is one-based right after the
     * post-increment in insereArrays.
     */
    public int contArrayLinha = 0;
    public int contArrayColuna = 0;
    /**
     * One-based row and column of the next expected cell, shown to the user; numLinhas reaching
     * amostraLinha+1 marks the table as complete.
     */
    public int numLinhas = 1;
    public int numColunas = 1;
    /**
     * Grows through one instance: one line per entered cell, then the report. It is never reset,
     * so a new test relies on voltarParaMesmaClasse creating a fresh activity.
     */
    public String praImprimir = "";
    /**
     * Four decimal places, with the separator taken from the default locale; for example 0.79365
     * prints as 0.7937.
     */
    DecimalFormat decimal = new DecimalFormat("0.0000");
    ClasseVerificaValor numero = new ClasseVerificaValor();
    /**
     * Parsed only from one of the eight exact strings okButton2 accepts.
     */
    public double nivelSignificancia;
    TextView idiomaLinhas, idiomaColunas, idiomaSignificancia;
    /**
     * Localized texts assigned in onCreate's language switch; for a contIdioma outside 1 to 4 they
     * stay null.
     */
    String toast1, toast2, toast3, toast4, toast4_2, toast5, toast6, outraOperação, MENSAGEM_ERRO, idiomaTitulo, TUTORIAIS,menu;
    /**
     * Day/month and hour:minute stamp appended to each saved task title.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");

    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    /**
     * Child node whose string value onStart mirrors into SharedPreferences.
     */
    DatabaseReference DBFilhaTube_teste_qui = DataBaseMain.child("you_tube11_teste_qui");
    /**
     * Kept so onStop can detach the same listener that onStart attached.
     */
    private ValueEventListener ouvinteTutorial;


    /**
     * Binds the views and sets the first stage: only the dimension fields and buttonOk are usable,
     * while the significance field, cell field and their buttons stay disabled until okButton1 and
     * okButton2 enable them. It then loads localized labels and a header image by contIdioma,
     * opens the history database and wires the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste__qui__quadrado);
        editTextColuna = findViewById(R.id.idQuiEditTextColunas);
        editTextLinha = findViewById(R.id.idQuiEditTextLinhas);
        editTextLinha.requestFocus();
        editTextLinhaColuna = findViewById(R.id.idQuiEditTextLinhaColunas);
        editTextLinhaColuna.setEnabled(false);
        editTextNS = findViewById(R.id.idQuiEditTextNS);
        // Moves the cursor to the end of any preset text before the field is disabled.
        editTextNS.setSelection(editTextNS.getText().length());
        editTextNS.setEnabled(false);
        textViewLinhaColuna = findViewById(R.id.idQuiTextViewLinhaColuna);
        buttonInserirOk = findViewById(R.id.idQuiButtonInserir);
        buttonOk = findViewById(R.id.idQuiButtonOk);
        buttonOkNS = findViewById(R.id.idQuiButtonNSOk);
        Yates1 = findViewById(R.id.textViewYates);
        Yates2 = findViewById(R.id.textViewYates2);
        LottieAnimationView animacaoQui = findViewById(R.id.animation_Qui);
        buttonInserirOk.setEnabled(false);
        buttonOkNS.setEnabled(false);
        idiomaLinhas = findViewById(R.id.idiomaQuiLinha);
        idiomaColunas = findViewById(R.id.idiomaQuiColunas);
        idiomaSignificancia = findViewById(R.id.idiomaQuiSignificancia);
        ImageView barraTest = findViewById(R.id.barraTestQui);
        // The two later-stage buttons are started and clamped to frames 32–33, a pose they hold
        // until their stage opens.
        buttonOkNS.playAnimation();
        buttonOkNS.setMinAndMaxFrame(32, 33);
        buttonInserirOk.playAnimation();
        buttonInserirOk.setMinAndMaxFrame(32, 33);

        // Cases 1 to 4 hold Portuguese, English, Spanish and Chinese texts; any other value sets
        // none of them, so the layout's own labels remain.
        switch (contIdioma) {

            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogotestequi.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barraTest);
                idiomaLinhas.setText("Nº de linhas");
                idiomaColunas.setText("Nº de colunas");
                idiomaSignificancia.setText("Nível de significância");
                textViewLinhaColuna.setText("Valores obtidos");
                Yates1.setText("*Ainda não faz a correção de Yates");
                Yates2.setText("Tô vendo como é");
                idiomaTitulo = "Teste qui²";
                outraOperação = "Outra operação";
                menu = "Menu";
                toast1 = "Preencha os dois campos corretamente";
                toast2 = "Entre com o nível de significância";
                toast3 = "Nível de significância deve ser 0.99 ou 0.975 ou 0,95 ou 0,9 ou 0,1 ou 0,05 ou 0,025 ou 0,01";
                toast4 = "Entre com o valor da célula da linha";
                toast4_2 = " coluna";
                toast5 = "Tarefa salva!";
                toast6 = "Tutorial em breve";

                break;

            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesTestequi.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barraTest);
                idiomaLinhas.setText("Nº of rows");
                idiomaColunas.setText("Nº of columns");
                idiomaSignificancia.setText("Significance level");
                textViewLinhaColuna.setText("Observed values");
                Yates1.setText("*Still does not fix Yates");
                Yates2.setText("I don't know to do that");
                idiomaTitulo = "Qui squared test";
                outraOperação = "Another operation";
                menu = "Menu";
                toast1 = "Fill both fields correctly";
                toast2 = "Fill in the level of significance";
                toast3 = "Significance level should be 0.99 or 0.975 or 0,95 or 0,9 or 0,1 or 0,05 or 0,025 or 0,01";
                toast4 = "Enter the cell value of row";
                toast4_2 = " column";
                toast5 = "Saved task!";
                toast6 = "Coming soon tutorial";
                break;

            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FpruebaChiCuadrado.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barraTest);
                idiomaLinhas.setText("Nº de líneas");
                idiomaColunas.setText("Nº de columnas");
                idiomaSignificancia.setText("Nivel de significación");
                textViewLinhaColuna.setText("Valores obtenidos");
                Yates1.setText("*Todavía no hace la corrección de Yates");
                Yates2.setText("Vendo cómo es");
                idiomaTitulo = "Prueba Chi-Cuadrado";
                outraOperação = "Otra operación";
                menu = "Menu";
                toast1 = "Rellene los dos campos correctamente";
                toast2 = "Entre el nivel de significancia";
                toast3 = "El nivel de significanción debe ser 0.99 or 0.975 or 0,95 or 0,9 or 0,1 or 0,05 or 0,025 or 0,01";
                toast4 = "Entre el valor de la celda de línea";
                toast4_2 = " columna";
                toast5 = "Saved task!";
                toast6 = "Próximamente tutorial";
                break;

            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fqui-quadrado.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(barraTest);
                idiomaLinhas.setText("行數");
                idiomaColunas.setText("列數");
                idiomaSignificancia.setText("顯著性差異的可能");
                textViewLinhaColuna.setText("觀察到的值");
                Yates1.setText("*仍然沒有解決耶茨");
                Yates2.setText("我不知道那樣做");
                idiomaTitulo = "卡方检验";
                outraOperação = "其他操作";
                menu = "菜单";
                toast1 = "正確填寫兩個字段";
                toast2 = "填寫重大差異";
                toast3 = "顯著差異應為0.99或0.975或0.95或0.9或0,1或0,05或0,025或0,01";
                toast4 = "輸入行的單元格值";
                toast4_2 = " 列";
                toast5 = "Saved task!";
                toast6 = "即將推出的教程";

                break;
        }

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okButton1();
            }
        });

        // Opens the database and creates the table now, so the insert in gravarNovaTarefa has a
        // table to write to.
        carregaTarefas();

        // Opens the saved-history list for this test's table.
        animacaoQui.setOnClickListener(view -> {
            vibracao_de_leve();
            vaiPraClasseListView();
        });

        LottieAnimationView animacaoPlayQui = findViewById(R.id.animation_teste_qui_play);
        animacaoPlayQui.setOnClickListener(view -> {
            vibracao_de_leve();
            Toast.makeText(this, toast6, Toast.LENGTH_LONG).show();

        });

        buttonOkNS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okButton2();
            }
        });

        buttonInserirOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okButton3();

            }
        });

    }

    /**
     * Called after each stored cell and once from okButton2. insereArrays bumps numLinhas after
     * the last column of every row, so numLinhas == amostraLinha+1 means every cell is filled; for
     * a 2×3 table that happens after the sixth value, when numLinhas is 3. Otherwise it shows the
     * next cell's coordinates: Portuguese for 1, Spanish for 3, and English for any other value,
     * including 4.
     */
    public void atualiza() {
        if (numLinhas == amostraLinha + 1) {
            buttonInserirOk.playAnimation();
            buttonInserirOk.setMinAndMaxFrame(48, 64);
            resultado();

        } else if (contIdioma == 1 || contIdioma == 3) {
            if (contIdioma == 1) {
                textViewLinhaColuna.setText("Linha: " + numLinhas + "  Coluna: " + numColunas);
            } else {
                textViewLinhaColuna.setText("Línea: " + numLinhas + "  Columna: " + numColunas);
            }
        } else {
            textViewLinhaColuna.setText("Row: " + numLinhas + "  Column: " + numColunas);
        }
    }

    /**
     * Precondition: arrayLinhaColuna is allocated and the field text parses as a double, which
     * okButton3 checks first. Values fill row-major. In a 2×2 table, the first value 10 goes to
     * [0][0] and adds "Row1 Column1: 10.0". The second goes to [0][1] and makes contArrayColuna 2,
     * which equals amostraColuna, so the position wraps to row 1, column 0.
     */
    public void insereArrays() {
        arrayLinhaColuna[contArrayLinha][contArrayColuna++] = Double.parseDouble(editTextLinhaColuna.getText().toString());
        numColunas++;
        if (contIdioma == 1 || contIdioma == 3) {
            if (contIdioma == 1) {
                praImprimir += "Linha" + (contArrayLinha + 1) + " Coluna" + (contArrayColuna) + ": " + Double.parseDouble(editTextLinhaColuna.getText().toString()) + "\n";
            } else {
                praImprimir += "Línea" + (contArrayLinha + 1) + " Columna" + (contArrayColuna) + ": " + Double.parseDouble(editTextLinhaColuna.getText().toString()) + "\n";
            }
        } else {
            praImprimir += "Row" + (contArrayLinha + 1) + " Column" + (contArrayColuna) + ": " + Double.parseDouble(editTextLinhaColuna.getText().toString()) + "\n";
        }
        // Row finished: advance to the next row and reset both column counters.
        if (contArrayColuna == amostraColuna) {
            contArrayLinha++;
            contArrayColuna = 0;
            numLinhas++;
            numColunas = 1;
        }
        atualiza();

    }

    /**
     * Builds row sums, column sums and the grand total, then expected = rowSum*colSum/total and
     * the statistic as the sum of (O-E)²/E. Example [[10,20],[30,40]]: row sums 30 and 70, column
     * sums 40 and 60, total 100, expected [[12,18],[28,42]], statistic 4/12+4/18+4/28+4/42 ≈
     * 0.7937. A zero total or a zero expected cell makes the division produce NaN or infinity.
     */
    public void resultado() {

        double[][] esperados = new double[amostraLinha][amostraColuna];
        double SomaLinha[] = new double[amostraLinha];
        double SomaColunas[] = new double[amostraColuna];

        // Column chosen from the significance level by ClasseVerificaValor.colunaTabelaQui, row =
        // degrees of freedom minus one, so a 2×2 table reads row 0. If excel returns its empty
        // string on failure, Double.parseDouble throws NumberFormatException here.
        valorCoordenada = Double.parseDouble(excel(numero.colunaTabelaQui(nivelSignificancia), (amostraLinha - 1) * (amostraColuna - 1) - 1, "tabela_qui_quadrado.xls"));

        for (int p = 0; p < amostraLinha; p++) {
            for (int k = 0; k < amostraColuna; k++) {
                SomaLinha[p] += arrayLinhaColuna[p][k];
            }
        }

        for (int p = 0; p < amostraColuna; p++) {
            for (int k = 0; k < amostraLinha; k++) {
                SomaColunas[p] += arrayLinhaColuna[k][p];
            }
        }

        double SomaTotal = 0;
        double cal2 = 0;

        // The grand total is taken from the row sums; the column sums would give the same value.
        for (int p = 0; p < amostraLinha; p++) {
            SomaTotal += SomaLinha[p];
        }

        // Frequências esperadas de cada célula
        for (int p = 0; p < amostraLinha; p++) {
            for (int k = 0; k < amostraColuna; k++) {
                esperados[p][k] = (SomaLinha[p] * SomaColunas[k]) / SomaTotal;
            }
        }

        // Chi-square statistic, accumulated over every cell.
        for (int p = 0; p < amostraLinha; p++) {
            for (int k = 0; k < amostraColuna; k++) {
                cal2 += Math.pow(arrayLinhaColuna[p][k] - esperados[p][k], 2) / esperados[p][k];
            }
        }

        int grausLiberdade = (amostraLinha - 1) * (amostraColuna - 1);

        // Primeira coluna da tabela, na linha dos graus de liberdade, cujo valor supera o qui² calculado
        int ZP = 0;
        // Scans columns 0 to 12 in the row for this degrees of freedom and stops at the first
        // entry above the statistic. If no entry is larger, ZP ends at 13. Each test reopens and
        // parses the workbook through excel.
        for (; ZP <= 12; ZP++) {

            if (cal2 < Double.parseDouble(excel(ZP, grausLiberdade, "tabela_qui_quad_dois.xls"))) {
                break;
            }
        }

        // Appends the localized five-step report. The decision and the p-value logic are the same
        // in all four cases.
        switch (contIdioma) {
            case 1:
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\nNível de significância: " + nivelSignificancia;
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\n\r\nPasso 1\r\n   H0: As variáveis são independentes" +
                        "\r\n   H1: As variáveis não são independentes";
                praImprimir += "\r\n\r\nPasso 2\r\n   Fórmula Qui quadrado";
                praImprimir += "\r\n\r\nPasso 3\r\n   RC > " + valorCoordenada;
                praImprimir += "\r\n\r\nPasso 4\r\n   Qui quadrado calculado = " + decimal.format(cal2);

                // Rejection needs the statistic strictly above the critical value; equality falls
                // into the non-rejection branch.
                if (cal2 > valorCoordenada) {
                    praImprimir += "\r\n\r\nPasso 5\r\n   Qui Quadrado calculado pertence a região crítica, portanto, rejeita-se H0," +
                            " ou seja, as variáveis não são independentes a nível de significância " +
                            nivelSignificancia;
                } else {
                    praImprimir += "\r\n\r\nPasso 5\r\n   Qui Quadrado calculado não pertence a região crítica, portanto, não se rejeita" +
                            " H0, ou seja, as variáveis são independentes a nível de significância " + nivelSignificancia;
                }
                // Prints an interval built from 1 minus the row-0 entries of columns ZP and ZP-1.
                // When ZP is 13 the statistic passed every column, and a fixed 0,0000 is printed
                // instead.
                if (ZP < 13) {
                    praImprimir += "\n\nP-Valor: Entre " + decimal.format((1 - (Double.parseDouble(excel(ZP, 0, "tabela_qui_quad_dois.xls"))))) + " e " + decimal.format((1 - (Double.parseDouble(excel(ZP - 1, 0, "tabela_qui_quad_dois.xls")))));
                } else {
                    praImprimir += "\n\nP-Valor: 0,0000";
                }
                break;
            case 2:
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\nSignificance level: " + nivelSignificancia;
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\n\r\nStep 1\r\n   H0: The variables are independent" +
                        "\r\n   H1: The variables are not independent";
                praImprimir += "\r\n\r\nStep 2\r\n   Formula Chi-squared";
                praImprimir += "\r\n\r\nStep 3\r\n   CR > " + valorCoordenada;
                praImprimir += "\r\n\r\nStep 4\r\n   Calculated Chi² = " + decimal.format(cal2);

                if (cal2 > valorCoordenada) {
                    praImprimir += "\r\n\r\nStep 5\r\n   The value of Chi-squared calculated belongs to the critical region, therefore, H0 is rejected at a " +
                            nivelSignificancia + " significance level. The variables are not independent";
                } else {
                    praImprimir += "\r\n\r\nStep 5\r\n   The value of Chi-squared calculated does not belong critical region, therefore, H0 is not rejected at a " +
                            nivelSignificancia + " significance level. The variables are independent";
                }
                if (ZP < 13) {
                    praImprimir += "\n\nP-Value: In between " + decimal.format((1 - (Double.parseDouble(excel(ZP, 0, "tabela_qui_quad_dois.xls"))))) + " and " + decimal.format((1 - (Double.parseDouble(excel(ZP - 1, 0, "tabela_qui_quad_dois.xls")))));
                } else {
                    praImprimir += "\n\nP-Value: 0,0000";
                }
                break;
            case 3:
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\nNivel de significación: " + nivelSignificancia;
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\n\r\nPaso 1\r\n   H0: Las variables son independientes" +
                        "\r\n   H1: Las variables no son independientes";
                praImprimir += "\r\n\r\nPaso 2\r\n   Formula Qui²";
                praImprimir += "\r\n\r\nPaso 3\r\n   RC > " + valorCoordenada;
                praImprimir += "\r\n\r\nPaso 4\r\n   Qui² calculado = " + decimal.format(cal2);
                if (cal2 > valorCoordenada) {
                    praImprimir += "\r\n\r\nPaso 5\r\n   Qui Cuadrado calculado pertenece a la región crítica, por lo tanto, se rechaza H0," +
                            " es decir, las variables no son independientes a nivel de significancia " +
                            nivelSignificancia;
                } else {
                    praImprimir += "\r\n\r\nPaso 5\r\n   Qui cuadrado calculado no pertenece a la región crítica, por lo que no se rechaza" +
                            " H0, es decir, las variables son independientes a nivel de significancia " + nivelSignificancia;
                }
                if (ZP < 13) {
                    praImprimir += "\n\nP-Valor: Entre " + decimal.format((1 - (Double.parseDouble(excel(ZP, 0, "tabela_qui_quad_dois.xls"))))) + " y " + decimal.format((1 - (Double.parseDouble(excel(ZP - 1, 0, "tabela_qui_quad_dois.xls")))));
                } else {
                    praImprimir += "\n\nP-Valor: 0,0000";
                }
                break;

            case 4:
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\n顯著水準: " + nivelSignificancia;
                praImprimir += "\r\n----------------------------";
                praImprimir += "\r\n\r\n第1步\r\n   H0: 两个变量相互独立" +
                        "\r\n   H1: 两个变量不独立";
                praImprimir += "\r\n\r\n第2步\r\n   公式 造χ2统计量";
                praImprimir += "\r\n\r\n第3步\r\n   拒绝域 > " + valorCoordenada;
                praImprimir += "\r\n\r\n第4步\r\n   χ2计算 = " + decimal.format(cal2);

                if (cal2 > valorCoordenada) {
                    praImprimir += "\r\n\r\n第5步\r\n   拒絕H0" +
                            "\n   接受H1";
                } else {
                    praImprimir += "\r\n\r\n第5步" +
                            "\r\n   接受H0" +
                            "\n   拒絕H1";
                }
                if (ZP < 13) {
                    praImprimir += "\n\nP值: " + decimal.format((1 - (Double.parseDouble(excel(ZP, 0, "tabela_qui_quad_dois.xls"))))) + " 到 " + decimal.format((1 - (Double.parseDouble(excel(ZP - 1, 0, "tabela_qui_quad_dois.xls")))))+" 之间";
                } else {
                    praImprimir += "\n\nP值: 0,0000";
                }
                break;
        }
        // Shown only after praImprimir holds the full report, since the dialog copies it into
        // print.
        mensagemDeAlerta();
    }

    /**
     * Returns the text of cell (Cx column, Cy row) on the first sheet of an asset workbook, and
     * closes the workbook and its stream. Any failure, such as a missing file or an index outside
     * the sheet, is swallowed and returns an empty string.
     */
    public String excel(int Cx, int Cy, String nomeArquivo) {
        String saida = "";
        Workbook wb;

        // The try-with-resources closes the asset stream even when parsing or getCell throws.
        // wb.close runs only on the success path.
        try (InputStream inputStream = getAssets().open(nomeArquivo)) {

            wb = Workbook.getWorkbook(inputStream);
            Sheet s = wb.getSheet(0);
            Cell celula;
            celula = s.getCell(Cx, Cy);
            saida = celula.getContents();
            wb.close();

        } catch (Exception e) {
        }
        return saida;
    }

    /**
     * Builds the saved title prefix from the first observed cell, then shows a dialog that cannot
     * be dismissed by back or outside taps. Both the positive and neutral buttons save the report
     * with a timestamped title: the positive one restarts this screen for a new test, and the
     * neutral one returns to the main activity. The negative button copies the report.
     */
    public void mensagemDeAlerta() {

        switch (contIdioma) {
            case 1:
                indice = "Linha1 Coluna1: " + arrayLinhaColuna[0][0] + "\nHistórico: ";
                break;

            case 2:
                indice = "Row1 Column1: " + arrayLinhaColuna[0][0] + "\nHistoric: ";
                break;

            case 3:
                indice = "Línea1 Columna1: " + arrayLinhaColuna[0][0] + "\nHistórico: ";
                break;

            case 4:
                indice = "第1行 第1栏: " + arrayLinhaColuna[0][0] + "\n记录: ";
                break;
        }

        // The report is snapshotted into print; the button listeners use this copy for saving and
        // copying.
        print = praImprimir;

        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        alerta.setCancelable(false);
        alerta.setTitle(idiomaTitulo);
        alerta.setMessage(praImprimir);
        alerta.setIcon(R.drawable.check);
        alerta.setPositiveButton(outraOperação, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The title becomes indice followed by the dd/MM - HH:mm stamp taken when the
                // button is pressed.
                Date agora = new Date();
                String data = formataData.format(agora);

                gravarNovaTarefa(indice + data, print);
                voltarParaMesmaClasse();
            }
        });

        alerta.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Date agora = new Date();
                String data = formataData.format(agora);

                gravarNovaTarefa(indice + data, print);
                voltarParaClasseUm();
            }
        });

        // A null listener is enough to create the button; its real click handler is attached after
        // show.
        alerta.setNegativeButton("\u29C9" ,null);

        AlertDialog alert = alerta.create();
        alert.show();

        // AlertDialog.getButton returns the button only after show, which is why the restyling
        // comes after it. The glyph is enlarged to 18 dp with AbsoluteSizeSpan(18, true).
        Button button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        SpannableString s = new SpannableString("\u29C9");
        s.setSpan(new AbsoluteSizeSpan(18,true),0,1,Spanned.SPAN_POINT_POINT);
        button.setText(s);

        // Replacing the button's listener after show bypasses the dialog's built-in dismissal, so
        // copying leaves the dialog open for a save choice.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("texto_copiado", print);
            clipboard.setPrimaryClip(clip);
        });
    }

    /**
     * Parameterized insert, so report text with quotes cannot break the SQL. It relies on BD being
     * opened by the onCreate call to carregaTarefas. Any exception is printed and swallowed, so
     * the dialog still navigates away.
     */
    public void gravarNovaTarefa(String task, String print) {

        try {
            BD.execSQL("INSERT INTO BDTesteQui(task, print) VALUES(?, ?)", new Object[]{task, print});
            carregaTarefas();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database once, reusing BD on later calls, and creates BDTesteQui if absent. It
     * then reads every row newest first into lists local to this call. Any failure is printed and
     * ignored.
     */
    public void carregaTarefas() {

        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);
            BD.execSQL("CREATE TABLE IF NOT EXISTS BDTesteQui(id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR)");

            Cursor cursor = BD.rawQuery("SELECT * FROM BDTesteQui ORDER BY id DESC", null);

            int indiceColunaId = cursor.getColumnIndex("id");
            int indiceColunaTask = cursor.getColumnIndex("task");
            int indiceColunaPrint = cursor.getColumnIndex("print");


            List<String> itens = new ArrayList<String>();
            List<String> itens_print = new ArrayList<>();
            List<Integer> ids = new ArrayList<Integer>();

            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {


                // The id column is read as text and parsed back to an int.
                ids.add(Integer.parseInt(cursor.getString(indiceColunaId)));
                itens.add(cursor.getString(indiceColunaTask));
                itens_print.add(cursor.getString(indiceColunaPrint));

                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the localized title, which is set only for languages 1 to 4, and the table name that
     * the history screen uses.
     */
    public void vaiPraClasseListView() {

      Intent  intent = new Intent(this, list_view_principal.class);

        switch (contIdioma) {
            case 1:
                intent.putExtra("titulohistorico", "Teste Qui²");
                break;
            case 2:
                intent.putExtra("titulohistorico", "Qui squared test");
                break;
            case 3:
                intent.putExtra("titulohistorico", "Prueba Qui²");
                break;
            case 4:
                intent.putExtra("titulohistorico", "卡方检验");
                break;
        }

        intent.putExtra("nomeBanco", "BDTesteQui");
        startActivity(intent);
    }

    public void voltarParaClasseUm() {
        Intent intent = new Intent(this, DrawableActivityMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starting a new instance and finishing this one resets every counter, the table array and
     * praImprimir, because they are instance fields.
     */
    public void voltarParaMesmaClasse() {
        Intent intent = new Intent(this, Teste_Qui_Quadrado.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Plays frames 0–16 of the given button for rejected input, and vibrates for 250 ms only when
     * vibracaoBotoes is on.
     */
    public void vibracao(LottieAnimationView botao) {
        botao.setMinAndMaxFrame(0, 16);
        botao.playAnimation();
        botao.setMinAndMaxFrame(0, 16);
        if (vibracaoBotoes) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * A 33 ms tap for accepted input, also gated by vibracaoBotoes.
     */
    public void vibracao_de_leve() {
        if (vibracaoBotoes) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Stores whatever string is at you_tube11_teste_qui in SharedPreferences, and does so
        // again each time the value changes while the listener is attached (until onStop).
        ouvinteTutorial = DBFilhaTube_teste_qui.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String tudoQui = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_teste_qui", tudoQui);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here pairs with the attach in onStart, so repeated start/stop cycles do not
        // pile up listeners.
        DBFilhaTube_teste_qui.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BD may still be null if carregaTarefas failed before opening it.
        if (BD != null) BD.close();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public void guardaNoSharedPreferences(String chave, String valor) {
        SharedPreferences preferences = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(chave, valor);
        editor.apply();

    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW for it.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Enter advances whichever stage is active, and the stage is chosen by which button is still
     * enabled. In the dimension stage, Enter in a non-empty rows field moves focus to columns;
     * otherwise it submits. Once buttonOk and buttonOkNS are both disabled, every Enter goes to
     * the cell stage.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {

            if (buttonOk.isEnabled()) {
                if (!editTextLinha.getText().toString().equals("")) {
                    if (editTextLinha.hasFocus()) {
                        editTextColuna.requestFocus();
                    } else {
                        okButton1();
                    }
                } else {
                    okButton1();
                }
            } else if (buttonOkNS.isEnabled()) {
                okButton2();
            } else {
                okButton3();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * On valid input, fixes the dimensions, allocates a zeroed table and hands focus to the
     * significance stage. Examples: 3×4 gives 6 degrees of freedom and is accepted, 11×11 gives
     * exactly 100 and is accepted, and 11×12 gives 110 and is rejected.
     */
    public void okButton1() {
        // Rejects empty fields and dimensions below 2, so there is at least 1 degree of freedom,
        // and tables above the 100 degrees of freedom that the chi-square tables hold.
        if (editTextLinha.getText().toString().equals("") || editTextColuna.getText().toString().equals("") || Integer.parseInt(editTextLinha.getText().toString()) < 2 || Integer.parseInt(editTextColuna.getText().toString()) < 2
                || (Integer.parseInt(editTextLinha.getText().toString()) - 1) * (Integer.parseInt(editTextColuna.getText().toString()) - 1) > 100) {
            vibracao(buttonOk);
            Toast.makeText(Teste_Qui_Quadrado.this, toast1, Toast.LENGTH_LONG).show();
        } else {
            amostraLinha = Integer.parseInt(editTextLinha.getText().toString());
            amostraColuna = Integer.parseInt(editTextColuna.getText().toString());
            arrayLinhaColuna = new double[amostraLinha][amostraColuna];
            buttonOk.setEnabled(false);
            buttonOkNS.setEnabled(true);
            editTextNS.setEnabled(true);
            editTextNS.requestFocus();
            vibracao_de_leve();
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(48, 63);
            buttonOkNS.playAnimation();
            buttonOkNS.setMinAndMaxFrame(32, 47);
        }
    }

    /**
     * Accepts only the exact texts listed, compared as raw strings, so "0,05", ".05" and "0.050"
     * are all rejected. On success it opens the cell stage and shows the first coordinate through
     * atualiza.
     */
    public void okButton2() {
        if (editTextNS.getText().toString().equals("")) {
            vibracao(buttonOkNS);
            Toast.makeText(Teste_Qui_Quadrado.this, toast2, Toast.LENGTH_LONG).show();
        } else {
            if (editTextNS.getText().toString().equals("0.99") || editTextNS.getText().toString().equals("0.975") ||
                    editTextNS.getText().toString().equals("0.95") || editTextNS.getText().toString().equals("0.9") ||
                    editTextNS.getText().toString().equals("0.1") || editTextNS.getText().toString().equals("0.05") ||
                    editTextNS.getText().toString().equals("0.025") || editTextNS.getText().toString().equals("0.01")) {
                vibracao_de_leve();
                buttonOkNS.playAnimation();
                buttonOkNS.setMinAndMaxFrame(48, 63);
                buttonInserirOk.playAnimation();
                buttonInserirOk.setMinAndMaxFrame(32, 48);
                buttonInserirOk.setMinAndMaxFrame(0, 16);
                nivelSignificancia = Double.parseDouble(editTextNS.getText().toString());
                buttonOkNS.setEnabled(false);
                editTextLinhaColuna.setEnabled(true);
                buttonInserirOk.setEnabled(true);
                editTextLinhaColuna.requestFocus();
                // Shows "Row: 1 Column: 1", or its localized form, before the first value is
                // entered.
                atualiza();
            } else {
                vibracao(buttonOkNS);
                Toast.makeText(Teste_Qui_Quadrado.this, toast3, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Valid input plays the insert animation and stores the value through insereArrays, which runs
     * the whole calculation and opens the dialog when this is the last cell.
     */
    public void okButton3() {
        // An empty or unreadable cell gets a toast naming the row and column still waiting for a
        // value.
        if (!ClasseVerificaValor.ehNumero(editTextLinhaColuna.getText().toString())) {
            vibracao(buttonInserirOk);
            Toast.makeText(Teste_Qui_Quadrado.this, toast4 + numLinhas + toast4_2 + numColunas, Toast.LENGTH_LONG).show();
        } else {
            vibracao_de_leve();
            buttonInserirOk.setMinAndMaxFrame(65, 81);
            buttonInserirOk.playAnimation();
            buttonInserirOk.setMinAndMaxFrame(65, 81);
            insereArrays();
            // The field is cleared after the insert, because insereArrays reads the text.
            editTextLinhaColuna.setText("");
        }
    }
}
