/*
 * Collects a sample of numbers one at a time and builds a frequency distribution table from them,
 * then passes the table as text to the result screen. Confirming the sample size in okButton1
 * allocates the array and moves input to the value field. Each accepted value is stored by
 * ArraySoma and the list is redrawn; atualiza then prompts for the next value or, once all are in,
 * runs resultado. resultado rounds the square root of the size to get the class count, sorts the
 * values, derives class width and first lower bound, counts each class and formats the columns.
 * The counters contArray and contEditText move together, including when the delete button removes
 * the last value, and a database listener registered in onStart and removed in onStop copies a
 * remote value into preferences.
 */
package br.com.calbelix.minha_calculadora;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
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

public class Tabela_frequencia extends AppCompatActivity {
    /**
     * Sample size; it stays 5 only until okButton1 reads the real size, which then bounds the
     * array length and every later loop.
     */
    public int amostra = 5;
    /**
     * Number of values stored so far, which is also the array index the next value is written to.
     */
    public int contArray = 0;
    /**
     * One more than the prompt number on screen, since atualiza shows it and then increments; when
     * it reaches amostra + 1, all values are in.
     */
    public int contEditText = 1;
    DecimalFormat decimal = new DecimalFormat("0.00");
    /**
     * Class width and running lower bound; resultado advances Li class by class while counting, so
     * after that loop it holds the last class's lower bound.
     */
    double C, Li;
    public double[] array;
    int K = 0;
    public EditText editTextAmostra, valorInserido;
    public TextView textoValores, valoresAnteriores;
    public LottieAnimationView botaoAmostra, botaoInserir;
    /**
     * Report text built by resultado: the values in entry order, then sorted, then K, C and Li.
     */
    String filePress = "";
    /**
     * Column strings for the result screen, one line per class, filled in resultado.
     */
    public String Tintervalo = "";
    public String Tfa = "";
    public String Tfr = "";
    public String Tfp = "";
    public String Tfac = "";
    DecimalFormat decimal4 = new DecimalFormat("0.0000");
    TextView idiomaAmostra;
    LottieAnimationView historico;
    String insere_X;
    String valorDeAntes = "";

    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    DatabaseReference DBFilhaTube_tab_freq = DataBaseMain.child("you_tube5_tab_freq");
    private ValueEventListener ouvinteTutorial;
    String TUTORIAIS;
    public LottieAnimationView apagarFreque;
    String toast1;
    String toast2;
    String toast3;
    String toast4;
    String titulo;
    String outraOperação;
    TextView idiomaApagar;
    String toast6;
    private ImageView barra;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabela_frequencia);


        editTextAmostra = findViewById(R.id.idTabelaFreqEditTextAmostra);
        editTextAmostra.requestFocus();
        textoValores = findViewById(R.id.idTabelaFreqTextView);
        valorInserido = findViewById(R.id.idTabelaFreqEditTextValores);
        valorInserido.setEnabled(false);

        botaoAmostra = findViewById(R.id.idTabFreqButtonAmostra);
        botaoInserir = findViewById(R.id.idTabFreqButtonValores);
        valoresAnteriores = findViewById(R.id.idtabfrevaloresdeantes);
        apagarFreque = findViewById(R.id.idiomaTabFreApagar);

        botaoInserir.setEnabled(false);
        idiomaAmostra = findViewById(R.id.idiomaTabFreqAmostra);
        barra = findViewById(R.id.barraTabfreq);


        botaoInserir.playAnimation();
        botaoInserir.setMinAndMaxFrame(32,33);

        // The language setting picks the banner image, the labels and the toast texts.
        switch (DrawableActivityMain.contIdioma) {

            case 1:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogodistribuicaofreq.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(barra);
                idiomaAmostra.setText("Tamanho da amostra");
                insere_X = "Insira o valor ";
                toast1 = "Insira o valor da amostra";
                toast3 = "Insira um valor";
                toast2 = "Insira um valor maior que 2";
                toast6 = "Tutorial em breve";
                break;

            case 2:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesDistribuicaofreq.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(barra);
                idiomaAmostra.setText("Sample size");
                insere_X = "Enter the value ";
                toast1 = "Enter the sample value";
                toast3 = "Please, insert a value";
                toast2 = "Please enter a sample larger than 2";
                toast6 = "Coming soon tutorial";
                break;

            case 3:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FdistribucionDeFrecuencias.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(barra);
                idiomaAmostra.setText("Tamaño de la muestra");
                insere_X = "Introduzca el valor ";
                toast1 = "Introduzca el valor de la muestra";
                toast3 = "Introduzca un valor";
                toast2 = "Inserte un valor mayor que 2";
                toast6 = "Próximamente tutorial";
                break;

            case 4:
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fdistribuicao-frequencia.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(barra);
                idiomaAmostra.setText("样本容量");
                insere_X = "输入值 ";
                toast1 = "输入样本值";
                toast3 = "请插入一个值";
                toast2 = "请输入大于2的样本";
                toast6 = "即将推出的教程";
                break;

        }


        // Shows the first prompt and moves contEditText from 1 to 2, so the delete button's > 2
        // test means at least one value has been entered.
        atualiza();


        historico = findViewById(R.id.animation_Tab_Freq);

        historico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibracao_de_leve();
                vaiPraLista();
            }
        });

        LottieAnimationView animation_tab_freq_play = findViewById(R.id.animation_tab_freq_play);
        animation_tab_freq_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibracao_de_leve();
                Toast.makeText(Tabela_frequencia.this, toast6, Toast.LENGTH_LONG).show();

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
        apagarFreque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back by two because atualiza re-shows the prompt and adds one again.
                // Example: after two values contEditText is 4 and contArray is 2; deleting gives 2
                // and 1, then atualiza shows prompt 2 and leaves contEditText at 3.
                if (contEditText > 2) {
                    vibracao_de_leve();
                    apagarFreque.playAnimation();
                    contEditText = contEditText - 2;
                    contArray--;
                    ImprimeArray();
                    atualiza();
                }
            }
        });


    }


    /**
     * Runs the calculation once contEditText shows every value is in; otherwise displays the
     * prompt number and advances the counter. Example with amostra 3: after the third value
     * contEditText is 4, so resultado runs.
     */
    public void atualiza() {
        if (contEditText == amostra + 1) {
            resultado();

        } else {
            textoValores.setText(insere_X + (contEditText++));
        }

    }

    public void ArraySoma(String valor) {
        // Input that does not read as a number is rejected with the error animation and vibration,
        // and nothing is stored or counted.
        if (!ClasseVerificaValor.ehNumero(valor)) {

            vibracao(botaoInserir);
            Toast.makeText(this, toast3, Toast.LENGTH_LONG).show();
            return;
        }


        vibracao_de_leve();
        botaoInserir.setMinAndMaxFrame(65,81);
        botaoInserir.playAnimation();
        botaoInserir.setMinAndMaxFrame(65,81);
        // Writes at contArray and then increments it; the last value leads through atualiza and
        // resultado to finish, so the index stays within amostra.
        double add = Double.parseDouble(String.valueOf(valor));
        array[contArray++] = add;

        ImprimeArray();
        atualiza();
    }

    /**
     * Rebuilds the whole list of entered values, each followed by two carriage returns, and clears
     * the input field; it is called after adds and deletes so the list shown matches contArray.
     */
    public void ImprimeArray() {
        this.valorDeAntes = "";

        for (int i = 0; i < contArray; i++) {
            this.valorDeAntes = this.valorDeAntes + (array[i] + "\r\r");
        }
        valorInserido.setText("");
        valoresAnteriores.setText(valorDeAntes);

    }
    /**
     * Builds the whole distribution from a full array: K, the raw and sorted values, C and Li, the
     * count per class, then relative, percent and cumulative percent columns, and finally opens
     * the result screen.
     */
    public void resultado(){
        //calculando k
        double num = Math.sqrt(amostra);
        System.out.println("Resto inteiro: "+(int)num);
        System.out.println("Resto decimal: "+num%1);
        // Rounds the square root to the nearest whole number. Example: amostra 10 gives 3.162,
        // fraction below 0.5, so K is 3; amostra 7 gives 2.646, so K is also 3; amostra 3 gives K
        // 2.
        if ((num%1)<0.5){
            K = (int) Math.sqrt(amostra);
        }else{
            K = ((int) Math.sqrt(amostra)+1);
        }

        switch (DrawableActivityMain.contIdioma) {

            case 1:
                filePress += "Rol" + "\n";
                break;

            case 2:
                filePress += "Sequence" + "\n";
                break;

            case 3:
                filePress += "Rol" + "\n";
                break;

            case 4:
                filePress += "序列" + "\n";
                break;

        }



        // Raw values in entry order, ten per line, recorded before the sort below reorders array
        // in place.
        for (int i = 0; i < amostra; i++) {
            if ((i != 0) && (i % 10 == 0)) filePress += "\n";
            filePress += this.array[i] + "\r\r";
        }


        // Bubble sort into ascending order; the counting loop depends on sorted values so that
        // each class's members sit next to each other.
        for (int i = 0; i < amostra; i++) {
            for (int j = 0; j < amostra - 1; j++) {
                if (array[j] > array[j + 1]) {
                    double aux = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = aux;
                }
            }

        }
        // The double numerator makes this a floating division even though K - 1 is an int; a size
        // of at least 3 makes K at least 2, so K - 1 is never zero. Example: values 2, 4, ..., 20
        // give K 3, C (20 - 2) / 2 = 9 and Li 2 - 4.5 = -2.5.
        C = (array[amostra-1] - array[0])/(K - 1);
        Li = array[0] - C / 2;

        switch (DrawableActivityMain.contIdioma) {

            case 1:
                filePress += "\n\nRol crescente" + "\n";
                break;

            case 2:
                filePress += "\n\nGrowing sequence" + "\n";
                break;

            case 3:
                filePress += "\n\nRol creciente" + "\n";
                break;

            case 4:
                filePress += "\n\n升序" + "\n";
                break;

        }

        for (int i = 0; i < amostra; i++) {
            if ((i != 0) && (i % 10 == 0)) filePress += "\n";
            filePress += this.array[i] + "\r\r";
        }

        switch (DrawableActivityMain.contIdioma) {

            case 1:
                // K is an int but goes through the two-decimal format, so 3 prints as 3.00; Li is
                // written here before the counting loop moves it.
                filePress += "\n\nValor de K: " + this.decimal.format(K);
                filePress += "\nValor de C: " + this.decimal.format(C);
                filePress += "\nValor de Li: " + this.decimal.format(Li);
                break;

            case 2:
                filePress += "\n\nValue of K: " + this.decimal.format(K);
                filePress += "\nValue of C: " + this.decimal.format(C);
                filePress += "\nValue of il: " + this.decimal.format(Li);
                break;

            case 3:
                filePress += "\n\nValor de K: " + this.decimal.format(K);
                filePress += "\nValor de C: " + this.decimal.format(C);
                filePress += "\nValor de Li: " + this.decimal.format(Li);
                break;

            case 4:
                filePress += "\n\nK值: " + this.decimal.format(K);
                filePress += "\nC值: " + this.decimal.format(C);
                filePress += "\n价值较低: " + this.decimal.format(Li);
                break;

        }



        // aux counts the current class and k is its index; ArrayLi keeps each class's lower bound
        // because Li itself moves on.
        int aux = 0;
        int []ArrayFrAb = new int[K];
        double []ArrayLi = new double[K];
        int k = 0;

        // conta as frequências absolutas de cada classe de largura C
        for(int i =0; i < amostra;i++){
            // Each class includes its lower bound and excludes its upper bound, matching the "|--"
            // labels. A value at or above the bound closes every class it passes; a skipped class
            // closes with 0.
            while(k < K - 1 && array[i] >= (Li  + C)){
                ArrayFrAb[k] = aux;
                ArrayLi[k] = Li;
                k++;
                Li = Li+ C;
                aux = 0;
            }
            // Traced with values 2, 4, ..., 20, Li -2.5 and C 9: value 8 reaches 6.5 and closes
            // class 0 with 3; value 16 reaches 15.5 and closes class 1 with 4; k is then 2, equal
            // to K - 1, so later values only raise aux.
            aux++;
        }
        // a última classe recebe o restante da amostra
        int somaArrayFrAb = 0;
        for(int j = 0; j < K-1;j++){
            somaArrayFrAb += ArrayFrAb[j];
        }
        // The last class is never closed inside the loop, so it gets whatever the others did not
        // take: 10 - (3 + 4) = 3 in the example, with lower bound Li, now 15.5.
        ArrayFrAb[K-1]= amostra-somaArrayFrAb;
        ArrayLi[K-1]= Li;

        double[]ArrayFr = new double[K];
        double[]ArrayFp = new double[K];

        // The cast avoids integer division. Example: 3 of 10 gives 0.3 and 30.
        for (int i = 0; i < K; i++){
            ArrayFr[i] = (double) ArrayFrAb[i] / amostra;
            ArrayFp[i] = ((double) ArrayFrAb[i] / amostra) * 100;
        }


        System.out.println("Intervalo de soma: " + C);



        double somaFp = 0;


        // Each class is labelled from its stored lower bound to that bound plus C; Fr uses four
        // decimals and the others two, and Tfac accumulates the percentages, giving 30.00, 70.00
        // and 100.00 in the example.
        for (int i = 0; i < K; i++){
            Tintervalo += decimal.format(ArrayLi[i]) +"  |--  "+ decimal.format(ArrayLi[i]+ C)+"\n";
            Tfa += ArrayFrAb[i]+"\n";
            Tfr += decimal4.format(ArrayFr[i]) + "\n";
            Tfp += decimal.format(ArrayFp[i]) + "\n";
            somaFp += ArrayFp[i];
            Tfac += decimal.format(somaFp)+"\n";

            System.out.println("Resultado ArrayLi: "+decimal.format(ArrayLi[i] + C));

        }

        vaiParaTelaResultado();

    }

    /**
     * Passes the sample size and every column as strings, and finishes this screen so going back
     * does not return to the completed input.
     */
    public void vaiParaTelaResultado(){
        Intent intent = new Intent(this, Tabela_freq_result.class);
        intent.putExtra("amostra", String.valueOf(amostra));
        intent.putExtra("boolean", "foraDalista");
        intent.putExtra("rolcrescente", filePress);
        intent.putExtra("tagintervalo", Tintervalo);
        intent.putExtra("tagfa", Tfa);
        intent.putExtra("tagfr", Tfr);
        intent.putExtra("tagfp", Tfp);
        intent.putExtra("tagfac", Tfac);


        startActivity(intent);

        finish();
    }

    /**
     * Opens the history list without finishing, so going back returns here with the current input
     * intact.
     */
    public void vaiPraLista(){
        Intent intent = new Intent(this, list_view_tab_fre.class);
        intent.putExtra("apagar","naoApagar");
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Error feedback: plays the given button's first frame range and, if the vibration setting is
     * on, vibrates for 250 ms; vibracao_de_leve is the 33 ms variant used for accepted actions.
     */
    public void vibracao(LottieAnimationView bt ){
        bt.setMinAndMaxFrame(0, 16);
        bt.playAnimation();
        bt.setMinAndMaxFrame(0, 16);

        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
    public void vibracao_de_leve() {
        if (DrawableActivityMain.vibracaoBotoes) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Whenever the remote node changes, its value is copied into local preferences under a
        // fixed key. The listener is removed again in onStop.
        ouvinteTutorial = DBFilhaTube_tab_freq.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                guardaNoSharedPreferences("SharedPTube_tab_freq", snapshot.getValue(String.class));

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, which registers a new listener each time, so updates arrive only
        // between these two calls.
        DBFilhaTube_tab_freq.removeEventListener(ouvinteTutorial);
    }

    /**
     * Stores the string in the preferences file named by TUTORIAIS; apply writes it in the
     * background.
     */
    public void guardaNoSharedPreferences(String titulo, String anotacao) {

        SharedPreferences prefs = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(titulo, anotacao);
        editor.apply();
    }

    private void goToUrl(String s) {
        Uri uriUrl = Uri.parse(s);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);


    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter submits whichever step is active: the sample size while its button is still
        // enabled, and values afterwards.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (botaoAmostra.isEnabled()) {
                okButton1();
            } else {
                okButton2();
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    public void okButton1() {
        // The empty check comes first, and the && short-circuit keeps parseInt from running on an
        // empty string. A size below 3 is rejected, since it rounds K to 1 and C divides by K - 1.
        if (!(editTextAmostra.getText().toString().equals("")) && !(Integer.parseInt(editTextAmostra.getText().toString()) < 3)) {
            vibracao_de_leve();
            // Confirming allocates the array, enables value input and disables the size button, so
            // the size cannot change during entry and Enter switches to okButton2.
            amostra = Integer.parseInt(editTextAmostra.getText().toString());
            array = new double[amostra];
            botaoInserir.setEnabled(true);
            valorInserido.setEnabled(true);
            botaoAmostra.setEnabled(false);
            valorInserido.requestFocus();
            botaoAmostra.playAnimation();
            botaoAmostra.setMinAndMaxFrame(48, 63);
            botaoInserir.playAnimation();
            botaoInserir.setMinAndMaxFrame(32, 47);
        } else {
            vibracao(botaoAmostra);
            // Picks the message for the cause of rejection: empty text or a size below 3.
            if (editTextAmostra.getText().toString().equals("")) {
                Toast.makeText(this, toast1, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, toast2, Toast.LENGTH_LONG).show();

            }
        }

    }

    public void okButton2() {
        // Only forwards the field's text; ArraySoma does the validation.
        ArraySoma(valorInserido.getText().toString());

    }
}
