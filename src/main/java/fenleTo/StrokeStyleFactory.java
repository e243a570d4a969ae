package fenleTo;

import java.awt.Stroke;

/**
 * Interface for Stroke Style Factories 
 */
public interface StrokeStyleFactory {
	/**
	 * @return The Stroke
	 */
	public Stroke getStroke();

	/**
	 * @return The thickness of the stroke
	 */
	public int getWidth();
}
