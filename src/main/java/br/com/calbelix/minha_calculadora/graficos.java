/*
 * Shows a linear regression result passed in through the launching Intent: the correlation
 * coefficient r, the fitted formula, a table of the X and Y values, and a graph with the data
 * points and the fitted line. onCreate reads every extra once, then ImprimeRegs fills the table
 * and the graph gets a square, zoomable viewport. When amostra is nonzero the raw sample pairs are
 * plotted; when it is zero only the line's two axis intercepts are plotted. Tapping a point shows
 * its residual. The back key goes through voltarClasse, which picks the screen to return to from
 * the same amostra value.
 */
package br.com.calbelix.minha_calculadora;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.PointsGraphSeries;
import com.jjoe64.graphview.series.Series;

import java.text.DecimalFormat;

/*Todo layout XML deve conter uma classe JAVA para exercer uma funcionalidade*/
public class graficos extends AppCompatActivity {
    /**
     * Formats r with four decimals; decimal below gives two decimals for the formula, the taps and
     * the residuals.
     */
    DecimalFormat decimal4 = new DecimalFormat("0.0000");
    DecimalFormat decimal = new DecimalFormat("0.00");
    /**
     * Number of sample pairs; zero selects the intercept plot and, on back, the Reg_Lin_Somatorio
     * screen.
     */
    int amostra;

