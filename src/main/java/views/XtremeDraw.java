/*
 * Builds the main window: a toolbar of tool buttons, two color buttons, two line-style buttons and
 * a thickness slider above an XtremeDrawPanel that fills the center. The same Model is handed to
 * the panel and to every controller created here. A button click reaches actionPerformed, which
 * runs Save or Load, gives the panel a fresh Mode controller, or swaps one of the panel's style
 * factories. A slider change reaches stateChanged, which rebuilds the panel's current stroke
 * factory with the new width and keeps it solid or dashed. main creates an XtremeModel and shows
 * the window.
 */
package views;

import garveLio.CustomColorFactory;

import controllers.ArcTool;
import controllers.Copy;
import controllers.DrawEllipse;
import controllers.DrawRectangle;
import controllers.EraseShape;
import controllers.Eraser;
import controllers.Fill;
import controllers.LayerDown;
import controllers.LayerUp;
import controllers.Load;
import controllers.Move;
import controllers.PathTool;
import controllers.Remove;
import controllers.Resize;
import controllers.Rotate;
import controllers.Save;
import controllers.Subtract;
import controllers.Unify;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import models.Model;
import models.XtremeModel;

import fenleTo.DashedStrokeFactory;
import fenleTo.NormalStrokeFactory;

/**
 * XtremeDraw is the main program. 
 */
