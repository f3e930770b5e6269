package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherPicksDeviceLanguageAndStartButtonOpensMenu() {
        DrawableActivityMain menu = menu();
        assertEquals(2, DrawableActivityMain.contIdioma);
        assertEquals("Descriptive statistics", ((TextView) menu.findViewById(R.id.textoMenu1)).getText().toString());
    }
}
