/*
 * Shows the formulas for building a frequency distribution table: number of intervals, interval
 * length and the lower limit of the first interval. onCreate inflates the layout, finds the image
 * and six TextViews, and uses the static language index DrawableActivityMain.contIdioma to load a
 * formula picture with Glide and set the section titles and legends. The index is read once per
 * creation. onBackPressed closes the activity.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formula_tab_freq extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_tab_freq);

        ImageView imagemFormula = (ImageView) findViewById(R.id.formulaTabFreq);

        // inter, com and lim are the three section titles. inter2 is the sample-size legend under
        // the first section, and com2 and com3 are the largest-value and smallest-value legends
        // under the second.
        TextView inter = (TextView) findViewById(R.id.formulaTabTitulo);
        TextView inter2 = (TextView) findViewById(R.id.formulaTabAmostra);
        TextView com = (TextView) findViewById(R.id.formulaTabTitulo2);
        TextView com2 = (TextView) findViewById(R.id.formulaTabMaior);
        TextView com3 = (TextView) findViewById(R.id.formulaTabMenor);
        // The third section, lim, gets only a title; no legend line is set for it in any case.
        TextView lim = (TextView) findViewById(R.id.formulaTabTitulo3);

        // Values 1 to 4 select Portuguese, English, Spanish and Chinese. Any other value skips
        // every case, so no image load starts and the views keep their layout text.
        int cont = DrawableActivityMain.contIdioma;
        switch (cont){
            case 1:
                // Each case points Glide at a language-specific picture, which is loaded
                // asynchronously with the application context.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogodistribuicaofreq.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                inter.setText("Número de intervalos");
                inter2.setText(" = Tamanho da amostra");
                com.setText("Comprimento dos intervalos");
                com2.setText(" = Maior valor da amostra");
                com3.setText(" = Menor valor da amostra");
                lim.setText("Limite inferior do 1° intervalo");
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/inglesDistribuicaofreq.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                inter.setText("Number of intervals");
                inter2.setText(" = Sample size");
                com.setText("Length of intervals");
                com2.setText(" = Highest sample value");
                com3.setText(" = Lower sample value");
                lim.setText("Lower limit of first interval");
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/Espanhol%2FdistribucionDeFrecuencias.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                inter.setText("Número de intervalos");
                inter2.setText(" = Tamaño de la muestra");
                com.setText("Longitud de los intervalos");
                com2.setText(" = Mayor valor de la muestra");
                com3.setText(" = Menor valor de la muestra");
                lim.setText("Límite inferior del 1º intervalo");
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/China%2Fdistribuicao-frequencia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                inter.setText("间隔数");
                inter2.setText(" = 样本量");
                com.setText("间隔长度");
                com2.setText(" = 最高样本值");
                com3.setText(" = Lower sample value");
                lim.setText("Lower limit of first interval");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so that this screen is closed.
        super.onBackPressed();

        finish();
    }
}
