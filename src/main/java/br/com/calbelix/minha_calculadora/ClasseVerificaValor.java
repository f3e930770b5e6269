package br.com.calbelix.minha_calculadora;

/**
 * Shared helpers of the calculators: the help text of the sample/population switch, the column of
 * the t and chi-square tables for a significance level, the cell of the Z table for a statistic,
 * the texts of steps 3 and 5 of the t tests in the language picked in DrawableActivityMain, and
 * whether a field's text reads as a number.
 */
public class ClasseVerificaValor {

    /**
     * A level's position here is the column number returned, so this order has to follow the
     * columns of tabela_t.xls.
     */
    private static final double[] NIVEIS_T = {0.1, 0.05, 0.025, 0.0125, 0.01, 0.005, 0.0025};
    /**
     * Right-tail areas from 0.99 down to 0.01, in the column order of tabela_qui_quadrado.xls.
     */
    private static final double[] NIVEIS_QUI = {0.99, 0.975, 0.95, 0.9, 0.1, 0.05, 0.025, 0.01};

    /**
     * Language codes: 1 Portuguese, 3 Spanish, 4 Chinese. Any other value, 2 included, gets
     * English.
     */
    public String mensagemPopulacao() {
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                return "Amostra: a variância é dividida por n − 1.\nPopulação: a variância é dividida por N.\n" +
                        "A escolha muda a variância, o desvio padrão, o coeficiente de variação e o erro padrão.";
            case 3:
                return "Muestra: la varianza se divide por n − 1.\nPoblación: la varianza se divide por N.\n" +
                        "La elección cambia la varianza, la desviación estándar, el coeficiente de variación y el error estándar.";
            case 4:
                return "样本：方差除以 n − 1。\n总体：方差除以 N。\n这会改变方差、标准偏差、变异系数和标准误差。";
            default:
                return "Sample: the variance is divided by n − 1.\nPopulation: the variance is divided by N.\n" +
                        "The choice changes the variance, standard deviation, coefficient of variation and standard error.";
        }
    }

    /**
     * Whether the text of a number field reads as a number. The fields also let through "", "-",
     * "." and "-.", which Double.parseDouble refuses.
     */
    public static boolean ehNumero(String texto) {
        try {
            Double.parseDouble(texto);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Column of tabela_t.xls for a one-tail area, or -1 for a level the table does not hold. */
    public int colunaTabelaT(double a) {
        return coluna(NIVEIS_T, a);
    }

    /** Column of tabela_qui_quadrado.xls for a right-tail area, or -1. */
    public int colunaTabelaQui(double a) {
        return coluna(NIVEIS_QUI, a);
    }

    private int coluna(double[] niveis, double a) {
        for (int i = 0; i < niveis.length; i++) {
            // Compared with a tolerance so that a level reached by arithmetic still matches. For
            // example, 1 - 0.95 gives 0.050000000000000044, not 0.05.
            if (Math.abs(niveis[i] - a) < 1e-9) {
                return i;
            }
        }
        // Callers must check for -1 before using the result as a column.
        return -1;
    }

    /** 1-based {column, row} of tabela_z.xls for |z| rounded to two decimals. */
    public int[] calculaTesteZ(double z) {
        // The sign is dropped. For z = -1.96, k = 196, which gives {7, 20}: the hundredths digit
        // picks the column and the units and tenths pick the row.
        int k = (int) Math.round(Math.abs(z) * 100);
        return new int[]{k % 10 + 1, k / 10 + 1};
    }

    /** Step 3: the critical region for the side ("<", ">" or "≠") and the table value tc. */
    public String respostaPasso3(String lateralidade, double tc) {
        String rc;
        String ou;
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                rc = "RC";
                ou = " ou ";
                break;
            case 3:
                rc = "RC";
                ou = " o ";
                break;
            case 4:
                rc = "拒绝域";
                ou = " 或 ";
                break;
            default:
                rc = "CR";
                ou = " or ";
                break;
        }
        // Only "<" and ">" are one-sided. Any other text, not just "≠", gets the two-sided region.
        if (lateralidade.equals("<")) {
            // tc is printed with Double.toString, so 1.833 shows as "CR < -1.833".
            return rc + " < -" + tc;
        } else if (lateralidade.equals(">")) {
            return rc + " > " + tc;
        }
        return rc + " < -" + tc + ou + rc + " > " + tc;
    }

    /** Step 5: whether Tcal falls in the critical region, which rejects H0. */
    public String respostaPasso5(String lateralidade, double tc, double tcal) {
        boolean rejeita;
        // The comparisons are strict, so a Tcal exactly at ±tc does not reject H0.
        if (lateralidade.equals("<")) {
            rejeita = tcal < -tc;
        } else if (lateralidade.equals(">")) {
            rejeita = tcal > tc;
        } else {
            rejeita = Math.abs(tcal) > tc;
        }
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                return rejeita ? "Tcal pertence à região crítica, portanto, rejeita-se H0"
                        : "Tcal não pertence à região crítica, portanto, não se rejeita H0";
            case 3:
                return rejeita ? "Tcal pertenece a la región crítica, por lo tanto, se rechaza H0"
                        : "Tcal no pertenece a la región crítica, por lo que no se rechaza H0";
            case 4:
                // Unlike the other languages, this gives only the decision on H0 and H1, split
                // over two lines.
                return rejeita ? "拒絕H0\n   接受H1" : "接受H0\n   拒絕H1";
            default:
                return rejeita ? "Tcal belongs to the critical region, therefore, H0 is rejected"
                        : "Tcal does not belong to the critical region, therefore, H0 is not rejected";
        }
    }
}
