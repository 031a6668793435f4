/*
 * Drives pins through the Linux sysfs GPIO interface by writing text to files under
 * /sys/class/gpio. exportPin writes the pin number to the export file, which makes the gpioN
 * directory appear. setDirection, setEdge and setValue write into that directory's files, so they
 * only work after export. Each write opens, writes, flushes and closes its file, and any
 * IOException is printed and swallowed, so callers get no failure signal.
 */
package com.rensanex.general.hardware.gpio;

import com.rensanex.general.logutil.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class GpioControl {
	private final static String tag = GpioControl.class.getSimpleName();

	public static boolean isExported(int pin) {
		// The gpioN directory exists only while the pin is exported, so its presence is the test.
		String pinPath = "/sys/class/gpio/gpio" + pin;
		File expF = new File(pinPath);
		return expF.exists();
	}

	public static void exportPin(int pin) {
		// Unexporting first means a pin that is already exported is released and exported afresh
		// rather than exported twice.
		if (isExported(pin)) {
			unexportPin(pin);
		}

		BufferedWriter bWriter;
		try {
			bWriter = new BufferedWriter(new FileWriter(
					"/sys/class/gpio/export"));
			Logger2.info(tag, "/sys/class/gpio/export " + String.valueOf(pin));
			bWriter.write(String.valueOf(pin));
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void unexportPin(int pin) {
		BufferedWriter bWriter;
		try {
			bWriter = new BufferedWriter(new FileWriter(
					"/sys/class/gpio/unexport"));
			Logger2.info(tag, "/sys/class/gpio/unexport "
					+ String.valueOf(pin));
			bWriter.write(String.valueOf(pin));
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The kernel expects "in" or "out" here, but the string is written without checking.
	 */
	public static void setDirection(int pin, String direction) {
		BufferedWriter bWriter;
		String tmp = "/sys/class/gpio/gpio" + pin + "/direction";
		try {
			bWriter = new BufferedWriter(new FileWriter(tmp));
			Logger2.info(tag, tmp + " " + direction);
			bWriter.write(direction);
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Edge values such as "none", "rising", "falling" or "both" select which transitions wake a
	 * poll on the value file.
	 */
	public static void setEdge(int pin, String edge) {
		BufferedWriter bWriter;
		String tmp = "/sys/class/gpio/gpio" + pin + "/edge";
		try {
			bWriter = new BufferedWriter(new FileWriter(tmp));
			Logger2.info(tag, tmp + " " + edge);
			bWriter.write(edge);
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the value as decimal text, such as 1 or 0, to drive an output pin.
	 */
	public static void setValue(int pin, int value) {
		BufferedWriter bWriter;
		String tmp = "/sys/class/gpio/gpio" + pin + "/value";
		try {
			bWriter = new BufferedWriter(new FileWriter(tmp));
			Logger2.info(tag, tmp + " " + String.valueOf(value));
			bWriter.write(String.valueOf(value));
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
