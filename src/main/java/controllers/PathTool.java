/*
 * Builds a closed polygon from clicks, all handled on mouse release: each click away from the
 * placed points adds a vertex and grows a red dashed preview of 10 by 10 dots joined by thin lines
 * in the model's temp shape, and a click on a placed dot closes the points in click order into a
 * shape with the user's fill and stroke. path holds the vertices, figuur the outline being closed,
 * and laatstePunt the previous click.
 */
package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.NoColorFactory;
import garveLio.RedFactory;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.StrokeStyleFactory;

public class PathTool implements Mode {

	private ArrayList<Point> path;
	private Path2D figuur;
	private Model m;
	private Point laatstePunt;

	public PathTool(Model m) {
		this.m = m;
		path = new ArrayList<Point>();
		figuur = new Path2D.Double();
	}

	@Override
	public void mousePressed(Point p, JPanel panel) {

	}

	@Override
	public void mouseDragged(Point p, JPanel panel) {

	}

	@Override
	public void mouseReleased(Point p, JPanel panel, ColorFactory fill, ColorFactory strokeColor,
			StrokeStyleFactory strokeStyle) {
		// Clicking an already placed point, or inside its 10 by 10 dot, closes the path into a shape
		if (path.stream().anyMatch(q -> new Rectangle(q.x, q.y, 10, 10).contains(p))) {
			figuur.moveTo(path.get(0).x, path.get(0).y);
			for (int i = 1; i < path.size(); i++) {
				figuur.lineTo(path.get(i).x, path.get(i).y);
			}
			figuur.closePath();
			m.addShape(new ShapeWithStyle(figuur, fill, strokeColor, strokeStyle));
			clearTemp();
			return;
		} else {
			path.add(p);
			if (m.getTempShape() == null) {
				m.setTempShape(new ShapeWithStyle(new Ellipse2D.Double(p.x, p.y, 10, 10), new NoColorFactory(),
						new RedFactory(), new DashedStrokeFactory(3)));
			} else {
				Area a = new Area(m.getTempShape().getShape());
				a.add(new Area(new Ellipse2D.Double(p.x, p.y, 10, 10)));
				Path2D.Double l = new Path2D.Double();
				l.moveTo(laatstePunt.x, laatstePunt.y);
				l.lineTo(p.x, p.y);
				// A zero-width segment would enclose no area, so a third point one pixel off gives
				// the line a thin visible sliver.
				l.lineTo(laatstePunt.x + 1, laatstePunt.y + 1);
				l.closePath();
				a.add(new Area(l));
				m.setTempShape(new ShapeWithStyle(a, new NoColorFactory(), new RedFactory(), new DashedStrokeFactory(3)));
			}
		}
		laatstePunt = p;
	}

	@Override
	public void clearTemp() {
		path = new ArrayList<Point>();
		figuur = new Path2D.Double();
		m.setTempShape(null);
	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}
}
