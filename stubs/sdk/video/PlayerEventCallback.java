/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the player callback that a play window's listener adapter implements (the same events as PlayCallback).
 */
package video;

public interface PlayerEventCallback extends PlayCallback {
}
