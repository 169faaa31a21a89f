package com.solnefen.beachlandinghxdz;

import android.app.AlertDialog;

import com.solnefen.beachlandinghxdz.screen.GameScreen;

import dalvik.system.CloseGuard;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the game on the device stand-in from a script of steps and prints, after each,
 * the screen and what stands on its stage. Not part of the test run; started by
 * mvn -B -q test -Dtest=Start -Dscript=scripts/tour.txt
 * Steps, one a line (# starts a comment): tap X Y (stage coordinates, y up), tap REGION [DX DY] (the
 * middle of the first actor that shows it, moved by DX, DY), drag X1 Y1 X2 Y2 [FRAMES] (a finger down at
 * X1 Y1, moved to X2 Y2 over FRAMES frames, 10 if not given, then lifted), wait SECONDS, frames N, back,
 * dialog yes|no.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// The game keeps its database open while it runs; leak reports would bury the printout.
		CloseGuard.setEnabled(false);
		Device device = Device.start();
		print("start", device);
		// Script path comes from -Dscript, by default scripts/tour.txt; each line is one step.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "scripts/tour.txt")))) {
			String[] step = line.trim().split("\\s+");
			// A blank line splits to a single empty token; it and # lines are skipped.
			if (step[0].isEmpty() || step[0].startsWith("#")) continue;
			// Exactly three tokens means stage coordinates; any other tap names a region, with
			// offsets only when four tokens are given.
			if (step[0].equals("tap") && step.length == 3) device.tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
			else if (step[0].equals("tap")) {
				try {
					device.tap(step[1], step.length == 4 ? Float.parseFloat(step[2]) : 0, step.length == 4 ? Float.parseFloat(step[3]) : 0);
				} catch (AssertionError e) {
					System.out.println(e.getMessage());
				}
			}
			else if (step[0].equals("drag")) device.drag(Float.parseFloat(step[1]), Float.parseFloat(step[2]), Float.parseFloat(step[3]),
				Float.parseFloat(step[4]), step.length == 6 ? Integer.parseInt(step[5]) : 10);
			else if (step[0].equals("wait")) device.waitSeconds(Float.parseFloat(step[1]));
			else if (step[0].equals("frames")) device.frames(Integer.parseInt(step[1]));
			else if (step[0].equals("back")) device.back();
			else if (step[0].equals("dialog")) {
				// yes clicks the positive button, anything else the negative; one frame lets the
				// game react.
				device.dialog().getButton(step[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
				device.frames(1);
			} else throw new IllegalArgumentException("unknown step: " + line);
			// Printed after every step, including a tap that failed.
			print(line.trim(), device);
		}
	}

	private static void print(String step, Device device) {
		StringBuilder out = new StringBuilder("> " + step + "\n");
		Object screen = device.screen();
		// The state is shown only while a GameScreen is drawn.
		out.append("currentScreen: " + MainActivity.currentScreen + " (drawn: " + (screen == null ? null : screen.getClass().getSimpleName())
			+ (screen instanceof GameScreen ? ", state " + GameScreen.getState() : "") + ", history: " + MainActivity.screenStack + ")\n");
		for (Device.Shown shown : device.shown()) out.append(shown).append('\n');
		if (device.dialog() != null) out.append("dialog: ").append(org.robolectric.Shadows.shadowOf(device.dialog()).getMessage()).append('\n');
		System.out.print(out);
	}
}
