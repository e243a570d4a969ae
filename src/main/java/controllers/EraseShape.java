/*
 * Erases with whatever shape another Mode draws: every press, drag, key event and clear is
 * forwarded to the wrapped Mode d, and on release the model's temporary shape is cut out of every
 * stored shape.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

public class EraseShape implements Mode {

    private Model m;
    private Mode d;

    public EraseShape(Model m, Mode d) {
        this.d = d;
        this.m = m;
    }

    @Override
    public void mousePressed(Point p, JPanel panel) {
        d.mousePressed(p, panel);
    }

    @Override
    public void mouseDragged(Point p, JPanel panel) {
        d.mouseDragged(p, panel);
    }

    @Override
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        if (m.getTempShape() != null && p.getX() >= 0 && p.getX() < panel.getWidth() &&
                p.getY() >= 0 && p.getY() < panel.getHeight()) {
            // Each stored shape, overlapping or not, is replaced by an Area equal to itself minus
            // the temporary shape, so a fully covered shape keeps its place in the list with an
            // empty Area.
            for (int i = 0; i < m.getShapes().size(); i++) {
                Area a = new Area(m.getShapes().get(i).getShape());
                a.subtract(new Area(m.getTempShape().getShape()));
                m.getShapes().get(i).setShape(a);
            }
        }
        // The subtraction reads the temporary shape before clearing is handed to d.
        this.clearTemp();
    }

    @Override
    public void clearTemp() {
        d.clearTemp();

    }

    @Override
    public void keyPressed(KeyEvent e) {
        d.keyPressed(e);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        d.keyReleased(e);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        d.keyTyped(e);
    }

}
