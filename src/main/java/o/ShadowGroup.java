/*
 * A composite shadow that draws a fixed list of shadow pieces in order, using the matrix captured
 * when it was created. PathBuilder.createShadow builds it from copies of its shadow list and
 * matrix.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Iterator;
import java.util.List;

final class ShadowGroup extends PathBuilder.ShadowOp {
    private List shadows;
    private Matrix matrix;

    ShadowGroup(List list, Matrix matrix) {
        this.shadows = list;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, Shadows.Painter painter, int i, Canvas canvas) {
        Iterator it = this.shadows.iterator();
        while (it.hasNext()) {
            ((PathBuilder.ShadowOp) it.next()).draw(this.matrix, painter, i, canvas);
        }
    }
}
