package views;

import builder.ShapeWithStyle;

import garveLio.BlackFactory;
import garveLio.ColorFactory;
import garveLio.GrayFactory;

import controllers.Mode;
import controllers.Move;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;

import models.Model;

import fenleTo.NormalStrokeFactory;
import fenleTo.StrokeStyleFactory;

/**
 * The main view, extended from {@link JPanel} 
 */
public class XtremeDrawPanel extends JPanel implements MouseInputListener,
		ChangeListener, KeyEventDispatcher {
	private static final long serialVersionUID = 1L;
	private Mode drawMode;
	private Model m;
	private ColorFactory fillColor;
	private ColorFactory strokeColor;
	private StrokeStyleFactory strokeStyle;

	/**
	 * Constructor for XtremeDrawPanel
	 * 
	 * @param m
	 *            The {@link Model}
	 */
	public XtremeDrawPanel(Model m) {
		this.m = m;
		// Any model change triggers a repaint through stateChanged.
		m.addChangeListener(this);
		drawMode = new Move(m);
		fillColor = new GrayFactory();
		strokeStyle = new NormalStrokeFactory(3);
		strokeColor = new BlackFactory();
		this.setPreferredSize(new Dimension(640, 480));
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		setBackground(Color.WHITE);
		// A global dispatcher sees keys such as SHIFT whatever has focus. This class has no call
		// that removes it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(this);
	}

	/**
	 * @return The current {@link Mode}
	 */
	public Mode getDrawMode() {
		return drawMode;
	}

	/**
	 * Set the current {@link Mode}
	 * 
	 * @param mode
	 */
	public void setDrawMode(Mode mode) {
		this.drawMode = mode;
		// The new mode's temporary state is cleared before any mouse event reaches it.
		mode.clearTemp();
	}

	/**
	 * @return The current {@link ColorFactory} for fill colors
	 */
	public ColorFactory getFillColor() {
		return fillColor;
	}

	/**
	 * @return The current {@link StrokeStyleFactory} for stroke styles
	 */
	public StrokeStyleFactory getStrokeStyle() {
		return strokeStyle;
	}

	/**
	 * @return The current {@link ColorFactory} for stroke colors
	 */
	public ColorFactory getStrokeColor() {
		return strokeColor;
	}

	/**
	 * Set the {@link ColorFactory} for fill colors
	 * 
	 * @param fillColor
	 *            The new {@link ColorFactory}
	 */
	public void setFillStyle(ColorFactory fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * Set the {@link StrokeStyleFactory} for stroke styles 
	 * 
	 * @param strokeStyle
	 */
	public void setStrokeStyle(StrokeStyleFactory strokeStyle) {
		this.strokeStyle = strokeStyle;
	}

	/**
	 * Set the {@link ColorFactory} for stroke colors
	 * 
	 * @param strokeColor
	 */
	public void setStrokeColor(ColorFactory strokeColor) {
		this.strokeColor = strokeColor;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Shapes are painted in model order, so later ones cover earlier ones. Each fill comes
		// before its outline so the border stays visible.
		for (ShapeWithStyle s : m.getShapes()) {
			g2.setStroke(s.getStrokeStyle().getStroke());
			g2.setPaint(s.getFill().getColor());
			g2.fill(s.getShape());
			g2.setPaint(s.getStrokeColor().getColor());
			g2.draw(s.getShape());
		}

		// The preview shape is only outlined, never filled.
		if (m.getTempShape() != null) {
			g2.setStroke(m.getTempShape().getStrokeStyle().getStroke());
			g2.setPaint(m.getTempShape().getStrokeColor().getColor());
			g2.draw(m.getTempShape().getShape());
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		drawMode.mousePressed(e.getPoint(), this);
		repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// The current styles are passed only on release, so a change made during a drag applies to
		// the finished shape.
		drawMode.mouseReleased(e.getPoint(), this, fillColor, strokeColor,
				strokeStyle);
		repaint();
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mouseDragged(MouseEvent e) {
		drawMode.mouseDragged(e.getPoint(), this);
		repaint();
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		repaint();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			drawMode.keyPressed(e);
		} else {
			// Every event that is not KEY_PRESSED, including KEY_TYPED, is sent to keyReleased.
			drawMode.keyReleased(e);
		}
		// Returning false lets normal dispatch continue, so focused components still receive the
		// key.
		return false;
	}
}
