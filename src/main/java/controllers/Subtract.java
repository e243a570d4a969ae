/*
 * Two-click mode that cuts one shape out of another. The first release selects the shape under the
 * cursor and shows it as a red dashed temporary shape. The second release subtracts the clicked
 * shape, removes it and resets through clearTemp.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

public class Subtract implements Mode {

	private Model m;
	private ShapeWithStyle figuur1;
	private ShapeWithStyle figuur2;
	
	public Subtract(Model m) { 
		this.m = m;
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
		
	}
	
	@Override
	public void mouseDragged(Point p, JPanel panel) {
	}
	
	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor, StrokeStyleFactory strokeStyle) { 
		if(figuur1 == null) {
			//Eerste figuur is nog niet gekozen
			for(ShapeWithStyle s: m.getShapes()) {
				if(s.getShape().contains(p)) {
					figuur1 = s;
				}
			}
			if(figuur1 != null) {
				//gekozen figuur markeren met een rode stippellijn
				m.setTempShape(new ShapeWithStyle(figuur1.getShape(),   new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
			}
		} else {
			boolean gekliktOpEenFiguur = false;
			for(ShapeWithStyle s: m.getShapes()) {
				if(s.getShape().contains(p)) {
					figuur2 = s;
					gekliktOpEenFiguur = true;
				}
			}
			Area area = new Area(figuur1.getShape());
			// The flag guards against figuur2 being null after a miss. A miss or a click on the
			// same shape only turns the first shape into an Area of itself.
			if(gekliktOpEenFiguur)
				if(figuur1 != figuur2) {
					area.subtract(new Area(figuur2.getShape()));
					// This bypasses removeShape's notification. With XtremeModel, the
					// setTempShape(null) call in clearTemp is what notifies listeners.
					m.getShapes().remove(figuur2);
				}
			figuur1.setShape(area);
			clearTemp();
		}
		
	}
	
	@Override
	public void clearTemp() {
		m.setTempShape(null);
		this.figuur1 = null;
		this.figuur2 = null;
	}
}
