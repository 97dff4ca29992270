package com.jalromex.csobjects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class csPrinter  {

	protected static csPrinter instance = null;

	public static int FONT_NORMAL = 0;
	public static int FONT_BOLD = 1;
	public static int FONT_ITALIC = 2;
	public static int FONT_BOLD_ITALIC = 3;

	/**
	 * document, Writer and cb are static, so every instance draws into the document opened most
	 * recently by Openpdf.
	 */
	protected  static Document document;

	protected  static PdfWriter Writer;


	protected  static PdfContentByte cb;
	private Rectangle Pagina = null;
	protected BaseFont bfNormal;
	protected BaseFont bfBdItalic;
	protected  BaseFont bfBold;
	protected  BaseFont bfItalic;
	protected  PdfGState gstate;


	private String Titolo = "Title";
	private String Piede = "Piede";

	private String PdfFileName="";

	public String getPdfFileName() {
		return PdfFileName;
	}
	/**
	 * This opens the PDF at once. It must come before any drawing call, because cb and Pagina are
	 * set only in Openpdf.
	 */
	public void setPdfFileName(String pdfFileName, boolean useA4) {
		PdfFileName = pdfFileName;
		Openpdf(useA4);
	}
	public csPrinter() {
		gstate = new PdfGState();
		initializeFonts();
	}

	public void Openpdf(boolean useA4){

		try {

			document = new Document();
			if(useA4)
			{Rectangle rectangle = PageSize.A4.rotate();
			document.setPageSize(rectangle);}
			// FileOutputStream creates the file or overwrites an existing one at PdfFileName.
			Writer = PdfWriter.getInstance(document, new FileOutputStream(PdfFileName));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		} catch (DocumentException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

		document.open();

		if (!document.isOpen())
		{
			System.out.println("Not Open");
		}

		Pagina = document.getPageSize();

		cb = Writer.getDirectContent();

		System.out.println("Page Size:" + Pagina.getWidth() + "x" + Pagina.getHeight());
	}

	public String getTitolo() {
		return Titolo;
	}

	public void setTitolo(String titolo) {
		Titolo = titolo;
	}

	/**
	 * Returns a single instance of Printer
	 *
	 * @return Printer
	 */
	public static csPrinter getInstance() {
		// The instance is created on the first call, and the same object is returned afterwards.
		if (instance == null) {
			instance = new csPrinter();
		}
		return instance;
	}

	/**
	 * Writes the headers in the page
	 */
	public void writeintestazione() {
		// HEADER _____________________________
		printtext(13, 822, Titolo, 8, FONT_NORMAL, Element.ALIGN_LEFT);
		cb.moveTo(10, 818);
		// Both ends use a 10-point side margin. The line rises from y 818 to 820, just below the
		// title baseline at 822.
		cb.lineTo(Pagina.getWidth() - 10, 820);
		cb.stroke();
	}

	/**
	 * Writes the text
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param testo
	 *            the text
	 * @param size
	 *            the size
	 * @param style
	 *            the style (BOLD or NORMAL)
	 * @param align
	 *            the alignment
	 */
	public void printtext(float posx, float posy, String testo, int size, int style, int align) {
		cb.beginText();
		BaseFont bfCurrent = bfNormal;
		// Only FONT_BOLD changes the font here. FONT_ITALIC and FONT_BOLD_ITALIC print in the
		// regular font.
		if (style == FONT_BOLD) {
			bfCurrent = bfBold;
		}
		cb.setFontAndSize(bfCurrent, size);
		cb.showTextAligned(align, testo, posx, posy, 0);
		cb.endText();
	}

	/**
	 * Return the page height
	 *
	 * @return page Height
	 */
	public float getPageHeight() {
		return Writer.getPageSize().getHeight();
	}

	/**
	 * Return the page width
	 *
	 * @return page width
	 */
	public float getPageWidth() {
		return Writer.getPageSize().getWidth();

	}

	/**
	 * Prints a vertical separator
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param height
	 *            the height of the line
	 * @param color
	 *            the color of the line
	 */
	public void printVerticalSeparator(float posx, float posy, float height, BaseColor color) {

		cb.saveState();

		// posy is measured down from the top edge, while PDF user space starts at the bottom. So
		// the bottom of the bar is pageHeight - posy - height. For example, on an 842-point page
		// with posy 100 and height 20, the bottom is at 722.
		float h = Writer.getPageSize().getHeight() - posy - height;


		Rectangle entityRect = new Rectangle(posx, h, posx + 1, h + height);
		cb.setColorFill(color);
		cb.setColorStroke(color);
		// The drawn bar is always 0.3 points wide, whatever the one-point width of entityRect.
		cb.rectangle(entityRect.getLeft(), entityRect.getBottom(), 0.3f, entityRect.getHeight());
		cb.fillStroke();

		cb.resetRGBColorFill();
		cb.restoreState();
	}

	/**
	 * Prints a horizontal separator
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param larghezza
	 *            the width of the line
	 * @param color
	 *            the color of the line
	 */
	public void printHorizontalSeparator(float posx, float posy, float larghezza, BaseColor color) {

		cb.saveState();

		float h = Writer.getPageSize().getHeight() - posy - 1;

		Rectangle entityRect = new Rectangle(posx, h, posx + larghezza, h + 1);
		cb.setColorFill(color);
		cb.setColorStroke(color);
		// The drawn bar is always 0.4 points tall, whatever the one-point height of entityRect.
		cb.rectangle(entityRect.getLeft(), entityRect.getBottom(), entityRect.getWidth(), 0.4f);
		cb.fillStroke();

		cb.resetRGBColorFill();
		cb.restoreState();
	}

	/**
	 * Prints a circle
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param radius
	 *            the radius
	 * @param color
	 *            the color
	 */
	public void printCircle(float posx, float posy, float radius, BaseColor color) {
		cb.saveState();
		float h = Writer.getPageSize().getHeight() - posy -radius;

		// Fill opacity 0 leaves the circle interior transparent. saveState/restoreState keep this
		// from affecting later drawing.
		gstate.setFillOpacity(0.0f);

		cb.setGState(gstate);

		cb.setColorFill(BaseColor.WHITE);
		cb.setColorStroke(color);
		cb.circle(posx, h, radius);
		cb.fillStroke();

		cb.resetRGBColorFill();
		cb.restoreState();
	}

	/**
	 * Prints a rectangle
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param w
	 * @param h
	 *            the dimensions
	 * @param fillColor
	 *            the fill color of the rectangle
	 * @param strokeColor
	 *            the color of the rectangle frame
	 */
	public void printRectangle(float posx, float posy, float w, float h, BaseColor fillColor, BaseColor strokeColor) {
		cb.saveState();



		float newh = Writer.getPageSize().getHeight() - posy - h;

		Rectangle entityRect = new Rectangle(posx, newh, posx + w, h+newh);
		cb.setColorFill(fillColor);
		cb.setColorStroke(strokeColor);
		cb.rectangle(entityRect.getLeft(), entityRect.getBottom(), entityRect.getWidth(), entityRect.getHeight());
		cb.fillStroke();

		cb.resetRGBColorFill();
		cb.restoreState();
	}


	/**
	 * Prints a line
	 *
	 * @param posx
	 *            the position X
	 * @param posy
	 *            the position Y
	 * @param width
	 *            the width
	 * @param h
	 *            the height of the line
	 * @param texttoprint
	 *            the text
	 * @param hei
	 *            the font size
	 * @param style
	 *            the style of the font (BOLD, ITALIC, BOLD_ITALIC or NORMAL)
	 * @param align
	 *            the align (CENTER, RIGHT, LEFT)
	 */
	public void printLine(float posx, float posy, float width, float h, String texttoprint, float hei, int style, int align) {
		cb.saveState();

		float newh = Writer.getPageSize().getHeight() - posy - h;


		Rectangle entityRect = new Rectangle(posx, newh, posx + width, newh + h);
		ColumnText ct = new ColumnText(Writer.getDirectContent());
		BaseFont bassoFont = bfNormal;
		if (style == FONT_BOLD) {
			bassoFont = bfBold;
		} else if (style == FONT_ITALIC) {
			bassoFont = bfItalic;
		} else if (style == FONT_BOLD_ITALIC) {
			bassoFont = bfBdItalic;
		}
		Font ft = new Font(bassoFont, hei);
		Phrase mp = new Phrase(texttoprint, ft);

		// Check if necessary to decrease the text
		int cont = texttoprint.length();
		String shortText;
		// This drops one trailing character per pass until the phrase fits the box width. cont
		// ends as the number of characters kept.
		while (ColumnText.getWidth(mp) > entityRect.getWidth()) {
			cont--;
			shortText = texttoprint.substring(0, cont);
			mp = new Phrase(shortText, ft);
		}

		if (cont != texttoprint.length()) {
			// Two more characters give way to "..". For example, if "Hello World" fits at 8
			// characters, substring(0,6) is "Hello ", which trims to "Hello..".
			shortText = texttoprint.substring(0, Math.max(0, cont - 2)).trim() + "..";
			mp = new Phrase(shortText, ft);
		}

		ct.setAlignment(align);
		ct.setText(mp);
		ct.setSimpleColumn(entityRect);
		try {
			ct.go();
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		cb.restoreState();
	}

	/**
	 * Prints text inside a box (X,Y,WIDTH,HEIGHT)
	 *
	 * @param posx the position X
	 * @param posy the position Y
	 * @param width the width
	 * @param h the height
	 * @param texttoprint the text
	 * @param hei the font size
	 * @param style the style (BOLD, NORMAL)
	 * @param align the alignment (CENTER, LEFT, RIGHT)
	 */
	public void prnt2(float posx, float posy, float width, float h, String texttoprint, float hei, int style, int align) {

		cb.saveState();

		// Unlike printLine, posx and posy here are raw PDF coordinates with the origin at the
		// bottom-left. They are not flipped against the page height.
		Rectangle entityRect = new Rectangle(posx, posy, posx + width, posy + h);
		ColumnText ct = new ColumnText(Writer.getDirectContent());

		BaseFont bassoFont = bfNormal;
		// Only FONT_BOLD is honoured. Every other style prints in the regular font.
		if (style == FONT_BOLD)
			bassoFont = bfBold;


		Font ft = new Font(bassoFont, hei);
		Phrase mp = new Phrase(texttoprint, ft);

		// Check if necessary to decrease the text
		int cont = texttoprint.length();
		String shortText;
		while (ColumnText.getWidth(mp) > entityRect.getWidth()) {
			cont--;
			shortText = texttoprint.substring(0, cont);
			mp = new Phrase(shortText, ft);
		}

		if (cont != texttoprint.length()) {
			shortText = texttoprint.substring(0, Math.max(0, cont - 2)).trim() + "..";
			mp = new Phrase(shortText, ft);
		}

		ct.setAlignment(align);
		ct.setText(mp);
		ct.setSimpleColumn(entityRect);
		try {
			ct.go();
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		cb.restoreState();
	}

	public void prnt2_italic(float posx, float posy, float width, float h, String texttoprint, float hei, int style, int align) {
		cb.saveState();

		Rectangle entityRect = new Rectangle(posx, posy, posx + width, posy + h);
		ColumnText ct = new ColumnText(Writer.getDirectContent());

		// The text is italic unless style is FONT_BOLD, which switches to the upright bold font.
		BaseFont bassoFont = bfItalic;
		if (style == FONT_BOLD)
			bassoFont = bfBold;


		Font ft = new Font(bassoFont, hei);
		Phrase mp = new Phrase(texttoprint, ft);

		// Check if necessary to decrease the text
		int cont = texttoprint.length();
		String shortText;
		while (ColumnText.getWidth(mp) > entityRect.getWidth()) {
			cont--;
			shortText = texttoprint.substring(0, cont);
			mp = new Phrase(shortText, ft);
		}

		if (cont != texttoprint.length()) {
			shortText = texttoprint.substring(0, Math.max(0, cont - 2)).trim() + "..";
			mp = new Phrase(shortText, ft);
		}

		ct.setAlignment(align);
		ct.setText(mp);
		ct.setSimpleColumn(entityRect);
		try {
			ct.go();
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		cb.restoreState();
	}

	/**
	 * Writes the text in italic
	 *
	 * @param posx  the position X
	 * @param posy  the position Y
	 * @param testo the text
	 * @param size  the size
	 * @param style not used
	 * @param align the alignment
	 */
	public void printtext_Italic(float posx, float posy, String testo, int size, int style, int align) {
		cb.beginText();
		// style is ignored, and the condensed italic font is always used.
		BaseFont bfCurrent = bfItalic;
		cb.setFontAndSize(bfCurrent, size);
		cb.showTextAligned(align, testo, posx, posy, 0);
		cb.endText();
	}



	private void initializeFonts() {
		// The fonts use IDENTITY_H encoding and are embedded, so the text renders without the
		// fonts installed on the viewer. The 0.8 size is unused, because only the BaseFont is kept
		// and each call sets its own size.
		Font roboto_regular = FontFactory.getFont("/assets/Roboto-Regular.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 0.8f, Font.NORMAL, BaseColor.BLACK);

		Font roboto_bold_condensed_italic = FontFactory.getFont("/assets/Roboto-BoldCondensedItalic.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 0.8f, Font.ITALIC,  BaseColor.BLACK);
		Font roboto_condensed_italic = FontFactory.getFont("/assets/Roboto-CondensedItalic.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 0.8f, Font.ITALIC,  BaseColor.BLACK);
		Font roboto_bold = FontFactory.getFont("/assets/Roboto-Bold.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 0.8f, Font.NORMAL,  BaseColor.BLACK);

		BaseFont bfNormal = roboto_regular.getBaseFont();

		BaseFont bfItalic = roboto_condensed_italic.getBaseFont();
		BaseFont bfBold = roboto_bold.getBaseFont();
		BaseFont bfBdItalic = roboto_bold_condensed_italic.getBaseFont();

		this.bfBold = bfBold;
		this.bfNormal = bfNormal;
		this.bfItalic = bfItalic;
		this.bfBdItalic = bfBdItalic;
	}


	public boolean drawimage(int x,  int y, byte imageBA[], float percent) throws IOException {


		com.itextpdf.text.Image img = null;

		// An empty array returns false before decoding is attempted.
		if(imageBA.length<=0)
			return false;


		Bitmap bmp = BitmapFactory.decodeByteArray(imageBA, 0, imageBA.length);
		// Bytes that Android cannot decode as an image also return false.
		if (bmp == null) {
			return false;
		}


		int bmp_width = bmp.getWidth();
		bmp.getHeight();
		// Images wider than 200 px are forced to 200x70, whatever their original proportions.
		if(bmp_width>200)
		{
			bmp = Bitmap.createScaledBitmap(bmp, 200, 70 , true);
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The bitmap is re-encoded as PNG, which is lossless, so iText receives a format it can
		// parse whatever the input format was.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		try {
			img = com.itextpdf.text.Image.getInstance(byteArray);
		} catch (BadElementException e) {
			e.printStackTrace();
			return false;
		}

		// x and y are PDF coordinates measured from the bottom-left.
		img.setAbsolutePosition(x, y);
		img.scalePercent(percent); // Maintains aspect ratio

		try {
			cb.addImage(img);
		} catch (DocumentException e) {
			e.printStackTrace();
			return false;
		}

		return true;

	}

	public void drawimagenotscaled(int x,  int y, byte imageBA[]) throws IOException
	{

		com.itextpdf.text.Image img = null;

		// Empty or undecodable input returns silently without drawing anything.
		if(imageBA.length<=0)
			return;


		Bitmap bmp = BitmapFactory.decodeByteArray(imageBA, 0, imageBA.length);
		if (bmp == null) {
			return;
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		try {
			img = com.itextpdf.text.Image.getInstance(byteArray);
		} catch (BadElementException e) {
			e.printStackTrace();
		}

		img.setAbsolutePosition(x, y);
		img.scalePercent(100);

		try {
			cb.addImage(img);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Prints a horizontal line at the height y
	 *
	 * @param posy
	 *            the position Y
	 */
	public void print_horizontal_line(int posy) {
		// posy is a PDF coordinate from the bottom, and the line spans the page with 10-point
		// margins.
		cb.moveTo(10, posy);
		cb.lineTo(Pagina.getWidth() - 10, posy);
		cb.stroke();
	}
	/**
	 * Prints a horizontal line at the height posy from startx to endx
	 */
	public void print_horizontal_line_width(float startx, float posy, float endx) {
		cb.moveTo(startx, posy);
		cb.lineTo(endx, posy);
		cb.stroke();
	}

	/**
	 * Writes the footer in the page
	 */
	public void writefoot() {
		// FOOTER
		// _____________________________
		printtext(13, 14, Piede, 8, FONT_NORMAL, Element.ALIGN_LEFT);
		cb.moveTo(10, 24);
		// The line runs from y 24 on the left to y 20 on the right, above the footer text at 14.
		cb.lineTo(Pagina.getWidth() - 10, 20);
		cb.stroke();
	}

	public void release()
	{
		// After release, setPdfFileName or Openpdf must run again before any drawing, because
		// document is null.
		document.close();

		if (document.isOpen())
		{
			System.out.println("Still Open");
		}


		Writer.close();

		document = null;

	}




	public void addBitmap(String picturepath,float w, float h, float posx, float posy) {

		try {
			com.itextpdf.text.Image img1 = com.itextpdf.text.Image.getInstance(picturepath);

			float width = img1.getWidth();
			float height = img1.getHeight();

			// The image is fitted inside w x h while keeping its aspect ratio. For example, a
			// 400x200 image with w 100 and h 30 gives height 50, which exceeds 30. It is then
			// capped at 30, and w becomes 60.
			float newheight = (float) (w * height / width);

			if (newheight > h) {
				newheight = h;
				w = (width * newheight / height);
			}

			// These two steps centre the image vertically inside the h-high box.
			posy = posy + h / 2;

			posy = posy - newheight / 2;

			// The box is given top-down, so the centred top is flipped to a PDF bottom edge.
			float newy = Writer.getPageSize().getHeight() - posy - newheight;

			img1.setAbsolutePosition(0, 0);

			cb.addImage(img1, w, 0, 0, newheight, posx, newy);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The source file is deleted after every call, including when loading or drawing threw.
		// The caller must not reuse the path.
		File f = new File(picturepath);
		if (f.exists()) {
			f.delete();
		}
	}


}
