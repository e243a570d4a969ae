package controllers;

import garveLio.ColorFactory;

import java.awt.Point;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

import fenleTo.StrokeStyleFactory;

/**
 * Every mode is also a KeyListener so it can track modifier keys between mouse events.
 * mouseReleased receives the current fill, stroke color and stroke style; modes that only edit
 * existing shapes ignore them.
 */
public interface Mode extends KeyListener {
	/**
	 * Method to execute actions while pressing the mouse.
	 * @param p the clicked point
	 * @param panel the drawing panel
	 */
	public void mousePressed(Point p, JPanel panel);
	
	/**
	 * Method to execute actions while dragging the mouse pressed.
	 * @param p the (dragged) point
	 * @param panel the drawing panel
	 */
	public void mouseDragged(Point p, JPanel panel);
	
	/**
	 * Method to execute actions while releasing the mouse.
	 * @param p the released point
	 * @param panel the drawing panel
	 * @param fill the fill color
	 * @param strokeColor the stroke color
	 * @param strokeStyle the stroke type
	 */
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor, StrokeStyleFactory strokeStyle);
	
	/**
	 * Method to clear the temporary ShapeWithStyle.
	 */
	public void clearTemp();
}
