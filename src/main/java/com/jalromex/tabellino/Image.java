/*
 * Holds two independent String values, fileImage and fileImage2, each null until its setter runs.
 */
package com.jalromex.tabellino;

public class Image {
	protected String fileImage;
	protected String fileImage2;
	public String getFileImage() {
		return fileImage;
	}
	
	public void setFileImage(String value) {
		this.fileImage = value;
	}
	
	public String getFileImage2() {
		return fileImage2;
	}
	
	public void setFileImage2(String value) {
		this.fileImage2 = value;
	}
}
