/*
 * Supplies fixed red, the stroke color the drawing and eraser previews use.
 */
package garveLio;

import java.awt.Color;
import java.awt.Paint;

public class RedFactory implements ColorFactory {

    @Override
    /**
     * @return rode kleur
     */
    public Paint getColor() {
        return Color.RED;
    }

}
