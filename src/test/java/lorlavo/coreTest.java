/*
 * Checks the program's entry point by capturing what it prints through Clojure's *out*: a
 * connections export with a notes preamble gives one tab-separated name, position and company line
 * per connection, no arguments give a usage line, and instances keep Object's equality, hashing
 * and clone behaviour.
 */
package lorlavo;

import static org.junit.Assert.*;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class coreTest {
	/** Runs main as the program does and returns what it printed. */
	private static String run(String... args) {
		StringWriter out = new StringWriter();
		// Binds *out* to the writer on this thread only, and the finally pops it so a main that
		// throws leaves no binding behind.
		Var.pushThreadBindings(RT.map(RT.OUT, out));
		try {
			core.main(args);
		} finally {
			Var.popThreadBindings();
		}
		return out.toString();
	}
	
	@Test
	public void printsEachConnectionOfAnExport() throws Exception {
		Path csv = Files.createTempFile("Connections", ".csv");
		Files.writeString(csv, "Notes:\n\"Some, notes\"\n\n"
				+ "First Name,Last Name,URL,Email Address,Company,Position,Connected On\n"
				+ "Ada,Lovelace,u,,Engines,\"Engineer, Senior\",01 Jan 2024\n"
				+ "Alan,Turing,u,,,Mathematician,02 Jan 2024\n");
		// The quoted position keeps its comma, and Turing's empty company still leaves a trailing
		// tab.
		assertEquals("Ada Lovelace\tEngineer, Senior\tEngines\nAlan Turing\tMathematician\t\n",
				run(csv.toString()));
	}
	
	@Test
	public void printsUsageWithNoArguments() {
		assertEquals("Usage: lorlavo Connections.csv...\n", run());
	}
	
	@Test
	public void objectMethodsFallBackToObject() {
		core c = new core();
		assertFalse(c.equals(new core()));
		assertEquals(System.identityHashCode(c), c.hashCode());
		assertThrows(CloneNotSupportedException.class, c::clone);
	}
}
