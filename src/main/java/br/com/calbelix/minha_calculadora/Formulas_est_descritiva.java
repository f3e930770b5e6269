/*
 * Presents the descriptive-statistics formula sheet. onCreate inflates the layout, collects one
 * formula ImageView and ten heading TextViews, and labels them in the language given by
 * DrawableActivityMain.contIdioma. Codes 1 to 4 select Portuguese, English, Spanish and Chinese,
 * and each is paired with its own formula image loaded by Glide. The language is read once, when
 * the activity is created, and pressing back closes the screen.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formulas_est_descritiva extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the eleven findViewById calls below; before the layout is inflated they would
        // return null.
        setContentView(R.layout.activity_formulas_est_descritiva);

        // The picture carries the formulas, and the TextViews only name them.
        ImageView formula = findViewById(R.id.formulaEstDesc);

        // The median gets two headings, one for an even and one for an odd sample size, because
        // its formula differs with the parity of n.
        TextView formulaMedia = findViewById(R.id.formulaDescMedia);
        TextView formulaMedianaPar = findViewById(R.id.formulaDescMedianaPar);
        TextView formulaMedianaImpar = findViewById(R.id.formulaDescMedianaImpar);

        // These are the spread measures: sample and population variance, standard error,
        // coefficient of variation, standard deviation and range.
        TextView formulaVarianciaAmost = findViewById(R.id.formulaDescVariancia);
        TextView formulaVarianciaPop = findViewById(R.id.formulaDescVarianciaPop);
        TextView formulaErroPadrao = findViewById(R.id.formulaDescErroPadrao);
        TextView formulaCV = findViewById(R.id.formulaDescCV);
        TextView formulaDesvioPa = findViewById(R.id.formulaDescDesvio);
        TextView formulaAmplitude = findViewById(R.id.formulaDescAmplitude);

        // The geometric-mean heading is looked up last, but each case below sets it right after
        // the arithmetic mean.
        TextView formulaMediaGeo = findViewById(R.id.formulaDescMediaGeo);

        // EST DESCRITIVA
        switch(DrawableActivityMain.contIdioma) {
            case 1:
                // Glide fetches the image off the main thread and puts it into the view when it
                // arrives, and the application context keeps the request independent of this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogoestdescritiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaMedia.setText("Média aritmética");
                formulaMediaGeo.setText("Média geométrica");
                formulaMedianaPar.setText("Mediana (n par)");
                formulaMedianaImpar.setText("Mediana (n impar)");
                formulaVarianciaAmost.setText("Variância amostral");
                formulaVarianciaPop.setText("Variância populacional");
                formulaErroPadrao.setText("Erro padrão de X");
                formulaCV.setText("Coeficiente de variação");
                formulaDesvioPa.setText("Desvio padrão");
                formulaAmplitude.setText("Amplitude");

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/InglesEstdescritiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaMedia.setText("Arithmetic mean");
                formulaMediaGeo.setText("Geometric mean");
                formulaMedianaPar.setText("Median (pair n)");
                formulaMedianaImpar.setText("Median (odd n)");
                formulaVarianciaAmost.setText("Sample variance");
                formulaVarianciaPop.setText("Population variance");
                formulaErroPadrao.setText("Standard error");
                formulaCV.setText("Coefficient of variation");
                formulaDesvioPa.setText("Standard deviation");
                formulaAmplitude.setText("Range");

                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FEstadisticaDescriptiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaMedia.setText("Media aritmética");
                formulaMediaGeo.setText("Media geométrica");
                formulaMedianaPar.setText("Mediana (n par)");
                formulaMedianaImpar.setText("Mediana (n impar)");
                formulaVarianciaAmost.setText("Varianza muestral");
                formulaVarianciaPop.setText("Varianza poblacional");
                formulaErroPadrao.setText("Error estándar de X");
                formulaCV.setText("Coeficiente de variación");
                formulaDesvioPa.setText("Desviacion estandar");
                formulaAmplitude.setText("Amplitud");

                break;
            case 4:
                // Every case sets the same ten headings plus its own image, so a new language
                // needs a new case that sets all eleven views.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Festdescritiva.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaMedia.setText("算术平均值");
                formulaMediaGeo.setText("几何平均数");
                formulaMedianaPar.setText("中位数 (一对 n)");
                formulaMedianaImpar.setText("中位数 (奇数 n)");
                formulaVarianciaAmost.setText("样本方差");
                formulaVarianciaPop.setText("人口差异");
                formulaErroPadrao.setText("标准误差");
                formulaCV.setText("变异系数");
                formulaDesvioPa.setText("标准偏差");
                formulaAmplitude.setText("振幅");

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling and closes this screen.
        super.onBackPressed();
        finish();
    }
}
