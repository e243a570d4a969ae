package fenleTo;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The {@link StrokeStyleFactory} for the solid pattern
 */
public class NormalStrokeFactory implements StrokeStyleFactory {
	private int breedte;

	/**
	 * The constructor
	 * 
	 * @param breedte
	 *            The thickness of the pattern
	 */
	public NormalStrokeFactory(int breedte) {
		this.breedte = breedte;
	}

	@Override
	public Stroke getStroke() {
		// Round caps and joins match the dashed style, so switching patterns keeps line ends and
		// corners the same.
		return new BasicStroke(breedte, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND);
	}

	@Override
	public int getWidth() {
		return this.breedte;
	}

}
