/*
 * The driver runs inside a JUnit test so Robolectric can supply the Android runtime. main runs
 * that one class through JUnitCore, prints each failure trace and sets the exit status. run starts
 * WelcomeActivity in a Host and passes each input line to the matching Host method. It then
 * redraws the screen after every line, even after a failed command.
 */
package com.obretia.dailyspeech;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: the app under Robolectric from its launcher activity, driven by commands read
 * on standard input; after each the screen is printed as text. Not a test (surefire skips the name);
 * run through main (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
	/**
	 * Printed once at start and again for any unknown command.
	 */
	static final String HELP = "show | tap <id|text> [<n>% across] | type <id> <text> | hold <id> | release <id> | say <words> | "
			+ "menu <title> | date <yyyy-MM-dd> | back | start <activity class> | broadcast <action> [key=value ...] | wait | quit";

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppConsole.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The status is 0 only when run ended without an uncaught exception.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Host host = new Host();
		host.start(WelcomeActivity.class);
		System.out.println(HELP);
		show(host);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		// End of input ends the loop the same way quit does. Input is decoded as UTF-8, whatever
		// the platform default.
		while ((line = in.readLine()) != null) {
			// Splits at the first space only. For example, "type name Ann Lee" gives command type
			// and rest "name Ann Lee".
			String[] word = line.trim().split(" ", 2);
			String rest = word.length > 1 ? word[1].trim() : "";
			try {
				switch (word[0]) {
				case "quit":
					return;
				case "tap":
					// "tap login 50%" sends target login and 0.5. The greedy (.*) takes everything
					// before the final " n%", and a target with no percent suffix is tapped as it
					// is.
					Matcher at = Pattern.compile("(.*) (\\d+)%").matcher(rest);
					if (at.matches()) {
						host.tap(at.group(1), Integer.parseInt(at.group(2)) / 100f);
					} else {
						host.tap(rest);
					}
					break;
				case "type":
					String[] field = rest.split(" ", 2);
					// Only the first space separates the id from the text, so the text may contain
					// spaces. With no text, an empty string is typed.
					host.type(field[0], field.length > 1 ? field[1] : "");
					break;
				case "hold":
					host.hold(rest);
					break;
				case "release":
					host.release(rest);
					break;
				case "say":
					host.say(rest);
					break;
				case "menu":
					host.menu(rest);
					break;
				case "date":
					host.date(rest);
					break;
				case "back":
					host.back();
					break;
				case "start":
					// A name without a dot is taken as a class in the app package. For example,
					// HelpActivity becomes com.obretia.dailyspeech.HelpActivity.
					host.start(new Intent().setClassName(host.app, rest.contains(".") ? rest : "com.obretia.dailyspeech." + rest));
					break;
				case "broadcast":
					// Extras split on single spaces, so values cannot contain spaces. A key
					// without '=' gets an empty string, and every extra is a String.
					String[] part = rest.split(" ");
					Intent intent = new Intent(part[0]);
					for (int i = 1; i < part.length; i++) {
						String[] pair = part[i].split("=", 2);
						intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
					}
					host.broadcast(intent);
					break;
				case "wait":
					// Waits ten times the 300 that every redraw already waits.
					host.waitFor(3000);
					break;
				case "show":
				// An empty line, like show, only redraws the screen.
				case "":
					break;
				default:
					System.out.println(HELP);
				}
			} catch (RuntimeException e) {
				// Runtime errors are printed with a "!" prefix and the loop goes on. A checked
				// exception ends run instead.
				System.out.println("! " + e);
			}
			show(host);
		}
	}

	private static void show(Host host) {
		host.waitFor(300);
		System.out.print(host.screen());
		System.out.println("--");
		host.seen();
	}
}
