/*
 * Paints a fixed banner. At the top is a black title strip; below it an outlined box holds an
 * image from a bundled JPEG, two captioned sections separated by vertical lines, and formName
 * right-aligned in large type. The image is decoded once in the constructor, and paint derives
 * every position from the panel width, the image width and measured text widths. formName starts
 * as "A1" and can be replaced through its setter.
 */
package org.ec.tentec.esubmission.ui.component;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JPanel;

import org.ec.tentec.esubmission.util.Constants;

import sun.awt.image.codec.JPEGImageDecoderImpl;

public class FormHeader extends JPanel {

	private static final int MAX_HEAD_HEIGHT = 100;
	private static final int DEFAULT_HEAD_WIDTH = 600;

	private BufferedImage eu_flag;
	private String formName;

	public FormHeader() {
		// Minimum and preferred size are 600 by 100 pixels; the drawing below uses 96 rows of
		// that, y 0 to 95.
		this.setMinimumSize(new Dimension(DEFAULT_HEAD_WIDTH, MAX_HEAD_HEIGHT));
		this.setPreferredSize(new Dimension(DEFAULT_HEAD_WIDTH, MAX_HEAD_HEIGHT));

		formName = "A1";

		InputStream in = this.getClass().getResourceAsStream(
				Constants.IMGPATH_FLAG_EU);

		// The decoder reads straight from the resource stream, which is closed in finally whether
		// or not decoding succeeds. On failure the exception is printed and eu_flag stays null.
		JPEGImageDecoder decoder = new JPEGImageDecoderImpl(in);
		try {
			eu_flag = decoder.decodeAsBufferedImage();
		} catch (ImageFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Graphics2D g2 = (Graphics2D) g;
		
		int w = this.getWidth();
	
		//Draw first header rect
		int maxHeight1 = 25;
		// The width is w - 1 so the right edge of the outline falls inside the panel.
		Rectangle2D rect1 = new Rectangle2D.Double(0, 0, w - 1, maxHeight1);
		g2.setColor(Color.black);
		g2.draw(rect1);
		g2.fill(rect1);
		
		Font font = new Font("Tahoma", Font.BOLD, 14);
		g2.setFont(font);

		//Draw second (main) header rect
		int maxHeight2 = 69;
		// The main box starts one pixel below the strip, at y = 26, and is 69 high, so it ends at
		// y = 95.
		Rectangle2D rect2 = new Rectangle2D.Double(0, rect1.getHeight()+1, w - 1, maxHeight2);
		g2.setPaint(Color.black);
		g2.draw(rect2);

		String text = "Proposals Submission Forms";
		Rectangle2D strMes = g2.getFontMetrics(font).getStringBounds(text, g2);
		g2.setPaint(Color.white);
		// drawString takes a baseline, and text bounds lie above it with negative y, so
		// subtracting the bounds' center from the strip's center centers the text. For bounds with
		// y -14 and height 17 the center is -5.5, giving a baseline of 12.5 + 5.5 = 18.
		g2.drawString(text, new Double(rect1.getCenterX() - strMes.getCenterX())
				.floatValue(), new Double(rect1.getCenterY() - strMes.getCenterY())
				.floatValue());
		
		//draw eu flag
		g2.drawImage(eu_flag, new Double(rect2.getX()).intValue() + 1, new Double(rect2.getY())
				.intValue() + 1, null);
	
		//draw first divider
		g2.setPaint(Color.black);
		// The image is drawn at x = 1, so for an image of width W this divider sits at x = W + 2.
		// It runs from y 27 to 94, one pixel inside the box.
		Line2D line1 = new Line2D.Double(eu_flag.getWidth() + 2, new Double(rect2.getY()).intValue()+1, 
				eu_flag.getWidth() + 2, new Double(rect2.getY() + rect2.getHeight()).intValue() -1);
		
		g2.draw(line1);

		//write section title of first divider
		int distanceFromLine = 5;
		text = "EUROPEAN COMMISSION";
		font = new Font("Tahoma", Font.BOLD, 10);
		strMes = g2.getFontMetrics(font).getStringBounds(text, g2);
		g2.setFont(font);
		g2.setPaint(Color.black);
		// A caption starts 5 px right of its divider, with its baseline one text height plus 5 px
		// below the divider's top.
		g2.drawString(text, new Double(line1.getX1()).intValue() + distanceFromLine,
				new Double(line1.getY1()).intValue() + new Double(strMes.getHeight()).intValue() + 5);
		
		//draw second divider
		g2.setPaint(Color.black);
		// Each section is its caption's width plus 5 px padding on both sides, so the next divider
		// lies at the previous one's x plus that width plus 10.
		Line2D line2 = new Line2D.Double(line1.getX1() + strMes.getWidth() + (2*distanceFromLine), 
				new Double(rect2.getY()).intValue()+1, line1.getX1() + strMes.getWidth() + (2*distanceFromLine), 
				new Double(rect2.getY() + rect2.getHeight()).intValue() -1);
		
		g2.draw(line2);
		
		//write section title of second divider
		int distanceFromLine2 = 5;
		text = "TRANS-EUROPEAN TRANSPORT NETWORK";
		font = new Font("Tahoma", Font.BOLD, 10);
		strMes = g2.getFontMetrics(font).getStringBounds(text, g2);
		g2.setFont(font);
		g2.setPaint(Color.black);
		g2.drawString(text, new Double(line2.getX1()).intValue() + distanceFromLine2,
				new Double(line2.getY1()).intValue() + new Double(strMes.getHeight()).intValue() + 5);
		
		//draw third divider
		g2.setPaint(Color.black);
		// This divider uses the second caption's width, measured just above, to close that
		// section.
		Line2D line3 = new Line2D.Double(line2.getX1() + strMes.getWidth() + (2*distanceFromLine), 
				new Double(rect2.getY()).intValue()+1, line2.getX1() + strMes.getWidth() + (2*distanceFromLine), 
				new Double(rect2.getY() + rect2.getHeight()).intValue() -1);
		
		g2.draw(line3);
		
		//write form name
		int distanceFromLine3 = 5;
		font = new Font("Tahoma", Font.BOLD, 30);
		strMes = g2.getFontMetrics(font).getStringBounds(formName, g2);
		g2.setFont(font);
		g2.setPaint(Color.black);
		// The form name is right-aligned 5 px inside the box's right edge and centered vertically
		// the same way as the title.
		g2.drawString(formName, new Double(rect2.getX() + rect2.getWidth() - 1 - distanceFromLine3 - strMes.getWidth()).floatValue(),
				new Double(rect2.getCenterY() - strMes.getCenterY()).floatValue());

	}

	public String getFormName() {
		return formName;
	}

	/**
	 * No repaint is requested; the new name appears on the next paint.
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}
	
}
