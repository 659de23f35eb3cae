/*
 * Empty implementation of c_2.b_2 that adds no members of its own.
 */
package listeners;

import jg.c_2;

public class ListenerStubOne implements c_2.b_2 {
}
