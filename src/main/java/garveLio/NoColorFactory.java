/*
 * Supplies a null paint, the fill used by dashed red preview shapes.
 */
package garveLio;

import java.awt.Paint;

public class NoColorFactory implements ColorFactory {

    @Override
    /**
     * @return null
     */
    public Paint getColor() {
        return null;
    }

}
