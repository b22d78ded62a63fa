/*
 * Value holder whose four fields are set only in the constructor and read only through getters.
 * Nothing here checks the values.
 */
package com.obretia.dailyspeech.net;

/**
 * One file part of a multipart upload: file name, bytes, form field name and content type.
 */
public class UploadFile {
	private String fileName;
	private byte[] data;
	private String formName;
	private String contentType;

	public UploadFile(String fileName, byte[] data, String formName, String contentType) {
		this.fileName = fileName;
		// The caller's array is stored as is, not copied.
		this.data = data;
		this.formName = formName;
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Returns the stored array itself, so changing its contents changes this part.
	 */
	public byte[] getData() {
		return data;
	}

	public String getFormName() {
		return formName;
	}

	public String getContentType() {
		return contentType;
	}
}
