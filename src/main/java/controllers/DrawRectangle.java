package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

/**
 * Drag-to-draw rectangle tool. It previews with a red dashed outline and commits with the current
 * styles on release.
 */
public class DrawRectangle implements Mode {

    private Model m;
    private Point dragStart;
    private boolean shiftPressed; // indien toets "shift" is ingedrukt

    public DrawRectangle(Model m) {
        this.m = m;
    }

    /**
     * @return model
     */
    public Model getModel() {
        return m;
    }

    /**
     * Indien mouse wordt ingedrukt, dan wordt de startpositie vastgelegd
     * 
     * @param p     ; de startpositie
     * @param panel ; gui
     */
    public void mousePressed(Point p, JPanel panel) {
        // Copied so that later changes to the caller's Point leave the start fixed. Drags rely on
        // this press having set it.
        this.dragStart = new Point(p);
    }

    /**
     * Terwijl de mouse ingedrukt is en wordt verschoven, wordt de tijdelijke shape
     * aangemaakt die de rechthoek voorstelt ; voor de toets "shift", worden
     * enkel vierkanten getekend ; na het loslaten op de
     * positie, komt het definitieve object in de arraylist
     * 
     * @param p     ; de huidige positie
     * @param panel ; gui
     */
    public void mouseDragged(Point p, JPanel panel) {
        // Positions outside the panel are ignored, leaving the last preview inside in place.
        if (p.getX() >= 0 && p.getX() < panel.getWidth() && p.getY() >= 0 && p.getY() < panel.getHeight()) {
            // min and abs let the drag go in any direction. Start (50,40) and current (20,70) give
            // x=20, y=40, w=30, h=30.
            int x = (int) Math.min(dragStart.x, p.getX());
            int y = (int) Math.min(dragStart.y, p.getY());
            int w = (int) Math.abs(p.getX() - dragStart.x);
            int h = (int) Math.abs(p.getY() - dragStart.y);
            if (shiftPressed == false) {
                m.setTempShape(new ShapeWithStyle(new Rectangle2D.Float(x, y, w, h), new NoColorFactory(),
                        new RedFactory(), new DashedStrokeFactory(3)));
            }

            else {
                // With shift held, the width sets both sides and the vertical drag distance is
                // ignored. A square from an upward drag can extend below the start point.
                m.setTempShape(new ShapeWithStyle(new Rectangle2D.Float(x, y, w, w), new NoColorFactory(),
                        new RedFactory(), new DashedStrokeFactory(3)));
            }
        }
    }

    /**
     * Bij het loslaten van de muis, wordt indien de positie binnen de panel ligt,
     * de definitieve vorm toegevoegd aan de arraylist
     * 
     * @param p             ; de eindpositie
     * @param panel         ; gui
     * @param fill
     * @param strokeColor
     * @param strokeStyle
     */
    public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
            StrokeStyleFactory strokeStyle) {
        // Only the preview's geometry is kept. Its red dashed style gives way to the chosen
        // styles. A release outside the panel discards the drawing.
        if (m.getTempShape() != null && p.getX() >= 0 && p.getX() < panel.getWidth()
                && p.getY() >= 0 && p.getY() < panel.getHeight()) {
            m.addShape(new ShapeWithStyle(m.getTempShape().getShape(), fill, strokeColor, strokeStyle));
        }
        this.clearTemp();
    }

    /**
     * Clear de tijdelijke vorm, na een definitieve vorm
     */
    public void clearTemp() {
        dragStart = null;
        m.setTempShape(null);
    }

    /**
     * Indien toets "shift" ingedrukt is, wordt met de keyevents de boolean op
     * true, zodat er enkel vierkanten worden getekend
     */
    public void keyPressed(KeyEvent e) {

        // Shift is read only on key events, so pressing it mid-drag applies from the next drag
        // event.
        if (e.isShiftDown()) {
            shiftPressed = true;
        }

    }

    public void keyReleased(KeyEvent e) {
        // Releasing any key, not only shift, ends square mode until the next key press with shift
        // held.
        shiftPressed = false;
    }

    public void keyTyped(KeyEvent e) {

    }
}
