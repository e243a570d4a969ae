/*
 * Drives each drawing job end to end through the base class's helpers. A test either puts a gray,
 * black-outlined width-3 rectangle straight into the model with rect, or picks a toolbar tool by
 * its label or tooltip and sends mouse events to the canvas. It then checks the model's shape
 * list, its temporary shape and the style objects. Jobs that open a modal dialog start with
 * clickLater, answer the dialog from the test thread, and wait on the latch before checking.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToolBar;

import org.junit.Test;

import builder.ShapeWithStyle;
import controllers.Eraser;
import controllers.Move;
import fenleTo.DashedStrokeFactory;
import fenleTo.NormalStrokeFactory;
import garveLio.CustomColorFactory;

/**
 * One test for each job in the jobs list, in its order.
 */
public class JobsTest extends DrawTestBase {

	@Test
	public void startOpensTheWindow() {
		// main runs on the event thread, and the loop then keeps the last showing XtremeDraw among
		// all open frames as the window to check.
		edt(() -> XtremeDraw.main(new String[0]));
		XtremeDraw main = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof XtremeDraw && f.isShowing()) {
				main = (XtremeDraw) f;
			}
		}
		assertEquals("Xtreme Draw", main.getTitle());
		JToolBar bar = find(main, JToolBar.class, c -> true);
		// The predicate counts each JButton it meets and always answers false, since the old count
		// is never below zero, so find walks the whole toolbar and the counter ends at the number
		// of buttons.
		int[] buttons = { 0 };
		find(bar, JButton.class, b -> buttons[0]++ < 0);
		assertEquals(23, buttons[0]);
		assertNotNull(find(bar, JSlider.class, c -> true));
		XtremeDrawPanel p = find(main, XtremeDrawPanel.class, c -> true);
		assertEquals(Color.WHITE, p.getBackground());
		assertEquals(new Dimension(640, 480), p.getPreferredSize());
		assertEquals(480, p.getHeight());
		assertTrue(p.getDrawMode() instanceof Move);
	}

	@Test
	public void rectangleIsDrawnWithTheCurrentStyles() {
		click("Draw a rectangle");
		press(100, 100);
		dragTo(200, 150);
		// Mid-drag, the temporary shape already carries red and a dashed pattern, which are the
		// panel's styles before any are chosen.
		assertEquals(Color.RED, m.getTempShape().getStrokeColor().getColor());
		assertTrue(m.getTempShape().getStrokeStyle() instanceof DashedStrokeFactory);
		release(200, 150);
		assertNull(m.getTempShape());
		assertEquals(1, m.getShapes().size());
		ShapeWithStyle s = m.getShapes().get(0);
		// From the press at (100, 100) to the release at (200, 150), the bounds are 100 wide and
		// 50 high.
		assertEquals(new Rectangle(100, 100, 100, 50), s.getShape().getBounds());
		// assertSame checks that the new shape holds the panel's own style factory objects, not
		// equal copies.
		assertSame(panel.getFillColor(), s.getFill());
		assertSame(panel.getStrokeColor(), s.getStrokeColor());
		assertSame(panel.getStrokeStyle(), s.getStrokeStyle());
	}

	@Test
	public void ellipseIsDrawn() {
		click("Draw an ellipse");
		drag(100, 100, 200, 150);
		assertEquals(1, m.getShapes().size());
		ShapeWithStyle s = m.getShapes().get(0);
		assertEquals(new Rectangle(100, 100, 100, 50), s.getShape().getBounds());
		// (150, 125) is the centre; (103, 103) lies inside the bounds but outside the curve near
		// its corner, which tells an ellipse from a rectangle.
		assertTrue(s.getShape().contains(150, 125));
		assertFalse(s.getShape().contains(103, 103));
		assertSame(panel.getFillColor(), s.getFill());
	}

	@Test
	public void pathToolClosesAPolygonInClickOrder() {
		click("Path Tool");
		clickAt(100, 100);
		clickAt(200, 100);
		assertEquals(Color.RED, m.getTempShape().getStrokeColor().getColor());
		clickAt(150, 200);
		// After three points nothing is in the model yet; the click back on the first point closes
		// the polygon.
		assertTrue(m.getShapes().isEmpty());
		clickAt(100, 100);
		assertEquals(1, m.getShapes().size());
		// Segment types follow PathIterator: 0 is moveTo, 1 is lineTo and 4 is close, so the
		// closing click adds no line back to the start.
		assertEquals(Arrays.asList("0 100 100", "1 200 100", "1 150 200", "4"),
				segments(m.getShapes().get(0).getShape()));
		assertNull(m.getTempShape());
		// a click inside an earlier point's dot closes too
		clickAt(300, 100);
		clickAt(400, 100);
		clickAt(350, 200);
		// (406, 105) is 6 and 5 pixels off the earlier point (400, 100), near enough to close, and
		// the clicked point itself is not added.
		clickAt(406, 105);
		assertEquals(Arrays.asList("0 300 100", "1 400 100", "1 350 200", "4"),
				segments(m.getShapes().get(1).getShape()));
	}

	@Test
	public void arcToolJoinsEndPointsThroughControlPoints() {
		click("Arc Tool");
		// Clicks alternate between end points and control points: (100, 100) starts, (200, 40)
		// bends the piece ending at (300, 100), (200, 250) bends the one ending at (120, 160), and
		// the click on (100, 100) closes.
		clickAt(100, 100);
		clickAt(200, 40);
		clickAt(300, 100);
		clickAt(200, 250);
		clickAt(120, 160);
		clickAt(100, 100);
		assertEquals(1, m.getShapes().size());
		// Each piece is a cubic (type 3) whose two control points are both the single clicked
		// control point.
		assertEquals(Arrays.asList("0 100 100", "3 200 40 200 40 300 100", "3 200 250 200 250 120 160", "4"),
				segments(m.getShapes().get(0).getShape()));
		// a click inside an earlier point's dot closes too
		clickAt(400, 100);
		clickAt(450, 40);
		clickAt(500, 100);
		// (405, 106) lies 5 and 6 pixels off the start (400, 100), so the path closes after one
		// curve.
		clickAt(405, 106);
		assertEquals(Arrays.asList("0 400 100", "3 450 40 450 40 500 100", "4"),
				segments(m.getShapes().get(1).getShape()));
	}

	@Test
	public void moveDragsAShapeAndKeepsItsStyles() {
		ShapeWithStyle a = rect(100, 100, 100, 50);
		click("Draw a rectangle");
		click("Move");
		// A drag that starts on empty canvas at (400, 300) moves nothing.
		drag(400, 300, 450, 350);
		assertEquals(Arrays.asList(a), m.getShapes());
		// Starting inside the shape at (150, 125), the drag moves by (50, 30), so the top left
		// goes from (100, 100) to (150, 130) and the size stays 100 by 50.
		drag(150, 125, 200, 155);
		assertEquals(1, m.getShapes().size());
		ShapeWithStyle s = m.getShapes().get(0);
		assertEquals(new Rectangle(150, 130, 100, 50), s.getShape().getBounds());
		assertSame(a.getFill(), s.getFill());
		assertSame(a.getStrokeColor(), s.getStrokeColor());
		assertSame(a.getStrokeStyle(), s.getStrokeStyle());
	}

	@Test
	public void resizeKeepsTopLeftAndFollowsThePointer() {
		rect(100, 100, 100, 50);
		click("Resize");
		// The top left (100, 100) stays and the bottom right follows the pointer to (300, 250),
		// giving 200 by 150.
		drag(150, 125, 300, 250);
		assertEquals(1, m.getShapes().size());
		assertEquals(new Rectangle(100, 100, 200, 150), m.getShapes().get(0).getShape().getBounds());
	}

	@Test
	public void rotateTurnsAboutTheCentreOfTheBounds() {
		rect(100, 100, 100, 50);
		click("Rotate");
		// (150 - 150 + 200 - 43) / 100 = 1.57 radians
		drag(150, 125, 43, 150);
		// A turn of 1.57 radians, close to a quarter turn, swaps the 100 by 50 bounds to 50 by 100
		// around the unchanged centre (150, 125); the 0.5 tolerance allows for 1.57 not being
		// exactly half pi.
		Rectangle2D b = m.getShapes().get(0).getShape().getBounds2D();
		assertEquals(150, b.getCenterX(), 0.01);
		assertEquals(125, b.getCenterY(), 0.01);
		assertEquals(50, b.getWidth(), 0.5);
		assertEquals(100, b.getHeight(), 0.5);
	}

	@Test
	public void copyAddsAStyledCopyWhereDropped() {
		ShapeWithStyle a = rect(100, 100, 100, 50);
		click("Copy");
		// The drag shifts by (200, 200), so the copy lands at (300, 300) and is appended after the
		// original, which stays first and unmoved.
		drag(150, 125, 350, 325);
		assertEquals(2, m.getShapes().size());
		assertSame(a, m.getShapes().get(0));
		assertEquals(new Rectangle(100, 100, 100, 50), a.getShape().getBounds());
		ShapeWithStyle c = m.getShapes().get(1);
		assertEquals(new Rectangle(300, 300, 100, 50), c.getShape().getBounds());
		assertSame(a.getFill(), c.getFill());
		assertSame(a.getStrokeColor(), c.getStrokeColor());
		assertSame(a.getStrokeStyle(), c.getStrokeStyle());
	}

	@Test
	public void removeTakesTheClickedShape() {
		rect(100, 100, 50, 50);
		ShapeWithStyle b = rect(300, 300, 50, 50);
		click("Remove whole vector");
		// (120, 120) lies only inside the first rectangle, so the second is left.
		clickAt(120, 120);
		assertEquals(Arrays.asList(b), m.getShapes());
	}

	@Test
	public void eraserCutsATrailOutOfEveryShape() {
		ShapeWithStyle a = rect(100, 100, 200, 100);
		ShapeWithStyle b = rect(100, 300, 200, 100);
		click("Eraser");
		press(150, 90);
		// Dragging in 10-pixel steps carries the eraser down the line x = 150, from above the
		// first rectangle to below the second.
		for (int y = 90; y <= 410; y += 10) {
			dragTo(150, y);
		}
		release(150, 410);
		// Points 10 pixels right of the trail are cut from both shapes while points 30 pixels to
		// either side remain, and the shape objects a and b are changed in place.
		assertFalse(a.getShape().contains(160, 150));
		assertFalse(b.getShape().contains(160, 350));
		assertTrue(a.getShape().contains(120, 150));
		assertTrue(a.getShape().contains(180, 150));
		// an eraser made wider cuts a wider trail
		edt(() -> panel.setDrawMode(new Eraser(m, 40)));
		drag(200, 90, 200, 210);
		assertFalse(a.getShape().contains(235, 150));
	}

	@Test
	public void eraseByRectangleCutsThatRegion() {
		ShapeWithStyle a = rect(100, 100, 200, 100);
		ShapeWithStyle b = rect(100, 300, 200, 100);
		click("Erase by drawing a rectangle");
		// The rectangle from (140, 80) to (180, 420) spans both shapes top to bottom; both stay in
		// the list with that strip removed, while (142, 105) just inside its corner is cut.
		drag(140, 80, 180, 420);
		assertEquals(2, m.getShapes().size());
		assertFalse(a.getShape().contains(142, 105));
		assertFalse(b.getShape().contains(160, 350));
		assertTrue(a.getShape().contains(120, 150));
	}

	@Test
	public void eraseByEllipseCutsThatRegion() {
		ShapeWithStyle a = rect(100, 100, 200, 100);
		ShapeWithStyle b = rect(100, 300, 200, 100);
		click("Erase by drawing a ellipse");
		drag(140, 80, 180, 420);
		// The ellipse drawn over the same bounds still cuts the middle of both shapes.
		assertFalse(a.getShape().contains(160, 150));
		assertFalse(b.getShape().contains(160, 350));
		// inside the ellipse's bounds, outside the ellipse
		assertTrue(a.getShape().contains(142, 105));
	}

	@Test
	public void unifyMergesTheSecondShapeIntoTheFirst() {
		ShapeWithStyle a = rect(100, 100, 100, 100);
		rect(150, 150, 100, 100);
		click("Unify 2 shapes");
		// The first click picks a and holds it as the temporary shape until the second pick.
		clickAt(110, 110);
		assertNotNull(m.getTempShape());
		// (240, 240) lies only in the second square; that square leaves the list and a becomes the
		// union of both, which does not fill their joint bounds at (240, 110).
		clickAt(240, 240);
		assertEquals(Arrays.asList(a), m.getShapes());
		assertTrue(a.getShape().contains(240, 240));
		assertTrue(a.getShape().contains(110, 110));
		assertFalse(a.getShape().contains(240, 110));
	}

	@Test
	public void subtractCutsTheSecondShapeOutOfTheFirst() {
		ShapeWithStyle a = rect(100, 100, 100, 100);
		rect(150, 150, 100, 100);
		click("Subtract shape b from shape a");
		clickAt(110, 110);
		// (180, 180) lies in the overlap, so it leaves a, while (110, 110), in a alone, stays.
		clickAt(240, 240);
		assertEquals(Arrays.asList(a), m.getShapes());
		assertTrue(a.getShape().contains(110, 110));
		assertFalse(a.getShape().contains(180, 180));
	}

	@Test
	public void layerUpSwapsWithTheShapeAbove() {
		ShapeWithStyle a = rect(10, 10, 50, 50);
		ShapeWithStyle b = rect(100, 10, 50, 50);
		ShapeWithStyle c = rect(200, 10, 50, 50);
		click("Move a shape a layer up");
		// (30, 30) hits a at index 0, the bottom of the list, and it trades places with b, the
		// shape just above.
		clickAt(30, 30);
		assertEquals(Arrays.asList(b, a, c), m.getShapes());
	}

	@Test
	public void layerDownSwapsWithTheShapeBelow() {
		ShapeWithStyle a = rect(10, 10, 50, 50);
		ShapeWithStyle b = rect(100, 10, 50, 50);
		ShapeWithStyle c = rect(200, 10, 50, 50);
		click("Move a shape a layer down");
		// (230, 30) hits c at the top, and it trades places with b below it.
		clickAt(230, 30);
		assertEquals(Arrays.asList(a, c, b), m.getShapes());
	}

	@Test
	public void fillColourIsChosenForNewShapes() throws Exception {
		// The colour dialog is modal, so the click must not block the test thread; chooseColor
		// presses OK from here and await waits until the action returns.
		CountDownLatch done = clickLater("Fill");
		chooseColor(new Color(10, 200, 30));
		await(done);
		// The button shows the chosen colour as its background and the asserted colour as its
		// foreground.
		assertEquals(new Color(10, 200, 30), button("Fill").getBackground());
		assertEquals(new Color(255, 0, 255), button("Fill").getForeground());
		click("Draw a rectangle");
		drag(100, 100, 200, 150);
		assertEquals(new Color(10, 200, 30), m.getShapes().get(0).getFill().getColor());
	}

	@Test
	public void strokeColourIsChosenForNewShapes() throws Exception {
		CountDownLatch done = clickLater("Stroke");
		chooseColor(new Color(250, 20, 130));
		await(done);
		assertEquals(new Color(250, 20, 130), button("Stroke").getBackground());
		assertEquals(new Color(0, 255, 0), button("Stroke").getForeground());
		click("Draw an ellipse");
		drag(100, 100, 200, 150);
		assertEquals(new Color(250, 20, 130), m.getShapes().get(0).getStrokeColor().getColor());
	}

	@Test
	public void linePatternButtonsKeepTheSliderWidth() {
		// Width 5 is set on the slider first, and both pattern buttons then build their stroke
		// with that width.
		edt(() -> find(frame, JSlider.class, s -> true).setValue(5));
		click("Dashed line");
		click("Draw a rectangle");
		drag(100, 100, 200, 150);
		click("Solid line");
		drag(300, 100, 400, 150);
		ShapeWithStyle dashed = m.getShapes().get(0);
		ShapeWithStyle solid = m.getShapes().get(1);
		assertTrue(dashed.getStrokeStyle() instanceof DashedStrokeFactory);
		assertEquals(5, dashed.getStrokeStyle().getWidth());
		assertTrue(solid.getStrokeStyle() instanceof NormalStrokeFactory);
		assertEquals(5, solid.getStrokeStyle().getWidth());
	}

	@Test
	public void sliderSetsTheWidthAndKeepsThePattern() {
		click("Dashed line");
		// The slider is found by its tooltip; setting a width after choosing dashed keeps the
		// dashed pattern.
		edt(() -> find(frame, JSlider.class, s -> s.getToolTipText().startsWith("Change the border")).setValue(8));
		click("Draw a rectangle");
		drag(100, 100, 200, 150);
		ShapeWithStyle s = m.getShapes().get(0);
		assertTrue(s.getStrokeStyle() instanceof DashedStrokeFactory);
		assertEquals(8, s.getStrokeStyle().getWidth());
	}

	@Test
	public void fillToolRestylesAShapeOrTheBackground() {
		ShapeWithStyle a = rect(100, 100, 50, 50);
		panel.setFillStyle(new CustomColorFactory(1, 2, 3));
		panel.setStrokeColor(new CustomColorFactory(4, 5, 6));
		panel.setStrokeStyle(new DashedStrokeFactory(7));
		click("Click on a shape, or on the background");
		// A click on a shape gives it the panel's three style objects and leaves the background
		// white.
		clickAt(120, 120);
		assertSame(panel.getFillColor(), a.getFill());
		assertSame(panel.getStrokeColor(), a.getStrokeColor());
		assertSame(panel.getStrokeStyle(), a.getStrokeStyle());
		assertEquals(Color.WHITE, panel.getBackground());
		// A click on empty canvas sets the background to the panel's fill colour, (1, 2, 3) here.
		clickAt(400, 300);
		assertEquals(new Color(1, 2, 3), panel.getBackground());
	}

	@Test
	public void saveWritesAnXtrFile() throws Exception {
		rect(100, 100, 100, 50);
		CountDownLatch done = clickLater("Save this project");
		// With the XTR filter chosen, the name drawing is saved as drawing.xtr.
		chooseFile("XTR file (editable)", new File(tmp.getRoot(), "drawing"));
		await(done);
		List<String> lines = Files.readAllLines(new File(tmp.getRoot(), "drawing.xtr").toPath());
		// One shape is written as its fill and stroke RGB, the stroke factory's class name, its
		// width, then the path one operation per line, with the rectangle's last side as an
		// explicit lineTo before close, then the end line.
		assertEquals(Arrays.asList("FillColor 192 192 192", "StrokeColor 0 0 0",
				"StrokeStyle class fenleTo.NormalStrokeFactory", "3", "moveTo 100.0 100.0", "lineTo 200.0 100.0",
				"lineTo 200.0 150.0", "lineTo 100.0 150.0", "lineTo 100.0 100.0", "close", "EINDE FIGUUR"), lines);
	}

	@Test
	public void saveWritesThePngAsShown() throws Exception {
		rect(100, 100, 100, 50);
		CountDownLatch done = clickLater("Save this project");
		chooseFile("PNG file", new File(tmp.getRoot(), "picture"));
		await(done);
		BufferedImage img = ImageIO.read(new File(tmp.getRoot(), "picture.png"));
		// The image is the size of the panel: (150, 125) is inside the gray fill, (100, 125) is on
		// the black left outline and (400, 300) is on the white background.
		assertEquals(panel.getWidth(), img.getWidth());
		assertEquals(panel.getHeight(), img.getHeight());
		assertEquals(new Color(192, 192, 192).getRGB(), img.getRGB(150, 125));
		assertEquals(Color.BLACK.getRGB(), img.getRGB(100, 125));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(400, 300));
	}

	@Test
	public void loadReadsAnXtrFile() throws Exception {
		File f = new File(tmp.getRoot(), "in.xtr");
		// The blank line after moveTo is skipped on load, and quadraticTo and cubicTo come back as
		// segment types 2 and 3.
		Files.write(f.toPath(), Arrays.asList("FillColor 10 20 30", "StrokeColor 40 50 60",
				"StrokeStyle class fenleTo.DashedStrokeFactory", "5", "moveTo 100.0 100.0", "", "lineTo 200.0 100.0",
				"quadraticTo 250.0 150.0 200.0 200.0", "cubicTo 180.0 220.0 120.0 220.0 100.0 200.0", "close",
				"EINDE FIGUUR"));
		CountDownLatch done = clickLater("Load a project");
		chooseFile("XTR file (editable)", f);
		await(done);
		assertEquals(1, m.getShapes().size());
		ShapeWithStyle s = m.getShapes().get(0);
		assertEquals(new Color(10, 20, 30), s.getFill().getColor());
		assertEquals(new Color(40, 50, 60), s.getStrokeColor().getColor());
		assertTrue(s.getStrokeStyle() instanceof DashedStrokeFactory);
		assertEquals(5, s.getStrokeStyle().getWidth());
		assertEquals(Arrays.asList("0 100 100", "1 200 100", "2 250 150 200 200", "3 180 220 120 220 100 200", "4"),
				segments(s.getShape()));
	}
}
