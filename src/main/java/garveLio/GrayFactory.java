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
        // Builds a new gray (192, 192, 192) on every call, the same gray CustomColorFactory falls
        // back to.
        return new Color(192, 192, 192);
    }

}
