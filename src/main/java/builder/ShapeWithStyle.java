package builder;

import garveLio.ColorFactory;

import java.awt.Shape;

import fenleTo.StrokeStyleFactory;

/**
 * Mutable pairing of a shape with its fill, outline colour and outline style factories. Fill,
 * EraseShape and Eraser change instances in place after they are in the model.
 */
public class ShapeWithStyle {

    private Shape shape;
    private ColorFactory fill;
    private ColorFactory strokeColor;
    private StrokeStyleFactory strokeStyle;

    /**
     * Goes through the setters and checks no argument, so any field may be null. NoColorFactory is
     * how the tools ask for no fill.
     */
    public ShapeWithStyle(Shape shape, ColorFactory fill, ColorFactory strokeColor, StrokeStyleFactory strokeStyle) {
        this.setShape(shape);
        this.setFill(fill);
        this.setStrokeColor(strokeColor);
        this.setStrokeStyle(strokeStyle);
    }

    /**
     * @return geef de shape
     */
    public Shape getShape() {
        return shape;
    }

    /**
     * @param shape ; set the shape
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * @return vulkleur
     */
    public ColorFactory getFill() {
        return fill;
    }

    /**
     * @return outline kleur
     */
    public ColorFactory getStrokeColor() {
        return strokeColor;
    }

    /**
     * @return outline stijl
     */
    public StrokeStyleFactory getStrokeStyle() {
        return strokeStyle;
    }

    /**
     * @param fill ; set vulkleur
     */
    public void setFill(ColorFactory fill) {
        this.fill = fill;
    }

    /**
     * @param strokeColor ; set outline kleur
     */
    public void setStrokeColor(ColorFactory strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * @param strokeStyle ; set outline stijl
     */
    public void setStrokeStyle(StrokeStyleFactory strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

}
