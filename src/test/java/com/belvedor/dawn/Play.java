package com.belvedor.dawn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

/**
 * The start example: runs the game and plays the script in -Dplay, steps separated by ';' or
 * newlines: "wait S", "down X Y", "move X Y", "up X Y", "tap X Y" (screen pixels) and "back".
 * mvn -q test -Dtest=Play -Dplay="wait 5; tap 400 240; wait 2"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    /**
     * The game ends itself with System.exit (back on the main menu): the script stops there.
     */
    private static class ProgramEnded extends RuntimeException {
        /**
         * The status survives only in the message.
         */
        ProgramEnded(int status) {
            super("the program ended: System.exit(" + status + ")");
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void play() {
        ShadowLog.stream = System.out;
        // Turns System.exit into an exception so the JVM that runs the tests keeps going. The
        // empty checkPermission lets every other action through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProgramEnded(status);
            }
        });
        try {
            run(new Phone());
        } catch (ProgramEnded ended) {
            System.out.println(ended.getMessage());
        } finally {
            // Removes the manager again even when a step throws.
            System.setSecurityManager(null);
        }
    }

    private static void run(Phone phone) {
        // Without -Dplay, the script is a 5 second wait.
        for (String step : System.getProperty("play", "wait 5").split("[;\n]")) {
            // A blank step, as after a trailing ';', splits to a single empty word, which the ""
            // case skips.
            String[] w = step.trim().split("\\s+");
            System.out.println("> " + step.trim());
            switch (w[0]) {
                // A missing or non-numeric argument throws, which ends the script.
                case "wait": phone.waitSeconds(Float.parseFloat(w[1])); break;
                case "down": phone.down(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "move": phone.move(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "up": phone.up(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "tap": phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "back": phone.back(); break;
                case "": break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
    }
}
