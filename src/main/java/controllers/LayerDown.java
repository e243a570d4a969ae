/*
 * Moves the clicked shape one place toward the start of the model's shape list by swapping it with
 * its neighbour, the press choosing the shape and the release doing the swap.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

public class LayerDown implements Mode {

    private Model m;
    private ShapeWithStyle selectedShape;

    public LayerDown(Model m) {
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
        // The loop does not stop at a hit, so when shapes overlap the one latest in the list wins.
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

        // A shape at index 3 swaps with index 2; index 0, or -1 when nothing was hit, gives a
        // negative value here and no swap.
        if (indexSelectedShape - 1 >= 0) {
            ShapeWithStyle previousShape = m.getShapes().get(indexSelectedShape - 1);
            m.getShapes().set(indexSelectedShape, previousShape);
            m.getShapes().set(indexSelectedShape - 1, selectedShape);

        }

        this.clearTemp();

    }

    @Override
    public void clearTemp() {
        this.selectedShape = null;
    }

}
