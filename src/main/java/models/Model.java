/*
 * Contract for the drawing state: a list of styled shapes, one temporary preview shape, and change
 * listeners told when either changes.
 */
package models;

import builder.ShapeWithStyle;

import java.util.ArrayList;

import javax.swing.event.ChangeListener;

public interface Model {
	ArrayList<ShapeWithStyle> getShapes();
	ShapeWithStyle getTempShape();
	void setTempShape(ShapeWithStyle tempShape);
	void addShape(ShapeWithStyle s);
	void removeShape(ShapeWithStyle s);
	void clear();
	void addChangeListener(ChangeListener l);
	void removeChangeListener(ChangeListener l);
	void notifyChangeListeners();
}
