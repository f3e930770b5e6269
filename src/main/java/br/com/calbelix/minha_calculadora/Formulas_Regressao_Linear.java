/*
 * Displays the linear-regression formula sheet. After inflating its layout, it finds the formula
 * ImageView and six heading TextViews, then chooses the image and heading text from the language
 * code in DrawableActivityMain.contIdioma. Codes 1 to 4 give Portuguese, English, Spanish and
 * Chinese, and each of the four cases loads a different picture. The code is read once, each time
 * the activity is created.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formulas_Regressao_Linear extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation comes first because every findViewById below searches the view tree it builds.
        setContentView(R.layout.activity_formulas__regressao__linear);

        ImageView formula = findViewById(R.id.formulaRegLin);

        // The six headings name the correlation and determination coefficients, the regression
        // constant and coefficient, the regression equation and its deviation term.
        TextView formulaCC = findViewById(R.id.formulaRegCC);
        TextView formulaCD = findViewById(R.id.formulaRegCD);
        TextView formulaConstR = findViewById(R.id.formulaRegConstanteR);
        TextView formulaCoefR = findViewById(R.id.formulaRegCoeficienteR);
        TextView formulaRegress = findViewById(R.id.formulaRegEqua);
        TextView formulaDesvio = findViewById(R.id.formulaRegDesvioreg);

        // Regressao Linear
        switch(DrawableActivityMain.contIdioma) {
            case 1:
                // The image load is asynchronous, so the setText calls below do not wait for it
                // and the text can appear before the picture.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bbtoolballogoregressaolinear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaCC.setText("Coeficiente de correlação");
                formulaCD.setText("Coeficiente de determinação");
                formulaConstR.setText("Constante da regressão");
                formulaCoefR.setText("Coeficiente de regressão");
                formulaRegress.setText("Equação da regressão");
                formulaDesvio.setText("Desvio da regressão");

                break;
            case 2:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/inglesRegressaolinear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaCC.setText("Correlation coefficient");
                formulaCD.setText("Determination coefficient");
                formulaConstR.setText("Intercept term");
                formulaCoefR.setText("Regression coefficient");
                formulaRegress.setText("Regression equation");
                formulaDesvio.setText("Error term");

                break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FregresionLineal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaCC.setText("Coeficiente de correlación");
                formulaCD.setText("Coeficiente de determinación");
                formulaConstR.setText("Constante de la regresión");
                formulaCoefR.setText("Coeficiente de regresión");
                formulaRegress.setText("Ecuación de regresión");
                formulaDesvio.setText("Desviación de la regresión");

                break;
            case 4:
                // The Chinese case loads its own picture from a separate path, so changing the
                // image for one language leaves the other three untouched.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2Fregress%C3%A3o-linear.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(formula);

                formulaCC.setText("相关系数");
                formulaCD.setText("确定系数");
                formulaConstR.setText("Intercept term");
                formulaCoefR.setText("回归系数");
                formulaRegress.setText("回归方程");
                formulaDesvio.setText("Error term");

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish() ends the activity.
        super.onBackPressed();
        finish();
    }
}
