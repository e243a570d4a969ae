package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

/**
 * Clicks alternate between end points and control points: A, B, C, D, E, then a click back on A
 * gives A to C via B, then C to E via D, then a straight close back to A.
 */
public class ArcTool implements Mode {

    private ArrayList<Point> path;
    private Path2D.Double figuur;
    private Model m;
    private Point laatstePunt;

    public ArcTool(Model m) {
        this.m = m;
        this.path = new ArrayList<Point>();
        this.figuur = new Path2D.Double();
    }

    @Override
    /**
     * Nothing happens when the mouse is pressed.
     */
    public void mousePressed(Point p, JPanel panel) {
    }

    @Override
    /**
     * Nothing happens when the mouse is dragged.
     */
    public void mouseDragged(Point p, JPanel panel) {
    }

    @Override
    /**
     * When de mouse is released, there will be drawn a node at the selected
     * position. If you click a previously drawn node of the current arc, the
     * arc is closed and added as a shape.
     * 
     * @param Point p , JPanel panel, ColorFactory fill, ColorFactory strokeColor,
     *              StrokeStyleFactory strokeStyle
     */
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        // A click on an earlier point, or anywhere inside its 10 by 10 dot, closes the arc. The
        // first click never closes, because the path is still empty.
        if (path.stream().anyMatch(q -> new Rectangle(q.x, q.y, 10, 10).contains(p))) {
            figuur.moveTo(path.get(0).x, path.get(0).y);
            // Only even indices end a curve. With A, B, C, D the trailing D has no end point and
            // is dropped.
            for (int i = 1; i < path.size(); i++) {
                if (i % 2 == 0) {
                    // Both control points are the same click, so each segment bends toward that
                    // one point.
                    figuur.curveTo(path.get(i - 1).x, path.get(i - 1).y, path.get(i - 1).x, path.get(i - 1).y,
                            path.get(i).x, path.get(i).y);
                }
            }
            figuur.closePath();
            m.addShape(new ShapeWithStyle(figuur, fill, strokeColor, strokeStyle));
            this.clearTemp();
            return;
        } else {
            path.add(p);
            // No preview yet means this is the first node of a new arc.
            if (m.getTempShape() == null) {

                // The dot's top-left corner sits at the click, not its centre.
                m.setTempShape(new ShapeWithStyle(new Ellipse2D.Double(p.x, p.y, 10, 10), new NoColorFactory(),
                        new RedFactory(), new DashedStrokeFactory(3)));
                laatstePunt = p;
            } else {
                Area a = new Area(m.getTempShape().getShape());
                a.add(new Area(new Ellipse2D.Double(p.x, p.y, 10, 10)));
                // An odd size means p just landed on an even index, so it ends a segment from
                // laatstePunt through the previous click.
                if (path.size() % 2 != 0) {
                    Path2D.Double l = new Path2D.Double();
                    l.moveTo(laatstePunt.x, laatstePunt.y);
                    l.curveTo(path.get(path.size() - 2).x, path.get(path.size() - 2).y, path.get(path.size() - 2).x,
                            path.get(path.size() - 2).y, p.x, p.y);

                    // Closing back to one pixel off the previous end point makes the segment a
                    // filled region, since Area keeps only enclosed regions.
                    l.lineTo(laatstePunt.x + 1, laatstePunt.y + 1);

                    l.closePath();
                    a.add(new Area(l));
                    laatstePunt = p;
                }

                m.setTempShape(new ShapeWithStyle(a, new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));

            }
        }

    }

    @Override
    /**
     * reset the temp shapes, so you can draw again
     */
    public void clearTemp() {
        this.path = new ArrayList<Point>();
        figuur = new Path2D.Double();
        this.m.setTempShape(null);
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
