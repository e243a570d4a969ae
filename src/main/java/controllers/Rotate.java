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
 * Rotates the shape under the cursor about the center of its bounding box while dragging. Like
 * Resize, it leaves selection and the commit to an internal Move and only sets the model's temp
 * shape, which Move.mouseReleased then saves. Holding a key snaps the angle to a multiple of 0.785
 * radians.
 */
public class Rotate implements Mode {

	private Model m;
	private Move move;
	private boolean shiftPressed;
	
	public Rotate(Model m) {
		this.m = m;
		move = new Move(m);
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Any key press, not only Shift, turns on snapping until a key is released.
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
				double minX = move.getSelectedShape().getShape().getBounds2D().getMinX();
				double minY = move.getSelectedShape().getShape().getBounds2D().getMinY();
				double maxX = move.getSelectedShape().getShape().getBounds2D().getMaxX();
				double maxY = move.getSelectedShape().getShape().getBounds2D().getMaxY();
				// Dividing by 100 to avoid large rotations
				double rotation = (p.getY() - maxY + maxX - p.getX()) / 100.0;
				AffineTransform roteren = new AffineTransform();
				// Free rotation
				if (!shiftPressed) {
					roteren.rotate(rotation, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
				} else {
					// Snap-to-angle distinction
					if (Math.IEEEremainder(rotation, 6.28) > 0 && Math.IEEEremainder(rotation, 6.28) < 0.785) {
						roteren.rotate(0.785, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) > 0.785 && Math.IEEEremainder(rotation, 6.28) < 1.57) {
						roteren.rotate(1.57, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) > 1.57 && Math.IEEEremainder(rotation, 6.28) < 2.355) {
						roteren.rotate(2.355, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) > 2.355 && Math.IEEEremainder(rotation, 6.28) < 3.14) {
						roteren.rotate(3.14, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) < 0 && Math.IEEEremainder(rotation, 6.28) > -0.785) {
						roteren.rotate(-0.785, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) < -0.785 && Math.IEEEremainder(rotation, 6.28) > -1.57) {
						roteren.rotate(-1.57, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) < -1.57 && Math.IEEEremainder(rotation, 6.28) > -2.355) {
						roteren.rotate(-2.355, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					} else if (Math.IEEEremainder(rotation, 6.28) < -2.355 && Math.IEEEremainder(rotation, 6.28) > -3.14) {
						roteren.rotate(-3.14, minX + ((maxX - minX) / 2), minY + ((maxY - minY) / 2));
					}
				}
				// An angle exactly 0 or exactly on a band edge, such as 0.785, matches no branch,
				// so roteren stays the identity and the preview shows the shape unrotated.
				if (move.getSelectedShape() != null) {
					m.setTempShape(new ShapeWithStyle(roteren.createTransformedShape(move.getSelectedShape().getShape()),
							new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
				}
			}
		}
	}

	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
			StrokeStyleFactory strokeStyle) {
		// Move still holds the shape picked on press, so it can swap that shape for the rotated
		// preview.
		move.mouseReleased(p, panel, fill, strokeColor, strokeStyle);
	}
	
	@Override
	public void clearTemp() {
		
	}
}
