/*
 * Moves the clicked shape one place toward the end of the model's shape list by swapping it with
 * the next shape; the press picks the shape and the release swaps.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

public class LayerUp implements Mode {

    private Model m;
    private ShapeWithStyle selectedShape;

    public LayerUp(Model m) {
        this.m = m;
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

    @Override
    public void mousePressed(Point p, JPanel panel) {
        // Every shape containing the point is tested, and the last match in the list becomes the
        // selection.
        for (ShapeWithStyle s : m.getShapes()) {
            if (s.getShape().contains(p)) {
                this.selectedShape = s;
            }
        }

    }

    @Override
    public void mouseDragged(Point p, JPanel panel) {

    }

    @Override
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        int indexSelectedShape = m.getShapes().indexOf(selectedShape);

        // indexOf geeft -1 als er geen vorm geselecteerd is
        if (indexSelectedShape >= 0 && m.getShapes().size() - 1 >= indexSelectedShape + 1) {
            // The condition means index + 1 is still inside the list: with 4 shapes, index 2 swaps
            // with 3, while index 3 is already last and stays.
            ShapeWithStyle followingShape = m.getShapes().get(indexSelectedShape + 1);
            m.getShapes().set(indexSelectedShape, followingShape);
            m.getShapes().set(indexSelectedShape + 1, selectedShape);

        }

        // Clearing the selection makes a click on empty space at the next press select nothing.
        this.clearTemp();

    }

    @Override
    public void clearTemp() {
        this.selectedShape = null;
    }

}