    public TableLayout table_layout;

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the user lands on the input screen matching
        // amostra.
        voltarClasse();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graficos);
        TextView Textfomula = (TextView) findViewById(R.id.textFormula);
        TextView Textcoeficiente = (TextView) findViewById(R.id.textCoeficiente);
        GraphView graph = (GraphView) findViewById(R.id.graph);
        table_layout = findViewById(R.id.idtablelayoutreglinGraph);

        //pega valores x
        Intent intent = getIntent();
        String[] dadosX = intent.getStringArrayExtra("MyArrayX");
        //pega valores y
        Intent intent2 = getIntent();
        String[] dadosY = intent2.getStringArrayExtra("MyArrayY");

        float beta1 = Float.valueOf(getIntent().getExtras().getString("beta1"));
        float beta2 = Float.valueOf(getIntent().getExtras().getString("beta2"));
        // Every extra is read as a String and parsed, so a missing or non-numeric extra stops
        // onCreate here.
        amostra = Integer.valueOf(getIntent().getExtras().getString("amostra"));
        float coeficiente = Float.valueOf(getIntent().getExtras().getString("coef"));
        float YN = Float.valueOf(getIntent().getExtras().getString("YN"));
        float XN = Float.valueOf(getIntent().getExtras().getString("XN"));
        float X1 = Float.valueOf(getIntent().getExtras().getString("X1"));
        Textcoeficiente.setText("r = " + decimal4.format(coeficiente));
        //Coeficiente de correlação amostral
        int XnYmaiorx2=0;
        // The larger size of XN and YN, truncated to int but at least 1, sets a square view on both
        // axes; XN = 3.7 and YN = 8.2 give 8, so each axis runs from -12 to 12.
        if (Math.abs(XN) > Math.abs(YN)) {
            XnYmaiorx2 = Math.max(1, (int) Math.abs(XN));
        } else {
            XnYmaiorx2 = Math.max(1, (int) Math.abs(YN));
        }
        if (amostra != 0) {
            // With no samples the table still shows one column, the first entry of each array.
            ImprimeRegs(amostra, dadosX, dadosY);
        } else {
            ImprimeRegs(1, dadosX, dadosY);
        }
        //click no gráfico ativa
        graph.getViewport().setScalable(true);
        graph.getViewport().setScalableY(true);
        graph.getViewport().setScrollable(true);
        graph.getViewport().setScrollableY(true);

        graph.getViewport().setYAxisBoundsManual(true);//maximo e minimo de y manualmente
        // Bounds are 1.5 times the larger extent, e.g. 8 gives -12 to 12 on both axes.
        graph.getViewport().setMaxY(XnYmaiorx2*1.5);
        graph.getViewport().setMinY(-XnYmaiorx2*1.5);

        graph.getViewport().setXAxisBoundsManual(true);//maximo e minimo de x manualmente
        graph.getViewport().setMaxX(XnYmaiorx2*1.5);
        graph.getViewport().setMinX(-XnYmaiorx2*1.5);

        // A negative beta2 already carries its own minus sign from DecimalFormat, so the plus sign
        // is added only when beta2 > 0.
        if (beta2 > 0) {
            Textfomula.setText("Y = " + decimal.format(beta1) + " + " + decimal.format(beta2) + "X");
        } else {
            Textfomula.setText("Y = " + decimal.format(beta1) + " " + decimal.format(beta2) + "X");
        }

        PointsGraphSeries<DataPoint> series;

        if(amostra!=0) {
            // The strings are copied into float arrays so the pairs can be reordered without
            // touching the Intent data.
            float[] vetorposX = new float[amostra];
            float[] vetorposY = new float[amostra];
            for (int i = 0; i < amostra; i++) {
                vetorposX[i] = Float.parseFloat(dadosX[i]);
                vetorposY[i] = Float.parseFloat(dadosY[i]);
            }

            // Bubble sort by X that swaps X and Y together, keeping each pair intact; the series
            // accepts appended points only in ascending X order.
            for (int i = 0; i < amostra; i++) {
                for (int j = 0; j < amostra - 1; j++) {
                    if (vetorposX[j] > vetorposX[j + 1]) {
                        float aux = vetorposX[j];
                        vetorposX[j] = vetorposX[j + 1];
                        vetorposX[j + 1] = aux;
                        aux = vetorposY[j];
                        vetorposY[j] = vetorposY[j + 1];
                        vetorposY[j + 1] = aux;

                    }
                }
            }
            series = new PointsGraphSeries<>();
            for (int i = 0; i < amostra; i++) {
                try {
                    // Keeps the view scrolled to the newest point and caps the series at 1000
                    // points.
                    series.appendData(new DataPoint(vetorposX[i], vetorposY[i]), true, 1000);
                } catch (IllegalArgumentException e) {
                    // ponto inválido é ignorado
                }
            }
            graph.addSeries(series);

        }else{
            //valo a x=0 limites inferior e superior de graficos
            float A, B, C, D;
            /*<Y menor que 0
            ***********************************
            onde yb = 0  * beta2 + beta1
            yb=beta1, xb=0
            xa=-beta1/beta2,ya=0
            *************************
            onde ya = beta1.lim (-beta1/beta2) * beta2 + beta1
            Ya +beta1=beta1
            Y=0 ,X=-beta1/beta2
            */
            if ((-beta1 / beta2) < 0) {
                A = -beta1 / beta2;
                B = 0;
                C = 0;
                D = 0 * beta2 + beta1; //ya
            } else {
                A = 0;
                B = 0 * beta2 + beta1;
                C = -beta1 / beta2;
                D = 0;
            }
            @SuppressLint("DrawAllocation") DataPoint[] pontos = new DataPoint[]{
                    new DataPoint(A, B), //x,y
                    new DataPoint(C, D)  //x,y
            };
            series = new PointsGraphSeries<DataPoint>(pontos);
            graph.addSeries(series);
        }
        //exibe o ponto clickado
        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                String xx = decimal.format(dataPoint.getX());
                String yy = decimal.format(dataPoint.getY());
                // Residual is observed Y minus fitted Y; with beta1 = 2 and beta2 = 1, tapping (3,
                // 6) shows 6 - 5 = 1.00.
                String residuo = decimal.format(dataPoint.getY() - (beta1 + (beta2 * (dataPoint.getX()))));

                String Coord = "X = " + xx + "\nY = " + yy + "\nê = " + residuo;
                Toast.makeText(graficos.this, Coord, Toast.LENGTH_LONG).show();
            }
        });
        //limite inferior e limite superior reg linear
        float x0, x2;
        // x0 is always -|X1| and x2 is always |XN|, so the line starts left of zero and ends right
        // of it.
        if (X1 >= 0) {
            x0 = -X1;
        } else {
            x0 = X1;
        }
        if (XN >= 0) {
            x2 = XN;
        } else {
            x2 = -XN;
        }
        // The line is stretched to 5·x0 on the left and 2·x2 on the right. X1 = 1, XN = 4, beta1 =
        // 2 and beta2 = 0.5 give the segment from (-5, -0.5) to (8, 6).
        float y0 = (x0 * 5 * beta2 + beta1);
        float y2 = (x2 * 2 * beta2 + beta1);
        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(x0 * 5, y0), // x0, y0
                new DataPoint(x2 * 2, y2)   // x1, y1
        });
        graph.addSeries(series1);
    }//fim do oncreate
    /**
     * Builds two table rows, X values then Y values, with one TextView per entry. It clears old
     * rows first so a repeated call does not stack them. Both arrays must hold at least
     * Recebelinhas entries.
     */
    public void ImprimeRegs(Integer Recebelinhas, String[] tx, String[] ty) {
        table_layout.removeAllViews();
        int regLinhas = Recebelinhas;
//create header row
        TableRow header_row = new TableRow(this);
        header_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        for (int l = 0; l < regLinhas; l++) {
            TextView XX = new TextView(this);
            XX.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            // The wide right padding separates adjacent columns.
            XX.setPadding(1, 1, 25, 1);
            XX.setText(tx[l]);
            header_row.addView(XX);
        }
        table_layout.addView(header_row);
//create header row 2 Y
        TableRow header_row2 = new TableRow(this);
        header_row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        for (int l = 0; l < regLinhas; l++) {

            TextView YY = new TextView(this);
            YY.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            YY.setPadding(1, 1, 25, 1);

            YY.setText(ty[l]);
            header_row2.addView(YY);
        }

        table_layout.addView(header_row2);


    }
    /**
     * Returns to the samples screen when amostra is nonzero, otherwise to Reg_Lin_Somatorio.
     * finish() removes this screen from the back stack.
     */
    public void voltarClasse() {
        if(amostra!=0) {
            startActivity(new Intent(graficos.this, Reg_Lin_Amostras.class));
        }else{
            startActivity(new Intent(graficos.this, Reg_Lin_Somatorio.class));
        }
        finish();
    }

}
