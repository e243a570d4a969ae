package garveLio;

import java.awt.Color;
import java.awt.Paint;

public class GrayFactory implements ColorFactory {

    @Override
    /**
     * 
     * @return grijze kleur
     */
    public Paint getColor() {
        // Color.LIGHT_GRAY is (192, 192, 192), the same gray CustomColorFactory falls back to.
        return Color.LIGHT_GRAY;
    }

}
