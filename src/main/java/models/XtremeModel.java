/*
 * Holds the shapes in a list and the preview in a field. Every mutating method except listener
 * registration calls each registered ChangeListener synchronously.
 */
package models;

import builder.ShapeWithStyle;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class XtremeModel implements Model {

	private ArrayList<ShapeWithStyle> shapes;
	private ShapeWithStyle tempShape;
	private transient ArrayList<ChangeListener> listeners;
	
	public XtremeModel() {
		shapes = new ArrayList<ShapeWithStyle>();
		listeners = new ArrayList<ChangeListener>();
	}
	
	public ShapeWithStyle getTempShape() { 
		return this.tempShape;
	}
	
	public void setTempShape(ShapeWithStyle tempShape) {
		this.tempShape = tempShape;
		notifyChangeListeners();
	}
	
	/**
	 * Returns the live list, so edits made through it change the model without notifying
	 * listeners.
	 */
	public ArrayList<ShapeWithStyle> getShapes() { 
		return shapes;
	}
	
	public void addShape(ShapeWithStyle s) { 
		shapes.add(s);
		notifyChangeListeners();
	}
	
	public void removeShape(ShapeWithStyle s) { 
		shapes.remove(s);
		notifyChangeListeners();
	}

	@Override
	public void clear() {
		// Only the shapes are removed; the temporary shape stays.
		shapes.clear();
		notifyChangeListeners();
	}
	
	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}
	
	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}
	
	public void notifyChangeListeners() {
		// One event, with this model as its source, is passed to every listener in registration
		// order.
		ChangeEvent e = new ChangeEvent(this);
		for(ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}
}
