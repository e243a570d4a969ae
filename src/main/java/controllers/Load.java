package controllers;

import builder.ShapeWithStyle;

import garveLio.ColorFactory;
import garveLio.CustomColorFactory;

import java.awt.geom.Path2D;
import java.io.FileNotFoundException;
import java.util.InputMismatchException;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import models.Model;

import fenleTo.DashedStrokeFactory;
import fenleTo.NormalStrokeFactory;
import fenleTo.StrokeStyleFactory;

/**
 * Reads an .xtr file chosen by the user and adds each shape block in it to the model. All the work
 * happens in the constructor.
 */
public class Load {

	public Load(Model m) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filterXTR = new FileNameExtensionFilter("XTR file (editable)", "xtr");
		chooser.addChoosableFileFilter(filterXTR);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			// If the current sheet is not empty, a dialog pops up, asking if the imported project should be placed on top, or on a blank sheet
			Object[] options = {"Blank sheet", "Keep current project too"};
			// The question is asked only when the model already has shapes. The first option maps
			// to YES_OPTION, so only "Blank sheet" clears the model. Closing the dialog keeps the
			// current shapes.
			if(!m.getShapes().isEmpty() && 
					JOptionPane.showOptionDialog(null, 
					"Do you want to load your project on a blank sheet, or rather place your project on top of the current project?", 
					"Start on a blank sheet?", 
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					options, 
					options[0]) == JOptionPane.YES_OPTION) {
				m.clear();
			}
			
			Scanner scanner = null;
			try {
				// Throws FileNotFoundException. In that case scanner stays null for the finally
				// block.
				scanner = new Scanner(chooser.getSelectedFile());
				Path2D.Double path = new Path2D.Double();
				while(scanner.hasNext()) {
					// Reads one shape block from the file and adds it as a ShapeWithStyle to the model
					scanner.next();
					ColorFactory fillColor = createColor(scanner.nextInt(), scanner.nextInt(), scanner.nextInt());
					scanner.next();
					ColorFactory strokeColor = createColor(scanner.nextInt(), scanner.nextInt(), scanner.nextInt());
					// Consumes the rest of the color line, so the next nextLine returns the style
					// line itself.
					scanner.nextLine();
					StrokeStyleFactory strokeStyle = createStrokeStyle(scanner.nextLine(), scanner.nextInt());
					// Consumes the rest of the width line, so the first path command is read next.
					scanner.nextLine();
					String lijn = scanner.nextLine();
					while(!lijn.equals("EINDE FIGUUR")) {
						// Rebuilds the path segment by segment
						StringTokenizer token = new StringTokenizer(lijn);
						if(token.hasMoreTokens()) {
							// Keywords other than these five are ignored. Missing numbers throw
							// NoSuchElementException and non-numeric ones throw
							// NumberFormatException; both end in the generic catch.
							String woord = token.nextToken();
							if(woord.equals("lineTo")) {
								double x=Double.parseDouble(token.nextToken());
								double y=Double.parseDouble(token.nextToken());
								path.lineTo(x,y);
							}
							else if(woord.equals("cubicTo")) {
								double x1=Double.parseDouble(token.nextToken());
								double y1=Double.parseDouble(token.nextToken());
								double x2=Double.parseDouble(token.nextToken());
								double y2=Double.parseDouble(token.nextToken());
								double x3=Double.parseDouble(token.nextToken());
								double y3=Double.parseDouble(token.nextToken());
								path.curveTo(x1,y1,x2,y2,x3,y3);
							}
							else if(woord.equals("moveTo")) {
								double x=Double.parseDouble(token.nextToken());
								double y=Double.parseDouble(token.nextToken());
								path.moveTo(x,y);
							}
							else if(woord.equals("close")) {
								path.closePath();
							}
							else if(woord.equals("quadraticTo")) {
								double x1=Double.parseDouble(token.nextToken());
								double y1=Double.parseDouble(token.nextToken());
								double x2=Double.parseDouble(token.nextToken());
								double y2=Double.parseDouble(token.nextToken());
								path.quadTo(x1,y1,x2,y2);
							}
						}
						// A blank line is skipped. A block cut off before its end marker throws
						// NoSuchElementException here, which also ends in the generic catch.
						lijn = scanner.nextLine();
					}
					// Shapes are added one block at a time, so blocks read before an error stay in
					// the model.
					m.addShape(new ShapeWithStyle(path, fillColor, strokeColor, strokeStyle));
					// A new path is started so the next block's segments are not appended to the
					// shape just added.
					path = new Path2D.Double();
				}
			} catch (FileNotFoundException e) {
				JOptionPane.showMessageDialog(null, "The selected file has not been found!", "File not found", JOptionPane.ERROR_MESSAGE);
			} catch (InputMismatchException e) {
				// Thrown by nextInt when a color or width value is not an integer.
				JOptionPane.showMessageDialog(null, "The selected file is not an XtremeDraw-file or corrupt!", "Corrupt file", JOptionPane.ERROR_MESSAGE);
			} catch(Exception e) {
				JOptionPane.showMessageDialog(null, "The selected file cannot be loaded" + e.getStackTrace(), "Error", JOptionPane.ERROR_MESSAGE);
			} finally {
				if(scanner != null) {
					scanner.close();
				}
			}
		}
	}
	
	/**
	 * Method to convert int's to a ColorFactory instance
	 * @param r the red intensity
	 * @param g the green intensity
	 * @param b the blue intensity
	 * @return the ColorFactory instance custom red, green, blue
	 */
	public ColorFactory createColor(int r, int g, int b) {
		return new CustomColorFactory(r, g, b);
	}
	
	/**
	 * Method to convert String and int to StrokeStyle instance
	 * @param s the text representation of the StrokeStyle
	 * @param w the width of the StrokeStyle
	 * @return the selected StrokeStyleFactory
	 */
	public StrokeStyleFactory createStrokeStyle(String s, int w) {
		// The style line must match one of these two texts exactly. Any other text yields null,
		// which is then stored in the shape.
		if(s.equals("StrokeStyle class " + "fenleTo.NormalStrokeFactory")) {
			return new NormalStrokeFactory(w);
		} else if(s.equals("StrokeStyle class " + "fenleTo.DashedStrokeFactory")) {
			return new DashedStrokeFactory(w);
		}
		return null;
	}

}
