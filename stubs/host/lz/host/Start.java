/*
 * The start: runs the program under Robolectric outside surefire, fed from standard input (see
 * Console): printf 'screen\nquit\n' | mvn -q test-compile exec:exec@start
 * An argument names the answer folder (default stubs/host/data).
 */
package lz.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("lz.answers", args[0]);
        }
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The program's threads (and Robolectric's main thread) never end by themselves.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
