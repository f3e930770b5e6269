/*
 * Walks every main-menu entry through two paths and checks that the expected screen is reached and
 * is not finishing. A tap opens each calculator, and a tap on its animation view must then lead to
 * its history list. A long press on each entry, all from one menu instance, must lead to its
 * formula screen. Both tests are table driven, so a new calculator needs one row in each table.
 */
package br.com.calbelix.minha_calculadora;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Every screen in the manifest opens from the intent its caller builds. */
public class ScreensTest extends AppTest {

    @Test
    public void eachMenuEntryOpensItsCalculatorAndItsHistory() {
        // Columns are menu entry id, calculator class, the view tapped to reach history and the
        // history class; only the frequency-table row expects list_view_tab_fre.
        Object[][] entradas = {
                {R.id.idMenuAmostra, Est_Descritiva.class, R.id.animation_EstDescritiva, list_view_principal.class},
                {R.id.idMenuFrequencias, Est_Descritiva_Frequencia.class, R.id.animation_EstDescritiva, list_view_principal.class},
                {R.id.idMenuRegLin, Reg_Lin_Amostras.class, R.id.animation_RegLinAmostra, list_view_principal.class},
                {R.id.idMenuRegLinSomatorio, Reg_Lin_Somatorio.class, R.id.animation_RegLinSoma, list_view_principal.class},
                {R.id.idMenuTabFreq, Tabela_frequencia.class, R.id.animation_Tab_Freq, list_view_tab_fre.class},
                {R.id.idMenuBinomial, Binomial.class, R.id.animation_Binomial, list_view_principal.class},
                {R.id.idMenuPoisson, Poisson.class, R.id.animation_poisson, list_view_principal.class},
                {R.id.idMenuDistribicaoNormal, Distribuicao_normal.class, R.id.animation_DistNormal, list_view_principal.class},
                {R.id.idMenuTesteTUmaMedia, Teste_t_uma_media.class, R.id.animation_TesteTUma, list_view_principal.class},
                {R.id.idMenuTesteTDuasMedias, Teste_t_duas_Medias.class, R.id.animation_TesteTDuas, list_view_principal.class},
                {R.id.idMenuQuiQuadrado, Teste_Qui_Quadrado.class, R.id.animation_Qui, list_view_principal.class},
        };
        // The casts depend on that column order; a row laid out otherwise fails with
        // ClassCastException instead of an assertion.
        for (Object[] e : entradas) {
            @SuppressWarnings("unchecked")
            Activity calculadora = abre((Integer) e[0], (Class<Activity>) e[1]);
            clica(calculadora, (Integer) e[2]);
            @SuppressWarnings("unchecked")
            Activity historico = proxima(calculadora, (Class<Activity>) e[3]);
            assertTrue(!historico.isFinishing());
        }
    }

    @Test
    public void eachLongPressOpensItsFormulaScreen() {
        // Some screens are shared: both descriptive entries expect Formulas_est_descritiva, and
        // both regression entries expect Formulas_Regressao_Linear.
        Object[][] entradas = {
                {R.id.idMenuAmostra, Formulas_est_descritiva.class},
                {R.id.idMenuFrequencias, Formulas_est_descritiva.class},
                {R.id.idMenuRegLin, Formulas_Regressao_Linear.class},
                {R.id.idMenuRegLinSomatorio, Formulas_Regressao_Linear.class},
                {R.id.idMenuTabFreq, Formula_tab_freq.class},
                {R.id.idMenuBinomial, Formulas_Binomial.class},
                {R.id.idMenuPoisson, Formula_Poisson.class},
                {R.id.idMenuDistribicaoNormal, Formula_DistribuicaoNormal.class},
                {R.id.idMenuTesteTUmaMedia, Formula_TesteT_Uma_Media.class},
                {R.id.idMenuTesteTDuasMedias, Formula_TesteT_DuasMedias.class},
                {R.id.idMenuQuiQuadrado, Formula_TesteQui.class},
        };
        // One menu serves all eleven long presses, so each press must still start its formula
        // screen from that same menu.
        DrawableActivityMain menu = menu();
        for (Object[] e : entradas) {
            menu.findViewById((Integer) e[0]).performLongClick();
            idle();
            @SuppressWarnings("unchecked")
            Activity formula = proxima(menu, (Class<Activity>) e[1]);
            assertTrue(!formula.isFinishing());
        }
    }
}
