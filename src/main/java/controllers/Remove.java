package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import models.Model;

import fenleTo.StrokeStyleFactory;

/**
 * Deletes the shape under a click, or the whole drawing while Shift is held: mousePressed picks a
 * shape or clears the model depending on shiftPressed, which the key handlers keep, and
 * mouseReleased removes the picked shape from the model's list.
 */
public class Remove implements Mode {

	private Model m;
	private ShapeWithStyle selectedShape;
	private boolean shiftPressed;
	
	public Remove(Model m) {
		this.m = m;
		shiftPressed = false;
	}

	@Override
	public void mousePressed(Point p, JPanel panel) {
		if(!shiftPressed) {
			// Selects without removing
			for (ShapeWithStyle s : m.getShapes()) {
				// The last containing shape in the list wins; a miss keeps the previous pick.
				if (s.getShape().contains(p)) {
					selectedShape = s;
				}
			}
		} else {
			// Shift+mousePressed clears the model
			m.clear();
		}
	}

	@Override
	public void mouseDragged(Point p, JPanel panel) {

	}

	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor, StrokeStyleFactory strokeStyle) {
		// Removes the selected ShapeWithStyle
		m.getShapes().remove(selectedShape);
	}

	@Override
	public void clearTemp() {
		selectedShape = null;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if(e.isShiftDown()) {
			shiftPressed = true;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Any key release ends Shift mode.
		shiftPressed = false;
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

}
