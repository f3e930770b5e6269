/*
 * Shows the chi-squared test formula screen. onCreate inflates its layout, looks up one ImageView
 * and seven TextViews, then uses the static language index DrawableActivityMain.contIdioma to pick
 * both the picture and the label texts. Each case loads its own formula image and rewrites all
 * seven labels, so the picture and the legend match in language. The index is read once, at
 * creation. A back press closes the activity.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Formula_TesteQui extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula__teste_qui);

        ImageView imagemFormula = (ImageView) findViewById(R.id.formulaTestQui);

        TextView tit = (TextView) findViewById(R.id.formulaTesteQuiTitulo);
        // O and E are the legend entries for the observed and expected values. Like total, their
        // texts begin with " = " and name only the quantity.
        TextView O = (TextView) findViewById(R.id.formulaTestQuiValoO);
        TextView E = (TextView) findViewById(R.id.formulaTestQuiValrE);
        // tit2 titles a second section defining the expected value, and total is the legend line
        // inside it. gTit and gF form a third section for degrees of freedom.
        TextView tit2 = (TextView) findViewById(R.id.formulaTestQuiTitul2);
        TextView total = (TextView) findViewById(R.id.formulaTestQuiTotal);
        TextView gTit = (TextView) findViewById(R.id.formulaTesteQuiGrauTitulo);
        TextView gF = (TextView) findViewById(R.id.formulaTesteQuiGrauFormula);

        // Values 1 to 4 select Portuguese, English, Spanish and Chinese. With any other value no
        // case runs, so the image is not loaded and the labels keep their layout text.
        int cont = DrawableActivityMain.contIdioma;
        switch (cont){
            case 1:
                // Every case loads a different image file, so the formula picture itself is
                // language-specific.
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/bbtoolballogotestequi.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("Teste qui²");
                O.setText(" = Valor obtido");
                E.setText(" = Valor esperado");
                tit2.setText("Valor esperado");
                total.setText(" = Valor total da tabela");
                gTit.setText("Graus de liberdade");
                // The degrees of freedom are shown as plain text, not computed. For example, a
                // table with 3 rows and 4 columns gives (3 - 1)(4 - 1) = 6.
                gF.setText("(nº linhas - 1)(nº colunas - 1)");
                break;
            case 2:
            Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/inglesTestequi.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

            tit.setText("Chi² test");
            O.setText(" = Observed value");
            E.setText(" = Expected value");
            tit2.setText("Expected value");
            total.setText(" = Total table value");
            gTit.setText("Degrees of freedom");
            gF.setText("(nº lines - 1)(nº columns - 1)");
            break;
            case 3:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/Espanhol%2FpruebaChiCuadrado.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("Prueba Chi-Cuadrado");
                O.setText(" = Valor obtenido");
                E.setText(" = Valor esperado");
                tit2.setText("Valor esperado");
                total.setText(" = Valor total de la tabla");
                gTit.setText("Grados de libertad");
                gF.setText("(nº líneas - 1)(nº columnas - 1)");
                break;
            case 4:
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/China%2Fqui-quadrado.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imagemFormula);

                tit.setText("卡方检验");
                O.setText(" = 观察值");
                E.setText(" = 预期价值");
                tit2.setText("预期价值");
                total.setText(" = 总表值");
                gTit.setText("自由度");
                gF.setText("(行数 - 1)(列数 - 1)");
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so that the screen is closed.
        super.onBackPressed();

        finish();
    }
}
