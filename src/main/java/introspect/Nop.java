/*
 * Holds one NopImpl created at class load; getInstance always returns that same final instance.
 */
package introspect;

import java.io.Serializable;

import util.NopHandler;

public abstract class Nop {
	public static final NopHandler instance = new NopImpl();

	public static NopHandler getInstance() {
		return instance;
	}

	public static class NopImpl implements NopHandler, Serializable {


		public NopImpl() {

		}

	}

}
