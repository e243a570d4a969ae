package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

/**
 * Restyles the clicked shape, or recolours the panel background when the click hits no shape.
 */
public class Fill implements Mode {

    private Model m;
    private ShapeWithStyle selectedShape;

    public Fill(Model m) {
        this.m = m;
    }

    @Override
    /**
     * Als er met de muisknop gedrukt wordt, dan wordt de vorm
     * array overlopen om te kijken of we op een vorm geklikt hebben ;
     * indien we op een vorm geklikt hebben, dan wordt die de geselecteerde vorm
     * 
     * @param p     ; Punt waarop op gedrukt is
     * @param panel ; gui
     */
    public void mousePressed(Point p, JPanel panel) {
        // All shapes are checked, so among overlapping shapes the last one in the list is
        // selected.
        for (ShapeWithStyle s : m.getShapes()) {
            if (s.getShape().contains(p)) {
                this.setSelectedShape(s);
            }
        }

    }

    @Override
    /**
     * Do nothing
     */
    public void mouseDragged(Point p, JPanel panel) {
    }

    /**
     * Bij het loslaten van de muisknop, wordt er gekeken wat er in de variabele <code>selectedShape</code> zit.
     * Indien gelijk aan <code>null</code>, dan krijgt de achtergrond een nieuwe kleur ;
     * indien wel geladen, dan krijgt de geselecteerde vorm een nieuwe kleur ;
     * 
     * @param p             ; Punt waarop losgelaten is
     * @param panel         ; Panel
     * @param fill          ;
     * @param strokeColor   ;
     * @param strokeStyle   ;
     */
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        // The selection is taken on press, so the release point itself does not matter.
        if (this.selectedShape != null) {
            this.selectedShape.setFill(fill);
            this.selectedShape.setStrokeColor(strokeColor);
            this.selectedShape.setStrokeStyle(strokeStyle);
            // The styles were changed in place, so listeners must be told directly.
            m.notifyChangeListeners();
        } else {
            // The cast requires the fill factory to return a Color or null.
            panel.setBackground((Color) fill.getColor());
        }

        this.clearTemp();

    }

    @Override
    /**
     * selected shape is terug gelijk aan <code>null</code> zodat de volgende keer opnieuw een vorm uit de arraylist geselecteerd wordt
     */
    public void clearTemp() {
        this.selectedShape = null;

    }

    @Override
    public void keyPressed(KeyEvent e) {

    }

    @Override
    public void keyReleased(KeyEvent e) {

    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    /**
     * @param selectedShape ; de geselecteerde shape
     */

    public void setSelectedShape(ShapeWithStyle selectedShape) {
        this.selectedShape = selectedShape;
    }

    /**
     * @return geselecteerde shape
     */
    public ShapeWithStyle getSelectedShape() {
        return selectedShape;
    }

}
