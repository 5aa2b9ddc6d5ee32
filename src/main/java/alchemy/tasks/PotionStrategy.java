/*
 * Single order hands in a held potion; multi order waits until all three orders are held.
 */
package alchemy.tasks;

public enum PotionStrategy {
    SINGLE_ORDER,
    MULTI_ORDER
}
