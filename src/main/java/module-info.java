/**
 * Names the module test; it exports no packages and reads only java.base.
 */
module test {
	}
