/*
 * Switches between playing the minigame and only turning banked herbs into paste.
 */
package alchemy.tasks;

public enum PluginMode {
    MINIGAME,
    CREATE_PASTE
}
