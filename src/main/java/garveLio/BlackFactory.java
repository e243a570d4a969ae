/*
 * Supplies the fixed color black, holding no state between calls.
 */
package garveLio;

import java.awt.Color;
import java.awt.Paint;

public class BlackFactory implements ColorFactory {

    @Override
    /**
     * @return zwarte kleur
     */
    public Paint getColor() {
        return Color.BLACK;
    }

}
