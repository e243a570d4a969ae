/*
 * Declares the one method every style slot calls for its paint.
 */
package garveLio;

import java.awt.Paint;

public interface ColorFactory {

    /**
     * @return kleur
     */
    public Paint getColor();

}
