/*
 * Behavior comes from Clojure functions: when the class loads, the static block runs the loader,
 * and then equals, toString, hashCode, clone and main each call the function bound to a private
 * var. If the var is unbound, the object methods fall back to Object's versions, but main throws.
 */
package lorlavo;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
	/**
	 * internPrivate creates the var if absent, so lookup never fails; isBound later tells whether
	 * a function was assigned.
	 */
	private static final Var mainVar = Var.internPrivate("linkedin-connections.core", "-main");
	
	private static final Var equalsVar = Var.internPrivate("linkedin-connections.core", "-equals");
	private static final Var toStringVar = Var.internPrivate("linkedin-connections.core", "-toString");
	private static final Var hashCodeVar = Var.internPrivate("linkedin-connections.core", "-hashCode");
	private static final Var cloneVar = Var.internPrivate("linkedin-connections.core", "-clone");
	
	// Loads the Clojure namespace that defines the implementing functions
	static {
		try {
			Util.loadWithClass("/lorlavo/core", core.class);
		} catch (Throwable t) {
			// Rethrows without a checked wrapper, so class initialization fails.
			throw Util.sneakyThrow(t);
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		IFn f = (equalsVar.isBound() ? (IFn)equalsVar.get() : null);
		if (f != null) {
			return ((Boolean)f.invoke(this, obj)).booleanValue();
		}
		return super.equals(obj);
	}
	
	@Override
	public String toString() {
		IFn f = (toStringVar.isBound() ? (IFn)toStringVar.get() : null);
		if (f != null) {
			return (String)f.invoke(this);
		}
		return super.toString();
	}
	
	@Override
	public int hashCode() {
		IFn f = (hashCodeVar.isBound() ? (IFn)hashCodeVar.get() : null);
		if (f != null) {
			// Any Number is narrowed to int, e.g. a Long 4294967297 gives 1.
			return ((Number)f.invoke(this)).intValue();
		}
		return super.hashCode();
	}
	
	@Override
	public Object clone() {
		// The checked CloneNotSupportedException that Object.clone can throw is rethrown
		// unchecked.
		try {
			IFn f = (cloneVar.isBound() ? (IFn)cloneVar.get() : null);
			if (f != null) {
				return f.invoke(this);
			}
			return super.clone();
		} catch (Throwable t) {
			throw Util.sneakyThrow(t);
		}
	}
	
	public static void main(String[] args) {
		IFn f = (mainVar.isBound() ? (IFn)mainVar.get() : null);
		if (f != null) {
			// applyTo passes each string as a separate argument; an empty array becomes a null
			// seq, so -main gets no arguments.
			f.applyTo(RT.seq(args));
		} else {
			throw new UnsupportedOperationException("linkedin-connections.core/-main not defined");
		}
	}
}
