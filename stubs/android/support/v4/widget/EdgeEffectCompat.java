// Replacement for the support-v4 EdgeEffectCompat members that GraphView 4.2.2 calls (support-v4
// is not on Maven Central); each hands on to the framework's EdgeEffect.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public class EdgeEffectCompat {

    private final EdgeEffect efeito;

    public EdgeEffectCompat(Context context) {
        efeito = new EdgeEffect(context);
    }

    public void setSize(int largura, int altura) {
        efeito.setSize(largura, altura);
    }

    public boolean isFinished() {
        return efeito.isFinished();
    }

    public boolean onPull(float distancia) {
        efeito.onPull(distancia);
        return true;
    }

    public boolean onRelease() {
        efeito.onRelease();
        return efeito.isFinished();
    }

    public boolean draw(Canvas canvas) {
        return efeito.draw(canvas);
    }
}
