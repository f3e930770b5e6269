/*
 * Formula screen for the normal distribution. It inflates its layout, then overwrites four labels
 * (title, X, μ and σ) with text in the language code that DrawableActivityMain holds. Back closes
 * it.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that shows the standardisation formula of the normal distribution and labels its symbols
 * in the language picked in DrawableActivityMain.
 */
public class Formula_DistribuicaoNormal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula__distribuicao_normal);

        // These views exist only after setContentView has run, so the lookups must follow it.
        TextView titulo = findViewById(R.id.formulaDistNormalTitulo);
        TextView variavel = findViewById(R.id.formulaDistNormalX);
        TextView media = findViewById(R.id.formulaDistNormalMedia);
        TextView desvio = findViewById(R.id.formulaDistNormalDesvio);

        // There is no default branch, so for any code other than 1 to 4 the four labels keep the
        // text the layout gives them. A new language needs a case here as well as in Conta and
        // ClasseVerificaValor, which switch on the same code.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                titulo.setText("Distribuição normal");
                variavel.setText("X = Valor da variável");
                media.setText("μ = Média");
                desvio.setText("σ = Desvio padrão");
                break;
            case 2:
                titulo.setText("Normal distribution");
                variavel.setText("X = Value of the variable");
                media.setText("μ = Mean");
                desvio.setText("σ = Standard deviation");
                break;
            case 3:
                titulo.setText("Distribución normal");
                variavel.setText("X = Valor de la variable");
                media.setText("μ = Media");
                desvio.setText("σ = Desviación estándar");
                break;
            case 4:
                titulo.setText("正态分布");
                variavel.setText("X = 变量的值");
                media.setText("μ = 平均");
                desvio.setText("σ = 标准偏差");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
