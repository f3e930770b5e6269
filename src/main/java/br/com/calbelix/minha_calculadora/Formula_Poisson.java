/*
 * Shows the Poisson formula screen. onCreate inflates the layout, loads a formula picture into the
 * ImageView with Glide, and fills the three labels in the language picked by the shared static
 * index DrawableActivityMain.contIdioma. The index is read once, so the screen keeps the language
 * that was in force when it was created. onBackPressed closes the activity.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formula_Poisson extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula__poisson);

        // The views are looked up before the switch so that each language case only has to set the
        // image source and the texts.
        ImageView imagemFormula = (ImageView) findViewById(R.id.formulaPoisson);

        TextView titulo = (TextView) findViewById(R.id.formulaPoissoTitulo);
        TextView media = (TextView) findViewById(R.id.formulaPoissoMedia);
        TextView sucessos = (TextView) findViewById(R.id.formulaPoissonSucessos);

        // Index values 1 to 4 give Portuguese, English, Spanish and Chinese text. Any other value
        // matches no case, so no image load starts and the labels keep whatever text the layout
        // defines.
        int contIdioma = DrawableActivityMain.contIdioma;
        switch (contIdioma){
            case 1:
                // Glide loads the picture asynchronously. Because it is given the application
                // context, the request follows the app's lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogopoisson.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("Poisson");
                media.setText("λ = Média");
                // The success label starts with " = " and holds only the description of the
                // quantity.
                sucessos.setText(" = Quantidade de sucessos");

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogopoisson.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("Poisson");
                media.setText("λ = Mean");
                sucessos.setText(" = Number of successes");

                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogopoisson.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("Poisson");
                media.setText("λ = Media");
                sucessos.setText(" = Cantidad de éxitos");

                break;
            case 4:
                // Only the Chinese case points to a different picture; cases 1 to 3 load the same
                // image.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/China%2Fpoisson.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                titulo.setText("泊松");
                media.setText("λ = 平均");
                sucessos.setText(" = 成功的数量");

                break;
        }
    }
    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling so that this screen ends up closed.
        super.onBackPressed();

        finish();
    }
}
