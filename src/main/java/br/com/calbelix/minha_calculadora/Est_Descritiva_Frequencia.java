package br.com.calbelix.minha_calculadora;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Descriptive statistics of data given as value and frequency pairs. The size field takes the
 * number of distinct values; each insert takes a value and how many times it occurs, and the
 * result is Est_Descritiva's for the data with each value repeated that many times.
 */
public class Est_Descritiva_Frequencia extends Est_Descritiva {

    EditText frequenciaInserida;
    /**
     * freqs[i] is how many times array[i] occurs. It is sized to amostra only once the size is
     * accepted.
     */
    int[] freqs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frequenciaInserida = findViewById(R.id.idInsereFrequencia);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Always sets the frequency layout, whatever id is passed in.
        super.setContentView(R.layout.activity_est__descritiva_frequencia);
    }

    @Override
    public void okButton1() {
        super.okButton1();
        // The size button is disabled only when the size was accepted.
        if (!botaoAmostra.isEnabled()) {
            freqs = new int[amostra];
            frequenciaInserida.setEnabled(true);
        }
    }

    @Override
    public void okButton2() {
        // The frequency is only checked for being non-empty. On a refusal, both fields keep their
        // text and the count does not advance.
        if (!ClasseVerificaValor.ehNumero(valorInserido.getText().toString()) || frequenciaInserida.getText().toString().equals("")) {
            vibracao(botaoInserir);
            Toast.makeText(this, toast3, Toast.LENGTH_SHORT).show();
        } else {
            // The frequency is written at contArray before the parent insert runs, while contArray
            // still points at this pair.
            freqs[contArray] = Integer.parseInt(frequenciaInserida.getText().toString());
            frequenciaInserida.setText("");
            super.okButton2();
        }
    }

    @Override
    public void resultado() {
        // Expands the pairs into raw data. For example, (2, 3) and (5, 1) become 2, 2, 2, 5, so
        // the size is 4 and the mean 2.75.
        int total = 0;
        for (int i = 0; i < amostra; i++) {
            total += freqs[i];
        }
        double[] dados = new double[total];
        int k = 0;
        for (int i = 0; i < amostra; i++) {
            for (int j = 0; j < freqs[i]; j++) {
                dados[k++] = array[i];
            }
        }
        // The expanded data replace array and amostra before the parent computes. If every
        // frequency is 0, the data are empty.
        array = dados;
        amostra = total;
        super.resultado();
    }

    @Override
    public void voltarParaMesmaClasse() {
        // Reopens this class, not Est_Descritiva, so a new calculation still takes pairs.
        startActivity(new Intent(this, Est_Descritiva_Frequencia.class));
        finish();
    }
}
