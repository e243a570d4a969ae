/*
 * Exports the drawing either as a text description of every shape or as a PNG snapshot of the
 * panel. The whole save runs from the constructor. It opens a file chooser limited to the two
 * formats, adds a missing extension, asks before overwriting, then calls saveAsXtr or
 * printComponent. saveAsXtr walks each shape's path through describeCurrentSegment.
 */
package controllers;

import builder.ShapeWithStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Formatter;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import models.Model;

public class Save { 
 
	
	public Model m;
	public JPanel p;
	public Save(Model m, JPanel p) { 
		
		this.m = m;
		this.p = p;
		
		FileNameExtensionFilter filterPNG = new FileNameExtensionFilter("PNG file",  "png");	
		FileNameExtensionFilter filterXTR = new FileNameExtensionFilter("XTR file (editable)",  "xtr");
		
		JFileChooser chooser = new JFileChooser();
		
		chooser.addChoosableFileFilter(filterPNG);
		chooser.addChoosableFileFilter(filterXTR);
		// With the all-files filter turned off, the active filter is always one of the two above,
		// and that is how the format is chosen below.
		chooser.setAcceptAllFileFilterUsed(false);
		
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		if(chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) { //opent de bestandskiezer om een pad te kiezen
			// The format is matched on the filter's description, so these strings must equal the
			// ones given to the filters exactly.
			if(chooser.getFileFilter().getDescription().equals("XTR file (editable)")) {
				String pad = chooser.getSelectedFile().getAbsolutePath();
				// Only the last three characters are compared. A chosen path ending in "plan"
				// compares "lan" with "xtr" and becomes "plan.xtr".
				if(!pad.substring(pad.length()-3, pad.length()).equals("xtr"))
					pad += ".xtr";
				File f = new File(pad);
				
				if(f.exists()) { //bestand bestaat al
					if(JOptionPane.showConfirmDialog(null, "There is already a file with this name. Are you sure you want to overwrite it??", "Overwrite file?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						saveAsXtr(f);
					}
				} else { //bestand bestaat nog niet
					saveAsXtr(f);
				}
			} else if(chooser.getFileFilter().getDescription().equals("PNG file")) {
				String pad = chooser.getSelectedFile().getAbsolutePath();
				if(!pad.substring(pad.length()-3, pad.length()).equals("png"))
					pad += ".png";
				File f = new File(pad);
				
				if(f.exists()) { //bestand bestaat al
					if(JOptionPane.showConfirmDialog(null, "There is already a file with this name. Are you sure you want to overwrite it??", "Overwrite file?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						printComponent(p, "png", f);
					}
				} else { //bestand bestaat nog niet
					printComponent(p, "png", f);
				}
			}
		}
	}
		
	/**
	 * Builds the whole description in memory and only then opens the file, so an exception inside
	 * the loop leaves the file untouched. Each shape gives a fill line and a stroke-color line
	 * with red, green and blue values, the stroke style class, the bare width, one line per path
	 * segment and an end marker.
	 */
	public void saveAsXtr(File f) {
		// per figuur: vulkleur, lijnkleur, lijnstijl, lijnbreedte, de segmenten van het pad en tot slot "EINDE FIGUUR"
		String beschrijving = "";
		PathIterator iterator = null;
		
		for(ShapeWithStyle s : this.m.getShapes()) {
			iterator = s.getShape().getPathIterator(null);
			// The casts require the factories' getColor to return a java.awt.Color.
			beschrijving += "FillColor " + ((Color) s.getFill().getColor()).getRed() + " " + ((Color) s.getFill().getColor()).getGreen() + " " + ((Color) s.getFill().getColor()).getBlue() + "\n";
			beschrijving += "StrokeColor " + ((Color) s.getStrokeColor().getColor()).getRed() + " " + ((Color) s.getStrokeColor().getColor()).getGreen() + " " + ((Color) s.getStrokeColor().getColor()).getBlue() + "\n";
			// Concatenating a Class writes "class " followed by the stroke style's fully qualified
			// name.
			beschrijving += "StrokeStyle " + s.getStrokeStyle().getClass() + "\n";
			beschrijving += s.getStrokeStyle().getWidth() + "\n";
			
			while (!iterator.isDone()) {
				beschrijving += describeCurrentSegment(iterator) + "\n";
				iterator.next();
			}
			beschrijving += "EINDE FIGUUR\n";
		}
		
		Formatter format = null;
		
		try {
			format = new Formatter(f);
			format.format("%s", beschrijving);
		}
		catch(FileNotFoundException e) { 
			JOptionPane.showMessageDialog(null, "The selected path is protected: you can't write files there.", "Permission to write on this path denied", JOptionPane.ERROR_MESSAGE);
			return;
		}
		catch (Exception e) { 
			JOptionPane.showMessageDialog(null, "Save failed! " + e.getStackTrace(), "Save failed", JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally {
			if (format != null) {
				format.close();
			}
		}

	}
	
	/**
	 * Reads the segment the iterator points at without advancing it, so the caller must call next.
	 * Six slots are needed because a cubic segment returns three points. A line to (10, 20) gives
	 * "lineTo 10.0 20.0".
	 */
	public String describeCurrentSegment(PathIterator i) {
		double[] coordinates = new double[6];
		int type = i.currentSegment(coordinates);
		if (type == PathIterator.SEG_MOVETO) {
			return "moveTo " + coordinates[0] + " " + coordinates[1];
		} else if (type == PathIterator.SEG_LINETO) {
			return "lineTo " + coordinates[0] + " " + coordinates[1];
		} else if (type == PathIterator.SEG_QUADTO) {
			return "quadraticTo " + coordinates[0] + " " + coordinates[1] + " " + coordinates[2] + " " + coordinates[3];
		} else if (type == PathIterator.SEG_CUBICTO) {
			return "cubicTo " + coordinates[0] + " " + coordinates[1] + " " + coordinates[2] + " " + coordinates[3] + " "
					+ coordinates[4] + " " + coordinates[5];
		} else if (type == PathIterator.SEG_CLOSE) {
			return "close";
		} else {
			return "FOUT";
		}
	}
	
	
	
	/**
	 * Renders the component into an off-screen ARGB image of its own size and writes that image
	 * with ImageIO. A zero width or height makes the BufferedImage constructor throw.
	 */
	public void printComponent(Component c, String format, File file) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		c.paintAll(image.getGraphics());
		c.paint(image.getGraphics());
		try {
			ImageIO.write(image, format, file);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Saving has failed", "Error saving", JOptionPane.ERROR_MESSAGE);
		}
	}

}
