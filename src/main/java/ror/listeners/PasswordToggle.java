/*
 * Holds the password field in a public textView that the owner sets, and subclasses supply
 * updateIcon.
 */
package ror.listeners;

import android.widget.EditText;

/**
 * ActionClickListener's kind 1 target: the show/hide toggle of a password field. updateIcon shows
 * the icon for the field's current masking.
 */
public abstract class PasswordToggle {
    public EditText textView;

    public abstract void updateIcon();
}
