package fenleTo;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The {@link StrokeStyleFactory} for the dashed pattern
 */
public class DashedStrokeFactory implements StrokeStyleFactory {
	private int breedte;

	/**
	 * The constructor
	 * 
	 * @param breedte
	 *            The thickness of the pattern
	 */
	public DashedStrokeFactory(int breedte) {
		this.breedte = breedte;
	}

	@Override
	public Stroke getStroke() {
		// Dashes and gaps are each 10 units long, starting at phase 0. The miter limit of 10 has
		// no effect with round joins.
		return new BasicStroke(breedte, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND, 10f, new float[] { 10f, 10f }, 0.0f);
	}

	@Override
	public int getWidth() {
		return this.breedte;
	}

}
