/*
 * Shows the two-sample t-test formula screen. onCreate inflates the layout, finds one ImageView
 * and twelve TextViews, and then, according to the static language index
 * DrawableActivityMain.contIdioma, loads a language-specific formula picture with Glide and sets
 * the twelve labels. Each of the four cases sets every label, so no label is left holding text
 * from another language's case. The index is read only when the activity is created. onBackPressed
 * closes it.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formula_TesteT_DuasMedias extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula__teste_t__duas_medias);

        ImageView imagemFormula = (ImageView) findViewById(R.id.formulaTestTDuas);

        TextView tit = (TextView) findViewById(R.id.formulaTestDuasTitulo);
        // mediaX and mediaY are the legend lines for the sample means of X and Y in the main
        // formula.
        TextView mediaX = (TextView) findViewById(R.id.formulaTestDuasMediaX);
        TextView mediaY = (TextView) findViewById(R.id.formulaTestDuasMediaY);
        // combinadaVar is the pooled-variance legend line of the main formula. combinadaVar2 is
        // the title of the second block that defines that variance, and its own legend uses
        // amostraX2, amostraY2, varX and varY.
        TextView combinadaVar = (TextView) findViewById(R.id.formulaTestDuasVarCombinada);
        TextView amostraX = (TextView) findViewById(R.id.formulaTestDuasAmostraX);
        TextView amostraY = (TextView) findViewById(R.id.formulaTestDuasAmostraY);
        TextView combinadaVar2 = (TextView) findViewById(R.id.formulaTestDuasFormulaVarcombinada);
        // The sample-size legends appear twice, once under the main formula and once under the
        // pooled-variance block, so they are separate views that receive the same text.
        TextView amostraX2 = (TextView) findViewById(R.id.formulaTestDuasAmostraX2);
        TextView amostraY2 = (TextView) findViewById(R.id.formulaTestDuasAmostraY2);
        TextView varX = (TextView) findViewById(R.id.formulaTestDuasVarX);
        TextView varY = (TextView) findViewById(R.id.formulaTestDuasVarY);
        // grau only gets a section title; no case sets any text for a degrees-of-freedom
        // expression.
        TextView grau = (TextView) findViewById(R.id.formulaTestDuasGrauTitulo);

        // Values 1 to 4 map to Portuguese, English, Spanish and Chinese. For any other value no
        // case runs, so the image is not loaded and the labels show their layout text.
        int cont = DrawableActivityMain.contIdioma;
        switch (cont){
            case 1:
                // Glide fetches the picture asynchronously, bound to the application context
                // rather than to this activity.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogotestetduasmedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("Teste T duas médias");
                mediaX.setText(" = Média amostral de X");
                mediaY.setText(" = Média amostral de Y");
                combinadaVar.setText(" = Variância combinada");
                amostraX.setText(" = Tamanho da amostra X");
                amostraY.setText(" = Tamanho da amostra Y");
                combinadaVar2.setText("Variância combinada");
                amostraX2.setText(" = Tamanho da amostra X");
                amostraY2.setText(" = Tamanho da amostra Y");
                varX.setText(" = Variância de X");
                varY.setText(" = Variância de Y");
                grau.setText("Graus de liberdade");

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/inglesTestetduasmedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("T-test - Two-samples");
                mediaX.setText(" = Sample mean of X");
                mediaY.setText(" = Sample mean of Y");
                combinadaVar.setText(" = Combined variance");
                amostraX.setText(" = Sample size X");
                amostraY.setText(" = Sample size Y");
                combinadaVar2.setText("Combined variance");
                amostraX2.setText(" = Sample size X");
                amostraY2.setText(" = Sample size Y");
                varX.setText(" = Variance X");
                varY.setText(" = Variance Y");
                grau.setText("Degrees of freedom");

                break;
            case 3:
                // The Spanish and Chinese pictures come from per-language folders in the storage
                // path, with the separator written as %2F.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/Espanhol%2FpruebaTDosMedias.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("Prueba T dos medias");
                mediaX.setText(" = Media muestral de X");
                mediaY.setText(" = Media muestral de Y");
                combinadaVar.setText(" = Variancia combinada");
                amostraX.setText(" = Tamaño de muestra X");
                amostraY.setText(" = Tamaño de muestra Y");
                // The main-formula legend and this block title are separate strings, so they can
                // be worded differently within one language.
                combinadaVar2.setText("Varianza combinada");
                amostraX2.setText(" = Tamaño de muestra X");
                amostraY2.setText(" = Tamaño de muestra Y");
                varX.setText(" = Varianza de X");
                varY.setText(" = Varianza de Y");
                grau.setText("Grados de libertad");

                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/China%2FtesteT-duas-media.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("假设检验两个平均值");
                mediaX.setText(" = X的平均值");
                mediaY.setText(" = Y的平均值");
                combinadaVar.setText(" = Combined variance");
                amostraX.setText(" = 样本X");
                amostraY.setText(" = 样本Y");
                combinadaVar2.setText("Combined variance");
                amostraX2.setText(" = 样本X");
                amostraY2.setText(" = 样本Y");
                varX.setText(" = 方差X");
                varY.setText(" = 方差Y");
                grau.setText("自由度");
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // finish() is called after the default back handling so that this screen closes.
        super.onBackPressed();

        finish();
    }
}
