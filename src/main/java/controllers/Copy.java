/*
 * Copies a shape by passing press and drag to its own Move instance and, on release inside the
 * panel, adding a new shape built from the model's current temporary shape with the fill, stroke
 * color and stroke style of Move's selected shape.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

public class Copy implements Mode {
    private Model m;
    private Move move;

    public Copy(Model m) {
        this.m = m;
        this.move = new Move(m);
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
        move.mousePressed(p, panel);

    }

    @Override
    public void mouseDragged(Point p, JPanel panel) {
        move.mouseDragged(p, panel);

    }

    @Override
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        // Bounds are checked against the panel's width and height, so releasing outside the panel
        // adds nothing.
        if (m.getTempShape() != null && p.getX() >= 0 && p.getX() < panel.getWidth() &&
                p.getY() >= 0 && p.getY() < panel.getHeight()) {
            m.addShape(new ShapeWithStyle(m.getTempShape().getShape(), move.getSelectedShape().getFill(),
                    move.getSelectedShape().getStrokeColor(), move.getSelectedShape().getStrokeStyle()));
        }
        // Move's temporary state is cleared on every release, whether or not a copy was added.
        this.move.clearTemp();

    }

    @Override
    public void clearTemp() {

    }

}
