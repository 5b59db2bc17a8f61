/*
 * A single no-argument callback; what a click does is left wholly to the implementer.
 */
package ror.listeners;

/**
 * ActionClickListener's kind 0 target: something that handles the click itself.
 */
public interface ClickHandler {
    void handle();
}
