/*
 * Checks the modifiers, edge cases and error paths behind the jobs with the same fixture and
 * helpers. Shift is held by a key press sent through the panel's dispatcher before a drag or
 * click. Modal questions and error messages are answered from the test thread while the button
 * action waits on them, and the latch then shows that the action ended.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import org.junit.Test;

import builder.ShapeWithStyle;
import fenleTo.DashedStrokeFactory;
import garveLio.CustomColorFactory;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
public class RulesTest extends DrawTestBase {

	@Test
	public void shiftDrawsSquaresAndCircles() {
		click("Draw a rectangle");
		holdShift();
		// Shift turns the 100 by 50 drag into a 100 by 100 square, and the key is pressed again
		// after switching to the ellipse.
		drag(100, 100, 200, 150);
		click("Draw an ellipse");
		holdShift();
		drag(300, 100, 400, 150);
		assertEquals(new Rectangle(100, 100, 100, 100), m.getShapes().get(0).getShape().getBounds());
		assertEquals(new Rectangle(300, 100, 100, 100), m.getShapes().get(1).getShape().getBounds());
	}

	@Test
	public void releaseOutsideTheCanvasAddsNothing() {
		click("Draw a rectangle");
		press(100, 100);
		dragTo(200, 150);
		// Releasing 20 pixels right of the canvas drops the shape being drawn and clears the
		// temporary shape.
		release(panel.getWidth() + 20, 150);
		assertTrue(m.getShapes().isEmpty());
		assertNull(m.getTempShape());
	}

	@Test
	public void aHeldKeyMakesResizeProportionalAndRotateSnap() {
		rect(100, 100, 100, 50);
		rect(100, 300, 100, 50);
		click("Resize");
		holdShift();
		drag(150, 125, 300, 250);
		// The resized shape is read from index 1, the end of the list; with Shift held, the
		// pointer at (300, 250) keeps the 2:1 ratio and gives 200 by 100 rather than 200 by 150.
		assertEquals(new Rectangle(100, 100, 200, 100), m.getShapes().get(1).getShape().getBounds());
		click("Rotate");
		holdShift();
		// (350 - 350 + 200 - 170) / 100 = 0.3 radians, which snaps to 45 degrees
		drag(150, 325, 170, 350);
		Rectangle2D b = m.getShapes().get(1).getShape().getBounds2D();
		// A 100 by 50 rectangle turned 45 degrees has square bounds of (100 + 50) / sqrt 2, about
		// 106.07 per side.
		assertEquals(106.07, b.getWidth(), 0.1);
		assertEquals(106.07, b.getHeight(), 0.1);
		assertEquals(325, b.getCenterY(), 0.01);
		// (200 - 200 + 300 - 100) / 100 = 2.0 radians, past a quarter turn, which snaps to 135 degrees
		drag(200, 150, 100, 200);
		b = m.getShapes().get(1).getShape().getBounds2D();
		// At 135 degrees the 200 by 100 shape has bounds of (200 + 100) / sqrt 2, about 212.13 per
		// side.
		assertEquals(212.13, b.getWidth(), 0.1);
		assertEquals(212.13, b.getHeight(), 0.1);
	}

	@Test
	public void shiftClickRemovesEverything() {
		rect(100, 100, 50, 50);
		rect(300, 300, 50, 50);
		click("Remove whole vector");
		holdShift();
		// With Shift held, a click on empty canvas at (500, 400) removes every shape.
		clickAt(500, 400);
		assertTrue(m.getShapes().isEmpty());
	}

	@Test
	public void unifyAndSubtractIgnoreTheSameShapeTwice() {
		ShapeWithStyle a = rect(100, 100, 100, 100);
		ShapeWithStyle b = rect(150, 150, 100, 100);
		for (String tool : new String[] { "Unify 2 shapes", "Subtract shape b from shape a" }) {
			click(tool);
			// Both clicks land in a, so picking the same shape twice changes neither the list nor
			// a's bounds, for either tool.
			clickAt(110, 110);
			clickAt(120, 120);
			assertEquals(Arrays.asList(a, b), m.getShapes());
			assertEquals(new Rectangle(100, 100, 100, 100), a.getShape().getBounds());
		}
	}

	@Test
	public void layerUpLeavesTheTopAndLayerDownTheBottom() {
		ShapeWithStyle a = rect(10, 10, 50, 50);
		ShapeWithStyle b = rect(100, 10, 50, 50);
		ShapeWithStyle c = rect(200, 10, 50, 50);
		click("Move a shape a layer up");
		// Up on c, the top shape, and down on a, the bottom shape, leave the order a, b, c.
		clickAt(230, 30);
		click("Move a shape a layer down");
		clickAt(30, 30);
		assertEquals(Arrays.asList(a, b, c), m.getShapes());
		// A click on the empty canvas after a swap moves nothing again.
		click("Move a shape a layer up");
		clickAt(30, 30);
		clickAt(400, 300);
		assertEquals(Arrays.asList(b, a, c), m.getShapes());
		click("Move a shape a layer down");
		// Down on c, the top shape, trades it with a just below, giving b, c, a.
		clickAt(230, 30);
		clickAt(400, 300);
		assertEquals(Arrays.asList(b, c, a), m.getShapes());
	}

	@Test
	public void cancelledColourChooserGivesGray() throws Exception {
		CountDownLatch done = clickLater("Stroke");
		chooseColor(null);
		await(done);
		// Cancelling the chooser sets the stroke to gray (192, 192, 192) and shows it on the
		// button.
		assertEquals(new Color(192, 192, 192), panel.getStrokeColor().getColor());
		assertEquals(new Color(192, 192, 192), button("Stroke").getBackground());
	}

	@Test
	public void answeringNoToOverwriteKeepsTheFile() throws Exception {
		File f = new File(tmp.getRoot(), "old.xtr");
		Files.write(f.toPath(), Arrays.asList("old"));
		rect(100, 100, 50, 50);
		CountDownLatch done = clickLater("Save this project");
		chooseFile("XTR file (editable)", f);
		// Choosing an existing file brings up the asserted question, and answering No leaves the
		// old content.
		JOptionPane question = dialogWith(JOptionPane.class);
		assertEquals("Overwrite file?", title(question));
		answer(question, JOptionPane.NO_OPTION);
		await(done);
		assertEquals(Arrays.asList("old"), Files.readAllLines(f.toPath()));
	}

	@Test
	public void savingWhereNothingCanBeWrittenShowsTheError() throws Exception {
		rect(100, 100, 50, 50);
		CountDownLatch done = clickLater("Save this project");
		File f = new File(tmp.getRoot(), "missing/drawing.xtr");
		// The folder missing does not exist, so the write fails, an error message appears and no
		// file is made.
		chooseFile("XTR file (editable)", f);
		JOptionPane message = dialogWith(JOptionPane.class);
		assertEquals("Permission to write on this path denied", title(message));
		answer(message, JOptionPane.OK_OPTION);
		await(done);
		assertFalse(f.exists());
	}

	@Test
	public void saveAndLoadKeepEverySegmentKindAndStyle() throws Exception {
		Path2D.Double p = new Path2D.Double();
		p.moveTo(100, 100);
		p.lineTo(200, 100);
		p.quadTo(250, 150, 200, 200);
		p.curveTo(180, 220, 120, 220, 100, 200);
		p.closePath();
		// One segment of each kind, custom colours and a dashed width-6 stroke cover every part of
		// the file format.
		edt(() -> m.addShape(new ShapeWithStyle(p, new CustomColorFactory(10, 20, 30),
				new CustomColorFactory(200, 100, 50), new DashedStrokeFactory(6))));
		File f = new File(tmp.getRoot(), "round.xtr");
		CountDownLatch done = clickLater("Save this project");
		chooseFile("XTR file (editable)", f);
		await(done);

		List<String> expected = segments(p);
		for (String option : new String[] { "Blank sheet", "Keep current project too" }) {
			done = clickLater("Load a project");
			chooseFile("XTR file (editable)", f);
			JOptionPane question = dialogWith(JOptionPane.class);
			// The load question takes the option text as its value: Blank sheet first, then Keep
			// current project too, and the last shape is checked after each.
			answer(question, option);
			await(done);
			ShapeWithStyle s = m.getShapes().get(m.getShapes().size() - 1);
			assertEquals(new Color(10, 20, 30), s.getFill().getColor());
			assertEquals(new Color(200, 100, 50), s.getStrokeColor().getColor());
			assertTrue(s.getStrokeStyle() instanceof DashedStrokeFactory);
			assertEquals(6, s.getStrokeStyle().getWidth());
			assertEquals(expected, segments(s.getShape()));
		}
		// the blank sheet replaced the original; keeping added the second load beside it
		assertEquals(2, m.getShapes().size());
	}

	@Test
	public void loadReportsCorruptAndMissingFiles() throws Exception {
		File bad = new File(tmp.getRoot(), "bad.xtr");
		Files.write(bad.toPath(), Arrays.asList("this is not a drawing"));
		File cut = new File(tmp.getRoot(), "cut.xtr");
		Files.write(cut.toPath(), Arrays.asList("FillColor 1 2 3", "StrokeColor 4 5 6",
				"StrokeStyle class fenleTo.NormalStrokeFactory", "3", "moveTo 100.0 100.0", "lineTo 200.0 100.0"));
		// A first line that is not a drawing, a file that is not there and a file that stops after
		// lineTo give the titles below in that order, and no shape is loaded from any of them.
		File[] files = { bad, new File(tmp.getRoot(), "gone.xtr"), cut };
		String[] titles = { "Corrupt file", "File not found", "Error" };
		for (int i = 0; i < 3; i++) {
			CountDownLatch done = clickLater("Load a project");
			chooseFile("XTR file (editable)", files[i]);
			JOptionPane message = dialogWith(JOptionPane.class);
			assertEquals(titles[i], title(message));
			answer(message, JOptionPane.OK_OPTION);
			await(done);
		}
		assertTrue(m.getShapes().isEmpty());
	}
}
