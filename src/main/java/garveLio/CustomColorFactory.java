package garveLio;

import java.awt.Color;
import java.awt.Paint;

import javax.swing.JColorChooser;

// voorbeeld van meerdere constructors, voor het maken van een factory ...
public class CustomColorFactory implements ColorFactory {

    private Color customColor;

    /**
     * Opent een kleurenkiezer; wordt er geen kleur gekozen, dan wordt grijs
     * gebruikt.
     * 
     * Aanroepen : CustomColorFactory()
     */
    public CustomColorFactory() {
        // Blocks until the dialog is closed. A cancel returns null, so the gray fallback below
        // matches the preselected gray.
        customColor = JColorChooser.showDialog(null, "Custom color", Color.LIGHT_GRAY);
        if (customColor == null) {
            customColor = Color.LIGHT_GRAY;
        }
    }

    /**
     * @param r
     * @param g
     * @param b afhankelijk van de constructor, return de aangegeven kleur, volgens
     *          RGB-code
     * 
     *          Aanroepen : CustomColorFactory(r, g, b)
     */
    public CustomColorFactory(int r, int g, int b) {
        // Color throws IllegalArgumentException for any component outside 0 to 255.
        customColor = new Color(r, g, b);
    }

    @Override
    /**
     * @return kleur, volgens RGB-code
     */
    public Paint getColor() {
        return customColor;
    }

}
