package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

/**
 * Scales the shape under the cursor while dragging, keeping the top-left corner of its bounds
 * fixed. Selection on press and the commit on release go to an internal Move, whose mouseReleased
 * reads the preview this class puts in the model's temp shape, so the scaled geometry is what gets
 * saved. The factors are recomputed from the original shape's bounds on every drag event.
 */
public class Resize implements Mode {

	private Model m;
	private Move move;
	private boolean shiftPressed;

	public Resize(Model m) {
		this.m = m;
		move = new Move(m);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Any key press, not only Shift, turns on proportional scaling until a key is released.
		shiftPressed = true;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		shiftPressed = false;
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
		if (p.getX() >= 0 && p.getX() < panel.getWidth() && p.getY() >= 0 && p.getY() < panel.getHeight()) {
			if(move.getSelectedShape() != null) {
				// Minimum values are needed to place the upper-left corner on the initial shape
				double minX = move.getSelectedShape().getShape().getBounds2D().getMinX();
				double minY = move.getSelectedShape().getShape().getBounds2D().getMinY();
				// TransformX and transformY are the X and Y transformations
				double transformX = ((p.getX() - move.getSelectedShape().getShape().getBounds2D().getMaxX()) / move.getSelectedShape().getShape().getBounds2D().getWidth()) + 1;
				double transformY = ((p.getY() - move.getSelectedShape().getShape().getBounds2D().getMaxY()) / move.getSelectedShape().getShape().getBounds2D().getHeight()) + 1;
				AffineTransform resizen = null;
				AffineTransform positioneren = null;
				// Distinction between free resize and proportional resize
				if (!shiftPressed) {
					resizen = AffineTransform.getScaleInstance(transformX, transformY);
					// Scaling about the origin moves minX to transformX * minX, so this shift puts
					// it back: 1.5 * 100 = 150, and 100 - 150 = -50 returns it to 100.
					positioneren = AffineTransform.getTranslateInstance(minX - (transformX * minX), minY - (transformY * minY));
				} else {
					// Proportional mode uses the horizontal factor on both axes.
					resizen = AffineTransform.getScaleInstance(transformX, transformX);
					positioneren = AffineTransform.getTranslateInstance(minX - (transformX * minX), minY - (transformX * minY));
				}
				// Same technique as in Move.java to show the transition real time
				if (move.getSelectedShape() != null) {
					m.setTempShape(
							new ShapeWithStyle(
									positioneren.createTransformedShape(
											resizen.createTransformedShape(move.getSelectedShape().getShape())),
									new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
				}
			}
		}
	}

	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
			StrokeStyleFactory strokeStyle) {
		move.mouseReleased(p, panel, fill, strokeColor, strokeStyle);
	}

	@Override
	public void clearTemp() {

	}

}
