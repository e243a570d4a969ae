package views;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.Shape;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import builder.ShapeWithStyle;
import fenleTo.NormalStrokeFactory;
import garveLio.BlackFactory;
import garveLio.GrayFactory;
import models.XtremeModel;

/**
 * Builds the frame as main does, and drives its toolbar, canvas and dialogs as a user would.
 */
public abstract class DrawTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected XtremeModel m;
	protected XtremeDraw frame;
	protected XtremeDrawPanel panel;

	@Before
	public void openFrame() throws Exception {
		m = new XtremeModel();
		SwingUtilities.invokeAndWait(() -> frame = new XtremeDraw(m));
		panel = find(frame, XtremeDrawPanel.class, c -> true);
	}

	@After
	public void closeFrame() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	protected static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Component> T find(Container c, Class<T> type,
			java.util.function.Predicate<T> test) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test((T) child)) {
				return (T) child;
			}
			if (child instanceof Container) {
				T t = find((Container) child, type, test);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The toolbar button whose tooltip starts with the text, or whose label is the text. */
	protected JButton button(String text) {
		JButton b = find(frame, JButton.class, x -> text.equals(x.getText())
				|| (x.getToolTipText() != null && x.getToolTipText().startsWith(text)));
		if (b == null) {
			fail("no button " + text);
		}
		return b;
	}

	protected void click(String text) {
		edt(() -> button(text).doClick(0));
	}

	/** Clicks a button whose action opens modal dialogs; the latch opens when the action ends. */
	protected CountDownLatch clickLater(String text) {
		CountDownLatch done = new CountDownLatch(1);
		JButton b = button(text);
		SwingUtilities.invokeLater(() -> {
			try {
				b.doClick(0);
			} finally {
				done.countDown();
			}
		});
		return done;
	}

	protected static void await(CountDownLatch done) throws InterruptedException {
		if (!done.await(20, TimeUnit.SECONDS)) {
			fail("the action did not end");
		}
	}

	/** Waits for a showing window that holds a component of the type. */
	protected static <T extends Component> T dialogWith(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				T t = w.isShowing() ? find(w, type, c -> true) : null;
				if (t != null) {
					return t;
				}
			}
			Thread.sleep(50);
		}
		fail("no dialog with a " + type.getSimpleName());
		return null;
	}

	protected static String title(Component c) {
		return ((java.awt.Dialog) SwingUtilities.getWindowAncestor(c)).getTitle();
	}

	protected static void answer(JOptionPane pane, Object value) {
		edt(() -> pane.setValue(value));
	}

	/** Chooses the filter and file in the open file chooser and approves. */
	protected static void chooseFile(String filter, File f) throws InterruptedException {
		JFileChooser ch = dialogWith(JFileChooser.class);
		edt(() -> {
			for (FileFilter ff : ch.getChoosableFileFilters()) {
				if (ff.getDescription().equals(filter)) {
					ch.setFileFilter(ff);
				}
			}
			ch.setSelectedFile(f);
			ch.approveSelection();
		});
	}

	/** Picks a colour in the open colour chooser, or cancels it when c is null. */
	protected static void chooseColor(java.awt.Color c) throws InterruptedException {
		JColorChooser ch = dialogWith(JColorChooser.class);
		String label = UIManager.getString(c == null ? "ColorChooser.cancelText" : "ColorChooser.okText",
				ch.getLocale());
		edt(() -> {
			if (c != null) {
				ch.setColor(c);
			}
			find(SwingUtilities.getWindowAncestor(ch), AbstractButton.class, b -> label.equals(b.getText()))
					.doClick(0);
		});
	}

	protected void mouse(int id, int x, int y, int modifiers) {
		edt(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, x, y, 1,
				false, MouseEvent.BUTTON1)));
	}

	protected void press(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_DOWN_MASK);
	}

	protected void dragTo(int x, int y) {
		mouse(MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1_DOWN_MASK);
	}

	protected void release(int x, int y) {
		mouse(MouseEvent.MOUSE_RELEASED, x, y, 0);
	}

	/** Press, drag in ten steps and release. */
	protected void drag(int x1, int y1, int x2, int y2) {
		press(x1, y1);
		for (int i = 1; i <= 10; i++) {
			dragTo(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		release(x2, y2);
	}

	protected void clickAt(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** Sends a key press (or release) through the panel's KeyEventDispatcher. */
	protected void key(int id, int code, int modifiers) {
		edt(() -> panel.dispatchKeyEvent(new KeyEvent(panel, id, System.currentTimeMillis(), modifiers, code,
				KeyEvent.CHAR_UNDEFINED)));
	}

	protected void holdShift() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.SHIFT_DOWN_MASK);
	}

	/** Adds a gray rectangle with a black width-3 outline to the model. */
	protected ShapeWithStyle rect(int x, int y, int w, int h) {
		ShapeWithStyle s = new ShapeWithStyle(new Rectangle(x, y, w, h), new GrayFactory(), new BlackFactory(),
				new NormalStrokeFactory(3));
		edt(() -> m.addShape(s));
		return s;
	}

	/** The segments of a shape as text: type followed by its coordinates. */
	protected static List<String> segments(Shape s) {
		List<String> out = new ArrayList<>();
		double[] c = new double[6];
		int[] n = { 2, 2, 4, 6, 0 };
		for (PathIterator it = s.getPathIterator(null); !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			StringBuilder b = new StringBuilder().append(type);
			for (int i = 0; i < n[type]; i++) {
				b.append(' ').append(Math.round(c[i]));
			}
			out.add(b.toString());
		}
		return out;
	}
}
