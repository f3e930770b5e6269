/*
 * Shows a binomial-distribution formula sheet. onCreate inflates the layout, looks up one image
 * view and six labels, then fills them according to the language code in the static field
 * DrawableActivityMain.contIdioma. Codes 1 to 4 select Portuguese, English, Spanish and Chinese
 * text, and each case fetches its formula picture with Glide. The code is read only when the
 * activity is created, so a later change to contIdioma shows up only in a new instance.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formulas_Binomial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.activity_formulas__binomial);

        // The formula itself arrives as a picture, while the three variable legends and the three
        // statistic headings are plain TextViews filled in below.
        ImageView formula = findViewById(R.id.formulaBinomial);

        TextView formulaAmostra = findViewById(R.id.formulaBiAmostra);
        TextView formulaK = findViewById(R.id.formulaBiK);
        TextView formulaProb = findViewById(R.id.formulaBiProb);

        TextView formulaEsperanca = findViewById(R.id.formulaBiEsperança);
        TextView formulaVarianca = findViewById(R.id.formulaBiVariancia);
        TextView formulaDesvio = findViewById(R.id.formulaBiDesvio);

        // Binomial
        switch(DrawableActivityMain.contIdioma) {
            case 1:
                // Glide loads the picture asynchronously into the ImageView, and the application
                // context ties the request to the app rather than to this activity's lifecycle.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogobinomial.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaAmostra.setText(" = Tamanho da amostra");
                formulaK.setText(" = Número de sucessos");
                formulaProb.setText(" = Probabilidade de sucesso");

                formulaEsperanca.setText("Esperança matemática");
                formulaVarianca.setText("Variância");
                formulaDesvio.setText("Desvio padrão");

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogobinomial.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaAmostra.setText(" = Sample size");
                formulaK.setText(" = Number of successes");
                formulaProb.setText(" = Probability of success");

                formulaEsperanca.setText("Expected value");
                formulaVarianca.setText("Variance");
                formulaDesvio.setText("Standard deviation");

                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogobinomial.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaAmostra.setText(" = Tamaño de la muestra");
                formulaK.setText(" = Número de éxitos");
                formulaProb.setText(" = Probabilidad de éxito");

                formulaEsperanca.setText("Esperanza matemática");
                formulaVarianca.setText("Varianza");
                formulaDesvio.setText("Desviacion estandar");

                break;
            case 4:
                // The Chinese case fetches a different image from the first three cases, which all
                // load the same one.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fbinomial.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaAmostra.setText(" = 样本量");
                formulaK.setText(" = 成功的数量");
                formulaProb.setText(" = Probability of success");

                formulaEsperanca.setText("期望值");
                formulaVarianca.setText("方差");
                formulaDesvio.setText("标准偏差");

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling and closes this screen.
        super.onBackPressed();
        finish();
    }
}
