/*
 * Computes Poisson probabilities from a mean and a number of successes, shows the result in a
 * dialog and saves each result as a row in a local SQLite history table. Choosing a mode in the
 * radio group sets indicadorDeOperacao and enables the OK animation. okButton1 (reached by tap or
 * Enter) checks the inputs and dispatches through botaoInsereValores to one of three resolve
 * methods. Each resolve method appends text to praTabela and passes it to mensagemDeAlerta, whose
 * buttons insert a history row and then restart this screen or open DrawableActivityMain. All
 * visible text follows DrawableActivityMain.contIdioma, and while the screen is started a Firebase
 * listener copies a remote string into SharedPreferences.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import org.apache.commons.math3.distribution.PoissonDistribution;

public class Poisson extends AppCompatActivity {

    /**
     * Opened lazily by carregaTarefas, which onCreate calls before any insert can happen, and
     * closed in onDestroy; if opening fails it stays null and the insert in gravarNovaTarefa
     * throws inside its catch.
     */
    private SQLiteDatabase BD;
    private ArrayAdapter<String> itensAdaptador;
    /**
     * itens, prints and ids are parallel lists rebuilt together by carregaTarefas in newest-first
     * order, so index i in each refers to the same table row.
     */
    private ArrayList<String> itens;
    private ArrayList<String> prints;
    private ArrayList<Integer> ids;
    public EditText editTextSucesso, editTextMedia;
    public RadioButton radioButtonMax, radioButtonMin, radioButtonExato;
    public RadioGroup radioGroup;
    /**
     * Null until a radio button is checked; the OK button stays disabled until then, and okButton1
     * tests isEnabled, so botaoInsereValores never sees it null.
     */
    public String  indicadorDeOperacao;
    TextView idiomaMedia, textViewSucesso;
    /**
     * print keeps the last result text because the dialog's click handlers and the copy button run
     * after mensagemDeAlerta returns; indice is the localized history label prefix.
     */
    private String print, indice;
    private ImageView barra;
    public LottieAnimationView buttonOk;
    private LottieAnimationView botaohistorico;
    String titulo, toast1, poisson, toast6, outraOperação, menu, TUTORIAIS;
    /**
     * Day/month and hour:minute with no year; appended to indice to form the history label.
     */
    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM - HH:mm");
    /**
     * Always four fraction digits, e.g. 0.135335 becomes 0.1353; the separator comes from the
     * default locale, so it may be a comma.
     */
    public DecimalFormat decimal = new DecimalFormat("0.0000");
    /**
     * Starts empty for each activity instance; the resolve methods only append, and the dialog's
     * only dismissing buttons restart or leave the activity, so one instance shows one result.
     */
    public String praTabela = "";
    Fatorial resultFatoracao = new Fatorial();

    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    DatabaseReference DBFilhaTube_poisson = DataBaseMain.child("you_tube7_poisson");
    /**
     * Kept so onStop can remove exactly the listener that onStart added.
     */
    private ValueEventListener ouvinteTutorial;


    /**
     * Wires views, applies the language, opens the history table and installs listeners; OK stays
     * disabled until a calculation mode is chosen.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poisson);

        editTextSucesso = findViewById(R.id.idDNormalEditTextProbabilidade);
        editTextMedia = findViewById(R.id.idDNormalEditTextMediaHistorica);
        editTextMedia.requestFocus();
        botaohistorico = findViewById(R.id.animation_poisson);
        buttonOk = findViewById (R.id.idPoissonButtonOk);
        // Disabled so okButton1 rejects input before indicadorDeOperacao is set.
        buttonOk.setEnabled(false);
        radioGroup = findViewById(R.id.idPoissonRadioGroup);
        radioButtonMax = findViewById(R.id.idPoissonRadioMax);
        radioButtonMin = findViewById(R.id.idPoissonRadioMin);
        radioButtonExato = findViewById(R.id.idPoissonRadioExato);
        idiomaMedia = findViewById(R.id.idiomaPoissonMedia);
        textViewSucesso = findViewById(R.id.idiomaPoissonSucesso);
        buttonOk.playAnimation();
        // Holds the animation on frames 32 to 33 while the button is disabled.
        buttonOk.setMinAndMaxFrame(32,33);
        barra = findViewById(R.id.barraPoisson);

        // Codes 1 to 4 each set the same strings; only case 4 also relabels the Max and Min radio
        // buttons, and any other code matches no case and leaves them unassigned.
        int control_Language = DrawableActivityMain.contIdioma;
        switch (control_Language){
            case 1:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/<FIREBASE_PROJECT>.appspot.com/o/bbtoolballogopoisson.png?alt=media&token=<STORAGE_TOKEN>").into(barra);
                idiomaMedia.setText("Insira a média");
                textViewSucesso.setText("Número de sucessos");
                radioButtonExato.setText("Exato");
                toast1 = "Preencha todos os campos";
                toast6 = "Tutorial em breve";
                poisson = "Poisson";
                outraOperação = "Outra operação";
                menu = "Menu";
                break;

            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/<FIREBASE_PROJECT>.appspot.com/o/bbtoolballogopoisson.png?alt=media&token=<STORAGE_TOKEN>").into(barra);
                idiomaMedia.setText("Insert the mean");
                textViewSucesso.setText("Amount of success");
                radioButtonExato.setText("Exactly");
                toast1 = "Fill in the fields";
                toast6 = "Coming soon tutorial";
                poisson = "Poisson";
                outraOperação = "Another operation";
                menu = "Menu";
                break;

            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/<FIREBASE_PROJECT>.appspot.com/o/bbtoolballogopoisson.png?alt=media&token=<STORAGE_TOKEN>").into(barra);
                idiomaMedia.setText("Inserte la media");
                textViewSucesso.setText("Número de éxitos");
                radioButtonExato.setText("Exacto");
                toast1 = "Rellene todos los campos";
                toast6 = "Próximamente tutorial";
                poisson = "Poisson";
                outraOperação = "Otra operación";
                menu = "Menu";
                break;

            case 4:
                // The fourth language loads a different header image than the other three.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/<FIREBASE_PROJECT>.appspot.com/o/China%2Fpoisson.png?alt=media&token=<STORAGE_TOKEN_CN>").into(barra);
                idiomaMedia.setText("输入平均值");
                textViewSucesso.setText("成功的数量");
                radioButtonMax.setText("最大值");
                radioButtonMin.setText("最低限度");
                radioButtonExato.setText("确切                ");
                toast1 = "填写字段";
                toast6 = "即将推出的教程";
                poisson = "泊松";
                outraOperação = "其他操作";
                menu = "菜单";
                break;
        }

        // Must run before gravarNovaTarefa, since it is what opens BD and creates the BDPoisson
        // table.
        carregaTarefas();

        botaohistorico.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                vibracao_de_leve();
                vaiPraClasseListView();
            }
        });

        // This button only shows the toast6 message.
        LottieAnimationView play = findViewById(R.id.animation_poisson_play);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                vibracao_de_leve();
                Toast.makeText(Poisson.this, toast6, Toast.LENGTH_LONG).show();
            }
        });

        // Each mode sets the operation tag and replaces the success-field prompt with a
        // mode-specific phrase in the current language, then enables OK.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch(id){
                    case R.id.idPoissonRadioMax:
                        indicadorDeOperacao = "maximo";
                        int control_Language = DrawableActivityMain.contIdioma;
                        switch (control_Language){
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

                    case R.id.idPoissonRadioMin:
                        indicadorDeOperacao = "minimo";
                        int control_Language2 = DrawableActivityMain.contIdioma;
                        switch (control_Language2){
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

                    case R.id.idPoissonRadioExato:
                        indicadorDeOperacao = "exato";
                        int control_Language3 = DrawableActivityMain.contIdioma;
                        switch (control_Language3){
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

                }
                buttonOk.setEnabled(true);
                buttonOk.playAnimation();
                // The later call wins, so the animation ends up bounded to frames 0 to 16.
                buttonOk.setMinAndMaxFrame(32,48);
                buttonOk.setMinAndMaxFrame(0,16);
            }
        });

        // Tap and Enter key both go through okButton1, so the same validation applies to both.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                okButton1();
            }
        });

    }//FIM DO ONCREATE

    /**
     * Anything other than "maximo" or "minimo" falls to resolveExato.
     */
    public void botaoInsereValores(){
        if (indicadorDeOperacao.equals("maximo")){
            resolveMaximo();
        } else if (indicadorDeOperacao.equals("minimo")) {
            resolveMinimo();
        } else {
            resolveExato();
        }
    }

    /**
     * Cumulative P[X <= k]: lists P[X = i] for i from 0 to k and their sum. Example with mean 2
     * and k = 1: P0 = 0.1353, P1 = 0.2707, sum 0.4060.
     */
    public void resolveMaximo() {
        // Reached only through okButton1, which guarantees a positive mean and a non-empty
        // number of successes.
        double media = Double.parseDouble(editTextMedia.getText().toString());
        int sucessos = Integer.parseInt(editTextSucesso.getText().toString());
        // One slot per term from 0 to k inclusive, hence k + 1.
        double[] probabilidades = new double[sucessos + 1];

        int control_Language = DrawableActivityMain.contIdioma;
        switch (control_Language) {
            case 1:
                praTabela += "Média: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 2:
                praTabela += "Mean: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 3:
                praTabela += "Media: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 4:
                praTabela += "平均: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;
        }

        double soma = 0;
        double probabilidade;
        // Inclusive bound, so P[X = k] itself is part of the sum.
        for (int i = 0; i <= sucessos; i++) {
            probabilidade = calcularProbabilidadePoisson(media, i);
            probabilidades[i] = probabilidade;
            soma += probabilidade;
            praTabela += "P[X = " + i + "] = " + decimal.format(probabilidade) + "\n";
        }

        praTabela += "\nP[X = 0] + (...) + P[X = " + sucessos + "] = "+ decimal.format(soma);

        mensagemDeAlerta(praTabela);
    }


    /**
     * P[X >= k] computed as 1 minus the sum of P[X = i] for i below k. Example with mean 2 and k =
     * 2: 1 - 0.4060 = 0.5940; with k = 0 the loop does not run and the result is 1.0000.
     */
    public void resolveMinimo() {
        double media = Double.parseDouble(editTextMedia.getText().toString());
        int sucessos = Integer.parseInt(editTextSucesso.getText().toString());
        double[] probabilidades = new double[sucessos];

        int control_Language = DrawableActivityMain.contIdioma;
        switch (control_Language) {
            case 1:
                praTabela += "Média: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 2:
                praTabela += "Mean: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 3:
                praTabela += "Media: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;

            case 4:
                praTabela += "平均: " + media;
                praTabela +=  "\n\n"; //novalinha
                break;
        }

        double soma = 0;
        double probabilidade;
        // Strict bound: the terms below k are listed and summed, and k itself is left to the
        // complement.
        for (int i = 0; i < sucessos; i++) {
            probabilidade = calcularProbabilidadePoisson(media, i);
            probabilidades[i] = probabilidade;
            soma += probabilidade;
            praTabela +=  "P[X = " + i + "] = " + decimal.format(probabilidade) + "\n";
        }

        // P[X >= sucessos] é o complemento de P[X < sucessos]
        praTabela +=  "\nP[X = " + sucessos + "]  + (...) +  P[X = ꝏ]  =  " + decimal.format(1 - soma);

        mensagemDeAlerta(praTabela);
    }

    /**
     * A single term P[X = k]; with mean 2 and k = 1 it shows 0.2707.
     */
    public void resolveExato() {
        double media = Double.parseDouble(editTextMedia.getText().toString());
        int sucessos = Integer.parseInt(editTextSucesso.getText().toString());
        double probabilidade;

        probabilidade = calcularProbabilidadePoisson(media, sucessos);

        int control_Language = DrawableActivityMain.contIdioma;
        switch (control_Language) {
            case 1:
                praTabela += "Média: " + media;
                praTabela +=  "\n\nP[X = " + sucessos + "] = " + decimal.format(probabilidade);
                break;

            case 2:
                praTabela += "Mean: " + media;
                praTabela +=  "\n\nP[X = " + sucessos + "] = " + decimal.format(probabilidade);
                break;

            case 3:
                praTabela += "Media: " + media;
                praTabela +=  "\n\nP[X = " + sucessos + "] = " + decimal.format(probabilidade);
                break;

            case 4:
                praTabela += "平均: " + media;
                praTabela +=  "\n\nP[X = " + sucessos + "] = " + decimal.format(probabilidade);
                break;
        }

        mensagemDeAlerta(praTabela);
    }

    /**
     * Returns P[X = sucessos] for a Poisson variable with the given mean. The library rejects a
     * mean that is not strictly positive, which is why okButton1 refuses a mean of 0.
     */
    public static double calcularProbabilidadePoisson(double media, int sucessos) {
        // A new distribution is built on every call, so the resolve loops construct one per listed
        // term.
        PoissonDistribution distribuicaoPoisson = new PoissonDistribution(media);
        return distribuicaoPoisson.probability(sucessos);
    }

    /**
     * Builds the history label from the raw mean text, not the parsed value, and shows the result
     * in a dialog whose save buttons record it before navigating away.
     */
    public void mensagemDeAlerta(String resultado){
        int control_Language = DrawableActivityMain.contIdioma;
        switch (control_Language){
            case 1:
                indice = "Média: " + editTextMedia.getText().toString() + "\nHistórico: ";
                break;
            case 2:
                indice = "Mean: " + editTextMedia.getText().toString() + "\nHistoric: ";
                break;
            case 3:
                indice = "Media: " + editTextMedia.getText().toString() + "\nHistórico: ";
                break;
            case 4:
                indice = "平均: " + editTextMedia.getText().toString() + "\n记录: ";
                break;
        }
        print = resultado;

        AlertDialog.Builder construtor = new AlertDialog.Builder(this);
        // Not cancelable, so back presses and outside taps cannot close it; only the two saving
        // buttons leave.
        construtor.setCancelable(false);
        construtor.setTitle(poisson);
        construtor.setMessage(resultado);
        construtor.setIcon(R.drawable.check);

        construtor.setPositiveButton(outraOperação, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The timestamp is taken at click time and appended to indice to form the task
                // column.
                Date D = new Date();
                String data = formataData.format(D);
                gravarNovaTarefa(indice+data, print);
                voltarParaMesmaClasse();
            }
        });

        construtor.setNeutralButton(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Date D = new Date();
                String data = formataData.format(D);
                gravarNovaTarefa(indice+data, print);
                voltarParaClasseUm();
            }
        });
        // Registered with a null listener only so the button exists; its real handler is attached
        // after show.
        construtor.setNegativeButton("⧉", null);

        AlertDialog alerta = construtor.create();
        alerta.show();

        // getButton returns the button only after show, which is why this follows alerta.show.
        Button button = alerta.getButton(AlertDialog.BUTTON_NEGATIVE);
        String buttonText = "⧉";
        SpannableString spannableString = new SpannableString(buttonText);
        // The size span covers the single symbol character, 18 in dip units because the flag is
        // true.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        button.setText(spannableString);
        // Setting the listener directly on the button replaces the dialog's own handler, so
        // copying does not dismiss the dialog.
        alerta.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("texto_copiado", print);
            clipboardManager.setPrimaryClip(clipData);
        });
    }

    /**
     * Values are bound as parameters, so quotes in the text are not parsed as SQL; after a
     * successful insert the lists are reloaded, and any exception is printed and swallowed with no
     * message to the user.
     */
    public void gravarNovaTarefa(String task, String impressao) {
        try {
            BD.execSQL("INSERT INTO BDPoisson(task, print) VALUES(?, ?)",
                    new Object[]{task, impressao});

            carregaTarefas();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database if needed, creates BDPoisson if absent, and rebuilds itens, prints and
     * ids from every row, newest id first.
     */
    public void carregaTarefas() {
        try {
            if (BD == null) BD = openOrCreateDatabase("BancoCalculadoraEstatistica", MODE_PRIVATE, null);

            String colunas = "id INTEGER PRIMARY KEY AUTOINCREMENT, task VARCHAR, print VARCHAR";

            BD.execSQL("CREATE TABLE IF NOT EXISTS BDPoisson ("+colunas+")");

            Cursor dadoscursor = BD.rawQuery("SELECT * FROM BDPoisson ORDER BY id DESC", null);
            int indiceColunaID = dadoscursor.getColumnIndex("id");
            int indiceColunaTask = dadoscursor.getColumnIndex("task");
            int indiceColunaImpressao = dadoscursor.getColumnIndex("print");

            itens = new ArrayList<>();
            prints = new ArrayList<>();
            ids = new ArrayList<>();
            // On an empty table isAfterLast is already true here, so the loop is skipped and the
            // three lists stay empty.
            dadoscursor.moveToFirst();
            while (!dadoscursor.isAfterLast()) {
                // The id is read as a string and parsed back to an int.
                ids.add(Integer.parseInt(dadoscursor.getString(indiceColunaID)));
                itens.add(dadoscursor.getString(indiceColunaTask));
                prints.add(dadoscursor.getString(indiceColunaImpressao));
                dadoscursor.moveToNext();

            }
            // An exception earlier in the block skips this close.
            dadoscursor.close();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a localized title and the table name as extras to the history list screen.
     */
    public void vaiPraClasseListView() {
        Intent intent = new Intent(this, list_view_principal.class); //intent = intencao

        if(DrawableActivityMain.contIdioma != 4){
            intent.putExtra("titulohistorico", "Poisson");
        }else {
            intent.putExtra("titulohistorico", "泊松");
        }
        intent.putExtra("nomeBanco", "BDPoisson");
        startActivity(intent);
    }

    public void voltarParaClasseUm(){
        startActivity(new Intent(this, DrawableActivityMain.class));
        this.finish();
    }

    /**
     * Starting a fresh instance and finishing this one clears the fields and resets praTabela.
     */
    public void voltarParaMesmaClasse(){
        startActivity(new Intent(this, Poisson.class));
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish(); // Isso irá finalizar a atividade atual e retornar para a atividade anterior
    }

    /**
     * Feedback for rejected input: replays the OK animation on frames 0 to 16 if it is enabled,
     * and vibrates for 250 ms only when DrawableActivityMain.vibracaoBotoes is set.
     */
    public void vibracao(){
        if(buttonOk.isEnabled()) {
            buttonOk.playAnimation();
            buttonOk.setMinAndMaxFrame(0,16);
        }

        if(DrawableActivityMain.vibracaoBotoes)
        {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Short 33 ms pulse for normal taps, under the same global vibration setting.
     */
    public void vibracao_de_leve(){
        if(DrawableActivityMain.vibracaoBotoes)
        {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(33, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Registers the listener on each start; every value change stores the node's string under the
     * key SharedPTube_poisson. Cancellation is ignored.
     */
    protected void onStart() {
        super.onStart();
        ouvinteTutorial = DBFilhaTube_poisson.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Firebase returns null for an absent node, and putString with null removes the
                // key.
                String tutorial = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPTube_poisson",tutorial);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }//FIM DO ONSTART

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart so the listener is active only while the screen is started.
        DBFilhaTube_poisson.removeEventListener(ouvinteTutorial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened by carregaTarefas.
        if (BD != null) BD.close();
    }

    public void guardaNoSharedPreferences (String chave, String value){
        SharedPreferences SH3 = getSharedPreferences(TUTORIAIS, MODE_PRIVATE);
        SharedPreferences.Editor editor = SH3.edit();
        editor.putString(chave, value);
        // apply writes to disk asynchronously and reports no failure.
        editor.apply();
    }

    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }

    /**
     * Any Enter key release runs the same validation as tapping OK, and the event still goes to
     * the default handling.
     */
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            okButton1();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void okButton1() {
        // The mean is parsed last in the chain, so parseDouble runs only after the empty check,
        // the ClasseVerificaValor.ehNumero check and the enabled check have passed. The success
        // count is only checked for being non-empty before the resolve methods parse it as an int.
        if (!editTextSucesso.getText().toString().isEmpty() && ClasseVerificaValor.ehNumero(editTextMedia.getText().toString()) && buttonOk.isEnabled() && Double.parseDouble(editTextMedia.getText().toString()) > 0){
            buttonOk.playAnimation();
            // On valid input the animation plays frames 48 to 64 before the result dialog appears.
            buttonOk.setMinAndMaxFrame(48, 64);
            botaoInsereValores();
            vibracao_de_leve();
        } else {
            vibracao();
            Toast.makeText(Poisson.this, toast1, Toast.LENGTH_SHORT).show();
        }
    }

}
