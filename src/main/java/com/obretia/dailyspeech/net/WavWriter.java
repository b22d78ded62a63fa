/*
 * Turns a raw PCM recording into a WAV file by writing a 44-byte RIFF header in front of the
 * unchanged samples. The fields hold the header values in file order, and buildHeader serialises
 * them into little-endian bytes. pcmToWav reads the source twice: once to count its bytes for the
 * size fields, then again to copy them after the header.
 */
package com.obretia.dailyspeech.net;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavWriter {
	/**
	 * RIFF size: the total file length minus the 8 bytes taken by the RIFF id and this field.
	 */
	public int chunkSize;
	public final char[] riffId = new char[] { 'R', 'I', 'F', 'F' };
	public char[] waveId = new char[] { 'W', 'A', 'V', 'E' };
	public char[] fmtId = new char[] { 'f', 'm', 't', ' ' };
	public int fmtChunkSize;
	public short audioFormat;
	public short numChannels;
	public int sampleRate;
	public int byteRate;
	public short blockAlign;
	public short bitsPerSample;
	public char[] dataId = new char[] { 'd', 'a', 't', 'a' };
	public int dataSize;

	private void writeShort(ByteArrayOutputStream out, int value)
			throws IOException {
		byte[] tmp = new byte[2];
		// Little-endian: tmp[0] gets the low byte and tmp[1] the next; 16000 (0x3E80) is written
		// as 0x80, 0x3E. Bits above the low 16 are dropped.
		tmp[1] = (byte) ((value << 16) >> 24);
		tmp[0] = (byte) ((value << 24) >> 24);
		out.write(tmp);
	}

	private void writeChars(ByteArrayOutputStream out, char[] value)
			throws IOException {
		for (int i = 0; i < value.length; ++i) {
			// write(int) keeps only the low 8 bits, so each char must fit in one byte, as the
			// four-letter ids do.
			out.write(value[i]);
		}
	}

	private void writeInt(ByteArrayOutputStream out, int value)
			throws IOException {
		byte[] tmp = new byte[4];
		// Same byte order as writeShort: tmp[0] holds bits 0-7, up to tmp[3] holding bits 24-31.
		tmp[3] = (byte) (value >> 24);
		tmp[2] = (byte) ((value << 8) >> 24);
		tmp[1] = (byte) ((value << 16) >> 24);
		tmp[0] = (byte) ((value << 24) >> 24);
		out.write(tmp);
	}

	public int pcmToWav(String filename, String wavName) throws IOException {
		FileInputStream inputStream = new FileInputStream(filename);
		FileOutputStream outputStream = new FileOutputStream(wavName);
		byte[] buf = new byte[1024 * 4];

		int size = inputStream.read(buf);
		int PCMSize = 0;
		while (size != -1) {
			PCMSize += size;
			size = inputStream.read(buf);
		}
		inputStream.close();

		// PCM文件大小
		WavWriter mWaveHead = new WavWriter();
		// 36 is the header's 44 bytes less the 8 that the RIFF size does not count.
		mWaveHead.chunkSize = (PCMSize + 36);
		mWaveHead.fmtChunkSize = 16;
		// Fixed format of mono 16-bit 8000 Hz PCM; the source must have been recorded this way, or
		// it plays at the wrong speed or pitch.
		mWaveHead.bitsPerSample = 16;
		mWaveHead.numChannels = 1;
		mWaveHead.audioFormat = 1;
		mWaveHead.sampleRate = 8000;
		// blockAlign = 1 * 16 / 8 = 2 bytes per frame, so byteRate = 2 * 8000 = 16000 bytes per
		// second.
		mWaveHead.blockAlign = (short) (mWaveHead.numChannels * mWaveHead.bitsPerSample / 8);
		mWaveHead.byteRate = mWaveHead.blockAlign * mWaveHead.sampleRate;
		mWaveHead.dataSize = PCMSize;
		byte[] array = mWaveHead.buildHeader();
		// Java checks assert only when assertions are enabled; the header fields sum to 44 bytes.
		assert array.length == 44;
		outputStream.write(array, 0, array.length);

		// 写入正式的数据
		inputStream = new FileInputStream(filename);
		size = inputStream.read(buf);
		while (size != -1) {
			outputStream.write(buf, 0, size);
			size = inputStream.read(buf);
		}
		inputStream.close();
		outputStream.close();
		// Always returns 1; failures surface as IOException instead.
		return 1;
	}

	/** 用来构造WAV文件头形式 */
	public byte[] buildHeader() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeChars(out, riffId);
		writeInt(out, chunkSize);
		writeChars(out, waveId);
		writeChars(out, fmtId);
		writeInt(out, fmtChunkSize);
		writeShort(out, audioFormat);
		writeShort(out, numChannels);
		writeInt(out, sampleRate);
		writeInt(out, byteRate);
		writeShort(out, blockAlign);
		writeShort(out, bitsPerSample);
		writeChars(out, dataId);
		writeInt(out, dataSize);
		out.flush();
		byte[] array = out.toByteArray();
		out.close();
		return array;
	}
}
