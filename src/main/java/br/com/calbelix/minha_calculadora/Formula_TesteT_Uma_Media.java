/*
 * Shows the one-sample t-test formula screen. onCreate inflates the layout, finds the formula
 * ImageView and six TextViews, and then uses the static language index
 * DrawableActivityMain.contIdioma to load a matching formula picture with Glide and set every
 * label. Because the index is read once in onCreate, a later language change only shows up when
 * the screen is opened again. A back press closes the activity.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formula_TesteT_Uma_Media extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula__teste_t__uma__media);

        ImageView imagemFormula = (ImageView) findViewById(R.id.formulaTestTUma);

        TextView titulo = (TextView) findViewById(R.id.formulaTesteTUmaTitulo);
        // mediaA labels the sample mean and mediaH labels the reference mean it is compared with,
        // called the historical mean in Portuguese and Spanish and the population mean in English
        // and Chinese.
        TextView mediaA = (TextView) findViewById(R.id.formulaTesteTUmaMediaAmostral);
        TextView mediaH = (TextView) findViewById(R.id.formulaTesteTUmaMediaHist);
        // desvio and tam are the legend lines for the standard deviation and the sample size. Each
        // starts with " = " and names only the quantity.
        TextView desvio = (TextView) findViewById(R.id.formulaTesteTUmaDesvio);
        TextView tam = (TextView) findViewById(R.id.formulaTesteTUmaAmostra);
        // grau is only given a title; no case sets a formula text for the degrees of freedom.
        TextView grau = (TextView) findViewById(R.id.formulaTesteTUmaGrauTitulo);

        // Values 1 to 4 give Portuguese, English, Spanish and Chinese. With any other value the
        // switch does nothing, so the picture is not requested and the labels keep their layout
        // text.
        int cont = DrawableActivityMain.contIdioma;
        switch (cont){
            case 1:
                // Each case requests a different image, so the symbols in the picture match the
                // language of the legend.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogotestetumamedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("Teste T uma média");
                mediaA.setText(" = Média amostral");
                mediaH.setText(" = Média histórica");
                desvio.setText(" = Desvio padrão");
                tam.setText(" = Tamanho da amostra");
                grau.setText("Graus de liberdade");
                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/inglesTestetumamedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("T student one sample");
                mediaA.setText(" = Sample mean of X");
                mediaH.setText(" = Population mean");
                desvio.setText(" = Standard deviation of X");
                tam.setText(" = Sample size");
                grau.setText("Degrees of freedom");
                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/Espanhol%2FpruebaTunaMedia.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("Prueba T una media");
                mediaA.setText(" = Media muestral");
                mediaH.setText(" = Media histórica");
                desvio.setText(" = Desviacion estandar");
                tam.setText(" = Tamaño de la muestra");
                grau.setText("Grados de libertad");
                break;
            case 4:
                // The Chinese image lives in its own folder of the storage path, with the
                // separator encoded as %2F.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/China%2FtesteT-uma-media.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("T学生1个样本");
                mediaA.setText(" = 样本平均数");
                mediaH.setText(" = 总体平均数");
                desvio.setText(" = 样本标准差");
                tam.setText(" = 样本容量");
                grau.setText("自由度");
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling so that the screen is closed.
        super.onBackPressed();

        finish();
    }
}
