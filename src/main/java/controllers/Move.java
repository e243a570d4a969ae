/*
 * Lets the user drag one stored shape elsewhere: mousePressed picks the shape and start point,
 * mouseDragged shows a red dashed, unfilled copy shifted by the cursor offset as the model's temp
 * shape, and mouseReleased swaps the original for that geometry with the original styling.
 * mouseDragged reads dragStart, so a press must come first; Resize and Rotate reuse this selection
 * and commit.
 */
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

public class Move implements Mode {

	private Model m;
	private ShapeWithStyle selectedShape;
	private Point dragStart;

	public Move(Model m) {
		this.m = m;
	}

	@Override
	public void mousePressed(Point p, JPanel panel) {
		// Selects the ShapeWithStyle under the point and remembers where the drag started
		for (ShapeWithStyle s : m.getShapes()) {
			// The last containing shape in the list wins; a miss keeps the previous pick.
			if (s.getShape().contains(p)) {
				selectedShape = s;
			}
		}
		dragStart = p;
	}

	@Override
	public void mouseDragged(Point p, JPanel panel) {
		// Drags outside the panel are ignored; the shift is cursor minus dragStart, e.g. start
		// (10,20) and cursor (35,50) move the shape by (25,30).
		if (p.getX() >= 0 && p.getX() < panel.getWidth() && p.getY() >= 0 && p.getY() < panel.getHeight()) {
			// Temporary instance of the moved ShapeWithStyle
			AffineTransform transl = AffineTransform.getTranslateInstance(p.getX() - dragStart.x,
					p.getY() - dragStart.y);
			if (selectedShape != null) {
				m.setTempShape(new ShapeWithStyle(transl.createTransformedShape(selectedShape.getShape()),
						new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
			}
		}
	}

	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor, StrokeStyleFactory strokeStyle) {
		// If panel.getWidth() > p.getX() > 0 && panel.getHeight() > p.getY() > 0 the
		// selected ShapeWithStyle is moved
		if (m.getTempShape() != null && p.getX() >= 0 && p.getX() < panel.getWidth() && p.getY() >= 0
				&& p.getY() < panel.getHeight()) {
			// The temp shape carries only geometry, so fill and stroke are taken from the
			// original.
			m.removeShape(selectedShape);
			m.addShape(new ShapeWithStyle(m.getTempShape().getShape(), selectedShape.getFill(),
					selectedShape.getStrokeColor(), selectedShape.getStrokeStyle()));
		}
		// Runs on every release, committed or not, so the next press starts with no selection or
		// preview.
		clearTemp();
	}

	@Override
	public void clearTemp() {
		dragStart = null;
		selectedShape = null;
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

	public ShapeWithStyle getSelectedShape() {
		return selectedShape;
	}

	public Point getDragStart() {
		return dragStart;
	}

	public void setSelectedShape(ShapeWithStyle selectedShape) {
		this.selectedShape = selectedShape;
	}

	public void setDragStart(Point dragStart) {
		this.dragStart = dragStart;
	}

}
