/*
 * Erases freehand: a press starts a temporary Area of one circle, each drag inside the panel adds
 * another circle, and the release subtracts the whole Area from every stored shape before clearing
 * it from the model.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

public class Eraser implements Mode {

    private Model m;
    /**
     * Diameter of every eraser circle, set once by the constructor; with 20, a point at (100, 50)
     * yields a circle inside x 100 to 120 and y 50 to 70.
     */
    private double breedte;

    public Eraser(Model m, double breedte) {
        this.m = m;
        this.breedte = breedte;
    }

    @Override
    public void mousePressed(Point p, JPanel panel) {

        // The first dab has the eraser's width, with its top-left corner at the press point.
        m.setTempShape(new ShapeWithStyle(new Ellipse2D.Double(p.getX(), p.getY(), breedte, breedte),
                new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));

    }

    @Override
    public void mouseDragged(Point p, JPanel panel) {
        if (p.getX() >= 0 && p.getX() < panel.getWidth() && p.getY() >= 0 && p.getY() < panel.getHeight()) {

            // Relies on mousePressed having set the temporary shape; the press itself is not
            // bounds-checked.
            Area a = new Area(m.getTempShape().getShape());
            // Each drag event inside the panel adds a dab of that width to the same Area.
            a.add(new Area(new Ellipse2D.Double(p.getX(), p.getY(), breedte, breedte)));

            m.setTempShape(new ShapeWithStyle(a,
                    new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
        }
    }

    @Override
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        // Unlike the drag, the release position is not checked, so erasing applies even when the
        // button is let go outside the panel.
        if (m.getTempShape() != null) {
            for (int i = 0; i < m.getShapes().size(); i++) {

                Area a = new Area(m.getShapes().get(i).getShape());
                a.subtract(new Area(m.getTempShape().getShape()));
                m.getShapes().get(i).setShape(a);

            }

        }
        this.clearTemp();
    }

    @Override
    public void clearTemp() {

        // Clearing only drops the temporary shape; the width stays for the next stroke.
        m.setTempShape(null);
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

}
