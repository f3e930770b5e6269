/*
 * Contribution screen that loads a bundled HTML page into its WebView, picking the page from the
 * language code that DrawableActivityMain holds, and closing itself on Back.
 */
package br.com.calbelix.minha_calculadora;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contribution screen: shows the local contribution page of the language picked in
 * DrawableActivityMain, the same page as the banner.
 */
public class Conta extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conta);

        WebView pagina = findViewById(R.id.webViewConta);
        // Code 1 gets the Portuguese page and codes 3 and 4 share one page. Every other value,
        // including 2, falls to the default page.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                pagina.loadUrl("file:///android_asset/contribuicao.html");
                break;
            case 3:
            case 4:
                pagina.loadUrl("file:///android_asset/contribucion.html");
                break;
            default:
                pagina.loadUrl("file:///android_asset/donate.html");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