public class XtremeDraw extends JFrame implements ActionListener,
		ChangeListener {
	private static final long serialVersionUID = -4377369064807687837L;
	private XtremeDrawPanel panel;
	/**
	 * Shared model: the panel and every controller built in actionPerformed receive this same
	 * instance.
	 */
	private Model m;
	private JButton move;
	private JButton resize;
	private JButton rotate;
	private JButton copy;
	private JButton rectangle;
	private JButton ellipse;
	private JButton pathTool;
	private JButton arcTool;
	private JButton remove;
	private JButton eraser;
	private JButton eraseRectangle;
	private JButton eraseEllipse;
	private JButton unify;
	private JButton subtract;
	private JButton fillColor;
	private JButton strokeColor;
	private JButton solidLine;
	private JButton dashedLine;
	private JButton fill;
	private JButton save;
	private JButton load;
	private JButton layerUp;
	private JButton layerDown;
	/**
	 * Its value is the width passed to each new stroke factory; after setup its range is 0 to 10.
	 */
	private JSlider borderSize;
	private JLabel borderSizeLbl;

	/**
	 * Constructor for XtremeDraw
	 * 
	 * @param m
	 *            The Model
	 */
	public XtremeDraw(Model m) {
		super("Xtreme Draw");

		this.m = m;
		panel = new XtremeDrawPanel(m);
		// Width 3 matches the value the slider is given further down, so the first drawn shapes
		// and the slider agree.
		panel.setStrokeStyle(new NormalStrokeFactory(3));
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);

		// Icons are loaded from the classpath under /resources; getResource gives null for a
		// missing file, and the ImageIcon constructor does not accept that, so a missing image
		// stops the window from being built.
		move = new JButton(new ImageIcon(getClass()
				.getResource("/resources/move.png")));
		move.setToolTipText("Move");
		// The panel's constructor starts it in Move mode, so this button is marked as the active
		// tool at start.
		move.setSelected(true);
		move.addActionListener(this);

		resize = new JButton(new ImageIcon(getClass()
				.getResource("/resources/resize.png")));
		resize.setToolTipText("Resize. Hold SHIFT to keep proportions");
		resize.addActionListener(this);

		rotate = new JButton(new ImageIcon(getClass()
				.getResource("/resources/rotate.png")));
		rotate.setToolTipText("Rotate. Hold SHIFT to rotate with steps of 45 degrees");
		rotate.addActionListener(this);

		copy = new JButton(new ImageIcon(getClass()
				.getResource("/resources/copy.png")));
		copy.setToolTipText("Copy");
		copy.addActionListener(this);

		rectangle = new JButton(new ImageIcon(getClass().getResource(
				"/resources/rectangle.png")));
		rectangle.setToolTipText("Draw a rectangle. Hold SHIFT to draw a square");
		rectangle.addActionListener(this);

		ellipse = new JButton(new ImageIcon(getClass().getResource(
				"/resources/ellipse.png")));
		ellipse.setToolTipText("Draw an ellipse. Hold SHIFT to draw a circle");
		ellipse.addActionListener(this);

		pathTool = new JButton(new ImageIcon(getClass().getResource(
				"/resources/pathtool.png")));
		pathTool.setToolTipText("Path Tool");
		pathTool.addActionListener(this);

		arcTool = new JButton(new ImageIcon(getClass().getResource(
				"/resources/arctool.png")));
		arcTool.setToolTipText("Arc Tool");
		arcTool.addActionListener(this);

		remove = new JButton(new ImageIcon(getClass().getResource(
				"/resources/remove.png")));
		remove.setToolTipText("Remove whole vector. Hold SHIFT to remove everything.");
		remove.addActionListener(this);

		eraser = new JButton(new ImageIcon(getClass().getResource(
				"/resources/eraser.png")));
		eraser.setToolTipText("Eraser");
		eraser.addActionListener(this);

		eraseRectangle = new JButton(new ImageIcon(getClass().getResource(
				"/resources/eraseRectangle.png")));
		eraseRectangle.setToolTipText("Erase by drawing a rectangle");
		eraseRectangle.addActionListener(this);

		eraseEllipse = new JButton(new ImageIcon(getClass().getResource(
				"/resources/eraseEllipse.png")));
		eraseEllipse.setToolTipText("Erase by drawing a ellipse");
		eraseEllipse.addActionListener(this);

		unify = new JButton(new ImageIcon(getClass().getResource(
				"/resources/unify.png")));
		unify.setToolTipText("Unify 2 shapes. Click on both of them.");
		unify.addActionListener(this);

		subtract = new JButton(new ImageIcon(getClass().getResource(
				"/resources/subtract.png")));
		subtract.setToolTipText("Subtract shape b from shape a. First click on shape a, then on shape b");
		subtract.addActionListener(this);

		fillColor = new JButton("Fill");
		fillColor.setToolTipText("Change the fill color");
		fillColor.addActionListener(this);
		fillColor.setBackground(Color.LIGHT_GRAY);
		// Contrast text: each channel is 255 when the background channel is below 128, else 0.
		// LIGHT_GRAY is (192,192,192), so all channels give 0 and the label is black.
		fillColor
				.setForeground(new Color((fillColor.getBackground().getRed() < 128) ? 255
						: 0, (fillColor.getBackground().getGreen() < 128) ? 255
						: 0, (fillColor.getBackground().getBlue() < 128) ? 255
						: 0));

		strokeColor = new JButton("Stroke");
		strokeColor.setToolTipText("Change the stroke color");
		strokeColor.addActionListener(this);
		strokeColor.setBackground(Color.BLACK);
		// BLACK is (0,0,0), so every channel gives 255 and the label is white.
		strokeColor
				.setForeground(new Color(
						(strokeColor.getBackground().getRed() < 128) ? 255 : 0,
						(strokeColor.getBackground().getGreen() < 128) ? 255
								: 0,
						(strokeColor.getBackground().getBlue() < 128) ? 255
								: 0));

		solidLine = new JButton(new ImageIcon(getClass().getResource(
				"/resources/solid.png")));
		solidLine.setToolTipText("Solid line");
		solidLine.addActionListener(this);

		dashedLine = new JButton(new ImageIcon(getClass().getResource(
				"/resources/dashed.png")));
		dashedLine.setToolTipText("Dashed line");
		dashedLine.addActionListener(this);

		borderSizeLbl = new JLabel("Border thickness: ");

		borderSize = new JSlider();
		borderSize.setToolTipText("Change the border thickness");
		// The listener is attached before setMaximum and setValue, and both fire stateChanged.
		// This only works because the panel already exists and holds a NormalStrokeFactory.
		// setMaximum(10) clamps the default value 50 down to 10, which rebuilds the stroke at
		// width 10; setValue(3) then sets width 3.
		borderSize.addChangeListener(this);
		borderSize.setMaximum(10);
		borderSize.setPaintTicks(true);
		borderSize.setValue(3);
		borderSize.setMajorTickSpacing(1);
		borderSize.setSnapToTicks(true);

		fill = new JButton(new ImageIcon(getClass().getResource(
				"/resources/fill.png")));
		fill.setToolTipText("Click on a shape, or on the background, to give it the selected style");
		fill.addActionListener(this);

		save = new JButton(new ImageIcon(getClass().getResource(
				"/resources/save.png")));
		save.setToolTipText("Save this project");
		save.addActionListener(this);

		load = new JButton(new ImageIcon(getClass().getResource(
				"/resources/load.png")));
		load.setToolTipText("Load a project");
		load.addActionListener(this);

		layerUp = new JButton(new ImageIcon(getClass().getResource(
				"/resources/layerUp.png")));
		layerUp.setToolTipText("Move a shape a layer up");
		layerUp.addActionListener(this);

		layerDown = new JButton(new ImageIcon(getClass().getResource(
				"/resources/layerDown.png")));
		layerDown.setToolTipText("Move a shape a layer down");
		layerDown.addActionListener(this);

		// General tools
		JPanel general = new JPanel(new GridLayout(2, 3));
		// GridLayout fills row by row, so the 2 by 3 grid shows load, move, resize on top and
		// save, rotate, copy below.
		bar.add(general);
		general.add(load);
		general.add(move);
		general.add(resize);
		general.add(save);
		general.add(rotate);
		general.add(copy);

		bar.addSeparator();

		// Shapes
		JPanel shapes = new JPanel(new GridLayout(2, 2));
		bar.add(shapes);
		shapes.add(rectangle);
		shapes.add(ellipse);
		shapes.add(pathTool);
		shapes.add(arcTool);

		bar.addSeparator();

		// Erasers
		JPanel erasers = new JPanel(new GridLayout(2, 2));
		bar.add(erasers);
		erasers.add(remove);
		erasers.add(eraser);
		erasers.add(eraseRectangle);
		erasers.add(eraseEllipse);

		bar.addSeparator();

		// Row-major filling puts unify over subtract in the first column and layerUp over
		// layerDown in the second.
		JPanel multipleShapes = new JPanel(new GridLayout(2, 2));
		bar.add(multipleShapes);
		multipleShapes.add(unify);
		multipleShapes.add(layerUp);
		multipleShapes.add(subtract);
		multipleShapes.add(layerDown);

		// Colors
		bar.addSeparator();
		bar.addSeparator();
		JPanel colors = new JPanel(new GridLayout(2, 1));
		bar.add(colors);
		colors.add(fillColor);
		colors.add(strokeColor);

		// Line style
		JPanel strokeStyles = new JPanel(new GridLayout(2, 1));
		bar.add(strokeStyles);
		strokeStyles.add(solidLine);
		strokeStyles.add(dashedLine);

		// Thickness
		JPanel border = new JPanel(new GridLayout(2, 1));
		bar.add(border);
		border.add(borderSizeLbl);
		border.add(borderSize);

		// Fill
		bar.addSeparator();
		bar.add(fill);

		// Add to JFrame
		add(bar, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);

		// pack sizes the frame from the preferred sizes, including the panel's 640 by 480 and the
		// toolbar's height.
		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * The model is created first because both the window and its panel need it at construction.
	 */
	public static void main(String[] args) {
		Model m = new XtremeModel();
		new XtremeDraw(m).setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Save and Load are checked in their own chain and do not change the panel's mode. The
		// second chain below still runs for these clicks but matches none of its sources.
		if (e.getSource() == save) {
			new Save(m, panel);
		} else if (e.getSource() == load) {
			new Load(m);
		}

		// Each tool button gives the panel a new controller over the shared model, so no state
		// from an earlier use of that tool carries over. setDrawMode also calls clearTemp on it.
		if (e.getSource() == move) {
			panel.setDrawMode(new Move(m));
		} else if (e.getSource() == resize) {
			panel.setDrawMode(new Resize(m));
		} else if (e.getSource() == rectangle) {
			panel.setDrawMode(new DrawRectangle(m));
		} else if (e.getSource() == ellipse) {
			panel.setDrawMode(new DrawEllipse(m));
		} else if (e.getSource() == remove) {
			panel.setDrawMode(new Remove(m));
		} else if (e.getSource() == eraser) {
			panel.setDrawMode(new Eraser(m, 20.0));
		} else if (e.getSource() == eraseRectangle) {
			// The same EraseShape controller serves both shape erasers. Only the drawing
			// controller passed in differs: rectangle here, ellipse in the next branch.
			panel.setDrawMode(new EraseShape(m, new DrawRectangle(m)));
		} else if (e.getSource() == eraseEllipse) {
			panel.setDrawMode(new EraseShape(m, new DrawEllipse(m)));
		} else if (e.getSource() == pathTool) {
			panel.setDrawMode(new PathTool(m));
		} else if (e.getSource() == copy) {
			panel.setDrawMode(new Copy(m));
		} else if (e.getSource() == arcTool) {
			panel.setDrawMode(new ArcTool(m));
		} else if (e.getSource() == rotate) {
			panel.setDrawMode(new Rotate(m));
		} else if (e.getSource() == subtract) {
			panel.setDrawMode(new Subtract(m));
		} else if (e.getSource() == unify) {
			panel.setDrawMode(new Unify(m));
		} else if (e.getSource() == layerUp) {
			panel.setDrawMode(new LayerUp(m));
		} else if (e.getSource() == layerDown) {
			panel.setDrawMode(new LayerDown(m));
		}

		else if (e.getSource() == solidLine) {
			// The new factory takes the slider's current value, so switching between solid and
			// dashed keeps the chosen width. The draw mode stays unchanged.
			panel.setStrokeStyle(new NormalStrokeFactory(borderSize.getValue()));
		} else if (e.getSource() == dashedLine) {
			panel.setStrokeStyle(new DashedStrokeFactory(borderSize.getValue()));
		} else if (e.getSource() == fillColor) {
			// A new CustomColorFactory replaces the fill factory. The button then reads the color
			// back from the panel, so it shows what the panel will use. The cast assumes getColor
			// returns a Color.
			panel.setFillStyle(new CustomColorFactory());
			// After the background changes, the foreground is recomputed with the same per-channel
			// 128 rule used at setup.
			fillColor.setBackground((Color) panel.getFillColor().getColor());
			fillColor
					.setForeground(new Color(
							(fillColor.getBackground().getRed() < 128) ? 255
									: 0,
							(fillColor.getBackground().getGreen() < 128) ? 255
									: 0,
							(fillColor.getBackground().getBlue() < 128) ? 255
									: 0));
		} else if (e.getSource() == strokeColor) {
			// Same steps as the fill branch, applied to the stroke color factory and the Stroke
			// button.
			panel.setStrokeColor(new CustomColorFactory());
			strokeColor
					.setBackground((Color) panel.getStrokeColor().getColor());
			strokeColor
					.setForeground(new Color(
							(strokeColor.getBackground().getRed() < 128) ? 255
									: 0,
							(strokeColor.getBackground().getGreen() < 128) ? 255
									: 0,
							(strokeColor.getBackground().getBlue() < 128) ? 255
									: 0));
		} else if (e.getSource() == fill) {
			// Fill is a Mode like the tools above: it only takes effect on later clicks on the
			// panel.
			panel.setDrawMode(new Fill(m));
		}

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The test uses exact class equality, not instanceof, so only these two factory classes
		// get the new width. For example, dashed at width 3 with the slider moved to 7 becomes new
		// DashedStrokeFactory(7). Only the panel's current style changes; shapes already drawn
		// keep the factory stored with them.
		if (panel.getStrokeStyle().getClass()
				.equals(NormalStrokeFactory.class))
			panel.setStrokeStyle(new NormalStrokeFactory(borderSize.getValue()));
		else if (panel.getStrokeStyle().getClass()
				.equals(DashedStrokeFactory.class))
			panel.setStrokeStyle(new DashedStrokeFactory(borderSize.getValue()));

	}

}
